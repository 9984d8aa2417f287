/*
 * Abstract subclass of MatrixView that declares nothing; subclasses get all behaviour from
 * MatrixView.
 */
package com.zennetia.android.sdk.octus.imaging;

public abstract class BaseScanStage extends MatrixView {

}
