/*
 * Declares an empty final class that has no fields or methods, so it holds no state and does
 * nothing.
 */
package com.payu.ui.view.activities;

public final class ActivityPlaceholder {
}
