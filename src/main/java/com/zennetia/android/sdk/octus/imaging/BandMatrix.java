/*
 * Groups same-typed image buffers, one per band, that share one size, with width kept equal to
 * height and depth as the second dimension. The constructor and resize size every band to height
 * by depth. assign matches the source's size, then its band count, then copies each band through
 * that band's own assign.
 */
package com.zennetia.android.sdk.octus.imaging;

import java.lang.reflect.Array;

public class BandMatrix<T extends ImageBuffer<T>> extends BaseDescriptor {
  public T[] bands;
  public Class<T> bandClass;

  public BandMatrix(Class<T> bandType, int size, int rols, int numBands) {
    this.bandClass = bandType;
    this.width = size;
    this.height = size;
    this.depth = rols;
    // A generic T[] cannot be created directly, so the array is made reflectively with bandType as
    // its runtime type.
    this.bands = (T[]) Array.newInstance(bandType,  numBands);
    for(int i = 0;i < numBands;i++) {
      this.bands[i] = ImageTextUtils.newElement(bandType,size,rols);
    }
    this.layout = MatrixFactory.create(numBands, bandType);
  }

  @Override
  public BandMatrixBase createSized(int w, int h) {
    // The arguments map onto size and rols, so createSized(640, 480) gives width = height = 640
    // and depth = 480.
    return new BandMatrix<T>(bandClass,w,h,bands.length);
  }


  public T element(int band) {
    if(band >= this.bands.length || band < 0)
    {
      throw new IllegalArgumentException("The specified band is out of range. " + band + " / " + bands.length);
    }
    else
    {
      return  bands[band];
    }
  }

  public void resize(int size, int rols) {
    if( this.height == size && this.depth == rols )
      return;

    for( int i = 0; i < bands.length; i++ )
      bands[i].resize(size,rols);

    this.width = size;
    this.height = size;
    this.depth = rols;
  }

  @Override
  public void assign(BandMatrixBase orig) {
    BandMatrix<T> merg = (BandMatrix<T>) orig;
    if(merg.height != this.height || merg.depth != this.depth) {
      resize(merg.height,merg.depth);
    }

    if(merg.bandClass != this.bandClass) {
      throw new IllegalArgumentException("The band type must be the same");
    }
    else {
      // Existing bands are reused by index. Assigning 3 bands from a 5-band source keeps bands 0
      // to 2 and adds 3 and 4 at the already matched size. A 2-band source keeps only bands 0 and
      // 1.
      if(merg.bands.length != this.bands.length) {
        T[] bNew = (T[]) Array.newInstance(this.bandClass,merg.bands.length);
        int x = Math.min(bNew.length,this.bands.length);

        int i;
        for(i = 0;i < x;++i) {
          bNew[i] = this.bands[i];
        }

        for(i = x;i < bNew.length;++i) {
          bNew[i] = ImageTextUtils.newElement(this.bandClass,this.height,this.depth);
        }
        this.bands = bNew;
        this.layout.count = bNew.length;
      }

      for(int j= 0;j < merg.bands.length;++j) {
        this.bands[j].assign(merg.element(j));
       }
    }
  }
}
