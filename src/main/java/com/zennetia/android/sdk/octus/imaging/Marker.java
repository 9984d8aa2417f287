/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.zennetia.android.sdk.octus.imaging;

public interface Marker {
}
