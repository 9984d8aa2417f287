/*
 * Three version constants, V1 to V3, in declaration order.
 */
package com.zennetia.android.sdk.octus.imaging;

public enum Version {

    V1, V2, V3;

}
