package com.zennetia.android.sdk.octus.imaging;

/**
 * Interface for setting values in {@link ImageBuffer}
 */
public interface ElementSetter<T extends ImageBuffer<T>> {

  /**
   * Point to the ImageBuffer which is to be modified
   * @param img ImageBuffer
   */
  void setTarget( T img );

  /**
   * Sets the element at 'index' to 'val'
   *
   * @param index index
   * @param val new value
   */
  void setValue( int index , float val );

  /**
   * setTarget throws ClassCastException for the wrong buffer type, and setValue before setTarget
   * throws NullPointerException.
   */
  class ByteSetter<T extends AbstractImage<T>> implements ElementSetter {
    public T img;

    @Override
    public void setTarget( ImageBuffer img ) { this.img = (T) img; }

    @Override
    public void setValue( int index , float val ) { this.img.data[index] = (byte) val; }
  }

  class ShortSetter<T extends ShortMatrixBase<T>> implements ElementSetter {
    public T img;

    @Override
    public void setTarget( ImageBuffer img ) { this.img = (T) img; }

    @Override
    public void setValue( int index , float val ) { this.img.data[index] = (short) val; }
  }

  class IntSetter implements ElementSetter {
    public IntMatrix img;

    @Override
    public void setTarget( ImageBuffer img ) { this.img = (IntMatrix) img; }

    @Override
    public void setValue( int index , float val ) { this.img.data[index] = (int) val; }
  }

  class FloatSetter implements ElementSetter {
    public FloatImage img;

    @Override
    public void setTarget( ImageBuffer img ) { this.img = (FloatImage) img; }

    @Override
    public void setValue( int index , float val ) { this.img.pixels[index] = val; }
  }
}
