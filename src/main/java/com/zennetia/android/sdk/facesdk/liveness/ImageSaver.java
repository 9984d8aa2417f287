package com.zennetia.android.sdk.facesdk.liveness;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves capture images as JPEG files and reads the display rotation.
 */
public class ImageSaver {
    public static Context context;

    public static void updateContext(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    /**
     * Makes sure the capture folder exists.
     */
    public static void initialize(Context c) {
        new File(c.getFilesDir(), "facesdk_images").mkdirs();
    }

    /**
     * The display rotation in degrees.
     */
    public static int getRotation(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Writes the bitmap as a JPEG with a time-stamped name into dir; returns its path, or "" when
     * it could not be written.
     */
    public static String save(Bitmap bitmap, File dir) {
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return "";
        }
        return file.getAbsolutePath();
    }
}
