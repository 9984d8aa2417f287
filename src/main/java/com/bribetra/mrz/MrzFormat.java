package com.bribetra.mrz;

/**
 * MRZ layouts by line count and line length (ICAO 9303).
 */
public enum MrzFormat {
    /** identity card, 3 lines of 30 */
    TD1(3, 30),
    /** identity card or visa B, 2 lines of 36 */
    TD2(2, 36),
    /** passport or visa A, 2 lines of 44 */
    TD3(2, 44);

    public final int rows;
    public final int columns;

    MrzFormat(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    /**
     * The layout whose line count matches and whose line length is nearest to the first line.
     */
    public static MrzFormat get(String[] lines) {
        if (lines.length == 3) {
            return TD1;
        }
        if (lines.length == 2) {
            return Math.abs(lines[0].length() - 36) < Math.abs(lines[0].length() - 44) ? TD2 : TD3;
        }
        throw new IllegalArgumentException("Unsupported MRZ: " + lines.length + " lines");
    }
}
