/*
 * Final class with no members, so it holds no state and cannot be subclassed.
 */
package com.zennetia.android.sdk.octus.imaging;

public final class EmptyHolder {
}
