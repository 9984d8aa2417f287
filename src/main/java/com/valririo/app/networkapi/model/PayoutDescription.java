/*
 * Plain holder for a value, its symbol and what it applies to, each paired with a display-text
 * String; no field is bound to a JSON key.
 */
package com.valririo.app.networkapi.model;

public class PayoutDescription {

    public String value;
    public String valueSymbol;
    public String valueOn;

    public String valueSymbolText;
    public String valueOnText;

}
