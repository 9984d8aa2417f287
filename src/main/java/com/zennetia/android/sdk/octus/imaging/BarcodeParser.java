/*
 * Fills a ScanResponse from decoded barcode text and hands it to the scan session once enough
 * fields are present. parseBarcode splits the text into lines and picks one of two layouts by line
 * count. It copies name, date of birth, gender and address into the shared response, then delivers
 * the response through the listener when document number and address are both non-empty.
 * parseSafely wraps the same call and discards any exception, so short or malformed text leaves
 * the response partly filled and sends no callback.
 */
package com.zennetia.android.sdk.octus.imaging;

import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;

public class BarcodeParser {

    public IdScanProcessor session;
    public ScanResponse response;
    public ResultListener listener;

    public BarcodeParser(IdScanProcessor session, ScanResponse response, ResultListener resultListener) {
        this.session = session;
        this.listener = resultListener;
        this.response = response;
    }

    // layout of the barcode text, set on each call
    public int format;

    public final void parseBarcode(String text, String barcodeValue) {

        String[] myLines = text.split("\\r\\n|\\n");

        // five or more lines: name, date of birth, gender and address on their own lines;
        // otherwise the second line holds the date of birth followed by the gender letter
        if (myLines.length >= 5) {
            format = 0;
        } else {
            format = 1;
        }

        barcodeValue.length();
        // An empty barcode value leaves any document number already in the response unchanged.
        if (barcodeValue.length() > 0) {
            response.setDocumentNumber(barcodeValue);
        }

        // set parsed values in response
        if (format == 0) {
            for (int i = 0; i < myLines.length; i++) {
                response.setName(myLines[0]);
                response.setDateOfBirth(myLines[1]);
                response.setGender(myLines[2]);
                response.setAddress(myLines[4]);


            }

        } else if (format == 1) {
            for (int i = 0; i < myLines.length; i++) {


                response.setName(myLines[0]);


                response.setAddress(myLines[2]);


                // The second line must hold at least 11 characters: for "01/02/1990M" the date is
                // "01/02/1990" and the gender is MALE, while any letter other than F or M leaves
                // the gender unset.
                String dbCopies = myLines[1];
                String dobValue = dbCopies.substring(0, 10);
                response.setDateOfBirth(dobValue);


                String genderValue = dbCopies.substring(10, 11);
                if (genderValue.equals("F")) {
                    response.setGender("FEMALE");
                } else if (genderValue.equals("M")) {
                    response.setGender("MALE");
                }


                //Set details in Result object
                response.setSubType(Utility.SubType.PDF417.toString());
                response.setDocumentType(Document.VID.toString());

            }
        }

        response.getName();
        response.getDateOfBirth();
        response.getGender();
        response.getDocumentNumber();
        response.getAddress();
        // Results go out only when document number and address are both non-empty. The listener
        // must be an IdScanProcessor for the cast below, and the result image is cleared before
        // the callback.
        if (!response.getDocumentNumber().isEmpty() && !response.getAddress().isEmpty()) {
             response.setDocumentType(Document.VID.toString());
             if(response.getName().isEmpty() && !response.getFullName().isEmpty()){
                 response.setName(response.getFullName());
            }
            session.setResultImage(null);
            ((IdScanProcessor) listener).onBarcodeResult(response);
        }
    }

    public void parseSafely(String txt, String barcodeNumber, CardDataStore parsed) {
        try {
            parseBarcode(txt, barcodeNumber);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

}
