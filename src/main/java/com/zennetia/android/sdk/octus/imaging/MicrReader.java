package com.zennetia.android.sdk.octus.imaging;

import java.util.regex.Pattern;

/**
 * Reads the MICR line of a cheque as Tesseract's "mcr" data spells it: a cheque number between
 * 'c' (on-us) symbols, the 9-digit MICR code between 'a' (transit) symbols and the account id
 * ending in 'c'; 'd' stands for the dash symbol.
 */
public class MicrReader {
    public static final Pattern CHEQUE_NUMBER_PATTERN = Pattern.compile("c\\d{6}c");
    public static final Pattern MICR_CODE_PATTERN = Pattern.compile("a\\d{9}a");
    public static final Pattern ACCOUNT_ID_PATTERN = Pattern.compile("a?\\d[\\dd]{4,}c");

    public static class MicrFields {
        public final String micrCode;
        public final String chequeNumber;
        public final String accountId;

        public MicrFields(String micrCode, String chequeNumber, String accountId) {
            this.micrCode = micrCode;
            this.chequeNumber = chequeNumber;
            this.accountId = accountId;
        }
    }

    /**
     * Keeps a field only when it has the right shape: a 9-digit MICR code, a 6-digit cheque
     * number; others become "".
     */
    public MicrFields normalize(MicrFields fields) {
        String micr = fields.micrCode.matches("\\d{9}") ? fields.micrCode : "";
        String cheque = fields.chequeNumber.matches("\\d{6}") ? fields.chequeNumber : "";
        return new MicrFields(micr, cheque, fields.accountId);
    }
}
