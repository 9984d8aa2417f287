/*
 * 16-bit image buffer read as unsigned: get masks the stored short with 0xFFFF, so a stored -1
 * reads as 65535. A -1 dimension makes createSized return an unsized instance.
 */
package com.zennetia.android.sdk.octus.imaging;

public class UShortMatrix extends ShortMatrixBase {
  public UShortMatrix() {
  }

  public UShortMatrix(int width, int height) {
    super(width, height);
  }

  @Override
  public BandMatrixBase createSized(int width, int height) {
    return width != -1 && height != -1 ? new UShortMatrix(width,height) : new UShortMatrix();
  }

  @Override
  public int get(int x, int y) {
    return this.data[y * this.width + x] & '\uffff';
  }

  @Override
  public DataType getDataType() {
    return DataType.U16;
  }
}
