package com.valririo.app.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Shrinks a picked image before it is uploaded with a support ticket.
 */
public final class ImageUtils2 {

    private ImageUtils2() {
    }

    /**
     * Writes a JPEG copy (quality 70) of the image at path beside it and returns the copy's path.
     * A file that is no image, or that can't be written, is returned unchanged.
     */
    public static String compressAndSaveImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        File out = new File(new File(path).getParentFile(), "compressed_" + new File(path).getName() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
            return out.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
    }
}
