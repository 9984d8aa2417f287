/*
 * Holds values the ID parsers read on earlier frames, so a later frame can confirm them, plus
 * other per-scan strings. All fields are public and start as empty strings. The constructor leaves
 * them as they are whatever is passed, and only some fields have getters and setters.
 */
package com.zennetia.android.sdk.octus.imaging;

/**
 * What the parsers read on earlier frames of a scan; a value counts once a later frame reads the
 * same. Every field starts as "".
 */
public class CardDataStore {
    public String accountNumber = "";
    public String address = "";
    public String birthDate = "";
    public String config = "";
    public String date = "";
    public String dateOfBirth = "";
    public String dateOfIssue = "";
    /**
     * AustraliaIdParser keeps its pending birth date here, not in dateOfBirth or birthDate.
     */
    public String dob = "";
    public String documentNumber = "";
    public String emptyFrameCount = "";
    public String expectedLine1 = "";
    public String expectedLine2 = "";
    public String expiryDate = "";
    public String fatherName = "";
    public String forename = "";
    public String fourB = "";
    public String holderName = "";
    public String idNumber = "";
    public String ifscCode = "";
    public String lastAddress = "";
    public String lastType = "";
    public String licence = "";
    /**
     * AustraliaIdParser keeps its pending licence number here; licence is a separate field.
     */
    public String licenceNumber = "";
    public String micrCode = "";
    public String name = "";
    public String previousValue = "";
    public String scanHelper = "";
    public String surname = "";
    public String vehicleClass = "";
    public String gender = "";
    public String voterId = "";
    public String mrzNumber = "";

    /**
     * The scanner starts with every field empty.
     */
    public CardDataStore(String... values) {
    }

    /**
     * The accessors only read and write the public fields, so direct field access has the same
     * effect.
     */
    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMrzNumber() {
        return mrzNumber;
    }

    public void setMrzNumber(String mrzNumber) {
        this.mrzNumber = mrzNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVoterId() {
        return voterId;
    }

    public void setVoterId(String voterId) {
        this.voterId = voterId;
    }
}
