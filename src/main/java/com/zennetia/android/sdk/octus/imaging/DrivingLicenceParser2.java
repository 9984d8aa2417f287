/*
 * Pulls driving-licence fields out of the OCR text for one camera frame and records them in a
 * shared ScanResponse. extractFields first runs face detection on the bitmap. With a face it
 * parses vehicle classes, three dates, the licence number, two address lines, the address ending
 * in a six-digit number and a face crop; without one it parses only vehicle classes and two dates.
 * A vehicle class or address is written to the response only when it agrees with what the previous
 * frame left in scanInfo. When enough fields are filled and the aspect ratio fits, the frame is
 * saved and the listener, cast to IdScanProcessor, gets onExtractionComplete.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.util.SparseArray;

import com.zennetia.android.sdk.scanid.activities.IDScannerActivity;
import com.zennetia.android.sdk.scanid.response.ScanResponse;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DrivingLicenceParser2 {

    /**
     * Holds values from the previous frame, compared against this frame's values so that a field
     * is accepted only once two frames agree.
     */
    public CardDataStore scanInfo;
    public String matchedKeywords;
    /**
     * Percentage similarity, 0 to 100, between this frame's address and the one stored in
     * scanInfo. It keeps the value from the last frame that reached the comparison.
     */
    public int addressMatchScore;
    /**
     * Maps each vehicle-class label that gets reported to the regex that detects it in the
     * flattened text.
     */
    public HashMap<String, String> keywordPatterns = new HashMap<>();
    public IDScannerActivity activity;
    public IdScanProcessor imageUtil;
    public ResultListener listener;
    public ScanResponse response;
    public SparseArray<com.google.android.gms.vision.face.Face> faces;

    public DrivingLicenceParser2(IdScanProcessor imgUtil, IDScannerActivity scAct, ScanResponse sResp, ResultListener lis) {
        this.imageUtil = imgUtil;
        this.listener = lis;
        this.response = sResp;
        this.activity = scAct;


        keywordPatterns.put("HMV", "\\bHMV\\b");
        keywordPatterns.put("MGV", "\\bMGV\\b");
        keywordPatterns.put("LMV", "\\bLMV\\b");
        keywordPatterns.put("MCWG", "\\bMCWG\\b");
        keywordPatterns.put("MCWOG", "\\bMCWOG\\b");
        // This pattern matches any capital, a slash and two to four capitals, so text such as
        // "M/CY" also reports the label "M/CY WG".
        keywordPatterns.put("M/CY WG", "[A-Z](/)[A-Z]{2,4}");

    }

    /**
     * Returns null for null input. Because the ParsePosition overload is used, it also returns
     * null rather than throwing when the text does not parse.
     */
    public final Date parseDate(String dateString, String format) {
        if (dateString == null) {
            return null;
        }

        Date date = null;
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        date = dateFormat.parse(dateString, pos);

        return date;
    }

    /**
     * Builds a comma-separated list with one entry per regex match, so a keyword found twice
     * appears twice. Entries follow HashMap iteration order, not the order in which the patterns
     * were added. The result is also kept in matchedKeywords.
     */
    public final String findKeywords(String licenceText) {
        matchedKeywords = "";
        for (Map.Entry<String, String> entry : keywordPatterns.entrySet()) {
            String keyword = entry.getKey();
            String pattern = entry.getValue();

            Pattern regex = Pattern.compile(pattern);
            Matcher matcher = regex.matcher(licenceText);
            while (matcher.find()) {
                String match = matcher.group();

                if (!matchedKeywords.isEmpty()) {
                    matchedKeywords += ", ";
                    matchedKeywords += keyword;
                } else {
                    matchedKeywords += keyword;
                }
            }
        }

        return matchedKeywords;
    }

    /**
     * Must be given the same CardDataStore on successive frames, since scanInfo carries the
     * previous frame's vehicle class and address. The response fields read below, such as vehicle
     * class, name and father name, must be non-null.
     */
    public void extractFields(String text, Bitmap bmp, CardDataStore infoStore) {
        scanInfo = infoStore;
        int captureHeight = bmp.getHeight();
        int captureWidth = bmp.getWidth();

        // create a Frame instance
        com.google.android.gms.vision.Frame frame = new com.google.android.gms.vision.Frame.Builder()
                .setBitmap(bmp).build();
        // A fresh detector is built for each frame with tracking off, since frames are analysed as
        // separate still images, and it is released right after detect.
        com.google.android.gms.vision.face.FaceDetector.Builder faceRequest = new com.google.android.gms.vision.face.FaceDetector.Builder(activity);
        faceRequest.setTrackingEnabled(false);
        faceRequest.setLandmarkType(com.google.android.gms.vision.face.FaceDetector.ALL_LANDMARKS);
        com.google.android.gms.vision.face.FaceDetector detector = faceRequest.build();                                                   // Build the face detector
        SparseArray<com.google.android.gms.vision.face.Face> faces = detector.detect(frame);               // Detect the faces

        detector.release();                                           // Release detector resources
        this.faces = faces;

        // A detected face selects the full parse; frames without one get only the lighter parse in
        // the else branch.
        if (faces.size() > 0) {
            String outText = text;
            String vehicleClass = "";

            // Line breaks become spaces so that patterns can match across OCR lines.
            outText = text.replaceAll("\\r\\n|\\n", " ");

            vehicleClass = findKeywords(outText);
            if (!vehicleClass.isEmpty()) {
                // A class list is accepted only when it equals the previous frame's list. It then
                // replaces the response value if that value is empty or the new list is longer. A
                // differing list is stored for the next frame to confirm.
                if (vehicleClass.equals(scanInfo.vehicleClass)) {
                    if ((!response.getVehicleClass().isEmpty() && vehicleClass.length() > response.getVehicleClass().length()) || (response.getVehicleClass().isEmpty()))
                        response.setVehicleClass(vehicleClass);
                } else {
                    scanInfo.vehicleClass = vehicleClass;
                }

            }

            // Matches dd/dd/dddd, such as 05/06/2015.
            String dateRegex = "((\\d{2}(/)){2}\\d{4})";

            Pattern datePattern = Pattern.compile(dateRegex);

            // Matches two capitals, two digits, a space and eleven digits, for example "AB12
            // 34567890123".
            String licenceRegex = "\\b[A-Z]{2}[0-9]{2}( )[0-9]{11}\\b";
            Pattern licencePattern = Pattern.compile(licenceRegex);
            Matcher licenceMatcher = licencePattern.matcher(outText);
            Matcher dateMatcher = datePattern.matcher(outText);

            ArrayList<String> dates = new ArrayList<String>();

            String licenceNumber = "";

            int itemCount = 0;
            //extracting dates
            while (dateMatcher.find()) {
                // Only the first three dates are kept. Once three are present, the block below
                // reruns on each later match with the same three values.
                if (itemCount == 0 || itemCount == 1 || itemCount == 2) {
                    String date = dateMatcher.group();
                    dates.add(date.trim());
                }

                itemCount++;
                dates.toString();

                if (dates.size() == 3) {
                    Date parsedDate1 = parseDate(dates.get(0), "dd/MM/yyyy");
                    Date parsedDate2 = parseDate(dates.get(1), "dd/MM/yyyy");
                    Date parsedDate3 = parseDate(dates.get(2), "dd/MM/yyyy");

                    ArrayList<Date> parsedDates = new ArrayList<>();
                    parsedDates.add(parsedDate1);
                    parsedDates.add(parsedDate2);
                    parsedDates.add(parsedDate3);

                    // Sorting by time fills the earliest, middle and latest slots whatever order
                    // the dates were printed in. For example, 04/06/2035, 12/03/1990 and
                    // 05/06/2015 yield 12/03/1990, 05/06/2015 and 04/06/2035.
                    Collections.sort(parsedDates);

                    // The dates are now sorted
                    parsedDates.toString();

                    response.setEarliestDate(DateFormat.format("dd/MM/yyyy", parsedDates.get(0)).toString());
                    response.setMiddleDate(DateFormat.format("dd/MM/yyyy", parsedDates.get(1)).toString());
                    response.setLatestDate(DateFormat.format("dd/MM/yyyy", parsedDates.get(2)).toString());
                }
            }

            //extracting driving licence number
            while (licenceMatcher.find()) {
                // Each match overwrites the previous one, so the last licence number in the text
                // is the one stored.
                licenceNumber = licenceMatcher.group();
                response.setLicenceNumber(licenceNumber);
            }

            // keep only the lines before the address section
            String myString = text;
            // Only the text before the first "ADDR", matched case-insensitively, feeds the
            // address-line search below.
            if (text.toUpperCase().contains("ADDR")) {
                myString = text.substring(0, text.toUpperCase().indexOf("ADDR"));
            }
            String[] arrayText = myString.split("\\r\\n|\\n");
            Arrays.toString(arrayText);
            String[] arr = {"ADDRESS", "RULE", "DOI", "FORM", "NAME", " B.G.", "LMV", "BANGAL", "PALYA", "D.O.B", "VALID", "(NT)", "ISSUE", "COV", "VALID", "TILL", "UNION", "INDIA", "LICENCE", "SIGN", "WLO", "SLO", "DLO"};
            if (arrayText.length > 0) {
                for (int i = 0; i < arrayText.length; i++) {
                    String line = arrayText[i];
                    for (int j = 0; j < arr.length; j++) {
                        String stopWord = arr[j];

                        // A line containing any stop word in upper case is blanked. The blanked
                        // line is then "", so later checks on it do nothing.
                        if (arrayText[i].toUpperCase().contains(stopWord))

                        {
                            arrayText[i] = "";
                        }
                    }

                    // Lines holding a date or a licence number are blanked too, so they cannot be
                    // taken as address lines.
                    if (datePattern.matcher(arrayText[i]).find()) {
                        arrayText[i] = "";
                    }
                    if (licencePattern.matcher(arrayText[i]).find()) {
                        arrayText[i] = "";
                    }

                    // A line containing "MICY" adds "M/CY WG" to the response's vehicle class,
                    // after a comma if a class is already set.
                    if (arrayText[i].contains("MICY")) {
                        if (response.getVehicleClass().isEmpty()) {
                            response.setVehicleClass("M/CY WG");
                        } else
                            response.setVehicleClass(response.getVehicleClass() + ", M/CY WG");
                    }

                }
                for (int j = 0; j < arrayText.length; j++) {
                    String jj = arrayText[j];
                }


            }
            ArrayList<String> candidateLines = new ArrayList<String>(Arrays.asList(arrayText));

            candidateLines.toString();

            // Drops blanked lines and nulls before the per-line filter.
            candidateLines.removeAll(Arrays.asList("", null));
            candidateLines.toString();

            for (int i = 0; i < candidateLines.size(); i++) {
                String backText = candidateLines.get(i);
                String candidate = candidateLines.get(i);
                // A line survives only if it has no lowercase letters or digits, none of the
                // listed punctuation and at least five characters. After a removal, i steps back
                // so that the element shifted into slot i is checked.
                if (Pattern.matches(".*[a-z0-9].*", candidate) || Pattern.matches(".*[!@#$%&*().;_+=|<>?{}\\[\\]~-].*", candidate) || candidate.length() < 5) {
                    candidateLines.remove(candidate);
                    i = i - 1;
                }

            }
            candidateLines.toString();
            // Address lines are set only when exactly two lines survive; any other count leaves
            // them unchanged.
            if (candidateLines.size() == 2) {
                String one = candidateLines.get(0) == null ? " " : candidateLines.get(0);
                String two = candidateLines.get(1) == null ? " " : candidateLines.get(1);
                one = one.replaceAll("[+.^:;#|@]", "");
                two = two.replaceAll("[+.^:;#|@]", "");
                response.setFirstAddressLine(one);
                response.setSecondAddressLine(two);
            }
            // A standalone six-digit number marks the end of the address.
            String addressPatternStr = "\\b\\d{6}\\b";
            Pattern addressPattern = Pattern.compile(addressPatternStr);
            int ind = outText.toUpperCase().indexOf("ADDRESS");
            if (ind >= 0) {
                // Adding 7, the length of "ADDRESS", starts the text just after that word.
                myString = outText.substring(ind + 7);


                Matcher addressMatcher = addressPattern.matcher(myString);

                int end = 0;
                if (ind >= 0) {
                    if (addressMatcher.find()) {
                        String addressi = addressMatcher.group().trim();

                        end = addressMatcher.start();
                    }
                    // The match must start beyond index 10, and end+6 keeps its six digits. For
                    // example, " 12 MAIN ROAD 560001 ..." has the match at 14, so the first 20
                    // characters are kept.
                    if (end > 10) {
                        end = end + 6;
                        myString = myString.substring(0, end);
                        // The name and father name from the response are used as regexes and
                        // removed from the address text.
                        String address = myString.trim().replaceAll("[+.^:;#|@]", "").replaceAll("Address", "").replaceAll(response.getName(), "").replaceAll(response.getFatherName(), "").replaceAll("AddresS", "");
                        address = address.replaceFirst("^ *", "");
                        address = address.toUpperCase();
                        address = address.trim();
                        String firstFew = address.substring(0, 3).trim();
                        // Addresses under 20 characters are not compared. Longer ones are scored
                        // against scanInfo.address, which must be non-null.
                        if (address.length() >= 20) {
                            CharSequence cs1 = address.toUpperCase();
                            CharSequence cs2 = scanInfo.address.toUpperCase();
                            double similarity = ImageTextUtils.similarity((cs1.toString()), (cs2.toString())) * 100;
                            int percentage = (int) (similarity);
                            scanInfo.address.length();

                            addressMatchScore = percentage;
                            // At 95 or more the address is accepted into the response; below that
                            // it is stored in scanInfo for the next frame to confirm.
                            if (addressMatchScore >= 95) {
                                response.setAddress(address);
                            } else {
                                scanInfo.address = address;
                            }
                        }
                    }
                }
            }


            SparseArray<com.google.android.gms.vision.face.Face> faceArray =faces;
            double ratio;
            String faceImage = "";
            if(faceArray.size() > 0) {
                // Use only the first detected face
                com.google.android.gms.vision.face.Face face = faceArray.valueAt(0);
                int x = (int) face.getPosition().x;
                int y = (int) face.getPosition().y;
                int width = (int) face.getWidth();
                int height = (int) face.getHeight();
                // The crop is taken only if the face box lies wholly inside the bitmap, since
                // detected faces can extend past the frame edges.
                if (x >= 0 && y >= 0 && width >= 0 && height >= 0 && (y + height) <= bmp.getHeight() && (x + width) <= bmp.getWidth()) {
                    Bitmap faceCrop = Bitmap.createBitmap(bmp, x, y, width, height);
                    faceImage = imageUtil.encodeFace(faceCrop, -1);
                }
            }

            // faceSaved lives on the shared imageUtil, so the response gets a face image only once
            // while that flag stays true, from the first frame that yields a crop.
            if(!imageUtil.faceSaved && !faceImage.isEmpty()){
                imageUtil.faceSaved = true;
                response.setFaceImage(faceImage);
            }

            // If any of the seven fields is still empty, the frame counts as a miss on imageUtil
            // and skips completion.
            if (response.getName().isEmpty() || response.getFatherName().isEmpty() || response.getDateOfBirth().isEmpty() || response.getBloodGroup().isEmpty() || response.getLicenceNumber().isEmpty() || response.getAddress().isEmpty() || response.getVehicleClass().isEmpty()) {
                imageUtil.addressMissCount++;
            } else {
                // The ratio is width over height. For example, 1600x1000 gives 1.6, which falls
                // inside both ranges below.
                ratio = (double) bmp.getWidth() / (double) bmp.getHeight();
                if(addressMatchScore > 50 && ratio >1.4 && ratio<1.8) {
                    imageUtil.saveFrame(bmp);
                }
                // Completion needs a landscape ratio above 1.34 and below 1.8. The frame is saved
                // before the listener is notified.
                if(ratio > 1.34 && ratio<1.8) {
                    imageUtil.saveFrame(bmp);
                    ((IdScanProcessor) listener).onExtractionComplete(response);
                }
            }
            String latestDate = response.getLatestDate();
            String bloodGroup = response.getBloodGroup();
            String address = response.getAddress();
            String licence = response.getLicenceNumber();
            String name = response.getName();
            String father = response.getFatherName();
            String dob = response.getDateOfBirth();
            String vehCla = response.getVehicleClass();

        }else {

            String outText = text;
            String vehicleClass = "";

            outText = text.replaceAll("\\r\\n|\\n", " ");

            vehicleClass = findKeywords(outText);
            if (!vehicleClass.isEmpty()) {
                if (vehicleClass.equals(scanInfo.vehicleClass)) {
                    if ((!response.getVehicleClass().isEmpty() && vehicleClass.length() > response.getVehicleClass().length()) || (response.getVehicleClass().isEmpty()))
                        response.setVehicleClass(vehicleClass);
                } else {
                    scanInfo.vehicleClass = vehicleClass;
                }

            }

            if (outText.contains("MICY")) {
                if (response.getVehicleClass().isEmpty()) {
                    response.setVehicleClass("M/CY WG");
                } else
                    response.setVehicleClass(response.getVehicleClass() + ", M/CY WG");
            }

            // Frames without a face keep only the first two dates. The later one is stored as
            // latest and the earlier as middle, as the original strings. For example, 01/02/2010
            // and 15/08/2030 give a latest date of 15/08/2030.
            String dateRegex = "((\\d{2}(/)){2}\\d{4})";
            Pattern datePattern = Pattern.compile(dateRegex);
            Matcher dateMatcher = datePattern.matcher(outText);
            ArrayList<String> dates = new ArrayList<String>();
            int count = 0;
            while (dateMatcher.find()) {
                String date = "";

                if (count == 0 || count == 1) {
                    date = dateMatcher.group();
                    dates.add(date.trim());
                }
                count++;
                dates.toString();
                if (dates.size() == 2) {
                    Date firstDate = parseDate((dates.get(0)), "dd/MM/yyyy");
                    Date secondDate = parseDate((dates.get(1)), "dd/MM/yyyy");
                    if (firstDate.after(secondDate)) {
                        response.setLatestDate(dates.get(0));
                        response.setMiddleDate(dates.get(1));
                    } else {
                        response.setLatestDate(dates.get(1));
                        response.setMiddleDate(dates.get(0));
                    }
                }
            }
            double aspectRatio = (double) bmp.getWidth() / (double) bmp.getHeight();
            // Frames with a ratio between 1.55 and 1.75 are saved whether or not the fields are
            // complete.
            if (aspectRatio > 1.55 && aspectRatio < 1.75) {
                imageUtil.saveFrame(bmp);
            }
            // Only face frames fill the licence number and address. This branch can therefore
            // complete only after an earlier frame with a face has set them in the shared
            // response.
            if (!response.getVehicleClass().isEmpty() && !response.getLicenceNumber().isEmpty() && !response.getAddress().isEmpty()) {
                bmp.getWidth();
                bmp.getHeight();
                if(aspectRatio >= 1.34 && aspectRatio<1.8) {
                    imageUtil.saveFrame(bmp);
                    ((IdScanProcessor) listener).onExtractionComplete(response);
                }
            }

        }
    }
}
