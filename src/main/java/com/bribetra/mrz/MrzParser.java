package com.bribetra.mrz;

import com.bribetra.mrz.types.MrzDate;
import com.bribetra.mrz.types.MrzDocumentCode;

/**
 * Reads the fields of a machine-readable zone (ICAO 9303: TD1 cards, TD2, TD3 passports and
 * visas) and checks its check digits.
 */
public class MrzParser {

    private final String mrz;
    private final String[] rows;

    public MrzParser(String mrz) {
        this.mrz = mrz;
        this.rows = mrz.split("\n");
    }

    /**
     * The text of the range: fillers become spaces, runs of spaces one space, trimmed.
     */
    public String parseString(MrzRange range) {
        return rawValue(range).replace('<', ' ').trim().replaceAll(" +", " ");
    }

    /**
     * The characters of the range as they stand; a line too short reads as fillers.
     */
    public String rawValue(MrzRange range) {
        String row = rows[range.row];
        StringBuilder sb = new StringBuilder();
        for (int i = range.column; i < range.columnTo; i++) {
            sb.append(i < row.length() ? row.charAt(i) : '<');
        }
        return sb.toString();
    }

    /**
     * Whether the digit at (col, row) is the check digit of the ranges' characters.
     */
    public boolean checkDigit(int col, int row, MrzRange... ranges) {
        StringBuilder sb = new StringBuilder();
        for (MrzRange r : ranges) {
            sb.append(rawValue(r));
        }
        char digit = rawValue(new MrzRange(col, col + 1, row)).charAt(0);
        if (digit == '<') {
            digit = '0';
        }
        return computeCheckDigitChar(sb.toString()) == digit;
    }

    /**
     * A YYMMDD date; a part that is not a number reads as -1, which makes the date invalid.
     */
    public MrzDate parseDate(MrzRange range) {
        String raw = rawValue(range);
        return new MrzDate(number(raw.substring(0, 2)), number(raw.substring(2, 4)), number(raw.substring(4, 6)), raw);
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String parseSex(int col, int row) {
        char c = rawValue(new MrzRange(col, col + 1, row)).charAt(0);
        return c == 'M' || c == 'F' ? String.valueOf(c) : "";
    }

    /**
     * Surname and given names from a name field "SURNAME<<GIVEN<NAMES".
     */
    public String[] parseName(MrzRange range) {
        String raw = rawValue(range);
        int sep = raw.indexOf("<<");
        String surname = sep < 0 ? raw : raw.substring(0, sep);
        String given = sep < 0 ? "" : raw.substring(sep + 2);
        return new String[]{clean(surname), clean(given)};
    }

    private static String clean(String s) {
        return s.replace('<', ' ').trim().replaceAll(" +", " ");
    }

    /**
     * The ICAO check digit: digits count as themselves, A to Z as 10 to 35, fillers as 0, with
     * the weights 7, 3, 1 repeated; the sum modulo 10.
     */
    public static int computeCheckDigit(String str) {
        int[] weights = {7, 3, 1};
        int sum = 0;
        for (int i = 0; i < str.length(); i++) {
            sum += charValue(str.charAt(i)) * weights[i % 3];
        }
        return sum % 10;
    }

    public static char computeCheckDigitChar(String str) {
        return (char) ('0' + computeCheckDigit(str));
    }

    private static int charValue(char c) {
        if (c == '<') return 0;
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'A' && c <= 'Z') return c - 'A' + 10;
        throw new IllegalArgumentException("Invalid character in MRZ: " + c);
    }

    /**
     * Parses an MRZ of two or three lines (blank lines and surrounding spaces are dropped; each
     * line is cut or filled with '<' to the length of its layout).
     */
    public static MrzRecord parse(String mrz) {
        StringBuilder text = new StringBuilder();
        int count = 0;
        for (String line : mrz.split("\n")) {
            String l = line.trim();
            if (!l.isEmpty()) {
                text.append(count++ > 0 ? "\n" : "").append(l);
            }
        }
        String[] lines = text.toString().split("\n");
        MrzFormat format = MrzFormat.get(lines);
        StringBuilder fixed = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            StringBuilder l = new StringBuilder(lines[i].length() > format.columns ? lines[i].substring(0, format.columns) : lines[i]);
            while (l.length() < format.columns) l.append('<');
            fixed.append(i > 0 ? "\n" : "").append(l);
        }
        MrzParser p = new MrzParser(fixed.toString());
        MrzRecord r = new MrzRecord();
        r.mrz = fixed.toString();
        r.format = format;
        r.code = MrzDocumentCode.parse(r.mrz);
        r.code1 = r.mrz.charAt(0);
        r.code2 = r.mrz.charAt(1);
        r.issuingCountry = p.parseString(new MrzRange(2, 5, 0));
        if (format == MrzFormat.TD1) {
            r.documentNumber = p.parseString(new MrzRange(5, 14, 0));
            r.validDocumentNumber = p.checkDigit(14, 0, new MrzRange(5, 14, 0));
            r.personalNumber = p.parseString(new MrzRange(15, 30, 0));
            r.dateOfBirth = p.parseDate(new MrzRange(0, 6, 1));
            r.validDateOfBirth = p.checkDigit(6, 1, new MrzRange(0, 6, 1)) && r.dateOfBirth.isValid();
            r.sex = p.parseSex(7, 1);
            r.expirationDate = p.parseDate(new MrzRange(8, 14, 1));
            r.validExpirationDate = p.checkDigit(14, 1, new MrzRange(8, 14, 1)) && r.expirationDate.isValid();
            r.nationality = p.parseString(new MrzRange(15, 18, 1));
            r.validComposite = p.checkDigit(29, 1, new MrzRange(5, 30, 0), new MrzRange(0, 7, 1),
                    new MrzRange(8, 15, 1), new MrzRange(18, 29, 1));
            String[] names = p.parseName(new MrzRange(0, 30, 2));
            r.surname = names[0];
            r.givenNames = names[1];
            return r;
        }
        int end = format.columns;
        String[] names = p.parseName(new MrzRange(5, end, 0));
        r.surname = names[0];
        r.givenNames = names[1];
        r.documentNumber = p.parseString(new MrzRange(0, 9, 1));
        r.validDocumentNumber = p.checkDigit(9, 1, new MrzRange(0, 9, 1));
        r.nationality = p.parseString(new MrzRange(10, 13, 1));
        r.dateOfBirth = p.parseDate(new MrzRange(13, 19, 1));
        r.validDateOfBirth = p.checkDigit(19, 1, new MrzRange(13, 19, 1)) && r.dateOfBirth.isValid();
        r.sex = p.parseSex(20, 1);
        r.expirationDate = p.parseDate(new MrzRange(21, 27, 1));
        r.validExpirationDate = p.checkDigit(27, 1, new MrzRange(21, 27, 1)) && r.expirationDate.isValid();
        if (r.code == MrzDocumentCode.Visa) {
            // visas carry no composite check digit
            r.personalNumber = p.parseString(new MrzRange(28, end, 1));
            r.validComposite = r.validDocumentNumber && r.validDateOfBirth && r.validExpirationDate;
        } else if (format == MrzFormat.TD3) {
            r.personalNumber = p.parseString(new MrzRange(28, 42, 1));
            r.validComposite = p.checkDigit(43, 1, new MrzRange(0, 10, 1), new MrzRange(13, 20, 1), new MrzRange(21, 43, 1));
        } else {
            r.personalNumber = p.parseString(new MrzRange(28, 35, 1));
            r.validComposite = p.checkDigit(35, 1, new MrzRange(0, 10, 1), new MrzRange(13, 20, 1), new MrzRange(21, 35, 1));
        }
        return r;
    }
}
