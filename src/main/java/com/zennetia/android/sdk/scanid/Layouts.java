package com.zennetia.android.sdk.scanid;

/**
 * Layout resources of the scanner fragments.
 */
public final class Layouts {
    public static final int fragment_qrscan_ui = R.layout.fragment_qrscan_ui;
    public static final int fragment_scanner_info_front_form_16 = R.layout.fragment_scanner_info_front_form_16;
}
