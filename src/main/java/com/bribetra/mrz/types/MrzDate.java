package com.bribetra.mrz.types;

import java.io.Serializable;

/**
 * Represents an MRZ date of format YYMMDD.
 * <p>
 * The MRZ date object is immutable. The values of the underlying fields
 * {@link #year}, {@link #month} and {@link #day} cannot be modified.
 * </p>
 */
public class MrzDate implements Serializable, Comparable<MrzDate> {

    /**
     * Fields are final, so the instance is immutable; serialization state is just the three
     * fields, the validity flag and the raw text.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The year.
     */
    public final int year;
    /**
     * The month.
     */
    public final int month;
    /**
     * The day.
     */
    public final int day;

    /**
     * Computed once in the constructor from year, month and day; it is never recomputed.
     */
    private final boolean valid;

    /**
     * May be null; when present, format() returns it as is instead of building text from the
     * fields.
     */
    private final String rawText;

    /**
     * Initializes a new object representing MRZ date and valid format.
     * 
     * @param year
     *            Year must be in range <0;99>
     * @param month
     *            Month must be in range <1;12>
     * @param day
     *            Day must be in range <1;31>
     */
    public MrzDate(int year, int month, int day, String rawText) {
        this.year = year;
        this.month = month;
        this.day = day;
        // Runs after the three fields are assigned because checkRanges reads them. Out-of-range
        // values are kept and only make isValid() false; nothing is thrown.
        valid = checkRanges();
        this.rawText = rawText;
    }

    /**
     * Each field is checked on its own range only, so day 31 passes for any month.
     */
    private boolean checkRanges() {
        if (year < 0 || year > 99) {
            return false;
        }

        if (month < 1 || month > 12) {
            return false;
        }

        if (day < 1 || day > 31) {
            return false;
        }

        return true;
    }

    /**
     * Determines whether this MRZ date is before, the same, or later to the
     * other MRZ date.
     */
    @Override
    public int compareTo(MrzDate other)
    {
        // Packs YYMMDD into one number, e.g. 24/3/7 becomes 240307, so year outweighs month and
        // month outweighs day. Years compare as two-digit numbers, so 99 sorts after 00.
        Integer thisDate = (year * 10000) + (month * 100) + (day);
        Integer otherDate = (other.year * 10000) + (other.month * 100) + (other.day);

        return thisDate.compareTo(otherDate);

    }

    /**
     * Determines whether this MRZ date is equal to other object.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Only year, month and day are compared; rawText and validity are ignored, the same fields
        // hashCode uses.
        final MrzDate other = (MrzDate) obj;
        if (this.year != other.year) {
            return false;
        }
        if (this.month != other.month) {
            return false;
        }
        if (this.day != other.day) {
            return false;
        }
        return true;
    }

    /**
     * Returns whether this MRZ date is valid, the MRZ date is valid if the year
     * is in range &lt;0;99&gt;, the month is in range &lt;1;12&gt; and the day
     * is in range &lt;1;31&gt;.
     * 
     * @return True if this MRZ date is valid; otherwise, false.
     */
    public boolean isValid()
    {
        return valid;
    }

    /**
     * Returns a hash code for this object.
     */
    @Override
    public int hashCode()
    {
        // Example for 24/3/7: 77+24=101, 11*101+3=1114, 11*1114+7=12261.
        int hash = 77 + this.year;
        hash = 11 * hash + this.month;
        hash = 11 * hash + this.day;
        return hash;
    }

    /**
     * Returns the raw text if present; otherwise a string representation of
     * this object in the format YYMMDD.
     * 
     * @return The raw text or the string representation of this object in the format YYMMDD.
     */
    public String format() {
        if (rawText != null) {
            return rawText;
        }
        // Each field is zero-padded to two digits, e.g. 24/3/7 gives "240307".
        return String.format("%02d%02d%02d", year, month, day);
    }

    /**
     * Returns a string representation of this object in the format {D/M/Y}.
     * 
     * @return The string representation of this object in the format {D/M/Y}.
     */
    @Override
    public String toString() {
        return "{" + day + "/" + month + "/" + year + "}";
    }
}
