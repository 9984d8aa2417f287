/*
 * Samples every band of a BandMatrix at one point with a single Interpolator, pointing it at each
 * band in turn and writing one value per band into the given array. setImage must run before
 * sampleWindow, and the interpolator must also be a BandBinder. copy copies the interpolator but
 * not the grid.
 */
package com.zennetia.android.sdk.octus.imaging;

public class GridSampler<T extends ImageBuffer<T>> implements Sampler<BandMatrix<T>> {

	public Interpolator<T> sampler;

	public BandMatrix<T> grid;

	public GridSampler(Interpolator<T> sampler) {
		this.sampler = sampler;
	}

	@Override
	public void sampleWindow(float x, float y, float[] into) {
		int nBands = grid.bands.length;
		for (int k = 0; k < nBands; k++) {
			sampler.setImage(grid.getBand(k));
			into[k] = sampler.interpolate(x, y);
		}
	}

	@Override
	public void setImage(BandMatrixBase d) {
		grid = (BandMatrix<T>) d;
		((BandBinder) sampler).bind(grid.getBand(0));
	}

	@Override
	public void setParent(AbstractProcessor x) {
		sampler.setParent(x);
	}

	@Override
	public Sampler<BandMatrix<T>> copy() {
		return new GridSampler<T>(sampler.copy());
	}
}
