/*
 * Pairs an item name with a selected flag, both kept private.
 */
package com.valririo.app.networkapi.model;

public class MultiChoiceItem {
    private String itemName;
    private boolean isSelected;
}
