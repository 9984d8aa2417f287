/*
 * Extracts Vietnamese national ID fields from OCR text into the response. Gender is read from the
 * text with diacritics removed, and the ID number and dates come from regular expressions over the
 * raw text. Addresses come from lines containing "quan" or "thuong tru", and the name comes from
 * whatever line is left after header, date, ID and lowercase lines are dropped. The bitmap is
 * stored and onOcrResult is called only when eight fields are non-empty, including issue date and
 * home town, which this method does not set.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Bitmap;

import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.util.Country;
import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NationalIdParser {

    public ResultListener listener;
    public CardDataStore cardData;
    public ScanResponse response;
    public IdScanProcessor processor;

    public NationalIdParser(IdScanProcessor processor, ScanResponse response, ResultListener listener) {
        this.processor = processor;
        this.listener = listener;
        this.response = response;
    }

    public void parse(String rawString, Bitmap bitmap, CardDataStore cardDataStore) {
        // The store is kept in a field because the birth and expiry dates are written into it
        // below.
        cardData = cardDataStore;

        response.setGender("");
        // NFD decomposition splits accented letters into base letters plus combining marks, which
        // the pattern then removes, so "Nữ" becomes "Nu".
        String normalizeString = Normalizer.normalize(rawString, Normalizer.Form.NFD);
        Pattern diacriticalMarks = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        String normalizedString = diacriticalMarks.matcher(normalizeString).replaceAll("");


        // Any "Nu" anywhere counts as female unless the male label "Gidi tinh: Nam" is present.
        if (normalizedString.contains("Gidi tinh: Nu") || (normalizedString.contains("Nu") && !normalizedString.contains("Gidi tinh: Nam"))) {
            response.setGender("nữ");
        } else if (normalizedString.contains("Gidi tinh: Nam")) {
            response.setGender("Nam");
        }
        Pattern datePattern = Pattern.compile("((\\d{2}(/)){2}\\d{4})");
        Pattern idPattern = Pattern.compile("(\\d{12})");
        Pattern namePattern = Pattern.compile("(([a-zA-Z]*(,)){2}[a-zA-Z]*)");
        Matcher dateMatcher = datePattern.matcher(rawString);
        Matcher idMatcher = idPattern.matcher(rawString);
        Matcher nameMatcher = namePattern.matcher(normalizedString);
        // Only the first match is used; a longer run of digits yields its first twelve digits.
        if (idMatcher.find()) {
            String data=(idMatcher.group().trim());
            response.setIdNumber(data);
            processor.activity.showDocumentName("chứng minh nhân dân");
        }

        int counter = 0;
        String date = null,secondDate = null;
        // At most the first two dd/dd/dddd matches are kept, in the order they appear.
        while (dateMatcher.find() && counter < 2) {
            String dateStr = dateMatcher.group(0);
            if (counter == 0) date = dateStr;
            else if (counter == 1) secondDate = dateStr;
            counter++;
        }
        // The earlier of the two dates is the birth date, the later one the expiry date
        if(date!=null && secondDate !=null && date.length()==10 && secondDate.length()==10 && !date.equalsIgnoreCase(secondDate)) {
            String firstYearText = date.substring(6, 10);
            String secondYearText = secondDate.substring(6, 10);

            // Years are read from characters 6 to 9. With 12/05/1990 and 12/05/2030, 1990 < 2030,
            // so birth is 12/05/1990 and expiry is 12/05/2030. Equal years take the else branch,
            // which makes the second date the birth date and the first the expiry.
            int firstYear = Integer.parseInt(date.substring(6, 10));
            int secondYear = Integer.parseInt(secondDate.substring(6, 10));

            if (firstYear < secondYear) {
                cardData.birthDate = date;
                date = secondDate;
            } else {
                cardData.birthDate = secondDate;
            }
            cardData.expiryDate = date;
            this.response.setDateOfBirth(cardData.birthDate);
            this.response.setExpiryDate(cardData.expiryDate);
        }
        String rawLines[] = rawString.split("\\r\\n|\\n");
        Arrays.toString(rawLines);
        String del1 = "CHUNG MINH NHAN DAN";
        String del2 = "CAN CUOC CONG DAN";
        String del3 = "Ho va ten:";
        String[] spamLines = {del1, del2, del3};
        if (rawLines.length > 0) {
            // The inner loop runs once per header for every line. Each pass strips accents, blanks
            // the line when it holds the header in any case, and sets the addresses. The address
            // is the text starting five characters after "quan": "Que quan: Ha Noi" gives " Ha
            // Noi". The second address is the text starting four characters after "tru".
            for (int i = 0; i < rawLines.length; i++) {
                String line = rawLines[i];
                for (int j = 0; j < spamLines.length; j++) {

                    String headerLine = spamLines[j];


                    String normalizeString1 = Normalizer.normalize(rawLines[i], Normalizer.Form.NFD);
                    Pattern pattern2 = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
                    String normalizedString1 = pattern2.matcher(normalizeString1).replaceAll("");
                    if (normalizedString1.toUpperCase().contains(headerLine.toUpperCase()))
                        rawLines[i] = "";
                    if(normalizedString1.contains("quan")) {
                        response.setAddress(rawLines[i].substring(Math.min(normalizedString1.indexOf("quan")+5, normalizedString1.length()), normalizedString1.length()));
                    }
                    if(normalizedString1.contains("thuong tru")) {
                        String data=(rawLines[i].substring(Math.min(normalizedString1.indexOf("tru")+4, normalizedString1.length()), normalizedString1.length()));
                        response.setAddress2(data);
                    }
                    // A line holding any date or twelve-digit number is blanked, so only name
                    // candidates remain; once the line is blank the loop stops.
                    while (datePattern.matcher(rawLines[i]).find())
                        rawLines[i] = "";
                    while (idPattern.matcher(rawLines[i]).find())
                        rawLines[i] = "";
                }
            }

            for (int i = 0; i < rawLines.length; i++)
                rawLines[i] = rawLines[i];
        }
        ArrayList<String> processedLines = new ArrayList<>(Arrays.asList(rawLines));
        processedLines.toString();
        // Blank and null entries are dropped before the name filtering.
        processedLines.removeAll(Arrays.asList("", null));
        processedLines.toString();
        // A line is dropped when symbolPattern matches it whole, when it has three characters or
        // fewer, or when it holds any lowercase letter. i-- keeps the index on the element that
        // moved into the freed slot. "NGUYEN VAN AN" survives; "Ho ten" does not.
        for (int i = 0; i < processedLines.size(); i++) {
            String line = processedLines.get(i);
            String candidate = processedLines.get(i);
            String symbolPattern = ("[!@#$%&*()_+=|<>?{}\\\\[\\\\]~-]");
            boolean flag = Pattern.matches(symbolPattern, candidate);
            if (flag || candidate.length() <= 3) {
                processedLines.remove(candidate);
                i--;
            } else if (Pattern.matches(".*[a-z].*", candidate)) {
                processedLines.remove(candidate);
                i--;
            }
        }
        processedLines.toString();
        String ownerName = "";
        // A name is set only when exactly one line survives and it holds only ASCII letters,
        // spaces and at most one dot. Its first word is the first name and the rest the last name,
        // so "NGUYEN VAN AN" gives "NGUYEN" and "VAN AN". Trailing spaces alone after the first
        // word give "NA".
        if (processedLines.size() == 1) {
            String line = Pattern.matches("^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$", processedLines.get(0)) ? processedLines.get(0) : null;
            if (line != null) {
                int index = line.indexOf(' ');
                if (index > 0) {
                    String firstName = line.substring(0, index).trim();
                    this.response.setFirstName(firstName);

                    ownerName = line.substring(index, line.length()).trim();
                    if (ownerName.length() > 0){
                        this.response.setLastName(line.substring(index, line.length()).trim());
                    }
                    else {
                        this.response.setLastName("NA");
                    }

                }
            }
        }
        this.response.setDocumentName("chứng minh nhân dân");
        this.response.setCountry(Country.VN.toString());
        this.response.setSubType(Utility.SubType.OCR.toString());
        this.response.setDocumentType(Document.NID.toString());
        // The result is published only when all eight fields checked here are non-empty; otherwise
        // the response keeps its partial values and no callback runs.
        if(!this.response.getFirstName().isEmpty()&& !this.response.getGender().isEmpty()&& !this.response.getLastName().isEmpty()&&!this.response.getIdNumber().isEmpty()&&
                !this.response.getDateOfBirth().isEmpty()&& !this.response.getIssueDate().isEmpty()&&!this.response.getExpiryDate().isEmpty()&& !this.response.getHomeTown().isEmpty()) {
        processor.setCapturedBitmap(bitmap);
        this.response.setStatus("Success");
        ((IdScanProcessor) this.listener).onOcrResult(this.response);
        }
        this.response.getIdNumber();
        this.response.getFirstName();
        this.response.getLastName();
        this.response.getGender();
        this.response.getHomeTown();
        this.response.getDateOfBirth();
        this.response.getExpiryDate();
    }
}
