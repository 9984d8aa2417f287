/*
 * Turns OCR text read from an Indian driving licence image into fields of a shared ScanResponse,
 * choosing one of two layouts by whether the text contains certain label words. Each layout pulls
 * dates and a licence number out by regex, then blanks label, date and number lines so that only
 * candidate name lines remain. The second layout also cuts out an address that ends at a six-digit
 * pin code. The face crop from extractFace and the card bitmap are saved through the
 * IdScanProcessor state, guarded by its flags. A result is published only when the key fields
 * match values remembered in the CardDataStore by an earlier call, so the same reading has to
 * recur before the callback fires.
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
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DrivingLicenseParser {

    /**
     * Used only to build the face detector in extractFace.
     */
    public IDScannerActivity context;
    /**
     * Shared with the callback: its faceSaved and bitmapSaved flags limit saving to once, and it
     * stores the bitmap and encodes the face crop.
     */
    public IdScanProcessor state;
    /**
     * Replaced by the store passed to each parseText call; its scanHelper, config, licenceNumber
     * and emptyFrameCount fields carry values from the previous call so the next call can compare
     * against them.
     */
    public CardDataStore parsedData;
    /**
     * Filled in place, so a field set by one call stays set on later calls unless it is
     * overwritten.
     */
    public ScanResponse response;
    /**
     * Cast to IdScanProcessor when publishing, so at runtime it must be one or a
     * ClassCastException is thrown.
     */
    public ResultListener callback;

    public DrivingLicenseParser(IdScanProcessor state, IDScannerActivity context, ScanResponse response, ResultListener callback){
        this.state=state;
        this.callback=callback;
        this.response = response;
        this.context= context;
    }

    /**
     * recognizedText and bitmap must be non-null, and the response getters used below must return
     * non-null strings, because their results are tested with isEmpty.
     */
    public void parseText(String recognizedText, Bitmap bitmap, CardDataStore store){

        parsedData = store;


        // If any of VALIDITY, DATE, ISSUE, GROUP, FATHER or BLOOD appears in any letter case, the
        // dd-MM-yyyy layout is used; otherwise the dd/MM/yyyy branch runs.
        if(recognizedText.toUpperCase().contains("VALIDITY") || recognizedText.toUpperCase().contains("DATE") || recognizedText.toUpperCase().contains("ISSUE") || recognizedText.toUpperCase().contains("GROUP") ||
                recognizedText.toUpperCase().contains("FATHER") || recognizedText.toUpperCase().contains("BLOOD") ){
            // Dates are two digits, dash, two digits, dash, four digits; a licence number is two
            // capitals, two digits, a space, four digits, a space and seven digits, such as AB12
            // 3456 1234567.
            Pattern datePattern= Pattern.compile("((\\d{2}(-)){2}\\d{4})");
            Pattern licenceNumberPattern= Pattern.compile("\\b[A-Z]{2}[0-9]{2}( )[0-9]{4}( )[0-9]{7}\\b");

            Matcher firstDateMatcher = datePattern.matcher(recognizedText);
            Matcher licenceNumberMatcher = licenceNumberPattern.matcher(recognizedText);

            // Collect the first three texts that match the date pattern.

            List<String> dates = new ArrayList<>();
            // Counts every date match, but only the first three are stored, so later matches
            // cannot displace them.
            int matchCount = 0;
            //find method to match pattern
            while (firstDateMatcher.find()) {
                if(matchCount==0 || matchCount==1 || matchCount==2){
                    dates.add(firstDateMatcher.group().trim());
                }
                matchCount++;
                dates.toString();
                // Once three dates are collected, store them in ascending order.
                if (dates.size() == 3) {

                    // After the third match this block runs again for each further match, but
                    // always on the same three stored dates. It sorts them so that the earliest,
                    // middle and latest become the first, second and third dates.
                    Date date1 = parseDate(dates.get(0),"dd-MM-yyyy");
                    Date date2 = parseDate(dates.get(1),"dd-MM-yyyy");
                    Date date3 = parseDate(dates.get(2),"dd-MM-yyyy");

                    // Compare dates
                    ArrayList<Date> dateList = new ArrayList<Date>();

                    dateList.add(date1);
                    dateList.add(date2);
                    dateList.add(date3);
                    Collections.sort(dateList);

                    dateList.toString();

                    // Reformats the sorted Date objects in the same pattern they were read with.
                    response.setFirstDate(DateFormat.format("dd-MM-yyyy", dateList.get(0)).toString());
                    response.setSecondDate(DateFormat.format("dd-MM-yyyy", dateList.get(1)).toString());
                    response.setThirdDate(DateFormat.format("dd-MM-yyyy", dateList.get(2)).toString());

                }
            }
            // When several numbers match, the last one wins in both the store and the response.
            while (licenceNumberMatcher.find()) {
                String licenceNumber = licenceNumberMatcher.group();
                parsedData.licenceNumber = licenceNumber;
                response.setLicenceNumber(licenceNumber);
            }

            // Splits on CRLF or LF so that each OCR line can be judged on its own.
            String[] stringArray = recognizedText.split("\\r\\n|\\n");
            Arrays.toString(stringArray);


            // Matched as substrings of the upper-cased line, so a short word such as OF also
            // blanks a line where it sits inside a longer word.
            String[] keyword ={
                    "SON","DAUGHTER","WIFE","NAME","DATE","DL No","BIRTH","BLOOD","GROUP","ISSUE","OF","VALID","TILL","UNION","INDIA","LICENCE","TAMIL","NATION"

            };

            // Blank out every line that contains a keyword, a date or a licence number
            if(stringArray.length>0) {
                // Each line is tested against every keyword, the date pattern and the licence
                // pattern; a line that hits any of them is replaced by an empty string, which
                // keeps the array length and line order intact.
                for (int i = 0; i < stringArray.length; i++) {
                    String stringParts = stringArray[i];
                    for (int x = 0; x < keyword.length; x++) {
                        String searchWord = keyword[x];

                        if (stringArray[i].toUpperCase().contains(searchWord)) {
                            stringArray[i] = stringParts.replace(stringParts, "");

                        }
                    }
                    Matcher dateMatcher = datePattern.matcher(stringArray[i]);
                    if (dateMatcher.find()) {

                        stringArray[i] = stringParts.replace(stringParts, "");

                    }
                    Matcher lineNumberMatcher = licenceNumberPattern.matcher(stringArray[i]);
                    if (lineNumberMatcher.find()) {

                        stringArray[i] = stringParts.replace(stringParts, "");

                    }

                }
                for (int i = 0; i < stringArray.length; i++) {
                    String stringParts = stringArray[i];


                }
            }
            // Drops every empty and null entry, so only lines that survived the blanking remain,
            // in their original order.
            List<String> myList =new ArrayList<>(Arrays.asList(stringArray));
            myList.toString();
            myList.removeAll(Arrays.asList("", null));
            myList.toString();
            for (int i = 0; i < myList.size(); i++) {
                String name = myList.get(i);
                // Drop every line that cannot be a name
                name = myList.get(i);
                // Keeps only lines with no lowercase letter, no digit, none of the listed symbols
                // and at least five characters; for example, "RAVI KUMAR" is kept, while "Ravi
                // Kumar" and "RAVI" are dropped. The i-- step re-checks the element that shifts
                // into the freed slot.
                if (Pattern.matches(".*[a-z0-9].*", name) || Pattern.matches(".*[!@#$%&*();:_+=|<>?{}\\[\\]~-].*", name) || name.length() < 5) {
                    myList.remove(name);
                    i--;
                }
            }
            myList.toString();
            // Names are set only when exactly two candidates remain: the first becomes the
            // relative name and the second the holder's name. Any other count leaves the earlier
            // name values in place.
            if (myList.size() == 2) {
                String fName;
                String sName;
                if(myList.get(0)==null) {
                    fName= " ";
                }
                else {
                    fName = myList.get(0);
                }
                if(myList.get(1)==null) {
                    sName=" ";
                }
                else{
                    sName = myList.get(1);
                }
                response.setRelativeName(fName);
                response.setName(sName);
            }

            // These identifiers are fixed for this layout whatever the text contains.
            response.setSubType(Utility.SubType.OCR.toString());
            response.setDocumentType(Document.DRV.toString());
            response.setIssuingCountry(Country.IN.toString());

            // Extract the face photo from the card.
            String image = extractFace(bitmap);
            // An empty string means no face was found or the face box was outside the bitmap.
            // Detection still runs on later calls, but only the first usable crop is kept.
            if (!state.faceSaved && !image.isEmpty()) {
                state.faceSaved = true;
                response.setImage(image);
            }

            // Store the card image once if it has the expected aspect ratio
            if (!state.bitmapSaved) {
                // The flag is set before the ratio test, so only the first call's bitmap is
                // considered. At 1600x1000 the ratio is 1.6 and the bitmap is stored; at 1000x1000
                // the ratio is 1.0 and nothing is stored, with no later retry.
                state.bitmapSaved = true;
                double aspectRatio = (double) bitmap.getWidth() / bitmap.getHeight();
                if (aspectRatio >= 1.34 && aspectRatio < 1.8) {
                    state.storeBitmap(bitmap);
                }
            }

            // The concatenation of name, surname and second date must equal, ignoring case, the
            // triple stored by an earlier call in scanHelper, config and licenceNumber.
            if (!response.getName().isEmpty() && !response.getSurname().isEmpty() && !response.getFirstDate().isEmpty() && !response.getSecondDate().isEmpty() && !response.getLicenceNumber().isEmpty()) {
                String first = response.getName() + response.getSurname() + response.getSecondDate();
                String second = parsedData.scanHelper + parsedData.config + parsedData.licenceNumber;

                bitmap.getWidth();
                bitmap.getHeight();

                // On a match the response is published. Otherwise the current triple is
                // remembered, overwriting the licence number stored above, so a following call
                // that reads the same values publishes.
                if (first.equalsIgnoreCase(second)) {
                    bitmap.getWidth();
                    bitmap.getHeight();


                    ((IdScanProcessor) callback).publishResult(response);


                } else {
                    parsedData.scanHelper = response.getName();
                    parsedData.config = response.getSurname();
                    parsedData.licenceNumber = response.getSecondDate(); // For tracking same image when it appears more than once
                }
            }
            response.getSecondDate();
            response.getFirstDate();
            response.getThirdDate();
            response.getLicenceNumber();
            response.getName();
            response.getSurname();
        }

        // All Driving licenece variety with format dd/MM/yyyy
        else {

            // In this layout a date uses slashes. A licence number is two capitals, two digits, a
            // space and eleven digits, or else a form such as X/AB123/123456/1234.
            Pattern datePattern= Pattern.compile("((\\d{2}(/)){2}\\d{4})");
            Pattern licenceNumberPattern= Pattern.compile("\\b[A-Z]{2}[0-9]{2}( )[0-9]{11}\\b");
            Pattern licenceNumberPattern2= Pattern.compile("\\b([A-Z](/)[A-Z]{2}\\d{3}(/)\\d{6}(/)\\d{4})\\b");

            Matcher firstDateMatcher = datePattern.matcher(recognizedText);
            Matcher licenceNumberMatcher = licenceNumberPattern.matcher(recognizedText);
            Matcher licenceNumberMatcher2 = licenceNumberPattern2.matcher(recognizedText);

            // Collect the first two texts that match the date pattern.

            List<String> dates = new ArrayList<>();
            int matchCount = 0;
            //find method to match pattern
            while (firstDateMatcher.find()) {
                // Only the first two date matches are stored.
                if(matchCount==0 || matchCount==1){
                    dates.add(firstDateMatcher.group().trim());
                }
                matchCount++;
                dates.toString();
                // Once two dates are collected, the earlier one is the first date.
                if (dates.size() == 2) {

                    Date date1 = parseDate(dates.get(0), "dd/MM/yyyy");
                    Date date2 = parseDate(dates.get(1), "dd/MM/yyyy");

                    // Equal dates take the else path, which gives the same result.
                    if (date1.before(date2)) {
                        response.setFirstDate(dates.get(0));

                        response.setSecondDate(dates.get(1));

                    } else {
                        response.setFirstDate(dates.get(1));

                        response.setSecondDate(dates.get(0));

                    }
                }
            }
            // Only the first match of each pattern is used, and the second pattern is tried only
            // when the first finds nothing.
            if (licenceNumberMatcher.find()) {
                String licenceNumber = licenceNumberMatcher.group();

                response.setLicenceNumber(licenceNumber);
            } else if (licenceNumberMatcher2.find()) {
                String licenceNumber = licenceNumberMatcher2.group();

                response.setLicenceNumber(licenceNumber);
            }

            String[] stringArray;
            String namesText;


            // The search for "Addr" is case-sensitive. When it is found, only the text before it
            // is searched for names; every lowercase "of" is removed either way, including inside
            // words.
            int addrIndex = recognizedText.indexOf("Addr");

            if(recognizedText.contains("Addr")){
                namesText  = recognizedText.substring(0, addrIndex);
                namesText=namesText.replaceAll("of", "");

            }
            else {
                namesText= recognizedText.replaceAll("of", "");
            }
            stringArray = namesText.split("\\r\\n|\\n");

            Arrays.toString(stringArray);

            // Matched as substrings of the upper-cased line, as in the other layout; NANE and
            // NANIE also catch misreadings of NAME.
            String[] keyword ={
                    "DRIVING","LICENCE","FORM","DOI","D.L","DL No","DL. No","D.L. No","DL.No","DLNo","BIRTH","B.G.","B.G","TEMP","ADDRESS","D.O.B","PUNISH","INDIA","NAME","NANE","NANIE"
            };

            // Blank out every line that contains a keyword, a date or a licence number
            if (stringArray.length > 0) {
                for (int i = 0; i < stringArray.length; i++) {
                    String stringParts = stringArray[i];
                    for (int x = 0; x < keyword.length; x++) {
                        String searchWord = keyword[x];

                        if (stringArray[i].toUpperCase().contains(searchWord)) {
                            stringArray[i] = stringParts.replace(stringParts, "");

                        }
                    }
                    Matcher dateMatcher = datePattern.matcher(stringArray[i]);
                    if (dateMatcher.find()) {

                        stringArray[i] = stringParts.replace(stringParts, "");

                    }
                    // Only the first licence pattern is used for blanking here, so a line in the
                    // slash form is left for the name filter to judge.
                    Matcher lineNumberMatcher = licenceNumberPattern.matcher(stringArray[i]);
                    if (lineNumberMatcher.find()) {

                        stringArray[i] = stringParts.replace(stringParts, "");

                    }


                }
                for (int i = 0; i < stringArray.length; i++) {
                    String stringParts = stringArray[i];

                }
            }
            List<String> myList =new ArrayList<>(Arrays.asList(stringArray));
            myList.toString();
            myList.removeAll(Arrays.asList("", null));
            myList.toString();

            for (int i = 0; i < myList.size(); i++) {
                String name = myList.get(i);
                // Keep only lines that look like a name or carry the S/D/W marker
                name = myList.get(i);
                // Accepts capitalised words such as "Ravi Kumar", all-uppercase lines, or lines
                // carrying the SDW or S/D/W marker. The line is then dropped if it has a listed
                // symbol or is under five characters. A colon is not in that symbol set, so lines
                // like "S/D/W: NAME" survive for the colon split below.
                if (Pattern.matches("(^[A-Z](?!\\s)[a-z]*((\\W)?[A-Z](|[a-z]+))*$)|(^[A-Z ]*$)|(^[A-Z]((?!\\s)|(.))[a-z]*((\\W)?[A-Z][a-z]+)*$)", name) || name.contains("SDW") || name.contains("S/D/W")) {
                    if (!Pattern.matches(".*[!@#$%&*();_+=|<>?{}\\[\\]~-].*", name)  && !(name.length() < 5)) {
                    } else {
                        myList.remove(name);
                        i--;
                    }

                } else {
                    myList.remove(name);
                    i--;
                }
            }
            myList.toString();
            // With exactly two lines, the characters + ^ / ; # | @ are stripped first, which turns
            // "S/D/W" into "SDW".
            if (myList.size() == 2) {
                String fName;
                String sName;
                if (myList.get(0) == null) {
                    fName = " ";
                } else {
                    fName = myList.get(0).replaceAll("[+^/;#|@]", "");
                }
                if (myList.get(1) == null) {
                    sName = " ";
                } else {
                    sName = myList.get(1).replaceAll("[+^/;#|@]", "");
                }

                // The marker is found when the first five characters contain S, D and W in any
                // order; "SDW RAVI" gives "SDW R". The marked line becomes the holder's name and
                // the other line, with its colons removed, becomes the relative name.
                String newFName = fName.substring(0, Math.min(5, fName.length()));
                String newSName = sName.substring(0, Math.min(5, sName.length()));
                if (newFName.contains("S") && newFName.contains("D") && newFName.contains("W")) {
                    sName = sName.replaceAll(":", "");
                    response.setRelativeName(sName);
                    // Without a colon, every marker spelling, "of", all lowercase letters and "ol"
                    // are removed before trimming, so "SDW RAVI" becomes "RAVI".
                    if (!fName.contains(":")) {
                        fName = fName.replaceAll("SDW", "");
                        fName = fName.replaceAll("SD'W", "");
                        fName = fName.replaceAll("S/D/W", "");
                        fName = fName.replaceAll("S/DW", "");
                        fName = fName.replaceAll("SD/W", "");
                        fName = fName.replaceAll("S/D'W", "");
                        fName = fName.replaceAll("SDIW", "");
                        fName = fName.replaceAll("SIDW", "");
                        fName = fName.replaceAll("S/DW", "");
                        fName = fName.replaceAll("S'DW", "");
                        fName = fName.replaceAll("SD W", "");
                        fName = fName.replaceAll("of",  "");
                        fName = fName.replaceAll("[a-z]",  "");
                        fName = fName.replaceAll("ol",  "");
                        fName = fName.trim();

                        response.setName(fName);
                    } else {
                        // With a colon, only the text after the first colon is kept, so "SDW:
                        // RAVI" gives "RAVI".
                        fName = fName.substring(fName.indexOf(":") + 1, fName.length());

                        response.setName(fName.trim());
                    }
                } else if (newSName.contains("S") && newSName.contains("D") && newSName.contains("W")) {
                    fName = fName.replaceAll(":", "");
                    response.setRelativeName(fName);
                    if (!sName.contains(":")) {
                        sName = sName.replaceAll("SDW", "");
                        sName = sName.replaceAll("SD'W", "");
                        sName = sName.replaceAll("S/D/W", "");
                        sName = sName.replaceAll("S/DW", "");
                        sName = sName.replaceAll("SD/W", "");
                        sName = sName.replaceAll("SIDW", "");
                        sName = sName.replaceAll("SDIW", "");
                        sName = sName.replaceAll("S/D'W", "");
                        sName = sName.replaceAll("S/D'W", "");
                        sName = sName.replaceAll("S'DW", "");
                        sName = sName.replaceAll("SD W", "");
                        sName = sName.replaceAll("of",  "");
                        sName = sName.replaceAll("[a-z]",  "");
                        sName = sName.replaceAll("ol",  "");
                        sName = sName.trim();
                        response.setName(sName);
                    } else {
                        sName = sName.substring(sName.indexOf(":") + 1, sName.length());

                        response.setName(sName.trim());
                    }
                }
            }

            // A pin code is exactly six digits with word boundaries on both sides.
            Pattern p = Pattern.compile("\\b\\d{6}\\b");
            // Address
            int indexOfAddrStrAll = recognizedText.toUpperCase().indexOf("ADDRESS");


            // The label is found in any letter case, and it must not start at index 0.
            if(indexOfAddrStrAll>0) {

                String extractedAddress = recognizedText.substring(indexOfAddrStrAll + 7); // +7 to eliminate the ADDRESS and get to the next word
                // Find pin code
                Matcher matcher = p.matcher(extractedAddress);
                int addressEndIndex;
                if(matcher.find()) {
                    // The cut ends after the six digits, so a pin starting at index 40 keeps
                    // characters 0 to 45.
                    addressEndIndex = matcher.start();

                    extractedAddress = extractedAddress.substring(0, addressEndIndex + 6); // This will extract address only with pin code
                    extractedAddress = extractedAddress.trim();
                }
                else{
                    // Without a pin, the text is cut before TEMP. If TEMP is missing or at index
                    // 0, the address becomes empty and addressEndIndex stays at 0 or below, so
                    // nothing is set.
                    addressEndIndex = extractedAddress.toUpperCase().indexOf("TEMP");
                    if(addressEndIndex>0){
                        extractedAddress = extractedAddress.substring(0, addressEndIndex);
                        extractedAddress = extractedAddress.trim();

                    }
                    else{
                        extractedAddress="";
                    }
                }


                // The text before the pin or TEMP must be longer than 20 characters. The holder's
                // name and surname are then removed as regex patterns along with punctuation and
                // the label.
                if (addressEndIndex > 20) {
                    String address = extractedAddress.replaceAll("[+.^:;#|@]", "");
                    address = address.replaceAll("Address", "");
                    address = address.replaceAll(response.getName(), "");
                    address = address.replaceAll(response.getSurname(), "");
                    address = address.replaceAll("AddresS", "");
                    //Remove space at the starting of string
                    address = address.replaceFirst("^ *", "");
                    address = address.trim();
                    address.trim();
                    address.substring(0, 3).trim();

                    // An address shorter than 20 characters after cleaning is not set.
                    if (address.length() < 20) {
                    } else {
                        response.setAddress(address.trim());
                    }
                }
            }

            response.setSubType(Utility.SubType.OCR.toString());
            response.setDocumentType(Document.DRV.toString());
            response.setCountry(Country.IN.toString());

            // Extract the face photo from the card.
            String image = extractFace(bitmap);
            // The face is handled as in the other layout, but here the bitmap is saved only
            // together with a publish below.
            if (!state.faceSaved && !image.isEmpty()) {
                state.faceSaved = true;
                response.setImage(image);
            }
            // This layout compares name, surname and date of birth with the triple stored in
            // scanHelper, config and emptyFrameCount. The similarity is scaled to a percentage and
            // truncated, and it must reach 95, with the aspect ratio also in range.
            if (!response.getName().isEmpty() && !response.getSurname().isEmpty() && !response.getFirstDate().isEmpty() && !response.getSecondDate().isEmpty() && !response.getDateOfBirth().isEmpty()) {
                String first = response.getName() + response.getSurname() + response.getDateOfBirth();
                String second = parsedData.scanHelper + parsedData.config + parsedData.emptyFrameCount;

                double aspectRatio = (double) bitmap.getWidth() / bitmap.getHeight();

                if ((int) (ImageTextUtils.similarity(first, second) * 100) >= 95 && aspectRatio >= 1.34 && aspectRatio < 1.8) {

                    bitmap.getWidth();
                    bitmap.getHeight();

                    state.storeBitmap(bitmap);

                    ((IdScanProcessor) callback).publishResult(response);

                } else {
                    // This also runs when the text matches but the aspect ratio fails, refreshing
                    // the stored triple.
                    parsedData.scanHelper = response.getName();
                    parsedData.config = response.getSurname();
                    parsedData.emptyFrameCount = response.getDateOfBirth(); // For tracking same image when it appears more than once
                }
            }
            response.getSecondDate();
            response.getFirstDate();
            response.getThirdDate();
            response.getName();
            response.getSurname();
            response.getDateOfBirth();
        }
    }


    /**
     * Builds a new detector for each call, with tracking off and all landmarks, and releases it
     * right after detecting. Only the first face in the SparseArray is used. A face near the
     * border can have a negative position or extend past the bitmap, and such boxes give "".
     */
    public final String extractFace(Bitmap resultBitMap) {
        String data = "";

            Frame frame;

            frame = new Frame.Builder()
                    .setBitmap(resultBitMap)
                    .build();


        FaceDetector.Builder builder = new FaceDetector.Builder(context);
        builder.setTrackingEnabled(false);
        builder.setLandmarkType(FaceDetector.ALL_LANDMARKS);
        FaceDetector detector = builder.build();


        SparseArray<Face> faces = detector.detect(frame);
        detector.release();
        if (faces.size() > 0) {

            Face thisFace = faces.valueAt(0);
            int startX = (int) thisFace.getPosition().x;
            int startY = (int) thisFace.getPosition().y;
            int w = (int) thisFace.getWidth();
            int h = (int) thisFace.getHeight();

            // The right and bottom edges may touch the width and the height.
            if (resultBitMap != null && startX >= 0 && startY >= 0
                    && w >= 0 && h >= 0 && (startY + h <= resultBitMap.getHeight()) && ((startX + w) <= resultBitMap.getWidth())) {
                // For width 400, startX 300 and w 100, the sum is exactly 400, so the crop is
                // accepted.
                Bitmap faceCrop = Bitmap.createBitmap(resultBitMap, startX, startY, w,
                        h);

                data = state.encodeFace(faceCrop, -1);

                return data;
            }
        }
        return data;
    }
    /**
     * Uses a new SimpleDateFormat with its default lenient setting. Parsing with a ParsePosition
     * returns null on failure instead of throwing, and it ignores trailing text.
     */
    public final Date parseDate(String date, String format) {
        if (date == null) {
            return null;
        } else {
            ParsePosition pos = new ParsePosition(0);
            SimpleDateFormat simpledateformat = new SimpleDateFormat(format);
            return simpledateformat.parse(date, pos);
        }
    }

}
