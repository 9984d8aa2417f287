package com.zennetia.android.sdk.octus.imaging;

public class UShortMatrix extends ShortMatrixBase {
  public UShortMatrix() {
  }

  public UShortMatrix(int size, int rols) {
    super(size, rols);
  }

  @Override
  public BandMatrixBase createSized(int size, int rols) {
    return (BandMatrixBase)(size != -1 && rols != -1 ? new UShortMatrix(size,rols) : new UShortMatrix());
  }

  @Override
  public int get(int size, int rols) {
    // The mask reads the stored short as unsigned, 0 to 65535; a stored -1 reads as 65535.
    return this.data[rols * this.width + size] & '\uffff';
  }

  @Override
  public DataType getDataType() {
    return DataType.U16;
  }
}
