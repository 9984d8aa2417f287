/*
 * An implementation of DataType.Listener that declares no members of its own.
 */
package com.zennetia.android.sdk.octus.imaging;

public final class EmptyListener implements DataType.Listener
{
}
