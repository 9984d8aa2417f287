/*
 * Marker interface with no methods; the parsers cast their listener to IdScanProcessor to report
 * results.
 */
package com.zennetia.android.sdk.octus.imaging;

public interface ResultListener {
}
