/*
 * Reads OCR text from a UK driving licence and fills both the shared CardDataStore and the
 * ScanResponse. Regexes pick out the date-and-details line, the licence number and the "4b" line.
 * The same regexes, along with fixed label words, blank those lines out of a line list. The list
 * is then filtered so that only all-caps name lines remain, and its first two entries give the
 * surname and forename. Fixed subtype, document and country values are then set. The response is
 * handed to the handler only once all five checked fields are non-empty, and the frame is stored
 * on the callback first.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Bitmap;

import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.util.Country;
import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DrivingLicenceParser {
    public IdScanProcessor callback;
    public CardDataStore fields;
    public ResultListener handler;
    public ScanResponse response;
    public DrivingLicenceParser(IdScanProcessor callback, ScanResponse response, ResultListener handler){
        this.callback = callback;
        this.handler = handler;
        this.response = response;
    }
    /**
     * Repeated matches overwrite earlier ones, so the last match in the text is the value kept in
     * fields and response.
     */
    public void parseText(String resultText, Bitmap frame, CardDataStore dataStore) {
        fields = dataStore;
        if (resultText.contains("DRIVING LICENCE")&& resultText.contains("COUNTRY_UK")){
            callback.activity.log("Uk Driving Licence");
        }
        // Matches two-digit groups joined by hyphens, then whitespace, a letter and the rest of
        // that line. For example, "12-05-80 LONDON" yields the date "12-05-80" from the first 8
        // characters and the details " LONDON" with the space still leading.
        Pattern licenceDatePattern = Pattern.compile("((\\d{2}(-)){2}\\d{2}\\s[a-zA-Z].*)");
        // The separators here are any character, so "12.05.1980 LONDON" matches. Its first 10
        // characters give the date, and substring(11) skips the single space to give "LONDON".
        Pattern licenceDatePatternNew = Pattern.compile("((\\d{2}(.))\\d{2}(.)\\d{4}\\s[a-zA-Z].*)");
        // Five letters, six digits and a letter, followed by the rest of the line.
        Pattern licenceNumberPattern = Pattern.compile("[a-zA-Z]{5}\\d{6}[a-zA-Z].*");
        // Without MULTILINE, ^ and $ span the whole input, so on a single line this matches only
        // when "4b" appears as a separate word.
        Pattern fourBPattern = Pattern.compile("^(?=.*\\b4b\\b).*$");

        Matcher dateMatcher = licenceDatePattern.matcher(resultText);
        Matcher dateMatcherNew = licenceDatePatternNew.matcher(resultText);
        Matcher numberMatcher = licenceNumberPattern.matcher(resultText);
        Matcher fourBMatcher = fourBPattern.matcher(resultText);

        // Splits on either CRLF or LF, so text from both line-ending styles gives the same lines.
        String[] lines = resultText.split("\\r\\n|\\n");
        Arrays.toString(lines);


        // Any line containing one of these words, compared in upper case, is treated as a label
        // and cannot become a name candidate.
        String[] stringsToRemove = {"DRIVING", "LICENCE","COUNTRY_UK","DVLA","9."};
        if (lines.length > 0) {
            // Lines are blanked instead of removed so the array keeps its length while being
            // walked; the blanks are dropped later by removeAll.
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i];
                for (int j = 0; j < stringsToRemove.length; j++) {
                    String wordToRemove = stringsToRemove[j];
                    if (lines[i].toUpperCase().contains(wordToRemove)){
                        lines[i]="";
                    }
                    // Lines that carry a date, a 4b field or a licence number are also cleared, so
                    // their capitals are never read as names.
                    while (licenceDatePatternNew.matcher(lines[i]).find()){lines[i]="";}
                    while (licenceDatePattern.matcher(lines[i]).find()){lines[i]="";}
                    while (fourBPattern.matcher(lines[i]).find()){lines[i]="";}
                    while (licenceNumberPattern.matcher(lines[i]).find()){lines[i]="";}
                }
            }

            for (int i = 0; i < lines.length; i++) {
                String line = lines[i];

            }
        }

        // Each date is split at a fixed offset, so the date must be exactly 8 characters long, as
        // the pattern guarantees.
        while (dateMatcher.find()) {
            String dateRaw = dateMatcher.group().trim();
            String dateClean = dateRaw.substring(0, 8);
            String details = dateRaw.substring(8, dateRaw.length());
            fields.date = dateClean;
            response.setDate(dateClean);
            response.setDetails(details);

        }

        while (dateMatcherNew.find()) {
            String dateRaw = dateMatcherNew.group().trim();
            String dateClean = dateRaw.substring(0, 10);
            String details = dateRaw.substring(11, dateRaw.length());
            fields.date = dateClean;
            dateMatcherNew.group(0);
            response.setDate(dateClean);
            response.setDetails(details);

        }

        while (fourBMatcher.find()){
            fields.fourB = fourBMatcher.group();
            response.setFourB(fields.fourB);
        }

        while (numberMatcher.find()){
            fields.licenceNumber = numberMatcher.group();
            response.setNumber(fields.licenceNumber);
        }


        // Copies into an ArrayList because Arrays.asList is fixed-size and cannot support the
        // removals that follow.
        List<String> lineList = new ArrayList<String>(Arrays.asList(lines));
        lineList.toString();

        // Drops every blanked line and any null in one pass.
        lineList.removeAll(Arrays.asList("", null));
        lineList.toString();
        for (int i = 0; i < lineList.size(); i++) {
            String line = lineList.get(i);
            String candidate = lineList.get(i);
            // Keeps only lines of 5 or more characters with no lowercase letter and none of the
            // listed symbols. The i-- step revisits the slot that the next line shifts into after
            // a removal.
            if (Pattern.matches(".*[a-z].*", candidate) || Pattern.matches(".*[!@#$%&*();:_+=|<>?{}\\[\\]~-].*", candidate) || candidate.length() < 5) {
                lineList.remove(candidate);
                i--;
            }
        }


        lineList.toString();

        // At least two lines must survive: the first is read as the surname line and the second as
        // the forename line.
        if (lineList.size() >= 2) {


            String line1 = lineList.get(0);
            String line2  = " ";

            line1 = lineList.get(0) != null ? lineList.get(0) : " ";
            line2 = lineList.get(1) != null ? lineList.get(1) : " ";

            // Splitting on runs of non-capitals leaves only capital words, and the loop keeps the
            // last non-empty one. For example, "1. SMITH" gives "SMITH", and "2. JOHN PAUL" gives
            // "PAUL".
            String[] surname = line1.split("[^A-Z]+");


            for(String each_word : surname){
                if (!each_word.isEmpty()) {fields.surname = each_word;}
                response.setSurname(fields.surname);
            }

            String[] forename = line2.split("[^A-Z]+");

            for (String each_word : forename){
                if (!each_word.isEmpty()) {fields.forename = each_word;}
                response.setForename(fields.forename);
            }

        }

        // These four values are written on every call, whatever the text contained.
        response.setFourB("NA");
        response.setSubType(Utility.SubType.OCR.toString());
        response.setDocumentType(Document.DRV.toString());
        response.setCountry(Country.GB.toString());

        // Delivery requires every checked response value to be non-empty. The frame is stored on
        // the callback before the response is delivered.
        if (!response.getSurname().isEmpty() && !response.getForename().isEmpty() && !response.getNumber().isEmpty() && !response.getFourB().isEmpty() && !response.getDetails().isEmpty()) {
            callback.setFinalBitmap(frame);
            ((IdScanProcessor) handler).deliver(response);

        }



        response.getFourB();
        response.getForename();
        response.getSurname();
        response.getNumber();
        response.getAddress();


    }

}
