package com.zennetia.android.sdk.octus.imaging;

import java.io.Serializable;

/**
 * Support class for serialization.
 */
public abstract class SerialBase<T extends SerialBase> implements Serializable {

}
