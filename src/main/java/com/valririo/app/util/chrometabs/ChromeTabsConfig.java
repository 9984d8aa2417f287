package com.valririo.app.util.chrometabs;

/**
 * Look of a custom tab opened by ChromeTabs: the toolbar colour and whether the page title shows.
 */
public class ChromeTabsConfig {
    public int toolbarColor;
    public boolean showTitle = true;
}
