/*
 * Declares no methods; the nested class adds Serializable and holds no fields.
 */
package com.zennetia.android.sdk.octus.imaging;

import java.io.Serializable;

public interface Wrapper<T> {

    class SerializableWrapper<T> implements Wrapper<T>, Serializable {
    }
}
