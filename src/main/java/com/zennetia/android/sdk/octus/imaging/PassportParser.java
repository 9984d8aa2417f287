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

/**
 * Reads OCR text from a passport page into names, holder name, address and machine line. Delivery
 * needs the address to match the previous frame's address at 98 or more.
 */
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

        if (callback.cachedResult != null) {

            callback.cachedResult = null;
        }


        // An existing document type is kept. PPT is set only when none is present.
        if (response.getDocumentType().isEmpty()){
            response.setDocumentType(Document.PPT.toString());}
        response.setSubType(Utility.SubType.OCR.toString());

        String delims = "\\r\\n|\\n";
        String[] lines = text.split(delims);
        Arrays.toString(lines);
        List<String> lineList = new ArrayList<String>(Arrays.asList(lines));
        int address_flag = 0;

        for (int i = 0; i < lineList.size(); i++) {
            String line = lineList.get(i);
            String s3 = lineList.get(i);

            // A machine line is four letters plus eight digits, or two letters plus thirteen
            // digits, anywhere in the line.
            Pattern machineLineRegex = Pattern.compile("([A-Z]{4}\\d{8}|[A-Z]{2}\\d{13})");
            Matcher matcher = machineLineRegex.matcher(s3);
            if (matcher.find()) {
                response.setMachineLine(s3);
            }

            // Removes lowercase lines, dates, pure numbers, short fragments and known non-name
            // words. The survivors keep their order: names first, then holder name and address.
            if (Pattern.matches(".*[a-z].*", s3) || Pattern.matches("[!@#/$%&*()_+=|<>?{}\\[\\]~-]", s3)||Pattern.matches("([A-Z]{1}\\d{3}( )\\d{3})",s3) || Pattern.matches("((\\d{2}(/)){2}\\d{4})",s3) || Pattern.matches("[0-9]*$", s3.replaceAll(" ", "").trim()) && s3.length() > 5 || Pattern.matches("([A-Z]{1}\\d{7})", s3.replaceAll(" ", "")) || Pattern.matches("([A-Z]{4}\\d{8}|[A-Z]{2}\\d{13})", s3.replaceAll(" ", "")) || !Pattern.matches("[0-9]*$", s3.replaceAll(" ", "").trim()) && s3.length() < 4 || (s3.toUpperCase().contains("EMIGRATION")) || (s3.toUpperCase().contains("CHECK"))|| (s3.toUpperCase().contains("REQUIRED"))) {
                // Records the index of an address label before the line is removed. The index
                // refers to the list as it stands at that point.
                if (s3.toUpperCase().contains("ADDR") || s3.toUpperCase().contains("RESS")){
                    address_flag=i;
                }

                lineList.remove(s3);
                i--;


            }
        }
        lineList.toString();

        if (lineList.size() >= 5) {

            int nameFlag2 = 0;
            int firstName_flag = 2;

            // first line from index 2 on that still holds a digit once number groups are stripped
            for (int k = 0; k <= lineList.size()-1 ; k++) {
                String dob = lineList.get(k).replaceAll("\\d{6}", "");
                String dob2 = dob.replaceAll("\\d{3}( )\\d{3}", "");

                Pattern firstNameRegex = Pattern.compile("[0-9]");

                if (firstNameRegex.matcher(dob2).find() && k>=firstName_flag) {
                    firstName_flag = k;
                    nameFlag2 = k;
                    break;
                }
            }
            // If the digit line starts at index 5 or later and an address label appeared before 5,
            // the address starts at the label instead.
            if (firstName_flag >= 5 && address_flag != 0 && address_flag < 5){
                firstName_flag = address_flag;
            }
            // The value 50 marks that no digit line was found from index 2 on. It fails the check
            // below, so nothing is parsed.
            if (firstName_flag ==2 && firstName_flag!=nameFlag2){
                firstName_flag = 50;
            }



            if (firstName_flag <= 5) {
                String fn2 = lineList.get(0);

                Pattern firstName_regex = Pattern.compile("^[A-Z ]+$");
                Matcher firstNameMatcher = firstName_regex.matcher(fn2);
                if (firstNameMatcher.find()) {


                    response.setPrimaryName(fn2);
                }

                String ln2 = lineList.get(1);
                Pattern lastName_regex = Pattern.compile("^[A-Z ]+$");
                Matcher lastNameMatcher = lastName_regex.matcher(ln2);

                if (lastNameMatcher.find()) {

                    response.setSecondaryName(ln2);
                }

                String cn2;
                // The line before the address start is the holder name. It reaches the response
                // only when it equals the value stored from the previous frame; otherwise it is
                // stored for the next frame.
                if (firstName_flag>2 && firstName_flag<=5){

                    cn2 = lineList.get(firstName_flag-1);
                    Pattern countryName_regex = Pattern.compile("^[A-Z ]+$");
                    Matcher countryNameMatcher = countryName_regex.matcher(cn2);
                    if (countryNameMatcher.find()) {
                        final String country_name_final_string = countryNameMatcher.group();
                        if (country_name_final_string.equals(fields.holderName)){
                            response.setHolderName(country_name_final_string);}
                        else {
                            fields.holderName = country_name_final_string;
                        }

                    }
                } else if (firstName_flag > 5){
                    cn2 = lineList.get(2);
                    if (cn2.equals(fields.holderName)){
                        response.setHolderName(lineList.get(2));}
                    else {
                        fields.holderName =lineList.get(2) ;
                    }
                }
                String stringALine;
                String stringALine2 = "";
                // The address is the three lines starting at firstName_flag, joined by spaces. At
                // least firstName_flag+3 lines must remain.
                if (firstName_flag>=2 && (firstName_flag+3)<=lineList.size()){

                    for (int i =firstName_flag;i<(firstName_flag+3);i++){
                        stringALine= lineList.get(i);
                        stringALine2= stringALine2 + stringALine + " ";

                    } }
                // Brackets and the listed symbols are removed, and colons become spaces.
                stringALine2 = stringALine2.replaceAll("[(_+^;#@)]","");
                stringALine2 = stringALine2.replaceAll("[:]"," ");
                response.setAddress(stringALine2.trim());
                if (!response.getAddress().isEmpty() && !response.getPrimaryName().isEmpty() && !response.getSecondaryName().isEmpty()){
                    // Spaces and punctuation are ignored in the comparison. The score is truncated
                    // to an int, so a similarity of 0.979 gives 97 and fails.
                    int similarityScore = (int) (((ImageTextUtils.similarity(response.getAddress().replaceAll(" ","").replaceAll("[./+^:;#|@(),-]",""),fields.previousValue.replaceAll(" ","").replaceAll("[./+^:;#|@(),-]", "")))) *100.0);
                    if (similarityScore>=98){
                        callback.setFinalBitmap(sourceImage);
                        response.setStatus("Success");
                        response.setResult("Success");
                        ((IdScanProcessor) handler).deliver(response);
                    } else {
                        // The non-matching address becomes the reference for the next frame.
                        fields.previousValue=response.getAddress();
                    }

                }

            }

        }
    }
}
