/*
 * Turns the decoded barcode text of a driver's licence into a filled ScanResponse. DateFieldParser
 * splits the raw text into named fields; each field is trimmed and normalised, names fall back to
 * the combined Name field, and dates are rewritten as dd/MM/yyyy. The response is marked as a
 * PDF417 driver's licence and passed to the listener's onBarcodeResult, which needs the listener
 * to be an IdScanProcessor. The callback runs only when a licence number was found.
 */
package com.zennetia.android.sdk.octus.imaging;

import com.zennetia.android.sdk.scanid.response.ScanResponse;
import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DriverLicenseParser {

    public ResultListener listener;
    public ScanResponse response;
    public IdScanProcessor processor;

    public DriverLicenseParser(IdScanProcessor processor, ScanResponse response, ResultListener listener) {
        this.processor = processor;
        this.listener = listener;
        this.response = response;
    }

    /**
     * A null calendar gives an empty string, so a missing date ends up as "" in the response;
     * otherwise 5 March 1990 becomes "05/03/1990".
     */
    public String format(final Calendar cal) {
        if (cal == null) {
            return "";
        }
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return simpleDateFormat.format(cal.getTime());
    }

    public void parse(String rawString, CardDataStore cardDataStore) {

        // Text shorter than 20 characters is ignored, and the response is left as it was.
        if (rawString.length() < 20) return;

        DateFieldParser dateFieldParser = new DateFieldParser(rawString);

        String dlNumber = dateFieldParser.fields.get("DriverLicenseNumber");
        // Dots are stripped from the licence number, so "D123.456" becomes "D123456"; a missing
        // number becomes "".
        dlNumber = dlNumber != null && !dlNumber.isEmpty() ? dlNumber.trim().replaceAll("[.]", "") : "";

        String name = "";
        String firstName = dateFieldParser.fields.get("FirstName");
        // Without FirstName, the Name field is split on spaces: more than three words gives every
        // word after the first, so "SMITH JOHN PAUL LEE" gives "JOHN PAUL LEE"; one to three words
        // gives the first word, so "JOHN SMITH" gives "JOHN".
        if (firstName == null || firstName.isEmpty()) {

            firstName = dateFieldParser.fields.get("Name");
            if (firstName != null && !firstName.isEmpty()) {
                String[] nameArrays = firstName.split(" ");
                if (nameArrays.length > 3) {
                    for (int i = 1; i < nameArrays.length; i++) {
                        name += nameArrays[i].trim();
                        if (i < nameArrays.length - 1) name += " ";
                    }
                } else name = nameArrays[0].trim();
            } else
                name = "";
        } else {
            name = firstName.trim();
        }

        String lastname = "";
        String lastName = dateFieldParser.fields.get("LastName");
        // Without LastName, the last word of Name is used, but only when Name has more than one
        // word; "JOHN PAUL SMITH" gives "SMITH", and a single word leaves the last name empty.
        if (lastName == null || lastName.isEmpty()) {
            lastName = dateFieldParser.fields.get("Name");
            if (lastName != null && !lastName.isEmpty()) {
                String[] nameArrays = lastName.split(" ");
                if (nameArrays.length != 1) {
                    lastname = nameArrays[nameArrays.length - 1].trim();
                }
            }
        } else lastname = lastName.trim();

        String middleName = "";
        String middle = dateFieldParser.fields.get("MiddleName");
        if (middle == null || middle.isEmpty()) {
            middle = dateFieldParser.fields.get("Name");
            if (middle != null && !middle.isEmpty()) {
                String[] nameArrays = middle.split(" ");
                if (nameArrays.length == 3) {
                    middleName = nameArrays[1].trim();
                }
            }
        }
        String address = "";
        String rawAddress = dateFieldParser.fields.get("Address");
        address = rawAddress != null && !rawAddress.isEmpty() ? rawAddress.trim() : "";
        String address2 = "";
        String rawAddress2 = dateFieldParser.fields.get("Address2");
        address2 = rawAddress2 != null && !rawAddress2.isEmpty() ? rawAddress2.trim() : "";
        String city = "";
        String rawCity = dateFieldParser.fields.get("City");
        city = rawCity != null && !rawCity.isEmpty() ? rawCity.trim() : "";
        String state = "";
        String rawState = dateFieldParser.fields.get("State");
        // The state is upper-cased, so "ca" is stored as "CA".
        state = rawState != null && !rawState.isEmpty() ? rawState.trim().toUpperCase() : "";
        String zip = "";
        String rawZip = dateFieldParser.fields.get("ZipCode");
        zip = rawZip != null && !rawZip.isEmpty() ? rawZip.trim() : "";
        String sex = "";
        String rawSex = dateFieldParser.fields.get("Sex");
        // The numeric codes 1 and 2 map to M and F; any other value is kept upper-cased, so "f"
        // becomes "F".
        if (rawSex != null && !rawSex.isEmpty()) {
            String trimmed = rawSex.trim();
            if (trimmed.equals("1")) sex = "M";
            else if (trimmed.equals("2")) sex = "F";
            else sex = trimmed.toUpperCase();
        }
        // One calendar variable is reused for birth, issue and expiry dates; each is set back to
        // null when its field is missing, so an earlier date never carries into a later one.
        Calendar calendar = null;
        String birthDate = dateFieldParser.fields.get("DOB");
        calendar = birthDate != null && !birthDate.isEmpty() ? dateFieldParser.parseDate(birthDate) : null;
        birthDate = format(calendar);
        String issueDate = dateFieldParser.fields.get("LicenseIssuedDate");

        if (issueDate != null && !issueDate.isEmpty())
            calendar = dateFieldParser.parseDate(issueDate);
        else
            calendar = null;

        issueDate = this.format(calendar);
        String expiryDate = dateFieldParser.fields.get("LicenseExpirationDate");
        if (expiryDate != null && !expiryDate.isEmpty())
            calendar = dateFieldParser.parseDate(expiryDate);
        else
            calendar = null;
        expiryDate = this.format(calendar);
        this.response.setDocumentType(Document.DRV.toString());
        this.response.setSubType(Utility.SubType.PDF417.toString());


        this.response.setIdNumber(dlNumber);
        this.response.setFirstName(name);
        this.response.setLastName(lastname);
        this.response.setAddress(address);
        this.response.setAddress2(address2);
        this.response.setCity(city);
        this.response.setState(state);
        this.response.setZipCode(zip);
        this.response.setGender(sex);
        this.response.setDateOfBirth(birthDate);
        this.response.setIssueDate(issueDate);
        this.response.setExpiryDate(expiryDate);
        // The callback needs a non-empty ID number; when the first name is empty but a last name
        // exists, the last name is copied into the first name. The captured bitmap is cleared
        // before the listener is called.
        if(!this.response.getIdNumber().isEmpty()){
        if (this.response.getFirstName().isEmpty()){
            if (!this.response.getLastName().isEmpty())
                this.response.setFirstName(this.response.getLastName());
        }
        processor.setCapturedBitmap(null);
        ((IdScanProcessor) this.listener).onBarcodeResult(this.response);
        }
    }
}
