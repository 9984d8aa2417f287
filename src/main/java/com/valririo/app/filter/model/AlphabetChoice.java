/*
 * One letter in the alphabet filter, with whether the user picked it.
 */
package com.valririo.app.filter.model;

public class AlphabetChoice {

    public Boolean selected;
    public String title;

    public AlphabetChoice(String title, Boolean selected) {
        this.title = title;
        this.selected = selected;
    }
}
