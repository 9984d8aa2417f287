/*
 * Reads an Australian driver licence from OCR text. Each frame that matches both patterns either
 * confirms the pair saved in the CardDataStore or replaces it. On confirmation, the response gets
 * the fields, the document type and the country, and the processor gets the frame bitmap and the
 * success call.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Bitmap;

import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.util.Country;
import com.zennetia.android.sdk.scanid.util.Document;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an Australian driver licence: the licence number after "LICENCE NO" and the date of
 * birth (dd MMM yyyy). The side is accepted once both read the same on two frames in a row.
 */
public class AustraliaIdParser {
    /**
     * Accepts LICENCE or LICENSE with NO or NUMBER, an optional dot and colon, then 6 to 10
     * letters or digits; for example "LICENCE NO.: AB123456" gives "AB123456".
     */
    private static final Pattern NUMBER = Pattern.compile("LICEN[CS]E\\s*(?:NO|NUMBER)\\.?\\s*:?\\s*([A-Z0-9]{6,10})");
    /**
     * Takes the first "dd MMM yyyy" in the text, such as "05 JAN 1990"; an earlier date in that
     * form would be taken instead of the birth date.
     */
    private static final Pattern DOB = Pattern.compile("\\b(\\d{2}\\s[A-Z]{3}\\s\\d{4})\\b");

    public final IdScanProcessor processor;
    public final ScanResponse response;
    public final ResultListener listener;

    public AustraliaIdParser(IdScanProcessor processor, ScanResponse response, ResultListener listener) {
        this.processor = processor;
        this.response = response;
        this.listener = listener;
    }

    public void parseText(String text, Bitmap bitmap, CardDataStore store) {
        // Upper case so the upper-case patterns also match mixed-case OCR output.
        String upper = text.toUpperCase();
        Matcher number = NUMBER.matcher(upper);
        Matcher dob = DOB.matcher(upper);
        // Both fields are needed; a frame that misses either returns early and leaves the store as
        // it was, so the two agreeing frames need not be adjacent.
        if (!number.find() || !dob.find()) {
            return;
        }
        processor.showHint("Australia Driver Licence");
        String licence = number.group(1);
        String birth = dob.group(1);
        if (licence.equals(store.licenceNumber) && birth.equals(store.dob)) {
            response.setLicenceNumber(licence);
            response.setDateOfBirth(birth);
            response.setDocumentType(Document.DRV.toString());
            response.setCountry(Country.AU.toString());
            processor.setFinalBitmap(bitmap);
            ((IdScanProcessor) listener).markSuccess(response);
        } else {
            // A pair that differs from the stored one becomes the new pair to confirm on a later
            // frame.
            store.licenceNumber = licence;
            store.dob = birth;
        }
    }
}
