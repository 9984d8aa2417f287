/*
 * Abstract, memberless SerialBase subclass whose T is bounded by raw SelfBoundBase.
 */
package com.zennetia.android.sdk.octus.imaging;

public abstract class SelfBoundBase<T extends SelfBoundBase> extends SerialBase<T> {
}
