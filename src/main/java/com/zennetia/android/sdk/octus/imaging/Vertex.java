package com.zennetia.android.sdk.octus.imaging;

/**
 * A detected corner: position and the model's score for it.
 */
public class Vertex {
    public float x;
    public float y;
    public float score;

    public Vertex(float x, float y, float score) {
        this.x = x;
        this.y = y;
        this.score = score;
    }

    @Override
    public String toString() {
        return "Vertex(" + x + ", " + y + ", " + score + ")";
    }
}
