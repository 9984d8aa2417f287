/*
 * Callback that reports a selection change by parent, child and active child index.
 */
package com.valririo.app.store;

public interface SelectionListener {

    public void onSelectionChanged(int parentPosition, int childPosition, int activeChildIndex);

}
