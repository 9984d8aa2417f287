/*
 * Parses OCR text from a passport page into the ScanResponse and confirms the result across
 * successive frames through state held in the shared CardDataStore. Lines are split, and any line
 * with a machine-readable-style code is recorded. Numbers, dates, codes, short lines and notice
 * words are then filtered out, and the position of an address label is noted if one was seen. The
 * first line, after number groups are stripped, that still holds a digit marks where the address
 * starts. The names, the holder line and a three-line address are read relative to that position.
 * The holder name is set only when two calls see the same value, and the response is delivered
 * only when the address is at least 98% similar to the previous call's address. Because of this,
 * the same CardDataStore must be passed across frames.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Bitmap;

import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PassportParser {
    public IdScanProcessor callback;
    public ResultListener handler;
    public ScanResponse response;
    public CardDataStore fields;
    public PassportParser(IdScanProcessor callback, ScanResponse response, ResultListener handler){
        this.callback = callback;
        this.handler = handler;
        this.response = response;
    }
    public void parsePassportText(String text,  Bitmap sourceImage,CardDataStore processorResult) {
        fields = processorResult;
        text.replaceAll("\\r\\n|\\n", " ");

        // Any result cached on the callback is dropped before this frame is parsed.
        if (callback.cachedResult != null) {

            callback.cachedResult = null;
        }


        // Sets PPT only when no document type is set yet, so a type set earlier is kept.
        if (response.getDocumentType().isEmpty()){
            response.setDocumentType(Document.PPT.toString());}
        response.setSubType(Utility.SubType.OCR.toString());

        String delims = "\\r\\n|\\n";
        String[] lines = text.split(delims);
        Arrays.toString(lines);
        List<String> lineList = new ArrayList<String>(Arrays.asList(lines));
        int addressLabelIndex = 0;

        for (int i = 0; i < lineList.size(); i++) {
            String line = lineList.get(i);
            String candidate = lineList.get(i);

            // Four capitals and eight digits, or two capitals and thirteen digits, anywhere in the
            // line; the last such line wins. Such a line is stored before the filter below removes
            // it.
            Pattern machineLineRegex = Pattern.compile("([A-Z]{4}\\d{8}|[A-Z]{2}\\d{13})");
            Matcher matcher = machineLineRegex.matcher(candidate);
            if (matcher.find()) {
                response.setMachineLine(candidate);
            }

            // Because && binds tighter than ||, each length test applies only to its neighbouring
            // digit test. Removed lines are: lines with any lowercase letter; a single listed
            // symbol; a letter plus "ddd ddd"; a dd/dd/dddd date; all digits when longer than 5
            // characters; a letter plus seven digits; a machine code; non-numeric lines shorter
            // than 4 characters; and lines containing EMIGRATION, CHECK or REQUIRED.
            if (Pattern.matches(".*[a-z].*", candidate) || Pattern.matches("[!@#/$%&*()_+=|<>?{}\\[\\]~-]", candidate)||Pattern.matches("([A-Z]{1}\\d{3}( )\\d{3})",candidate) || Pattern.matches("((\\d{2}(/)){2}\\d{4})",candidate) || Pattern.matches("[0-9]*$", candidate.replaceAll(" ", "").trim()) && candidate.length() > 5 || Pattern.matches("([A-Z]{1}\\d{7})", candidate.replaceAll(" ", "")) || Pattern.matches("([A-Z]{4}\\d{8}|[A-Z]{2}\\d{13})", candidate.replaceAll(" ", "")) || !Pattern.matches("[0-9]*$", candidate.replaceAll(" ", "").trim()) && candidate.length() < 4 || (candidate.toUpperCase().contains("EMIGRATION")) || (candidate.toUpperCase().contains("CHECK"))|| (candidate.toUpperCase().contains("REQUIRED"))) {
                // i is the label's position in the shrinking list, which is the position the next
                // kept line will take.
                if (candidate.toUpperCase().contains("ADDR") || candidate.toUpperCase().contains("RESS")){
                    addressLabelIndex=i;
                }

                lineList.remove(candidate);
                i--;


            }
        }
        lineList.toString();

        // At least five lines must remain before names and an address are read.
        if (lineList.size() >= 5) {

            int digitLineIndex = 0;
            int addressStart = 2;

            // first line from index 2 on that still holds a digit once number groups are stripped
            for (int k = 0; k <= lineList.size()-1 ; k++) {
                // Six-digit runs and "ddd ddd" groups are removed first, so a line like "CITY
                // 123456" holds no digit afterwards, while "FLAT 12" still does.
                String withoutPins = lineList.get(k).replaceAll("\\d{6}", "");
                String withoutNumbers = withoutPins.replaceAll("\\d{3}( )\\d{3}", "");

                Pattern digitPattern = Pattern.compile("[0-9]");

                if (digitPattern.matcher(withoutNumbers).find() && k>=addressStart) {
                    addressStart = k;
                    digitLineIndex = k;
                    break;
                }
            }
            // When the digit line falls at index 5 or later and an address label was seen at index
            // 1 to 4, the label position is used instead.
            if (addressStart >= 5 && addressLabelIndex != 0 && addressLabelIndex < 5){
                addressStart = addressLabelIndex;
            }
            // If no digit line was found, addressStart is still 2 but digitLineIndex is 0. The
            // value 50 then places the start beyond 5, so nothing further is read.
            if (addressStart ==2 && addressStart!=digitLineIndex){
                addressStart = 50;
            }



            // Names and the address are read only when the address starts within the first six
            // lines.
            if (addressStart <= 5) {
                String primaryName = lineList.get(0);

                // A name is taken only if the whole line is capitals and spaces.
                Pattern firstName_regex = Pattern.compile("^[A-Z ]+$");
                Matcher firstNameMatcher = firstName_regex.matcher(primaryName);
                if (firstNameMatcher.find()) {


                    response.setPrimaryName(primaryName);
                }

                String secondaryName = lineList.get(1);
                Pattern lastName_regex = Pattern.compile("^[A-Z ]+$");
                Matcher lastNameMatcher = lastName_regex.matcher(secondaryName);

                if (lastNameMatcher.find()) {

                    response.setSecondaryName(secondaryName);
                }

                String holderLine;
                // The holder line sits just before the address. The first call stores it, and the
                // response gets it only when the next call reads the same string.
                if (addressStart>2 && addressStart<=5){

                    holderLine = lineList.get(addressStart-1);
                    Pattern holderNamePattern = Pattern.compile("^[A-Z ]+$");
                    Matcher holderNameMatcher = holderNamePattern.matcher(holderLine);
                    if (holderNameMatcher.find()) {
                        final String holderName = holderNameMatcher.group();
                        if (holderName.equals(fields.holderName)){
                            response.setHolderName(holderName);}
                        else {
                            fields.holderName = holderName;
                        }

                    }
                } else if (addressStart > 5){
                    holderLine = lineList.get(2);
                    if (holderLine.equals(fields.holderName)){
                        response.setHolderName(lineList.get(2));}
                    else {
                        fields.holderName =lineList.get(2) ;
                    }
                }
                String addressLine;
                String address = "";
                // The address is the three lines starting at addressStart, joined by spaces. At
                // least addressStart+3 lines must remain.
                if (addressStart>=2 && (addressStart+3)<=lineList.size()){

                    for (int i =addressStart;i<(addressStart+3);i++){
                        addressLine= lineList.get(i);
                        address= address + addressLine + " ";

                    } }
                // Strips the listed punctuation and turns colons into spaces before the address is
                // stored.
                address = address.replaceAll("[(_+^;#@)]","");
                address = address.replaceAll("[:]"," ");
                response.setAddress(address.trim());
                if (!response.getAddress().isEmpty() && !response.getPrimaryName().isEmpty() && !response.getSecondaryName().isEmpty()){
                    // Spaces and punctuation are removed from both the current address and the
                    // previous one before comparing. The ratio is scaled by 100 and truncated, so
                    // a ratio of 0.979 gives 97. fields.previousValue must be non-null at this
                    // point.
                    int similarityScore = (int) (((ImageTextUtils.similarity(response.getAddress().replaceAll(" ","").replaceAll("[./+^:;#|@(),-]",""),fields.previousValue.replaceAll(" ","").replaceAll("[./+^:;#|@(),-]", "")))) *100.0);
                    // A match of 98 or more marks success and delivers; otherwise the current
                    // address becomes the reference for the next frame.
                    if (similarityScore>=98){
                        callback.setFinalBitmap(sourceImage);
                        response.setStatus("Success");
                        response.setResult("Success");
                        ((IdScanProcessor) handler).deliver(response);
                    } else {
                        fields.previousValue=response.getAddress();
                    }

                }

            }

        }
    }
}
