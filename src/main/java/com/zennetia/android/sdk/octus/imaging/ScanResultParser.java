/*
 * Reads driving-licence QR text, a comma-separated list of key and value fields, into a
 * ScanResponse. Each field is checked for key names, and the text after its first colon goes into
 * the matching response field; COV1 and COV2 values are joined into the category. The response is
 * then tagged with the QR_CODE subtype, the DRV document type and the IN country. Once it has an
 * ID number, the processor's callback is cleared and the result is passed on.
 */
package com.zennetia.android.sdk.octus.imaging;

import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.util.Country;
import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;

public class ScanResultParser {
    public IdScanProcessor state;
    public ResultListener callback;
    public ScanResponse response;
    public String coverText;

    public ScanResultParser(IdScanProcessor state, ScanResponse response, ResultListener callback) {
        this.state = state;
        this.callback = callback;
        this.response = response;
    }

    public void parseQrText(String qrtext, CardDataStore mCardDataStore) {

        // Text shorter than 20 characters is ignored. Text with six or fewer comma-separated parts
        // still gets the tags, but no fields are read from it.
        if (qrtext.length()>= 20) {
            String array[] = qrtext.split(",");
            // Reset on each call, so cover values from earlier QR texts are not carried into the
            // category.
            coverText = "";
            if (array.length > 6) {
                for (int i = 0; i < array.length; i++) {
                    String temp = array[i];
                    // The key checks are not exclusive, so one field can set several response
                    // values. A field with no colon has indexOf -1, so the whole field is used.
                    if (temp.contains("Name"))
                        response.setName(temp.substring(temp.indexOf(":") + 1, temp.length()));

                    if (temp.contains("DOB"))
                        response.setDateOfBirth(temp.substring(temp.indexOf(":") + 1, temp.length()));

                    if (temp.contains("DLNO"))
                        response.setIdNumber(temp.substring(temp.indexOf(":") + 1, temp.length()));

                    if (temp.contains("COV1")) {
                        // Values are joined in field order with ", ", so "A" followed by "B" gives
                        // "A, B".
                        coverText = coverText.isEmpty() ? temp.substring(temp.indexOf(":") + 1, temp.length()) : coverText + ", " +temp.substring(temp.indexOf(":") + 1, temp.length());
                        response.setCategory(coverText);
                    }

                    if (temp.contains("COV2")) {
                        coverText = coverText.isEmpty() ? temp.substring(temp.indexOf(":") + 1, temp.length()) : coverText + ", " +temp.substring(temp.indexOf(":") + 1, temp.length());
                        response.setCategory(coverText);
                    }

                    if (temp.contains("Validity"))
                        response.setExpiryDate(temp.substring(temp.indexOf(":") + 1, temp.length()));

                    // A field in the form dd-dd-dddd, or any field exactly ten characters long,
                    // counts as the issue date; a later match overwrites an earlier one.
                    if (temp.matches("((\\d{2}(-)){2}\\d{4})") || temp.length()==10)
                        response.setIssueDate(temp.substring(temp.indexOf(":") + 1, temp.length()));
                }
            }


            response.getName();
            response.getDateOfBirth();
            response.getIdNumber();
            response.getExpiryDate();
            response.getCategory();

            response.getIssueDate();
            response.setSubType(Utility.SubType.QR_CODE.toString());
            response.setDocumentType(Document.DRV.toString());
            response.setCountry(Country.IN.toString());

            if (!response.getIdNumber().isEmpty()) {
                state.setCallback(null);
                ((IdScanProcessor) callback).onQrScanned(response);
            }
        }

    }



}
