/*
 * Holds scan settings that are set once through Builder and then read through getters. The object
 * is flattened into a Parcel field by field; the Parcel constructor must read back in the same
 * order and with the same types, so any new field needs a matching line in both.
 */
package com.zennetia.android.sdk.scanid.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetia.android.sdk.scanid.util.Country;
import com.zennetia.android.sdk.scanid.util.Document;
import com.zennetia.android.sdk.scanid.util.Utility;

/**
 * Scan settings, built with {@link Builder} and handed to the scanner activity as the
 * "OCTUS_SETTINGS" extra. The scan time limit is in milliseconds.
 */
public class OctusConfig implements Parcelable {

    /**
     * Until a Builder method sets them, the string and enum fields stay null and the booleans
     * false.
     */
    private String licenseKey;
    private boolean showInstruction;
    private Utility.ScanMode scanMode;
    private boolean dataPointsAll;
    private boolean orientationFlat;
    private Utility.Alert scanAlertType;
    /**
     * The only enum with a default; setLanguage may still replace it, including with null.
     */
    private Utility.Language language = Utility.Language.EN;
    private Country documentCountry;
    private Document documentType;
    private Utility.SubType documentSubType;
    private Utility.Side documentSide;
    private boolean aadhaarNumberMasked;
    /**
     * No Builder method sets removeWatermark, skipDocumentAlternateCaptureMode or scanTimeLimit,
     * so a built config carries false, false and 60000 for them; only a parcel can carry other
     * values.
     */
    private boolean removeWatermark;
    private boolean skipDocumentAlternateCaptureMode;
    /**
     * 60000 milliseconds is one minute.
     */
    private int scanTimeLimit = 60000;

    /**
     * Private, so instances come only from Builder or from a parcel.
     */
    private OctusConfig() {
    }

    /**
     * Each read matches the write at the same position in writeToParcel; swapping two lines would
     * hand, say, the scanMode bytes to the dataPointsAll read and misread everything after.
     */
    protected OctusConfig(Parcel in) {
        licenseKey = in.readString();
        // A boolean travels as one byte; any non-zero byte reads as true.
        showInstruction = in.readByte() != 0;
        scanMode = (Utility.ScanMode) in.readSerializable();
        dataPointsAll = in.readByte() != 0;
        orientationFlat = in.readByte() != 0;
        scanAlertType = (Utility.Alert) in.readSerializable();
        language = (Utility.Language) in.readSerializable();
        documentCountry = (Country) in.readSerializable();
        documentType = (Document) in.readSerializable();
        documentSubType = (Utility.SubType) in.readSerializable();
        documentSide = (Utility.Side) in.readSerializable();
        aadhaarNumberMasked = in.readByte() != 0;
        removeWatermark = in.readByte() != 0;
        skipDocumentAlternateCaptureMode = in.readByte() != 0;
        scanTimeLimit = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(licenseKey);
        dest.writeByte((byte) (showInstruction ? 1 : 0));
        // Enums go through Java serialisation, which records the constant by name.
        dest.writeSerializable(scanMode);
        dest.writeByte((byte) (dataPointsAll ? 1 : 0));
        dest.writeByte((byte) (orientationFlat ? 1 : 0));
        dest.writeSerializable(scanAlertType);
        dest.writeSerializable(language);
        dest.writeSerializable(documentCountry);
        dest.writeSerializable(documentType);
        dest.writeSerializable(documentSubType);
        dest.writeSerializable(documentSide);
        dest.writeByte((byte) (aadhaarNumberMasked ? 1 : 0));
        dest.writeByte((byte) (removeWatermark ? 1 : 0));
        dest.writeByte((byte) (skipDocumentAlternateCaptureMode ? 1 : 0));
        // Written last, so it is the last value the Parcel constructor reads.
        dest.writeInt(scanTimeLimit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this field; Android calls createFromParcel to rebuild the config on the
     * receiving side.
     */
    public static final Creator<OctusConfig> CREATOR = new Creator<OctusConfig>() {
        @Override
        public OctusConfig createFromParcel(Parcel in) {
            return new OctusConfig(in);
        }

        @Override
        public OctusConfig[] newArray(int size) {
            return new OctusConfig[size];
        }
    };

    public String getLicenseKey() {
        return licenseKey;
    }

    public boolean isShowInstruction() {
        return showInstruction;
    }

    public Utility.ScanMode getScanMode() {
        return scanMode;
    }

    public boolean isDataPointsAll() {
        return dataPointsAll;
    }

    public boolean isOrientationFlat() {
        return orientationFlat;
    }

    public Utility.Alert getScanAlertType() {
        return scanAlertType;
    }

    public Utility.Language getLanguage() {
        return language;
    }

    public Country getDocumentCountry() {
        return documentCountry;
    }

    public Document getDocumentType() {
        return documentType;
    }

    public Utility.SubType getDocumentSubType() {
        return documentSubType;
    }

    public Utility.Side getDocumentSide() {
        return documentSide;
    }

    public boolean isAadhaarNumberMasked() {
        return aadhaarNumberMasked;
    }

    public boolean isRemoveWatermark() {
        return removeWatermark;
    }

    public boolean isSkipDocumentAlternateCaptureMode() {
        return skipDocumentAlternateCaptureMode;
    }

    public int getScanTimeLimit() {
        return scanTimeLimit;
    }

    /**
     * Each Builder owns one OctusConfig; every setter writes straight into it and returns the
     * builder for chaining.
     */
    public static class Builder {
        private final OctusConfig config = new OctusConfig();

        public Builder setLicenseKey(String licenseKey) {
            config.licenseKey = licenseKey;
            return this;
        }

        public Builder showInstruction(boolean showInstruction) {
            config.showInstruction = showInstruction;
            return this;
        }

        public Builder setScanMode(Utility.ScanMode scanMode) {
            config.scanMode = scanMode;
            return this;
        }

        public Builder dataPointsAll(boolean dataPointsAll) {
            config.dataPointsAll = dataPointsAll;
            return this;
        }

        public Builder orientationFlat(boolean orientationFlat) {
            config.orientationFlat = orientationFlat;
            return this;
        }

        public Builder setScanAlertType(Utility.Alert alert) {
            config.scanAlertType = alert;
            return this;
        }

        public Builder setLanguage(Utility.Language language) {
            config.language = language;
            return this;
        }

        public Builder setDocumentCountry(Country country) {
            config.documentCountry = country;
            return this;
        }

        public Builder setDocumentType(Document document) {
            config.documentType = document;
            return this;
        }

        public Builder setDocumentSubType(Utility.SubType subType) {
            config.documentSubType = subType;
            return this;
        }

        public Builder setDocumentSide(Utility.Side side) {
            config.documentSide = side;
            return this;
        }

        public Builder aadhaarNumberMasked(boolean masked) {
            config.aadhaarNumberMasked = masked;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy: setters called after build change the
         * returned config, and a second build returns the same object.
         */
        public OctusConfig build() {
            return config;
        }
    }
}
