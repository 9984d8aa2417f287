/*
 * Marker interface binding an Operation to a Matrix3 type; it adds no members.
 */
package com.zennetia.android.sdk.octus.imaging;

public interface MatrixSolver<T extends Matrix3> extends Operation {

}
