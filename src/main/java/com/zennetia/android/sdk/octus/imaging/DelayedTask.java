/*
 * A BaseProcessor subclass whose constructor takes a delay in milliseconds and keeps no state.
 */
package com.zennetia.android.sdk.octus.imaging;

public class DelayedTask extends BaseProcessor{

    public DelayedTask(long delayMillis) {

    }
}
