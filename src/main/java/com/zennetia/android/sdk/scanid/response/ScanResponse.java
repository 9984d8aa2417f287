/*
 * Stores scanned document fields as string key/value pairs in one insertion-ordered map, reached
 * through named getters and setters that all go through get and put. Some accessor names share one
 * key, such as dob and gender, so writing through one changes what the other reads. The map
 * crosses process boundaries as a Parcel: a count followed by key and value strings, read back in
 * the same order by the Parcel constructor.
 */
package com.zennetia.android.sdk.scanid.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields read from a scanned document, sent back under "SCANNED_DATA". Every field is a
 * string; one never set reads as "".
 */
public class ScanResponse implements Parcelable {

    /**
     * Insertion-ordered, so toString and writeToParcel list keys in the order they were first put;
     * putting an existing key again replaces its value but keeps its place.
     */
    private final Map<String, String> fields = new LinkedHashMap<>();

    /**
     * Leaves the map empty; nothing is put until a setter is called, so toString prints
     * ScanResponse{}.
     */
    public ScanResponse() {
    }

    /**
     * The scanner's starting values, by position: 41 the front side result, 42 the back side
     * result, 44 the photo flags; the other positions are fields that start empty.
     */
    public ScanResponse(String... values) {
        // Needs at least 45 values, since position 44 is read; fewer throws
        // ArrayIndexOutOfBoundsException and no object is returned. These three puts come first in
        // the map, so a parcel or toString from this constructor begins with frontResult,
        // backResult, photoFlags.
        put("frontResult", values[41]);
        put("backResult", values[42]);
        put("photoFlags", values[44]);
    }

    /**
     * Mirrors writeToParcel: reads the count, then that many key and value strings in turn. A
     * count of 0 gives an empty response; a key read twice keeps its last value.
     */
    protected ScanResponse(Parcel in) {
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            fields.put(in.readString(), in.readString());
        }
    }

    /**
     * Also turns a stored null into "", so after setName(null) getName reads "" even though the
     * key now exists in the map and shows as null in toString.
     */
    private String get(String key) {
        String value = fields.get(key);
        return value == null ? "" : value;
    }

    /**
     * Replaces any earlier value for the key; LinkedHashMap accepts a null value, which get later
     * maps to "".
     */
    private void put(String key, String value) {
        fields.put(key, value);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The size goes first so the Parcel constructor knows how many pairs follow; two fields
        // are written as 2, key1, value1, key2, value2.
        dest.writeInt(fields.size());
        for (Map.Entry<String, String> e : fields.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeString(e.getValue());
        }
    }

    @Override
    public int describeContents() {
        // Only strings are written, so there are no special contents to flag.
        return 0;
    }

    /**
     * Parcelable needs this static field to rebuild instances; createFromParcel hands the parcel
     * to the protected constructor.
     */
    public static final Creator<ScanResponse> CREATOR = new Creator<ScanResponse>() {
        @Override
        public ScanResponse createFromParcel(Parcel in) {
            return new ScanResponse(in);
        }

        @Override
        public ScanResponse[] newArray(int size) {
            return new ScanResponse[size];
        }
    };

    @Override
    public String toString() {
        // Uses the map's own format, so a response from the varargs constructor prints like
        // ScanResponse{frontResult=a, backResult=b, photoFlags=c}; a key set to null shows as null
        // here, unlike the getters.
        return "ScanResponse" + fields;
    }
    /**
     * Reads its own key, apart from fullAadhaar and masked; setting one of these three leaves the
     * other two unchanged.
     */
    public String getAadhaarNumber() {
        return get("aadhaarNumber");
    }

    public void setAadhaarNumber(String value) {
        put("aadhaarNumber", value);
    }

    public String getAccountId() {
        return get("accountId");
    }

    public void setAccountId(String value) {
        put("accountId", value);
    }

    public String getAccountNumber() {
        return get("accountNumber");
    }

    public void setAccountNumber(String value) {
        put("accountNumber", value);
    }

    public String getAddress() {
        return get("address");
    }

    public void setAddress(String value) {
        put("address", value);
    }

    public String getAddress2() {
        return get("address2");
    }

    public void setAddress2(String value) {
        put("address2", value);
    }

    public String getAddressExtra() {
        return get("addressExtra");
    }

    public void setAddressExtra(String value) {
        put("addressExtra", value);
    }

    /**
     * addressLine1 through addressLine4, firstAddressLine, secondAddressLine, address, address2
     * and addressExtra are all distinct keys; nothing here copies one into another.
     */
    public String getAddressLine1() {
        return get("addressLine1");
    }

    public void setAddressLine1(String value) {
        put("addressLine1", value);
    }

    public String getAddressLine2() {
        return get("addressLine2");
    }

    public void setAddressLine2(String value) {
        put("addressLine2", value);
    }

    public String getAddressLine3() {
        return get("addressLine3");
    }

    public void setAddressLine3(String value) {
        put("addressLine3", value);
    }

    public String getAddressLine4() {
        return get("addressLine4");
    }

    public void setAddressLine4(String value) {
        put("addressLine4", value);
    }

    /**
     * Image paths are stored as whatever text the caller sets; nothing in this class opens or
     * checks them.
     */
    public String getBackImagePath() {
        return get("backImagePath");
    }

    public void setBackImagePath(String value) {
        put("backImagePath", value);
    }

    public String getBloodGroup() {
        return get("bloodGroup");
    }

    public void setBloodGroup(String value) {
        put("bloodGroup", value);
    }

    /**
     * careOf, fatherName, relativeName and motherName are separate keys, each read and written on
     * its own.
     */
    public String getCareOf() {
        return get("careOf");
    }

    public void setCareOf(String value) {
        put("careOf", value);
    }

    public String getCategory() {
        return get("category");
    }

    public void setCategory(String value) {
        put("category", value);
    }

    public String getCertificateHash() {
        return get("certificateHash");
    }

    public void setCertificateHash(String value) {
        put("certificateHash", value);
    }

    /**
     * checksumStatus, signatureStatus and status are three independent entries.
     */
    public String getChecksumStatus() {
        return get("checksumStatus");
    }

    public void setChecksumStatus(String value) {
        put("checksumStatus", value);
    }

    public String getChequeNumber() {
        return get("chequeNumber");
    }

    public void setChequeNumber(String value) {
        put("chequeNumber", value);
    }

    /**
     * city, district, state, homeTown and country are separate entries.
     */
    public String getCity() {
        return get("city");
    }

    public void setCity(String value) {
        put("city", value);
    }

    public String getCompositeCheckValid() {
        return get("compositeCheckValid");
    }

    public void setCompositeCheckValid(String value) {
        put("compositeCheckValid", value);
    }

    /**
     * Stored as text like every field here; a caller comparing it as a number must parse it first.
     */
    public String getConfidence() {
        return get("confidence");
    }

    public void setConfidence(String value) {
        put("confidence", value);
    }

    public String getCountry() {
        return get("country");
    }

    /**
     * country, countryCode, documentCountry and issuingCountry each have their own key.
     */
    public void setCountry(String value) {
        put("country", value);
    }

    public String getCountryCode() {
        return get("countryCode");
    }

    public void setCountryCode(String value) {
        put("countryCode", value);
    }

    /**
     * A string entry; this class has no link to any boolean setting of the same name.
     */
    public String getDataPointsAll() {
        return get("dataPointsAll");
    }

    public void setDataPointsAll(String value) {
        put("dataPointsAll", value);
    }

    /**
     * date and each of firstDate, middleDate, secondDate, thirdDate, earliestDate and latestDate
     * keep separate values; setting one does not fill the others.
     */
    public String getDate() {
        return get("date");
    }

    public void setDate(String value) {
        put("date", value);
    }

    /**
     * Shares the "dob" key with getDob, setDob and addDob, so a value set through any of them is
     * what all of them read.
     */
    public String getDateOfBirth() {
        return get("dob");
    }

    public void setDateOfBirth(String value) {
        put("dob", value);
    }

    /**
     * dateOfExpiry and expiryDate are different keys, as are dateOfIssue and issueDate; a value
     * set through one name is not seen through the other.
     */
    public String getDateOfExpiry() {
        return get("dateOfExpiry");
    }

    public void setDateOfExpiry(String value) {
        put("dateOfExpiry", value);
    }

    public String getDateOfIssue() {
        return get("dateOfIssue");
    }

    public void setDateOfIssue(String value) {
        put("dateOfIssue", value);
    }

    public String getDetails() {
        return get("details");
    }

    public void setDetails(String value) {
        put("details", value);
    }

    public String getDistrict() {
        return get("district");
    }

    public void setDistrict(String value) {
        put("district", value);
    }

    public String getDob() {
        return get("dob");
    }

    public void setDob(String value) {
        put("dob", value);
    }

    /**
     * Replaces the "dob" value exactly as setDob and setDateOfBirth do; nothing is appended.
     */
    public void addDob(String value) {
        put("dob", value);
    }

    public String getDocumentCode() {
        return get("documentCode");
    }

    public void setDocumentCode(String value) {
        put("documentCode", value);
    }

    public String getDocumentCountry() {
        return get("documentCountry");
    }

    public void setDocumentCountry(String value) {
        put("documentCountry", value);
    }

    public String getDocumentName() {
        return get("documentName");
    }

    public void setDocumentName(String value) {
        put("documentName", value);
    }

    /**
     * documentNumber, idNumber, number, personalNumber and licenceNumber each have their own key.
     */
    public String getDocumentNumber() {
        return get("documentNumber");
    }

    public void setDocumentNumber(String value) {
        put("documentNumber", value);
    }

    public String getDocumentSide() {
        return get("documentSide");
    }

    public void setDocumentSide(String value) {
        put("documentSide", value);
    }

    public String getDocumentSubType() {
        return get("documentSubType");
    }

    public void setDocumentSubType(String value) {
        put("documentSubType", value);
    }

    public String getDocumentType() {
        return get("documentType");
    }

    public void setDocumentType(String value) {
        put("documentType", value);
    }

    public String getEarliestDate() {
        return get("earliestDate");
    }

    public void setEarliestDate(String value) {
        put("earliestDate", value);
    }

    /**
     * "" here means no non-null errorCode was put; it cannot be told apart from an error code set
     * to the empty string.
     */
    public String getErrorCode() {
        return get("errorCode");
    }

    public void setErrorCode(String value) {
        put("errorCode", value);
    }

    public String getExpiryDate() {
        return get("expiryDate");
    }

    public void setExpiryDate(String value) {
        put("expiryDate", value);
    }

    public String getFaceImage() {
        return get("faceImage");
    }

    public void setFaceImage(String value) {
        put("faceImage", value);
    }

    public String getFacePath() {
        return get("facePath");
    }

    public void setFacePath(String value) {
        put("facePath", value);
    }

    public String getFatherName() {
        return get("fatherName");
    }

    public void setFatherName(String value) {
        put("fatherName", value);
    }

    public String getFirstAddressLine() {
        return get("firstAddressLine");
    }

    public void setFirstAddressLine(String value) {
        put("firstAddressLine", value);
    }

    public String getFirstDate() {
        return get("firstDate");
    }

    public void setFirstDate(String value) {
        put("firstDate", value);
    }

    /**
     * firstName, forename, givenNames and primaryName are independent keys, as are lastName and
     * surname.
     */
    public String getFirstName() {
        return get("firstName");
    }

    public void setFirstName(String value) {
        put("firstName", value);
    }

    public String getForename() {
        return get("forename");
    }

    public void setForename(String value) {
        put("forename", value);
    }

    public String getFourB() {
        return get("fourB");
    }

    public void setFourB(String value) {
        put("fourB", value);
    }

    public String getFrontImagePath() {
        return get("frontImagePath");
    }

    public void setFrontImagePath(String value) {
        put("frontImagePath", value);
    }

    public String getFullAadhaar() {
        return get("fullAadhaar");
    }

    public void setFullAadhaar(String value) {
        put("fullAadhaar", value);
    }

    /**
     * fullName, name, holderName and secondaryName are stored apart; setting name does not change
     * fullName.
     */
    public String getFullName() {
        return get("fullName");
    }

    public void setFullName(String value) {
        put("fullName", value);
    }

    /**
     * Shares the "gender" key with getSex and setSex.
     */
    public String getGender() {
        return get("gender");
    }

    public void setGender(String value) {
        put("gender", value);
    }

    public String getGivenNames() {
        return get("givenNames");
    }

    public void setGivenNames(String value) {
        put("givenNames", value);
    }

    public String getGstin() {
        return get("gstin");
    }

    public void setGstin(String value) {
        put("gstin", value);
    }

    public String getHolderName() {
        return get("holderName");
    }

    public void setHolderName(String value) {
        put("holderName", value);
    }

    public String getHomeTown() {
        return get("homeTown");
    }

    public void setHomeTown(String value) {
        put("homeTown", value);
    }

    public String getIdNumber() {
        return get("idNumber");
    }

    public void setIdNumber(String value) {
        put("idNumber", value);
    }

    public String getIfscCode() {
        return get("ifscCode");
    }

    public void setIfscCode(String value) {
        put("ifscCode", value);
    }

    /**
     * image, photo, faceImage and facePath are four separate string entries.
     */
    public String getImage() {
        return get("image");
    }

    public void setImage(String value) {
        put("image", value);
    }

    public String getImageHash() {
        return get("imageHash");
    }

    public void setImageHash(String value) {
        put("imageHash", value);
    }

    public String getIssueDate() {
        return get("issueDate");
    }

    public void setIssueDate(String value) {
        put("issueDate", value);
    }

    public String getIssuingCountry() {
        return get("issuingCountry");
    }

    public void setIssuingCountry(String value) {
        put("issuingCountry", value);
    }

    public String getLastName() {
        return get("lastName");
    }

    public void setLastName(String value) {
        put("lastName", value);
    }

    public String getLatestDate() {
        return get("latestDate");
    }

    public void setLatestDate(String value) {
        put("latestDate", value);
    }

    public String getLicenceNumber() {
        return get("licenceNumber");
    }

    public void setLicenceNumber(String value) {
        put("licenceNumber", value);
    }

    public String getMachineLine() {
        return get("machineLine");
    }

    public void setMachineLine(String value) {
        put("machineLine", value);
    }

    /**
     * "masked" is its own entry, not a masked copy of aadhaarNumber computed here.
     */
    public String getMasked() {
        return get("masked");
    }

    public void setMasked(String value) {
        put("masked", value);
    }

    public String getMicrCode() {
        return get("micrCode");
    }

    public void setMicrCode(String value) {
        put("micrCode", value);
    }

    public String getMiddleDate() {
        return get("middleDate");
    }

    public void setMiddleDate(String value) {
        put("middleDate", value);
    }

    /**
     * mrzText and machineLine are separate keys.
     */
    public String getMrzText() {
        return get("mrzText");
    }

    public void setMrzText(String value) {
        put("mrzText", value);
    }

    public String getName() {
        return get("name");
    }

    public void setName(String value) {
        put("name", value);
    }

    /**
     * Of the methods here, only the Parcel constructor can fill motherName, phone or placeOfIssue;
     * no setter writes these keys.
     */
    public String getMotherName() {
        return get("motherName");
    }

    public String getPhone() {
        return get("phone");
    }

    public String getPlaceOfIssue() {
        return get("placeOfIssue");
    }

    public String getNationality() {
        return get("nationality");
    }

    public void setNationality(String value) {
        put("nationality", value);
    }

    public String getNumber() {
        return get("number");
    }

    public void setNumber(String value) {
        put("number", value);
    }

    public String getOptionalData() {
        return get("optionalData");
    }

    public void setOptionalData(String value) {
        put("optionalData", value);
    }

    public String getPersonalNumber() {
        return get("personalNumber");
    }

    public void setPersonalNumber(String value) {
        put("personalNumber", value);
    }

    public String getPhoto() {
        return get("photo");
    }

    public void setPhoto(String value) {
        put("photo", value);
    }

    /**
     * The varargs constructor fills this key from position 44.
     */
    public String getPhotoFlags() {
        return get("photoFlags");
    }

    public void setPhotoFlags(String value) {
        put("photoFlags", value);
    }

    /**
     * addPincode writes this same "pinCode" key; zipCode is kept separately.
     */
    public String getPinCode() {
        return get("pinCode");
    }

    public void setPinCode(String value) {
        put("pinCode", value);
    }

    /**
     * Same as setPinCode: replaces rather than adds.
     */
    public void addPincode(String value) {
        put("pinCode", value);
    }

    public String getPrimaryName() {
        return get("primaryName");
    }

    public void setPrimaryName(String value) {
        put("primaryName", value);
    }

    public String getQrFormat() {
        return get("qrFormat");
    }

    public void setQrFormat(String value) {
        put("qrFormat", value);
    }

    public String getRelativeName() {
        return get("relativeName");
    }

    public void setRelativeName(String value) {
        put("relativeName", value);
    }

    /**
     * "result" is not filled by the varargs constructor, which sets frontResult and backResult
     * instead, so after it this still reads "".
     */
    public String getResult() {
        return get("result");
    }

    public void setResult(String value) {
        put("result", value);
    }

    public String getSecondAddressLine() {
        return get("secondAddressLine");
    }

    public void setSecondAddressLine(String value) {
        put("secondAddressLine", value);
    }

    public String getSecondDate() {
        return get("secondDate");
    }

    public void setSecondDate(String value) {
        put("secondDate", value);
    }

    public String getSecondaryName() {
        return get("secondaryName");
    }

    public void setSecondaryName(String value) {
        put("secondaryName", value);
    }

    /**
     * Reads the "gender" entry, so getSex and getGender always return the same value.
     */
    public String getSex() {
        return get("gender");
    }

    public void setSex(String value) {
        put("gender", value);
    }

    public String getSignatureStatus() {
        return get("signatureStatus");
    }

    public void setSignatureStatus(String value) {
        put("signatureStatus", value);
    }

    public String getState() {
        return get("state");
    }

    public void setState(String value) {
        put("state", value);
    }

    public String getStatus() {
        return get("status");
    }

    public void setStatus(String value) {
        put("status", value);
    }

    /**
     * subType and documentSubType, like documentType and category, are separate entries.
     */
    public String getSubType() {
        return get("subType");
    }

    public void setSubType(String value) {
        put("subType", value);
    }

    public String getSurname() {
        return get("surname");
    }

    public void setSurname(String value) {
        put("surname", value);
    }

    public String getThirdDate() {
        return get("thirdDate");
    }

    public void setThirdDate(String value) {
        put("thirdDate", value);
    }

    public String getVehicleClass() {
        return get("vehicleClass");
    }

    public void setVehicleClass(String value) {
        put("vehicleClass", value);
    }

    public String getZipCode() {
        return get("zipCode");
    }

    public void setZipCode(String value) {
        put("zipCode", value);
    }
}
