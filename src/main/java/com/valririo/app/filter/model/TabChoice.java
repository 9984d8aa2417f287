/*
 * A tab index paired with whether that tab is selected.
 */
package com.valririo.app.filter.model;

public class TabChoice {
    public Boolean selected;
    public int tabIndex;

    public TabChoice(int tab, Boolean selected) {
        this.selected = selected;
        this.tabIndex = tab;
    }
}
