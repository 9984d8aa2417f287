package com.zennetia.android.sdk.octus.imaging;

/**
 * The result type of the delayed processors.
 */
public class ProcessorResult {
}
