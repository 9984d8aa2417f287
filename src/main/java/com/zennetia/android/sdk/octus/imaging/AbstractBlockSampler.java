package com.zennetia.android.sdk.octus.imaging;

/**
 * A block matrix that can be sampled.
 * 
 *
 * @param <T> the sampled block descriptor matrix
 */
public abstract class AbstractBlockSampler<T extends BaseDescriptor<T>> implements Sampler<T> {
	
	public int width;
	public int height;
	public AbstractProcessor<T> listener;
	public T data;
	
	/**
	 * The listener processes the data before it is stored. width and height are copied from it at
	 * this point.
	 */
	@Override
	public void setImage(T data) {
		if (listener != null) {
			listener.process(data);
		}
		this.data = data;
		int stride = data.stride;
		this.width = data.width;
		this.height = data.height;
	}

	@Override
	public void setListener(AbstractProcessor<T> listener) {
		this.listener = listener;
	}

}
