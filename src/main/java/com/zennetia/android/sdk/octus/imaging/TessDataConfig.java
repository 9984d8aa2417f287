package com.zennetia.android.sdk.octus.imaging;

import java.io.File;

/**
 * Where the Tesseract data of the current scan lives: dataPath holds tessdata/<language>.traineddata.
 */
public class TessDataConfig {
    public static String dataPath;
    public static String language;
    public static String trainedDataFile;

    /**
     * True when the folder exists or was made.
     */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static String getDataDir() {
        return dataPath;
    }

    public static String getLanguage() {
        return language;
    }
}
