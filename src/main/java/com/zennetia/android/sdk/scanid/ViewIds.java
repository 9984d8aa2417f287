package com.zennetia.android.sdk.scanid;

/**
 * View ids of the scanner fragments.
 */
public final class ViewIds {
    public static final int capture_scan_frame = R.id.capture_scan_frame;
    public static final int capture_scan_line = R.id.capture_scan_line;
    public static final int dotView = R.id.dotView;
    public static final int fl_instructions = R.id.fl_instructions;
    public static final int points_overlay_view = R.id.points_overlay_view;
    public static final int scan_qr_tv1 = R.id.scan_qr_tv1;
    public static final int scan_qr_tv2 = R.id.scan_qr_tv2;
    public static final int tv_instruction = R.id.tv_instruction;
}
