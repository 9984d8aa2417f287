package com.yanzhenjie.zbar;

import java.util.ArrayList;

/**
 * Stand-in for ZBar's result set (ZBar for Android is not served by Maven Central).
 */
public class SymbolSet extends ArrayList<Symbol> {
}
