package com.bribetra.mrz.types;

/**
 * The document code, the first character of the MRZ: P passport, V visa, I, A or C identity
 * cards.
 */
public enum MrzDocumentCode {
    Passport, Visa, TypeI, TypeA, TypeC;

    /**
     * The code of an MRZ from its first two characters.
     */
    public static MrzDocumentCode parse(String mrz) {
        String code = mrz.substring(0, 2);
        switch (code.charAt(0)) {
            case 'P':
                return Passport;
            case 'V':
                return Visa;
            case 'A':
                return TypeA;
            case 'C':
                return TypeC;
            case 'I':
                return TypeI;
            default:
                throw new IllegalArgumentException("Unsupported document code: " + code);
        }
    }
}
