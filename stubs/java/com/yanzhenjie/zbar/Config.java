package com.yanzhenjie.zbar;

/**
 * Stand-in for ZBar's Config constants (ZBar for Android is not served by Maven Central).
 */
public class Config {
    public static final int ENABLE = 0;
}
