/*
 * Wraps an index lying at most one size out of range: with size 10, -1 becomes 9 and 12 becomes 2.
 */
package com.zennetia.android.sdk.octus.imaging;

public class CircularIndexer extends Function1D {

  @Override
  public int wrap(int index) {
    int w = size;
    if (index < 0) {
      return w + index;
    }
    else if (index >=  w) {
      return  index - w;
    }
    return index;
  }
}
