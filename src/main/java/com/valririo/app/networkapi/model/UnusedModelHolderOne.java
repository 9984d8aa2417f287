/*
 * Declares an empty final class with no fields or methods.
 */
package com.valririo.app.networkapi.model;

public final class UnusedModelHolderOne {
}
