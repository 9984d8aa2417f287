/*
 * Caches the image a sampler reads from: setData first hands the new image to the listener, if one
 * is set, then stores the image with its stride, width and height.
 */
package com.zennetia.android.sdk.octus.imaging;

/**
 * Holds some image that can be used for sampling positions
 * 
 *
 */
public abstract class AbstractImageHolder<T extends DenseMatrixBase<T>> implements Sampler<T> {
	
	public AbstractProcessor<T> listener;
	
	public T data;
	
	public int stride;
	public int width;
	public int height;
	
	public void setData(T data) {
		if (listener != null) listener.process(data);
		this.data = data;
		this.stride = data.stride;
		this.width = data.width;
		this.height = data.height;
	}
	
	@Override
	public void setListener(AbstractProcessor<T> listener) {
		this.listener = listener;
	}

}
