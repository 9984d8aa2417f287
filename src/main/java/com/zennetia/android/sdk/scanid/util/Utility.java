package com.zennetia.android.sdk.scanid.util;

/**
 * Scan options. The scanner branches on the ordinals of these enums, so the order of the
 * constants is part of their meaning.
 */
public class Utility {

    public enum Side {FRONT, BACK, FRONT_BACK}

    public enum SubType {OCR, QR_CODE, MRZ, PDF417, CODE_39}

    public enum ScanMode {AUTO, MANUAL}

    public enum Alert {SOUND, VIBRATION, SILENT, SOUND_VIBRATION}

    public enum Language {FR, EN, ES, HI, AR}

    public enum Orientation {FLAT_TO_SURFACE, ALL_ANGLES}

    public enum Status {YES, NO}

    public enum DataPoints {ALL, ANY}
}
