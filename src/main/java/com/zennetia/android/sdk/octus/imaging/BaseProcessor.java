/*
 * Fixes the result type of AbstractProcessor to ProcessorResult, so subclasses only supply the
 * processing logic.
 */
package com.zennetia.android.sdk.octus.imaging;

public abstract class BaseProcessor extends AbstractProcessor<ProcessorResult> {

}
