/*
 * Turns the OCR text and camera bitmap of one scan into fields on a shared ScanResponse. parseText
 * blanks lines that hold listed keywords, dates or an ID number, sorts the dates into birth, issue
 * and expiry, and keeps the surviving uppercase lines as name and father's name. It then crops the
 * first detected face for the callback to encode. A reading goes to the handler only when it
 * equals the one stored in the CardDataStore by an earlier call and the bitmap shape fits;
 * otherwise it is stored for the next comparison.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.util.SparseArray;

import com.zennetia.android.sdk.scanid.activities.IDScannerActivity;
import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.util.Country;
import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdCardParser {

    /**
     * Context used to build the face detector.
     */
    public IDScannerActivity activity;
    /**
     * Filled in place by parseText and passed to the handler once a reading is confirmed.
     */
    public ScanResponse response;
    /**
     * Replaced on each parseText call; it holds the previous reading for comparison.
     */
    public CardDataStore personInfo;

    /**
     * Set by the last line in parseText that held a date; on one line a slash date wins over a dash
     * date. It keeps its value across calls when no date is found.
     */
    public boolean dateUsesSlashes = false;

    /**
     * Provides encodeFace and showFace. Its faceCaptured flag lets only the first face image found
     * be kept.
     */
    public IdScanProcessor callback;
    /**
     * Must be an IdScanProcessor at runtime, because parseText casts it before calling sendResult.
     */
    public ResultListener handler;
    /**
     * personInfo is not set here; parseText assigns it before any use.
     */
    public IdCardParser(IdScanProcessor callback, IDScannerActivity activity, ScanResponse response, ResultListener handler) {
        this.callback = callback;
        this.handler=handler;
        this.response=response;
        this.activity=activity;
    }

    /**
     * Uses the ParsePosition overload of SimpleDateFormat.parse, which returns null instead of
     * throwing when the text does not match. Default lenient parsing rolls out-of-range fields
     * over, so day 31 of month 02 lands in the following month.
     */
    public final Date parseDate(String input, String pattern) {
        if (input == null) {
            return null;
        } else {
            ParsePosition pos = new ParsePosition(0);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.parse(input, pos);
        }
    }
    /**
     * Returns true only when the dd-MM-yyyy date lies strictly before this moment minus 18 years.
     * A date 20 years back gives true and one 17 years back gives false. Unparseable text prints
     * the stack trace and returns false.
     */
    public boolean isAdult(String dateStr) {

        boolean checker = false;
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date userDate = df.parse(dateStr);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.YEAR, -18);
            if (userDate.before(c.getTime())) {
                checker = true;
            }
            Date currentDate = new Date(System.currentTimeMillis());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return checker;
    }

    /**
     * Same rule as isAdult, but for dd/MM/yyyy text. The final assignment repeats the comparison,
     * so the result matches the earlier check.
     */
    public boolean isAdultSlash(String dateStr) {

        boolean checker = false;
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date userDate = df.parse(dateStr);
            Calendar c = Calendar.getInstance();
            c.add(Calendar.YEAR, -18);
            if (userDate.before(c.getTime())) {
                checker = true;
            }

            Date currentDate = new Date(System.currentTimeMillis());
            userDate.toString();
            c.getTime().toString();
            userDate.before(c.getTime());
            checker = userDate.before(c.getTime());


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return checker;
    }

    /**
     * extractedText must be non-null, since it is matched and split directly. The call mutates
     * response and personInfo and may call the handler.
     */
    public void parseText(String extractedText, Bitmap bitmap,CardDataStore personInfo) {
        this.personInfo = personInfo;
        // A date is two digits, a separator, two digits, a separator and four digits. Dash and
        // slash forms are searched separately.
        Pattern dtexpatternbar = Pattern.compile("((\\d{2}(-)){2}\\d{4})");
        Pattern dtexpatternslash = Pattern.compile("((\\d{2}(/)){2}\\d{4})");


        // An ID number is two uppercase letters, two digits, one space and eleven digits as a
        // whole word, for example AB12 34567890123.
        Pattern numberptrnsquare = Pattern.compile("\\b[A-Z]{2}[0-9]{2}( )[0-9]{11}\\b");

        Matcher matcher = dtexpatternbar.matcher(extractedText);
        Matcher matcherslash = dtexpatternslash.matcher(extractedText);
        Matcher matchersquare = numberptrnsquare.matcher(extractedText);

        ArrayList<String> dateslist = new ArrayList<>();
        // Scans the whole text, and each match overwrites the previous one, so the last ID-shaped
        // token wins.
        while (matchersquare.find()) {
            response.setIdNumber(matchersquare.group());
        }

        // Splits on CRLF or LF. Lines are blanked in place rather than removed, so indexes stay
        // aligned until empty entries are dropped later.
        String[] lines = extractedText.split("\\r\\n|\\n");
        lines.toString();
        String[] words = {"SON", "DAUGHTER", "WIFE", "NAME", "DATE", "BIRTH", "BLOOD", "GROUP", "UNKNOWN", "ISSUE", "OF", "VALID", "TILL", "UNION", "INDIA", "LICENCE"};
        final int wordslength = words.length;

        if (lines.length > 0) {
            for (int l = 0; l < lines.length; l++) {
                String line = lines[l];

                // Keyword blanking runs before date matching, and contains matches substrings. So
                // a line such as DATE OF BIRTH followed by a date, or any text containing OF such
                // as PROFILE, is discarded together with its date.
                for (int w = 0; w < wordslength; w++) {
                    String word = words[w];
                    if (lines[l].toUpperCase().contains(word)) {
                        lines[l] = "";
                    }
                }


                String datebar = "";
                // Only the first dashed date on a line is taken. The line is then blanked, so the
                // slash search below finds nothing on that line.
                matcher = dtexpatternbar.matcher(lines[l]);
                if (matcher.find()) {
                    datebar = matcher.group();
                    datebar = datebar.trim();
                    dateslist.add(datebar);
                    lines[l] = "";
                    dateUsesSlashes = false;
                }

                String dateformat = "";
                matcherslash = dtexpatternslash.matcher(lines[l]);
                if (matcherslash.find()) {
                    dateformat = matcherslash.group();
                    dateformat = dateformat.trim();
                    dateslist.add(dateformat);
                    lines[l] = "";
                    dateUsesSlashes = true;
                }


                // Lines holding an ID number are blanked so the number cannot be read as a name.
                matchersquare = numberptrnsquare.matcher(lines[l]);
                if (matchersquare.find()) {
                    lines[l] = "";
                }

            }


            dateslist.size();
            dateslist.toString();
            // Every collected date is rewritten to the separator chosen by the flag, so mixed
            // separators can all be parsed with one pattern.
            for (int d = 0; d < dateslist.size(); d++) {
                dateslist.set(d, dateUsesSlashes ? dateslist.get(d).replace('-', '/') : dateslist.get(d).replace('/', '-'));
            }

            // Dates are assigned only when three or four were found. With slashes the first three
            // in text order are used, while the dash branch needs exactly three.
            if (dateslist.size() == 3 || dateslist.size() == 4) {
                if (dateUsesSlashes) {
                    Date parsed1 = parseDate(dateslist.get(0), "dd/MM/yyyy");
                    Date parsed2 = parseDate(dateslist.get(1), "dd/MM/yyyy");
                    Date parsed3 = parseDate(dateslist.get(2), "dd/MM/yyyy");
                    ArrayList<Date> sortedDates = new ArrayList<>();
                    sortedDates.add(parsed1);
                    sortedDates.add(parsed2);
                    sortedDates.add(parsed3);
                    // After the ascending sort, the earliest date becomes birth, the middle one
                    // issue and the latest expiry.
                    Collections.sort(sortedDates);

                    // The three date fields are set only when the earliest date is more than 18
                    // years old; otherwise none of them is set.
                    Boolean chk = isAdultSlash(DateFormat.format("dd/MM/yyyy", sortedDates.get(0)).toString());

                    sortedDates.toString();

                    if (chk == false) {


                        DateFormat.format("dd-MM-yyyy", sortedDates.get(0)).toString();
                    } else {

                        response.setDateOfBirth(DateFormat.format("dd/MM/yyyy", sortedDates.get(0)).toString());
                        response.setDateOfIssue(DateFormat.format("dd/MM/yyyy", sortedDates.get(1)).toString());
                        response.setDateOfExpiry(DateFormat.format("dd/MM/yyyy", sortedDates.get(2)).toString());
                    }
                } else {
                    if (dateslist.size() == 3) {
                        Date parsed1 = parseDate(dateslist.get(0), "dd-MM-yyyy");
                        Date parsed2 = parseDate(dateslist.get(1), "dd-MM-yyyy");
                        Date parsed3 = parseDate(dateslist.get(2), "dd-MM-yyyy");
                        ArrayList<Date> sortedDates = new ArrayList<>();
                        sortedDates.add(parsed1);
                        sortedDates.add(parsed2);
                        sortedDates.add(parsed3);
                        Collections.sort(sortedDates);

                        sortedDates.toString();

                        Boolean chk = isAdult(DateFormat.format("dd-MM-yyyy", sortedDates.get(0)).toString());


                        if (chk == false) {


                            DateFormat.format("dd-MM-yyyy", sortedDates.get(0)).toString();
                        } else {

                            response.setDateOfBirth(DateFormat.format("dd-MM-yyyy", sortedDates.get(0)).toString());
                            response.setDateOfIssue(DateFormat.format("dd-MM-yyyy", sortedDates.get(1)).toString());
                            response.setDateOfExpiry(DateFormat.format("dd-MM-yyyy", sortedDates.get(2)).toString());


                        }
                    }
                }
            }


            for (int l = 0; l < lines.length; l++) {
                String line = lines[l];
            }

        }

        // The remaining lines are copied into a list, and removeAll drops every blank and null
        // entry.
        ArrayList<String> finallines = new ArrayList<String>(Arrays.asList(lines));


        finallines.toString();

        finallines.removeAll(Arrays.asList("", null));

        finallines.toString();

        for (int f = 0; f < finallines.size(); f++) {

            String string = finallines.get(f);

            String candidate = finallines.get(f);
            // Rejects a line with any lowercase ASCII letter, any listed symbol including the
            // dash, or fewer than five characters. An equal earlier line would already have been
            // removed, so remove deletes the entry at f, and f-- revisits the index the next line
            // shifts into.
            if (Pattern.matches(".*[a-z].*", candidate) || Pattern.matches(".*[!@#$%&*();:_+=|<>?{}\\[\\]~-].*", candidate) || candidate.length() < 5) {
                finallines.remove(candidate);
                f--;
            }
        }

        finallines.toString();

        // Only exactly two surviving lines are used, first as name and second as father's name.
        // With any other count, both fields keep their earlier values.
        if (finallines.size() == 2) {
            String name = finallines.get(0) == null ? " " : finallines.get(0);
            String fatherName = finallines.get(1) == null ? " " : finallines.get(1);

            response.setName(name);
            response.setFatherName(fatherName);
        }

        // Document metadata is set on every call, whether or not any field was read.
        response.setDocumentSubType(Utility.SubType.OCR.toString());
        response.setDocumentType(Document.DRV.toString());
        response.setCountry(Country.IN.toString());


        Bitmap bitmapImage = bitmap;
        // Builds a detector with tracking off and all landmarks, runs it once on the bitmap, and
        // releases it straight after detection.
        com.google.android.gms.vision.Frame outputFrame = new com.google.android.gms.vision.Frame.Builder().setBitmap(bitmapImage).build();
        com.google.android.gms.vision.face.FaceDetector.Builder faceDetectorBuilder = new com.google.android.gms.vision.face.FaceDetector.Builder(activity);
        faceDetectorBuilder.setTrackingEnabled(false);
        faceDetectorBuilder.setLandmarkType(com.google.android.gms.vision.face.FaceDetector.ALL_LANDMARKS);
        com.google.android.gms.vision.face.FaceDetector faceDetector = faceDetectorBuilder.build();

        SparseArray<com.google.android.gms.vision.face.Face> faces = faceDetector.detect(outputFrame);
        faceDetector.release();

        String faceImage="";
        // Only the first entry of the SparseArray is used.
        if (faces.size() > 0) {
            com.google.android.gms.vision.face.Face face = faces.valueAt(0);


            final int x = (int) face.getPosition().x;
            final int y = (int) face.getPosition().y;
            final int w = (int) face.getWidth();
            final int h = (int) face.getHeight();

            // The crop happens only when the face box lies fully inside the bitmap, since
            // createBitmap throws for a region past its edges. For example, x=600 with w=100 on a
            // 640-wide bitmap is skipped.
            if (bitmapImage != null && x >= 0 && y >= 0 && w >= 0 && h >= 0 && (y + h) <= bitmapImage.getHeight() && (x + w) <= bitmapImage.getWidth()) {
                Bitmap bmp = Bitmap.createBitmap(bitmapImage, x, y, w, h);
                faceImage = callback.encodeFace(bmp, -1);
            }

        }
        // faceCaptured lives on callback, so once it is set, later calls sharing that callback do
        // not replace the face image.
        if (!callback.faceCaptured && !faceImage.isEmpty()) {
            callback.faceCaptured = true;
            response.setFaceImage(faceImage);
        }



        // This method never sets the address, so a reading is considered only when response
        // already holds a non-empty address.
        if(!response.getName().isEmpty() && !response.getDateOfIssue().isEmpty() && !response.getDateOfBirth().isEmpty() && !response.getIdNumber().isEmpty()&& !response.getAddress().isEmpty())
        {
            // Both readings are concatenated without separators and compared ignoring case.
            String reading=response.getName()+response.getDateOfBirth()+response.getIdNumber();
            String previousReading=this.personInfo.name+this.personInfo.dateOfBirth+this.personInfo.idNumber;

            // Width over height must fall in [1.34, 1.80). 1280x720 gives about 1.78 and passes;
            // 640x480 gives about 1.33 and fails.
            double imageAspectRatio=((double)bitmap.getWidth())/((double)bitmap.getHeight());
            // Only report once the same reading has been seen on consecutive frames
            if(reading.equalsIgnoreCase(previousReading) && imageAspectRatio>=1.34 && imageAspectRatio<1.80) {

                int width =bitmap.getWidth();
                int height =bitmap.getHeight();
                callback.showFace(bitmap);
                ((IdScanProcessor) handler).sendResult(response);
            }
            else{
                // Stores this reading so the next call can compare against it. This also runs when
                // the readings matched but the aspect ratio was out of range.
                this.personInfo.name = response.getName();
                this.personInfo.dateOfBirth = response.getDateOfBirth();
                this.personInfo.idNumber = response.getIdNumber();
            }
        }


        response.getIdNumber();
        response.getDateOfIssue();
        response.getDateOfExpiry();
        response.getAddress();
        response.getName();
        response.getDateOfBirth();



    }



}
