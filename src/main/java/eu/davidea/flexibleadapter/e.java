/*
 * Groups a set of named int constants in one final class so other code can refer to them by name.
 * Because each is a static final primitive set to a literal, the compiler copies its value into
 * every class that reads it, so changing a value here only reaches those classes once they are
 * recompiled.
 */
package eu.davidea.flexibleadapter;

public final class e {
    /**
     * The names follow one pattern, lowercase words joined by underscores, and each constant holds
     * a distinct value.
     */
    public static final int fast_scroller_bubble = 2131231136;
    public static final int fast_scroller_handle = 2131231137;
    public static final int notification_action_background = 2131231966;
    public static final int notification_bg = 2131231968;
    public static final int notification_bg_low = 2131231969;
    public static final int notification_bg_low_normal = 2131231970;
    public static final int notification_bg_low_pressed = 2131231971;
    public static final int notification_bg_normal = 2131231972;
    public static final int notification_bg_normal_pressed = 2131231973;
    public static final int notification_icon_background = 2131231974;
    public static final int notification_template_icon_bg = 2131231975;
    public static final int notification_template_icon_low_bg = 2131231976;
    public static final int notification_tile_bg = 2131231977;
    public static final int notify_panel_notification_icon_bg = 2131231978;
}
