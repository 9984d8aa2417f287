/*
 * Image buffer of signed 32-bit values kept row-major in data, so get(x, y) reads index y * width
 * + x. createSized returns an unsized instance when either dimension is -1.
 */
package com.zennetia.android.sdk.octus.imaging;

public class IntMatrix extends IntMatrixBase {
  public int[] data;

  public IntMatrix() {
  }

  public IntMatrix(int width, int height) {
    super(width, height);
  }

  @Override
  public BandMatrixBase createSized(int width, int height) {
    return width != -1 && height != -1 ? new IntMatrix(width,height) : new IntMatrix();
  }

  @Override
  public void setData(Object array) {
    this.data = (int[])array;
  }

  @Override
  public Object getData() {
    return  this.data;
  }

  @Override
  public int get(int x, int y) {
    return  this.data[y * this.width + x];
  }

  @Override
  public DataType getDataType() {
    return DataType.S32;
  }
}
