package com.zennetia.android.sdk.octus.imaging;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks a 15-character GSTIN: 2 digits, 5 letters, 4 digits, a letter, a non-zero alphanumeric,
 * 'Z', and a check character.
 */
public class GstinValidator {
    //variable to save validity
    public boolean valid;

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public static boolean validateGstin(String gstin) {
        try {
            boolean isValidFormat = false;
            Pattern pattern =
                    Pattern.compile("[0-9]{2}[a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}[1-9A-Za-z]{1}[Z]{1}[0-9a-zA-Z]{1}");
            Matcher matcher = pattern.matcher(gstin.trim());

            if (matcher.matches()) {
                isValidFormat = true;
            }
            // Because of &&, the check character is only computed after the format matched, so
            // every character is found in validChars.
            return isValidFormat && (gstin.trim().equalsIgnoreCase(calculateCheckDigit(gstin.trim().substring(
                    0, gstin.trim().length() - 1))));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String calculateCheckDigit(String s) throws Exception {
        char[] validChars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"
                .toCharArray();

        if (s == null) {
            throw new Exception("GSTIN supplied for checkdigit calculation is null");
        }

        char[] seed = s.trim().toUpperCase().toCharArray();
        // The rightmost character before the check character gets factor 2, and the factors then
        // alternate 2, 1.
        int factor = 2;
        int sum = 0;
        int mod = validChars.length;
        // process each character starting from right to left
        for (int i = seed.length - 1; i >= 0; i--) {
            // find the position of the current character in validChars
            int npos = -1;
            // Letters were upper-cased above, so they match the table.
            for (int j = 0; j < validChars.length; j++) {
                if (validChars[j] == seed[i]) {
                    npos = j;
                }
            }

            // multiply current character by its factor.
            int code = npos * factor;

            // adjust the factor for the next value.
            if (factor == 2) {
                factor = 1;
            } else {
                factor = 2;
            }

            // add the two base-36 digits of the product.
            code = (code / mod) + (code % mod);
            // The product's two base-36 digits are added. For example, 'Z' (35) times 2 is 70,
            // which adds 1 + 34 = 35.
            sum += code;
        }
        // calculate check point
        int checkCodePoint = (mod - (sum % mod)) % mod;
        // This wraps modulo 36, so a sum divisible by 36 gives '0'.
        return s + validChars[checkCodePoint];
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Rethrows checked exceptions from calculateCheckDigit without declaring them, so callers
        // see them as unchecked.
        throw (T) thrown;
    }

    public GstinValidator(String gstin) {
        try {
            // On an Exception, valid keeps its default of false.
            setValid(validateGstin(gstin));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
