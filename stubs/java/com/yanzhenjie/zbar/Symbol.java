package com.yanzhenjie.zbar;

/**
 * Stand-in for a ZBar symbol (ZBar for Android is not served by Maven Central).
 */
public class Symbol {
    public static final int PDF417 = 57;
    public static final int QRCODE = 64;

    private final int type;
    private final String data;

    public Symbol(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
