/*
 * Pulls Form 16 fields out of recognized text in a fixed order: employer name, employee address,
 * PAN, assessment year, then amount paid. Each step runs only after the previous flag on the
 * shared IdScanProcessor is set, so repeated calls with new text advance one stage at a time while
 * the step guide shows the next instruction. Values go into reused ScanResponse fields, with the
 * assessment year stored as date of birth and the amount as expiry date. When the response's
 * fields are filled, it is tagged FRM16 and passed to the callback, cast to IdScanProcessor.
 */
package com.zennetia.android.sdk.octus.imaging;

import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.util.Document;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Form16Parser {

    public IdScanProcessor state;
    public ResultListener callback;
    public ScanResponse response;

    public Form16Parser(IdScanProcessor state, ScanResponse response, ResultListener callback) {
        this.state = state;
        this.callback = callback;
        this.response = response;
    }

    public void parseFormText(String text, CardDataStore mCardDataStore) {

        if (!state.employerCaptured) {
            state.stepGuide.showStep("Step 1 : Focus on Name and address of the Employer", 0);
        }
        if (text.contains("Name and address of the Employer") && !state.employerCaptured) {
            int initialHeader = text.lastIndexOf("Name and address of the Employer");
            int trailingHeader = text.lastIndexOf(".com");
            // The header is 32 characters long, so the name starts one character past it and runs
            // to the end of the last ".com" in the text; both positions must lie past index 0.
            if (initialHeader > 0 && trailingHeader > 0) {
                response.setName(text.substring(initialHeader + 33, trailingHeader + 4).trim());
                state.employerCaptured = true;
                state.stepGuide.showStep("Step 2 : Focus on Name and address of the Employee", 1);
            }
        }


        if (text.contains("Name and address of the Employee") && !state.employeeCaptured && state.employerCaptured) {
            int employeeHeader = text.lastIndexOf("Name and address of the Employee");
            Pattern pattern = Pattern.compile("\\d{6}");
            Matcher matcher = pattern.matcher(text);
            // The six-digit search starts at the character just after the 32-character employee
            // header.
            if (matcher.find(employeeHeader + 32)) {
                // find() takes the first six-digit run after the header, but lastIndexOf locates its last
                // occurrence. The address ends after those six digits.
                int pinIndex = text.lastIndexOf(matcher.group());
                if (employeeHeader > 0 && pinIndex > 0) {
                    // The address runs from one character past the header to the end of the
                    // six-digit run.
                    response.setAddress(text.substring(employeeHeader + 33, pinIndex + 6).trim());
                    state.employeeCaptured = true;
                    if (state.employerCaptured)
                    state.stepGuide.showStep("Step 3 : Focus on PAN of the Employee", 2);

                }

            }


        }

        // A PAN is five letters, four digits and one letter, such as ABCDE1234F; the first match
        // anywhere in the text is taken, not necessarily one near its label.
        Pattern panpattern = Pattern.compile("[a-zA-Z]{5}\\d{4}[a-zA-Z]");
        Matcher panmatcher = panpattern.matcher(text);
        if (panmatcher.find() && text.contains("PAN of the Employee") && !state.panCaptured && state.employeeCaptured) {
            response.setIdNumber(panmatcher.group().trim());
            state.panCaptured = true;
            if (state.employerCaptured && state.employeeCaptured)
                state.stepGuide.showStep("Step 4 : Focus on Assessment Year", 3);
        }

        // Matches four digits, a hyphen and two digits; as with the PAN, the first match anywhere
        // in the text is used.
        Pattern assessmentPattern = Pattern.compile("\\d{4}(-)\\d{2}");
        Matcher assessmentMatcher = assessmentPattern.matcher(text);
        if (assessmentMatcher.find() && text.contains("Assessment Year") && !state.assessmentYearCaptured && state.panCaptured) {
            response.setDateOfBirth(assessmentMatcher.group().trim());
            state.assessmentYearCaptured = true;
            if (state.employerCaptured && state.employeeCaptured && state.panCaptured)
                state.stepGuide.showStep("Step 5 : Focus on Amount Paid/Credited", 4);
        }


        Pattern amountPattern = Pattern.compile("\\d+\\.\\d+");
        Matcher paidMatcher = amountPattern.matcher(text);


        // Every decimal number in the text is stored in turn, so the last match in the text wins.
        // Nothing is stored until the assessment year has been captured.
        while (paidMatcher.find() && text.contains("Amount paid/credited")) {
            if (state.assessmentYearCaptured) {
                String tempamtPaid = (paidMatcher.group().trim());
                response.setExpiryDate(tempamtPaid);

                response.setSubType("ID_FRM");

                state.amountCaptured = true;
            }


        }
        // Once all five flags are set, every later call shows the final step again.
        if (state.employerCaptured && state.employeeCaptured && state.panCaptured && state.assessmentYearCaptured && state.amountCaptured) {
            state.stepGuide.showStep("You're Done", 5);
        }

        response.getName();
        response.getAddress();
        response.getIdNumber();
        response.getDateOfBirth();
        response.getExpiryDate();


        // The ID number must be longer than five characters, which a ten-character PAN satisfies;
        // the other fields only need to be non-empty.
        if (response.getName().length() > 0
                && response.getAddress().length() > 0
                && response.getIdNumber().length() > 5
                && response.getDateOfBirth().length() > 0
                && response.getExpiryDate().length() > 0) {


            response.setDocumentType(Document.FRM16.toString());

            ((IdScanProcessor) callback).onForm16Scanned(response);
            response.getName();
            response.getAddress();
            response.getIdNumber();
            response.getDateOfBirth();
            response.getExpiryDate();
        }

    }

}
