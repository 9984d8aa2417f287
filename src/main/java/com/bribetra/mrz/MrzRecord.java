package com.bribetra.mrz;

import com.bribetra.mrz.types.MrzDate;
import com.bribetra.mrz.types.MrzDocumentCode;

import java.io.Serializable;

/**
 * The fields of a parsed MRZ and the results of its check digits. Text fields have the filler
 * '<' turned into spaces.
 */
public class MrzRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    public MrzFormat format;
    public MrzDocumentCode code;
    /** first and second character of the document code */
    public char code1;
    public char code2;
    public String issuingCountry;
    public String documentNumber;
    public String surname;
    public String givenNames;
    public String nationality;
    public MrzDate dateOfBirth;
    /** M, F, or an empty string when unspecified */
    public String sex;
    public MrzDate expirationDate;
    /** personal number (passport) or the optional data of the card */
    public String personalNumber;
    public boolean validDocumentNumber;
    public boolean validDateOfBirth;
    public boolean validExpirationDate;
    public boolean validComposite;
    /** the MRZ the record was read from, lines separated by '\n' */
    public String mrz;

    public String toMrz() {
        return mrz;
    }

    @Override
    public String toString() {
        return "MrzRecord{" + format + ", " + code + "(" + code1 + code2 + "), issuingCountry=" + issuingCountry
                + ", documentNumber=" + documentNumber + ", surname=" + surname + ", givenNames=" + givenNames
                + ", nationality=" + nationality + ", dateOfBirth=" + dateOfBirth + ", sex=" + sex
                + ", expirationDate=" + expirationDate + ", personalNumber=" + personalNumber
                + ", validDocumentNumber=" + validDocumentNumber + ", validDateOfBirth=" + validDateOfBirth
                + ", validExpirationDate=" + validExpirationDate + ", validComposite=" + validComposite + '}';
    }
}
