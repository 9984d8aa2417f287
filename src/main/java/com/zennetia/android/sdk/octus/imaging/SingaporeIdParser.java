package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Bitmap;

import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.util.Country;
import com.zennetia.android.sdk.scanid.util.Document;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the NRIC number of a Singapore identity card (S/T/F/G/M, 7 digits, check letter). The
 * side is accepted once the same valid number is read on two frames in a row.
 */
public class SingaporeIdParser {
    private static final Pattern NRIC = Pattern.compile("[STFGM]\\d{7}[A-Z]");
    private static final int[] WEIGHTS = {2, 7, 6, 5, 4, 3, 2};
    private static final String ST_LETTERS = "JZIHGFEDCBA";
    private static final String FG_LETTERS = "XWUTRQPNMLK";

    public final IdScanProcessor processor;
    public final ScanResponse response;
    public final ResultListener listener;

    public SingaporeIdParser(IdScanProcessor processor, ScanResponse response, ResultListener listener) {
        this.processor = processor;
        this.response = response;
        this.listener = listener;
    }

    /**
     * Whether the last letter is the check letter of the number.
     */
    public static boolean isValidNric(String nric) {
        int sum = 0;
        for (int i = 0; i < 7; i++) {
            sum += (nric.charAt(i + 1) - '0') * WEIGHTS[i];
        }
        char prefix = nric.charAt(0);
        if (prefix == 'T' || prefix == 'G') sum += 4;
        if (prefix == 'M') sum += 3;
        int r = sum % 11;
        char expected = (prefix == 'S' || prefix == 'T') ? ST_LETTERS.charAt(r)
                : prefix == 'M' ? "KLJNPQRTUWX".charAt(10 - r) : FG_LETTERS.charAt(r);
        return nric.charAt(8) == expected;
    }

    public void parseText(String text, Bitmap bitmap, CardDataStore store) {
        Matcher m = NRIC.matcher(text.replaceAll("\\s", "").toUpperCase());
        while (m.find()) {
            String nric = m.group();
            if (!isValidNric(nric)) continue;
            processor.showHint("Singapore Identity Card");
            if (nric.equals(store.idNumber)) {
                response.setIdNumber(nric);
                response.setDocumentType(Document.NID.toString());
                response.setCountry(Country.SG.toString());
                processor.setFinalBitmap(bitmap);
                ((IdScanProcessor) listener).markSuccess(response);
            } else {
                store.idNumber = nric;
            }
            return;
        }
    }
}
