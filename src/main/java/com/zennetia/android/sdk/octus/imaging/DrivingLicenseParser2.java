/*
 * Extracts fields of an Indian driving licence from OCR text, one camera frame per parse call, and
 * confirms a value only when it repeats in the next frame. A new value is parked in the
 * CardDataStore and copied into the ScanResponse when a later call finds the same value, or for
 * the address a 95% similar one. With a face in the bitmap, parse takes the licence number and
 * dates by regex, blanks label lines and joins the address lines. It also takes name and father
 * name from the remaining capitalised lines, crops the first face as the photo, and finishes
 * through the IdScanProcessor once the fields are stable and the image is landscape.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.zennetia.android.sdk.scanid.activities.IDScannerActivity;
import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.util.Country;
import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DrivingLicenseParser2 {
    public IdScanProcessor pipeline;
    public ResultListener callback;
    public ScanResponse response;
    public IDScannerActivity activity;
    /**
     * Index of the line that ends the address; parse does not reset it, so a value from an earlier
     * frame stays in effect when no line matches.
     */
    public int cityLineIndex;
    /**
     * Index of the line that starts the address; like cityLineIndex it keeps its value between
     * calls.
     */
    public int addressLineIndex;
    /**
     * Values seen in the previous frame, compared with the current ones to confirm fields.
     */
    public CardDataStore scanState;
    public SparseArray<Face> faces;

    public DrivingLicenseParser2(IdScanProcessor pipeline, IDScannerActivity activity, ScanResponse
            response, ResultListener callback) {
        this.pipeline = pipeline;
        this.callback = callback;
        this.response = response;
        this.activity = activity;
    }

    public void parse(String bufferText, Bitmap bitmap, CardDataStore scanState) {
        String fatherName = null;
        String name = null;
        //find image of the proflie
        this.scanState = scanState;
        String photo = "";
        Frame frame = new Frame.Builder().setBitmap(bitmap).build();
        // A fresh face detector is built, used once and released on every call, so no detector
        // state carries over between frames.
        FaceDetector.Builder faceDetectorBuilder = new FaceDetector.Builder(this.activity);
        faceDetectorBuilder.setTrackingEnabled(false);
        faceDetectorBuilder.setLandmarkType(FaceDetector.ALL_LANDMARKS);
        FaceDetector faceDetector = faceDetectorBuilder.build();
        SparseArray<Face> faceArray = faceDetector.detect(frame);
        faceDetector.release();
        faces = faceArray;
        int faceCount = faces.size();
        if (faceCount > 0){
            // Dates are two digits, slash, two digits, slash, four digits; licence numbers are
            // five digits, slash, two digits, dash, two digits as a whole word, such as
            // 12345/67-89; phone-like text is three digits, a space, then three or four digits.
            Pattern pDate = Pattern.compile("((\\d{2}(/)){2}\\d{4})");
            Pattern pLicNo = Pattern.compile("\\b[0-9]{5}(/)[0-9]{2}(-)[0-9]{2}\\b");
            Pattern pPhNo = Pattern.compile("\\b\\d{3}( )\\d{3,4}\\b");
            Matcher mDate = pDate.matcher(bufferText);
            Matcher mLicNo = pLicNo.matcher(bufferText);
            // Each match is confirmed only if it equals the kept value; otherwise it replaces it.
            // With two different values A and B in every frame, the kept value alternates A, B, A,
            // B and never matches; a single value repeated in the next frame is confirmed. Dates
            // below follow the same rule.
            while (mLicNo.find()) {
                String licenceNumber = mLicNo.group();
                if (licenceNumber.equals(this.scanState.licence)) {
                    this.response.setLicenceNumber(licenceNumber);
                } else {
                    this.scanState.licence = licenceNumber;
                }
            }
            while (mDate.find()) {
                String issueDate = mDate.group();
                if (issueDate.equals(this.scanState.dateOfIssue)) {
                    this.response.setDateOfIssue(issueDate);
                } else {
                    this.scanState.dateOfIssue = issueDate;
                }
            }
            String lines[] = bufferText.split("\\r\\n|\\n");
            Arrays.toString(lines);
            // A line containing any of these words as a substring, in any case, is blanked; "PH"
            // also blanks a line holding "JOSEPH".
            String[] removeWords = {"STATE", "KARNATAKA", "DRIVING", "NAME", "DATE", "BIRTH", "BLD", "GRP", "BLOOD", "GROUP",
                    "DOB", "D.O.B", "ISSUE", "PH", "INDIA", "LICENCE"};


            if (lines.length > 0) {
                for (int i = 0; i < lines.length; i++) {
                    // The upper-cased copy is taken before blanking, so the address and city
                    // checks still see lines blanked as labels.
                    String currentSL = lines[i].toUpperCase();
                    String currentS2L = lines[i];

                    for (int wordsIndex = 0; wordsIndex < removeWords.length; wordsIndex++) {
                        String wordToFind = removeWords[wordsIndex];

                        String currentString = lines[i];

                        if (currentString.toUpperCase().contains(wordToFind)) {
                            lines[i] = "";
                        }
                    }
                    // The last line with a house or street marker becomes the address start.
                    if (currentSL.contains("#") || currentSL.contains("1ST") || currentSL.contains("2ND")
                            || currentSL.contains("MAIN")) {
                        addressLineIndex = i;
                    }
                    // The last line naming the city or holding a phone-like number becomes the
                    // address end.
                    if (currentSL.contains("BANGALORE") || pPhNo.matcher(currentSL).find()) {
                        cityLineIndex = i;
                    }
                    // Once blanked, the line no longer matches, so this loop runs at most once.
                    while (pDate.matcher(lines[i]).find()) {
                        lines[i] = "";
                    }
                    if (pLicNo.matcher(lines[i]).find()) {
                        lines[i] = "";
                    }
                }
                // The address runs from the start line through the end line, and blanked lines
                // inside add only spaces: "#12 1ST MAIN", a blanked line, then "BANGALORE 560 001"
                // give "#12 1ST MAIN  BANGALORE 560 001".
                if (cityLineIndex > 0 && cityLineIndex > addressLineIndex && cityLineIndex < lines.length) {
                    String fullAddress = "";
                    for (int i = addressLineIndex; i <= cityLineIndex; i++) {
                        fullAddress += " " + lines[i];
                    }
                    if (!fullAddress.isEmpty()) {
                        String addr = fullAddress.trim();
                        String prevAddress = this.scanState.address;
                        addr.length();
                        prevAddress.length();
                        // The similarity is scaled to a whole percent by truncation; at 95 or more
                        // the address is confirmed, otherwise it is kept for the next frame.
                        int percent = (int) (ImageTextUtils.similarity(addr, prevAddress) * 100);
                        if (percent >= 95){
                            this.response.setAddress(addr);
                        }else{
                            this.scanState.address = addr;
                        }
                    }
                }
                for (int i = 0; i < lines.length; i++) {
                    String line = lines[i];
                }
            }
            // Lines still non-empty after blanking are the name candidates.
            List<String> nameLines = new ArrayList<>(Arrays.asList(lines));
            nameLines.toString();
            nameLines.removeAll(Arrays.asList("", null));
            nameLines.toString();
            for (int i = 0; i < nameLines.size(); i++) {
                String item = nameLines.get(i);
                String candidate = nameLines.get(i);
                // A candidate is dropped when it holds a lower-case letter, a digit, a listed
                // punctuation mark, or fewer than five characters; i steps back because removal
                // shifts the next item into this slot. Colons and slashes are not listed, so "S/O:
                // FULL NAME" survives.
                if (Pattern.matches(".*[a-z0-9].*", candidate) || Pattern.matches(".*[!@#$%&*();,._+=|<>?{}\\[\\]~-].*", candidate) || candidate.length() < 5) {
                    nameLines.remove(candidate);
                    i = i - 1;
                }
            }
            nameLines.toString();
            // Exactly two survivors are required: the first is the name, the second the father's
            // name; any other count leaves both unchanged this frame.
            if (nameLines.size() == 2) {
                if (nameLines.get(0) == null) {
                    name = " ";
                } else {
                    name = nameLines.get(0);
                }
                if (nameLines.get(1) == null) {
                    fatherName = " ";
                } else {
                    fatherName = nameLines.get(1);
                }
                if (!fatherName.isEmpty()) {
                    // Only the text after the first colon is kept, so "S/O: FULL NAME" becomes "
                    // FULL NAME" before the prefix removal and trim.
                    if (fatherName.contains(":")) {
                        int ind = fatherName.indexOf(":");
                        fatherName = fatherName.substring(ind + 1);
                    }
                    // Patterns with a slash are removed wherever they occur in the string;
                    // letter-only patterns are removed only as whole words.
                    fatherName = fatherName.replaceAll("W/O", "").replaceAll("S/O",
                            "").replaceAll("D/O", "").replaceAll("H/O", "").
                            replaceAll("C/O", "").replaceAll("\\bWIO\\b", "").replaceAll("\\bSIO\\b", "").replaceAll("\\bDIO\\b", "").replaceAll("\\bHIO\\b",
                            "").replaceAll("\\bCIO\\b", "").replaceAll("W/0", "").replaceAll("H/0", "").replaceAll("D/0",
                            "").replaceAll("S/0", "").replaceAll("\\bW0\\b", "").replaceAll("\\bDO\\b", "");
                }
                // These two values skip the per-field check; they are confirmed together with the
                // address further down.
                this.response.setName(name);
                this.response.setFatherName(fatherName.trim());
            }
            this.response.setSubType(Utility.SubType.OCR.toString());
            this.response.setDocumentType(Document.DRV.toString());
            this.response.setCountry(Country.IN.toString());


            // Only the first detected face is used, and only when its box lies wholly inside the
            // bitmap; a box with a negative position is skipped.
            if (faces.size() > 0) {
                Face face = faces.valueAt(0);
                int x = (int) face.getPosition().x;
                int y = (int) face.getPosition().y;
                int w = (int) face.getWidth();
                int h = (int) face.getHeight();
                if (bitmap != null) {
                    if (x >= 0 && y >= 0 && w >= 0 && h >= 0) {
                        if (y + h <= bitmap.getHeight() && x + w <= bitmap.getWidth()) {
                            Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, w, h);
                            photo = this.pipeline.cropFace(cropped, -1);
                        }
                    }
                }
            }
            // faceSaved on the shared processor sets the photo at most once across frames.
            if (!this.pipeline.faceSaved && !photo.isEmpty()) {
                this.pipeline.faceSaved = true;
                this.response.setPhoto(photo);
            }
            // orientationChecked makes this run once, on the first frame whose width/height ratio
            // is at least 1.34 and below 1.80: 1600x1000 gives 1.6 and qualifies, while 1000x1600
            // gives 0.625 and does not.
            if (!this.pipeline.orientationChecked) {
                double ratio = (double) bitmap.getWidth() / (double) bitmap.getHeight();
                if (ratio >= 1.34 && ratio < 1.80) {
                    this.pipeline.orientationChecked = true; //set flag as true
                    this.pipeline.processCardImage(bitmap);
                }
            }
            // Finishing needs all five fields. Name, father's name and address are joined and
            // compared with the join kept from the previous frame. At 95% or more with a landscape
            // ratio, the image is processed again and the response is delivered through the
            // listener cast to IdScanProcessor; otherwise the three values are kept for the next
            // frame.
            if (!this.response.getName().isEmpty() && !this.response.getFatherName().isEmpty()
                    && !this.response.getDateOfIssue().isEmpty() && !this.response.getLicenceNumber().isEmpty()
                    && !this.response.getAddress().isEmpty()) {
                String nameAll = this.response.getName() + this.response.getFatherName() + this.response.getAddress();
                String prevName = this.scanState.name + this.scanState.fatherName + this.scanState.address;
                double ratio = (double) bitmap.getWidth() / (double) bitmap.getHeight();
                int percent = (int) (ImageTextUtils.similarity(nameAll, prevName) * 100);
                // horizontal enforced
                if (percent >= 95 && ratio >= 1.34 && ratio < 1.80) {
                    int mainWidth = bitmap.getWidth();
                    int mainHeight = bitmap.getHeight();
                    this.pipeline.processCardImage(bitmap);
                    ((IdScanProcessor) this.callback).finish(response);
                } else {
                    this.scanState.name = this.response.getName();
                    this.scanState.fatherName = this.response.getFatherName();
                    this.scanState.address = this.response.getAddress();
                }
            }
            this.response.getLicenceNumber();
            this.response.getDateOfIssue();
            this.response.getDocumentType();
            this.response.getPhoto();
            this.response.getName();
            this.response.getFatherName();

        }
        else{
            // No face was found, so no OCR field is read; the frame finishes with only the type
            // fields when the processor has hasVertical set and the ratio is landscape.
            if (pipeline.hasVertical) {
                double ratio = (double) bitmap.getWidth() / (double) bitmap.getHeight();
                this.response.setSubType(Utility.SubType.OCR.toString());
                this.response.setDocumentType(Document.DRV.toString());
                this.response.setCountry(Country.IN.toString());
                int mainWidth = bitmap.getWidth();
                int mainHeight = bitmap.getHeight();
                if (ratio >= 1.34 && ratio < 1.80) {
                    this.pipeline.processCardImage(bitmap);
                    ((IdScanProcessor) this.callback).finish(response);
                }
            }
        }
    }
}
