/*
 * Adds no members; subclasses get all their behaviour from SizedRaster.
 */
package com.zennetia.android.sdk.octus.imaging;

public abstract class BaseModel extends SizedRaster {
}
