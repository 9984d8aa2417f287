package com.zennetia.android.sdk.octus.imaging;

/**
 * Most generic image sampler interface
 * 
 *
 */
public interface Sampler<T extends BandMatrixBase<T>> extends ImageReceiver<T> {
	
	/**
	 * Creates a fresh new sampler
	 * 
	 * @return a new sampler
	 */
	public Sampler<T> copy();
	
	/**
	 * Writes samples around the given location to the buffer.
	 */
	public void sampleWindow(float x, float y, float[] buffer);
}
