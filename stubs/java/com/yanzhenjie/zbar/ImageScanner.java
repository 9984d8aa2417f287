package com.yanzhenjie.zbar;

/**
 * Stand-in for ZBar's ImageScanner (ZBar for Android is native and not served by Maven
 * Central): it finds no symbol.
 */
public class ImageScanner {
    private final SymbolSet results = new SymbolSet();

    public void setConfig(int symbol, int config, int value) {
    }

    /**
     * Number of symbols found.
     */
    public int scanImage(Image image) {
        results.clear();
        return results.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}
