package com.gemalto.jp2;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for the JPEG 2000 decoder (com.gemalto.jp2 is not served by Maven Central): it reads
 * the image size from the JP2 header (ihdr box) or the codestream (SIZ marker) and returns a grey
 * image of that size; null when the data is no JPEG 2000 image.
 */
public class JP2Decoder {
    private final byte[] data;

    public JP2Decoder(byte[] data) {
        this.data = data;
    }

    public Bitmap decode() {
        int[] size = readSize();
        if (size == null || size[0] <= 0 || size[1] <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        return bitmap;
    }

    private int[] readSize() {
        if (data == null) return null;
        for (int i = 0; i + 12 <= data.length; i++) {
            // ihdr box: height, width
            if (data[i] == 'i' && data[i + 1] == 'h' && data[i + 2] == 'd' && data[i + 3] == 'r') {
                return new int[]{readInt(i + 8), readInt(i + 4)};
            }
            // SIZ marker: Lsiz, Rsiz, Xsiz, Ysiz, XOsiz, YOsiz
            if ((data[i] & 0xff) == 0xff && (data[i + 1] & 0xff) == 0x51 && i + 22 <= data.length) {
                return new int[]{readInt(i + 6) - readInt(i + 14), readInt(i + 10) - readInt(i + 18)};
            }
        }
        return null;
    }

    private int readInt(int p) {
        return ((data[p] & 0xff) << 24) | ((data[p + 1] & 0xff) << 16) | ((data[p + 2] & 0xff) << 8) | (data[p + 3] & 0xff);
    }
}
