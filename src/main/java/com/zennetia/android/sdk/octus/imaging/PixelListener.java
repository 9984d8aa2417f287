/*
 * Receives the x and y coordinates of a pixel reported as changed.
 */
package com.zennetia.android.sdk.octus.imaging;

public interface PixelListener {
	void onPixelChanged(int x, int y);
}
