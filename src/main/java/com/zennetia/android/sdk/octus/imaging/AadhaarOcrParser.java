/*
 * Pulls identity fields out of OCR text from an Indian ID card image into a shared ScanResponse,
 * and sends that response only after two frames in a row agree. parse runs regexes over the whole
 * text for sex, dates of birth and spaced four-digit number groups. It keeps the text above the
 * first number match and blanks header, date and number lines there. A name is kept only when
 * exactly one line survives the filters. The CardDataStore passed as prev holds the name and DOB
 * of the last frame; a frame is delivered only if it repeats them and the bitmap's aspect ratio is
 * in range, otherwise it becomes the new reference.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Bitmap;

import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.util.Country;
import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AadhaarOcrParser {

    /**
     * Processor that receives the document title and holds statusFlag and the addressOnLeft flag;
     * it also does the crop and save steps.
     */
    public IdScanProcessor listener;
    /**
     * Delivery casts this to IdScanProcessor, so any other ResultListener fails with
     * ClassCastException at that point.
     */
    public ResultListener handler;

    /**
     * Filled in place by each parse call; only the name is reset here per call.
     */
    public ScanResponse response;



    public AadhaarOcrParser(IdScanProcessor processor, ScanResponse response, ResultListener handler) {
        this.listener = processor;
        this.handler = handler;

        this.response = response;
    }


    /**
     * Replaced by the prev argument on every parse; it keeps the name and DOB of the last frame
     * that had all four required fields.
     */
    public CardDataStore previous;

    public void parse(String ocrText, Bitmap localBitmap, CardDataStore prev) {

        previous = prev;
        boolean isAddressLeft = false;


        response.setName("");

        // Text searched for the name; cut off before the Aadhaar number once it is found
        String nameSection = ocrText;

        String finalName = "";
        // Dates in dd/mm/yyyy form here and dd-mm-yyyy below; next come four-digit groups joined
        // by single spaces, three groups for uid and four for uidMasked.
        Pattern patternDOB = Pattern.compile("((\\d{2}(/)){2}\\d{4})");
        Pattern patternDOB2 = Pattern.compile("((\\d{2}(-)){2}\\d{4})");
        // A four-group number also matches this pattern on its first three groups, so both number
        // branches below can fire for one number.
        Pattern uid = Pattern.compile("((\\d{4}( )){2}\\d{4})");
        Pattern uidMasked = Pattern.compile("((\\d{4}( )){3}\\d{4})");
        // Run on upper-cased text, so lowercase groups such as 'xxxx xxxx 1234' also match.
        Pattern uidMaskedV4 = Pattern.compile("((X{4}( )){2}\\d{4})");

        Pattern yearOfBirth = Pattern.compile("\\d{4}");
        Pattern Female = Pattern.compile("FEMALE");
        // MALE is a substring of FEMALE, which is why FEMALE is tested first below.
        Pattern Male = Pattern.compile("MALE");


        Matcher matcherDOB = patternDOB.matcher(ocrText);
        Matcher matcherDOB2 = patternDOB2.matcher(ocrText);
        Matcher matcherUID = uid.matcher(ocrText);

        Matcher matcherUIDMasked = uidMasked.matcher(ocrText);
        Matcher matcherUIDMaskedV4 = uidMaskedV4.matcher(ocrText.toUpperCase());

        Matcher matchFemale = Female.matcher(ocrText.toUpperCase());
        Matcher matchMale = Male.matcher(ocrText.toUpperCase());

        if (matchFemale.find()) {
            String match = matchFemale.group();
            match = match.trim();
            response.setSex(match);
        } else if (matchMale.find()) {
            String match = matchMale.group();
            match = match.trim();
            response.setSex(match);
        }
        // Every date in either format is appended, slash dates before dash dates.
        while (matcherDOB.find()) {
            String match = matcherDOB.group();
            match = match.trim();
            response.addDob(match);
        }
        while (matcherDOB2.find()) {
            String match = matcherDOB2.group();
            match = match.trim();
            response.addDob(match);
        }

        if (matcherUID.find()) {
            listener.activity.setDocumentTitle("Aadhaar Card");
            String match = matcherUID.group();
            match = match.trim();
            String sent = match;

            // With statusFlag equal to NO the number is stored as read. Otherwise only its last
            // group is kept, e.g. '1234 5678 9012' becomes 'XXXX XXXX 9012', and the full form is
            // stored separately.
            if (listener.statusFlag.equals(Utility.Status.NO.toString())) {
                response.setAadhaarNumber(sent);
            } else {
                int index = sent.lastIndexOf(" ");
                String replace = sent.substring(index + 1, sent.length());
                // The pattern ends in four digits, so this test holds for every match.
                if (replace.length() == 4) {
                    response.setAadhaarNumber("XXXX XXXX " + replace);
                    response.setFullAadhaar(sent);
                }
            }
            int index = matcherUID.start();
            // The name is searched for only in the text above the first number match.
            nameSection = ocrText.substring(0, index);
        }
        // A masked number found as well replaces both the stored number and the name cut-off, and
        // its 'X, X' marker later skips cropping.
        if (matcherUIDMaskedV4.find()) {
            listener.activity.setDocumentTitle("Aadhaar Card");
            String match = matcherUIDMaskedV4.group();
            match = match.trim();

            response.setAadhaarNumber(match);


            response.setMasked("X, X");


            int index = matcherUIDMaskedV4.start();
            nameSection = ocrText.substring(0, index);


        }


        if (matcherUIDMasked.find()) {

            String match = matcherUIDMasked.group();
            match = match.trim();

            String bckMatch = match;


            if (listener.statusFlag.equals(Utility.Status.NO.toString())) {
                response.setFullAadhaar(bckMatch);
            }

            // Written on the shared processor; this method only ever sets it to true.
            listener.addressOnLeft = true;
            isAddressLeft = listener.addressOnLeft;
        }


        String[] lines = nameSection.split("\\r\\n|\\n");

        Bitmap intermediate = localBitmap;





            Arrays.toString(lines);


            // Matched as case-insensitive substrings, so 'male' also blanks any line containing
            // 'female'.
            String[] headerPhrases = new String[]{"Government of India" ,"TeT-3TH T f", "goven", "india", "dob", "male", "govor", "GOVER", "MERA", "MERI", "PEHACHAN"};


            if (lines.length > 0) {
                for (int i = 0; i < lines.length; i++) {

                    for (int j = 0; j < headerPhrases.length; j++)
                        if (lines[i].toUpperCase().contains(headerPhrases[j].toUpperCase())) {
                            lines[i] = "";
                        }


                    // The first four-digit run on a year-of-birth line is added as a DOB, and the
                    // line is then blanked.
                    if (lines[i].contains("Year of Birth") || lines[i].toUpperCase().contains("YOB")) {
                        Matcher yobMatch = yearOfBirth.matcher(lines[i]);
                        if (yobMatch.find()) {

                            String match = yobMatch.group();
                            match = match.trim();
                            response.addDob(match);
                            if (response.getDob().isEmpty()) {
                                response.setSex("NA");
                            }
                            lines[i] = "";
                        }

                    }


                    // Catches partly read header words that still contain 'MENT', as in
                    // 'Government'.
                    if (lines[i].toUpperCase().contains("MENT")) {
                        lines[i] = "";
                    }

                    // Blanking the line ends the loop because an empty string cannot match, so
                    // each of these loops runs at most once.
                    while (patternDOB.matcher(lines[i]).find()) {
                        lines[i] = "";
                    }


                    while (uid.matcher(lines[i]).find()) {
                        lines[i] = "";
                    }


                    while (uidMasked.matcher(lines[i]).find()) {
                        lines[i] = "";
                    }


                }


                for (int i = 0; i < lines.length; i++) {
                    String line = lines[i];
                }

            }

            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // removal from it would fail.
            ArrayList<String> nameCandidates = new ArrayList<>(Arrays.asList(lines));


            nameCandidates.toString();
            nameCandidates.removeAll(Arrays.asList("", null));
            nameCandidates.toString();

            for (int i = 0; i < nameCandidates.size(); i++) {
                String line = nameCandidates.get(i);
                //Filter out irrelevant lines
                line = nameCandidates.get(i);
                // Rejects a line for any of these: digits, a lowercase or space first character,
                // symbols, control characters or slashes, the listed punctuation, the words
                // Father, MALE or BIRTH, or four characters or fewer. For example, 'S/O: ABC'
                // fails on the slash and the colon.
                if ((Pattern.matches(".*[0-9].*", line)) || (Pattern.matches("[a-z ].*", line)) || !(Pattern.matches("^([^\\p{N}\\p{S}\\p{C}\\\\\\/]+)$", line)) || line.contains("Father") || line.toUpperCase().contains("MALE") || line.toUpperCase().contains("BIRTH") || (Pattern.matches(".*[!@#$%&*();:_+=|<>?{}\\[\\]~-].*", line)) || line.length() <= 4) {
                    nameCandidates.remove(line);
                    // remove shifts later entries left, so the index steps back to test the line
                    // that moved into this slot.
                    i--;
                }
            }

            nameCandidates.toString();

            // A name is taken only when exactly one line survives and it starts with A-Z. No lines
            // or several lines leave the name empty, which blocks delivery below.
            if (nameCandidates.size() == 1) {
                Pattern.matches("^[A-Z]", nameCandidates.get(0));
                if (Pattern.compile("^[A-Z]").matcher(nameCandidates.get(0)).find()) {
                    finalName = nameCandidates.get(0);

                    if (!finalName.isEmpty()) {
                        this.response.setName(finalName);
                    }
                }
            }


        response.setSubType(Utility.SubType.OCR.toString());
        response.setDocumentType(Document.ADR.toString());
        response.setCountry(Country.IN.toString());


        // Delivery needs name, number, address and DOB all non-empty; this method never sets the
        // address.
        if (!response.getName().isEmpty()) {
            if (!response.getAadhaarNumber().isEmpty()) {
                if (!response.getAddress().isEmpty()) {
                    if (!response.getDob().isEmpty()) {
                        // Width over height: 1600x1000 gives 1.6 and passes, while 1000x1000 gives
                        // 1.0 and fails.
                        double imgRatio = (double) intermediate.getWidth() / intermediate.getHeight();

                        // Requires a repeat of the stored name and DOB, ignoring case; prev must
                        // be non-null whenever this line is reached.
                        if (response.getName().equalsIgnoreCase(previous.name) && response.getDob().equalsIgnoreCase(previous.dob)
                                && imgRatio > 1.34 && imgRatio < 1.8) {


                            response.getName();

                            Bitmap bitmap = localBitmap;
                            // Only frames without the masked-number marker are cropped before
                            // saving.
                            if (!response.getMasked().equals("X, X")) {
                                bitmap = listener.cropBitmap(intermediate);
                            }


                            listener.saveImage(bitmap);
                            response.setStatus("Success");
                            ((IdScanProcessor) handler).deliverResult(response);

                        } else {

                            // Otherwise this frame becomes the reference that the next call has to
                            // match.
                            previous.name = response.getName();
                            previous.dob = response.getDob();

                            String compare = previous.name;
                        }
                    }
                }
            }
        }

        response.getAddress();
        response.getGender();
        response.getName();
        response.getFatherName();
        response.getAadhaarNumber();
        response.getDob();
    }
}
