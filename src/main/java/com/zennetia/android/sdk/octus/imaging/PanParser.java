/*
 * Reads PAN card fields from OCR text across repeated frames, accepting each value only after two
 * consecutive calls read it identically. parseText pulls a date of birth and a PAN number by
 * regex. It takes name and father name from the lines left after blanking labels, dates and PAN
 * numbers, then checks part of the bitmap for glare and updates the scanner's instruction text.
 * Candidates from the last call live in the shared CardDataStore, and confirmed values go into the
 * extracted map and the response. Once all four fields are confirmed and the bitmap has a
 * card-like aspect ratio, the image and response go to the session.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Bitmap;

import com.zennetia.android.sdk.scanid.activities.IDScannerActivity;
import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.util.Country;
import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;
import com.scanlibrary.ScanActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PanParser {

    /**
     * Confirmed fields, keyed 1 document number, 2 date of birth, 3 name, 4 father name. The map
     * is never cleared here, so confirmations persist across calls and a size of 4 means all
     * fields are done.
     */
    public HashMap<Integer, String> extracted = new HashMap<>();
    public IdScanProcessor session;
    public IDScannerActivity scanner;
    public ResultListener listener;
    public ScanResponse response;

    public CardDataStore parsedData;

    public PanParser(IdScanProcessor session, IDScannerActivity scanner, ScanResponse response, ResultListener resultListener) {
        this.session = session;
        this.scanner = scanner;
        this.listener = resultListener;
        this.response = response;
    }

    /**
     * The bitmap must be non-null, because the glare check below reads its size without the null
     * test used here.
     */
    public void parseText(String myText, Bitmap bitmap, CardDataStore data) {

        parsedData = data;
        int h1 = 0, w1 = 0, h2 = 0, w2 = 0;
        if (bitmap != null) {
            w1 = bitmap.getWidth();
            h1 = bitmap.getHeight();
            w2 = bitmap.getWidth();
            h2 = bitmap.getHeight();
        }

        // Date formats are tried in order and only the first hit counts: two-digit parts with
        // slashes, then with dashes, then one-digit parts with slashes, e.g. "12/05/1990",
        // "12-05-1990", "1/5/1990".
        Pattern OldDatepattern = Pattern.compile("((\\d{2}(/)){2}\\d{4})");
        Pattern OldDatemyPattern = Pattern.compile("((\\d{2}(-)){2}\\d{4})");
        Pattern DatemyPattern = Pattern.compile("((\\d{1}(/)){2}\\d{4})");
        Matcher OldDateMatcher = OldDatepattern.matcher(myText);
        // Five letters, four digits and one letter, in either case; the match is upper-cased
        // before comparing.
        Pattern panOldPattern = Pattern.compile("[a-zA-Z]{5}\\d{4}[a-zA-Z]");
        Matcher OldDatemyMatcher = OldDatemyPattern.matcher(myText);
        Matcher OldmyMatcher = DatemyPattern.matcher(myText);
        Matcher panOldMatcher = panOldPattern.matcher(myText);


        String date;

        // a value is only taken once the same value has been read in the previous call
        if (OldDateMatcher.find()) {
            date = OldDateMatcher.group();
            // A new value only replaces the stored candidate; e.g. call one reads 12/05/1990 and
            // stores it, and call two reads it again and confirms it under key 2.
            if (!date.equals(parsedData.dateOfBirth)) {
                parsedData.dateOfBirth = date;
            } else {
                extracted.put(2, parsedData.dateOfBirth);
                response.setDateOfBirth(parsedData.dateOfBirth);
            }


        } else if (OldDatemyMatcher.find()) {
            date = OldDatemyMatcher.group();
            if (!date.equals(parsedData.dateOfBirth)) {
                parsedData.dateOfBirth = date;
            } else {
                extracted.put(2, parsedData.dateOfBirth);
                response.setDateOfBirth(parsedData.dateOfBirth);
            }

        } else if (OldmyMatcher.find()) {
            date = OldmyMatcher.group();
            if (!date.equals(parsedData.dateOfBirth)) {
                parsedData.dateOfBirth = date;
            } else {
                extracted.put(2, parsedData.dateOfBirth);
                response.setDateOfBirth(parsedData.dateOfBirth);
            }

        }

        String pan;
        if (panOldMatcher.find()) {
            pan = panOldMatcher.group().toUpperCase();
            if (!pan.equals(parsedData.documentNumber)) {
                parsedData.documentNumber = pan;

            } else {
                extracted.put(1, parsedData.documentNumber);
                response.setDocumentNumber(parsedData.documentNumber);
            }
        } else {
            // Looser fallback used when the strict pattern fails: upper case only, 5–6 letters,
            // 3–4 digits and one letter, as a whole word.
            Pattern panpattern = Pattern.compile("\\b[A-Z]{5,6}[0-9]{3,4}[A-Z]\\b");
            Matcher panmatch = panpattern.matcher(myText);
            if (panmatch.find()) {

            // an "O" inside the digit block is read as a zero
            StringBuilder panChars = new StringBuilder(panmatch.group().toUpperCase());
            int index;
            index = panChars.indexOf("O");
            pan = "";
            // Only the first O at index 5 to 8 is replaced, e.g. "ABCDE12O4F" becomes
            // "ABCDE1204F". With no such O, pan stays empty and the stored candidate is cleared,
            // so it cannot confirm.
            while (index >= 0) {
                System.out.println(index);
                if (index > 4 && index < 9) {
                    panChars.setCharAt(index, '0');
                    pan = String.valueOf(panChars);
                    break;
                }
                index = panChars.indexOf("O", index + 1);
            }

            if (!pan.isEmpty() && pan.equals(parsedData.documentNumber)) {
                extracted.put(1, parsedData.documentNumber);
                response.setDocumentNumber(parsedData.documentNumber);
            } else {
                parsedData.documentNumber = pan;

            }

        }
        }
        String[] myLines = myText.split("\\r\\n|\\n");

        String filtered = Arrays.toString(myLines);

        // blank out label lines and lines holding a date or a PAN number, leaving the name lines
        String[] labelWords = {"INCOME", "TAX", "INDIA", "PERMANENT", "NAME", "FATHER", "DATE", "SIGNATURE", "ALCPA", "ACCOUNT", "NUMBER", "GOVT", "BIRTH", "DEPARTMENT", "OF", "CARD", "HIRCT", "FIKCT", "HIKCT", "HIKT", "HIRT", "HIK CT", "HITRG RC", "FIRCT", "TIRGT", "HIRGTRC", "FIRGT", "ATURE", "EATT", "TTT"};
        if (myLines.length > 0) {
            for (int i = 0; i < myLines.length; i++) {
                for (int j = 0; j < labelWords.length; j++) {
                    String labelWord = labelWords[j];
                    // Matching is by substring of the upper-cased line, so a line containing any
                    // label anywhere is blanked.
                    if (myLines[i].toUpperCase().contains(labelWord)) {
                        myLines[i] = "";
                    }
                    while (OldDatepattern.matcher(myLines[i]).find()) {
                        myLines[i] = "";
                    }

                    while (panOldPattern.matcher(myLines[i]).find()) {
                        myLines[i] = "";
                    }

                }
            }

            for (String myLine : myLines) {

            }

        }
        List<String> fullName = new ArrayList<>(Arrays.asList(myLines));
        String st = fullName.toString();

        // Drops the blanked lines and any nulls so only name candidates remain.
        String[] rems = {"", null};
        fullName.removeAll(Arrays.asList(rems));
        String b = fullName.toString();

        // Rejects candidates with lowercase letters, digits or listed symbols, or shorter than
        // five characters; i-- re-examines the entry that shifts into the removed slot.
        for (int i = 0; i < fullName.size(); i++) {
            String y = fullName.get(i);
            String candidate = fullName.get(i);
            if (Pattern.matches(".*[a-z0-9].*", candidate) || Pattern.matches(".*[!@#$%&*();:_+=|<>?{}\\[\\]~-].*", candidate) || candidate.length() < 5) {
                fullName.remove(candidate);
                i--;
            }
        }
        String helo = fullName.toString();

        // A single name on a card mentioning incorporation or formation gets "--" as a second
        // entry, so case 2 below sets the father name to "--".
        if (fullName.size() == 1 && (myText.contains("incorparation") || myText.contains("Formation") || myText.contains("Formaton") || myText.contains("incor paration"))) {
            fullName.add("--");
            String hel = fullName.toString();

        }
        String first = " ", last = " ";

        switch (fullName.size()) {
            case 2:

                if (fullName.get(0) == null) {
                    first = " ";

                } else first = fullName.get(0);

                if (fullName.get(1) != null) {
                    last = fullName.get(1);

                }
                break;


            case 3:

                if (fullName.get(0) == null) {
                    first = " ";

                } else first = fullName.get(0);

                if ((fullName.get(1) != null) && (fullName.get(2) != null)) {
                    last = fullName.get(1) + " " + fullName.get(2);

                }
                break;

            case 4:

                if ((fullName.get(0) != null) && (fullName.get(1) != null)) {
                    first = fullName.get(0) + " " + fullName.get(1);

                }


                if ((fullName.get(2) != null) && (fullName.get(3) != null)) {
                    last = fullName.get(2) + " " + fullName.get(3);

                }
                break;


            default:
                last = "";
                first = "";
        }

        // Name and father name go through the same two-call confirmation as the other fields,
        // under keys 3 and 4.
        if (!first.isEmpty() && !last.isEmpty()) {
            String firstName = first;

            if (firstName.equals(parsedData.name)) {

                String names = fullName.toString();


                extracted.put(3, firstName);
                response.setName(firstName);

            } else {
                parsedData.name = firstName;
            }

            if (last.equals(parsedData.fatherName)) {

                String names = fullName.toString();


                extracted.put(4, last);
                response.setFatherName(last);

            } else {
                parsedData.fatherName = last;
            }
        }


        w1 = bitmap.getWidth();
        h1 = bitmap.getHeight();
        // Crops the left half of the image, starting at 20% of the height and spanning 70% of it;
        // for 1000x600 that is x 0, y 120, 500x420.
        Bitmap glareRegion = Bitmap.createBitmap(bitmap, 0, (int) (0.2 * h1), (int) (0.5 * w1), (int) (0.7 * h1));

        ScanActivity scanActivity = new ScanActivity();
        int non_zero = scanActivity.getGlareDetectedVar(glareRegion);
        // A glare score of 3000 or more from getGlareDetectedVar shows the warning; a lower score
        // clears the text.
        boolean hasGlare = (non_zero >= 3000);
        if (hasGlare)
            scanner.setInstructionText("Glare detected. Try moving away from direct light");
        else
            scanner.setInstructionText("");

        //Set details in result object
        response.setDocumentType(Document.PAN.toString());
        response.setSubType(Utility.SubType.OCR.toString());
        response.setCountry(Country.IN.toString());

        String shp = extracted.values().toString();
        int ext = extracted.size();

        if (extracted.size() == 4) {

            // w1 is cast first so the ratio is fractional: 1600x1000 gives 1.6 and is delivered,
            // while 1000x1000 gives 1.0 and is not, so the parser keeps waiting for a frame in
            // range with all fields confirmed.
            double aspect = (double) w1 / h1;

            if (aspect >= 1.34 && aspect < 1.8) {

                session.setResultImage(bitmap);

                response.setStatus("Success");
                ((IdScanProcessor) listener).onOcrResult(response);

            }

        } else if (!parsedData.documentNumber.isEmpty() && (extracted.size() < 4)) {

        String valuesPan = parsedData.documentNumber;

        }


    }
}
