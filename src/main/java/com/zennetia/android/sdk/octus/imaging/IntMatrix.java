package com.zennetia.android.sdk.octus.imaging;

public class IntMatrix extends IntMatrixBase {
  public int[] data;

  public IntMatrix() {
  }

  public IntMatrix(int size, int rols) {
    super(size, rols);
  }

  @Override
  public BandMatrixBase createSized(int size, int rols) {
    // Passing -1 for either dimension gives an empty matrix.
    return (BandMatrixBase)(size != -1 && rols != -1 ? new IntMatrix(size,rols) : new IntMatrix());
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
  public int get(int size, int rols) {
    // Row-major: with width 10, element (3, 2) is at index 23.
    return  this.data[rols * this.width + size];
  }

  @Override
  public DataType getDataType() {
    return DataType.S32;
  }
}
