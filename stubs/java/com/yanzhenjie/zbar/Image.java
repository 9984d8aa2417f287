package com.yanzhenjie.zbar;

/**
 * Stand-in for a ZBar image (ZBar for Android is not served by Maven Central): size, format and
 * pixels.
 */
public class Image {
    private final int width;
    private final int height;
    private final String format;
    private int[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public void setData(int[] data) {
        this.data = data;
    }

    public Image convert(String format) {
        Image image = new Image(width, height, format);
        image.data = data;
        return image;
    }

    public String getFormat() {
        return format;
    }
}
