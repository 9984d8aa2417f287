/*
 * Holds named int constants, one per drawable name, in a single final class so that other code can
 * refer to a drawable by field name instead of by its raw number. Most fields get a literal value
 * inline and are therefore compile-time constants. Six are blank finals that the static
 * initializer at the end fills in. Nothing here is mutable and there are no methods, so there is
 * no call order to keep. The six blank finals receive their values during class initialization,
 * which any read of them triggers first.
 */
package com.valririo.app.utils;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one. An
 * instance would carry no state, and every member is reached statically as DrawableIds.name.
 */
public final class DrawableIds {
    /**
     * A field with a literal initializer, like this one, is a constant variable, so javac copies
     * its value into each class that reads it. After a number here changes, every reader must be
     * recompiled or it keeps the old value.
     */
    public static final int avd_show_password = 2131230884;
    /**
     * The values do not follow field order. avd_hide_password holds 2131230883, one less than
     * avd_show_password's 2131230884 on the line above, so nothing may derive or sort these
     * numbers from declaration order.
     */
    public static final int avd_hide_password = 2131230883;
    public static final int test_level_drawable = 2131232320;
    public static final int tooltip_frame_dark = 2131232325;
    /**
     * Every literal in this class stays below Integer.MAX_VALUE, 2147483647. The largest,
     * tooltip_frame_light at 2131232326, leaves 16251321 of headroom, which is why a plain int
     * literal with no L suffix compiles.
     */
    public static final int tooltip_frame_light = 2131232326;
    /**
     * Fields set by literals, like this one, are constant expressions and may serve as case labels
     * in a switch statement. The six blank finals in this class cannot.
     */
    public static final int notification_action_background = 2131231966;
    public static final int notification_bg = 2131231968;
    public static final int notification_bg_low = 2131231969;
    public static final int notification_bg_low_normal = 2131231970;
    public static final int notification_bg_low_pressed = 2131231971;
    public static final int notification_bg_normal = 2131231972;
    public static final int notification_bg_normal_pressed = 2131231973;
    public static final int notification_template_icon_bg = 2131231975;
    public static final int notification_template_icon_low_bg = 2131231976;
    public static final int notification_tile_bg = 2131231977;
    public static final int notify_panel_notification_icon_bg = 2131231978;
    /**
     * arrow_down has no initializer, so it is a blank final that the static block sets to
     * 2131230879. Unlike the literal fields, it is read at run time, and it cannot be a switch
     * case label because it is not a constant expression.
     */
    public static final int arrow_down;

    /**
     * Like arrow_down, fab_add is left unset here and receives 2131231131 in the static block.
     * Because its value is not inlined, a class compiled against this one sees a changed value
     * without being recompiled.
     */
    public static final int fab_add;

    public static final int ic_add = 2131231177;

    public static final int ic_clock_black_24dp = 2131231393;

    /**
     * ic_error_unknown is another blank final, set to 2131231446 in the static block. Java rejects
     * a read of it by simple name inside this class before that assignment, so a field initializer
     * placed above the block cannot depend on it.
     */
    public static final int ic_error_unknown;

    public static final int ic_keyboard_black_24dp = 2131231502;

    /**
     * ic_yellow_circle follows the same blank-final pattern and holds 2131231681 once the static
     * block has run.
     */
    public static final int ic_yellow_circle;

    public static final int material_ic_calendar_black_24dp = 2131231903;

    public static final int material_ic_clear_black_24dp = 2131231904;

    public static final int material_ic_edit_black_24dp = 2131231905;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231906;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231907;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231908;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231909;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231910;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231911;

    public static final int mtrl_dropdown_arrow = 2131231928;

    public static final int navigation_empty_icon = 2131231955;

    /**
     * qv_bg_selector and qv_btn_selector on the next declaration are blank finals too, assigned in
     * the static block rather than here.
     */
    public static final int qv_bg_selector;

    public static final int qv_btn_selector;

    public static final int spinner_bg = 2131232293;

    /**
     * The abc_ fields below are not grouped by value. abc_btn_default_mtrl_shape is 2131230791,
     * while the next abc_ field, abc_text_select_handle_left_mtrl, jumps to 2131230853, so
     * declaration position carries no meaning and a new field can go anywhere in the class.
     */
    public static final int abc_btn_default_mtrl_shape = 2131230791;

    public static final int abc_text_select_handle_left_mtrl = 2131230853;

    public static final int abc_text_select_handle_right_mtrl = 2131230855;

    public static final int abc_item_background_holo_dark = 2131230817;

    public static final int abc_list_selector_disabled_holo_dark = 2131230827;

    public static final int abc_list_selector_background_transition_holo_light = 2131230826;

    public static final int abc_text_select_handle_middle_mtrl = 2131230854;

    public static final int abc_btn_check_material = 2131230786;

    public static final int abc_ratingbar_indicator_material = 2131230833;

    public static final int abc_text_cursor_material = 2131230852;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230794;

    public static final int mtrl_ic_cancel = 2131231931;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230807;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230858;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230805;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230945;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230940;

    public static final int m3_tabs_line_indicator = 2131231896;

    public static final int mtrl_switch_thumb_pressed = 2131231944;

    public static final int m3_selection_control_ripple = 2131231894;

    public static final int mtrl_tabs_default_indicator = 2131231952;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230825;

    public static final int mtrl_popupmenu_background_overlay = 2131231939;

    public static final int abc_list_selector_disabled_holo_light = 2131230828;

    public static final int abc_list_focused_holo = 2131230821;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230800;

    public static final int abc_cab_background_internal_bg = 2131230798;

    public static final int mtrl_ic_indeterminate = 2131231936;

    public static final int button_retry = 2131230963;

    public static final int abc_ic_clear_material = 2131230806;

    public static final int abc_list_divider_material = 2131230819;

    public static final int abc_btn_colored_material = 2131230790;

    public static final int material_cursor_drawable = 2131231902;

    public static final int abc_tab_indicator_material = 2131230850;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230851;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230856;

    public static final int mtrl_switch_thumb_pressed_checked = 2131231945;

    public static final int abc_spinner_mtrl_am_alpha = 2131230844;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230837;

    public static final int abc_item_background_holo_light = 2131230818;

    public static final int notification_icon_background = 2131231974;

    public static final int m3_tabs_rounded_line_indicator = 2131231897;

    public static final int abc_seekbar_thumb_material = 2131230841;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230839;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230831;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230789;

    public static final int mtrl_switch_thumb = 2131231940;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230840;

    public static final int abc_seekbar_tick_mark_material = 2131230842;

    public static final int mtrl_switch_track = 2131231950;

    public static final int mtrl_switch_thumb_checked_unchecked = 2131231943;

    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231949;

    public static final int m3_appbar_background = 2131231891;

    public static final int abc_ic_search_api_material = 2131230815;

    public static final int abc_textfield_default_mtrl_alpha = 2131230857;

    public static final int mtrl_switch_thumb_unchecked = 2131231947;

    public static final int abc_control_background_material = 2131230801;

    public static final int abc_edit_text_material = 2131230803;

    public static final int abc_list_longpressed_holo = 2131230822;

    public static final int design_snackbar_background = 2131231103;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230788;

    public static final int abc_dialog_material_background = 2131230802;

    public static final int btn_radio_off_mtrl = 2131230944;

    public static final int m3_tabs_background = 2131231895;

    public static final int abc_btn_borderless_material = 2131230785;

    public static final int mtrl_checkbox_button_unchecked_checked = 2131231926;

    public static final int abc_btn_radio_material_anim = 2131230793;

    public static final int design_password_eye = 2131231102;

    public static final int mtrl_bottomsheet_drag_handle = 2131231916;

    public static final int m3_popupmenu_background_overlay = 2131231892;

    public static final int abc_switch_thumb_material = 2131230848;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230813;

    public static final int abc_ratingbar_material = 2131230834;

    public static final int mtrl_popupmenu_background = 2131231938;

    public static final int m3_tabs_transparent_background = 2131231898;

    public static final int mtrl_switch_thumb_checked = 2131231941;

    public static final int mtrl_ic_checkbox_unchecked = 2131231934;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230795;

    public static final int abc_ratingbar_small_material = 2131230835;

    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231946;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230812;

    public static final int abc_ic_ab_back_material = 2131230804;

    public static final int mtrl_checkbox_button_checked_unchecked = 2131231918;

    public static final int abc_star_half_black_48dp = 2131230847;

    public static final int mtrl_navigation_bar_item_background = 2131231937;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230796;

    public static final int mtrl_dialog_background = 2131231927;

    public static final int abc_seekbar_track_material = 2131230843;

    public static final int mtrl_ic_error = 2131231935;

    public static final int card_bg = 2131230968;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230838;

    public static final int abc_ab_share_pack_mtrl_alpha = 2131230783;

    public static final int ic_m3_chip_checked_circle = 2131231513;

    public static final int ic_m3_chip_check = 2131231512;

    public static final int design_ic_visibility_off = 2131231101;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230809;

    public static final int abc_vector_test = 2131230861;

    public static final int abc_star_black_48dp = 2131230846;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231923;

    public static final int ic_mtrl_chip_checked_black = 2131231528;

    public static final int mtrl_ic_checkbox_checked = 2131231933;

    public static final int btn_checkbox_unchecked_mtrl = 2131230941;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230814;

    public static final int abc_list_selector_holo_light = 2131230830;

    public static final int btn_checkbox_checked_mtrl = 2131230939;

    public static final int mtrl_switch_thumb_checked_pressed = 2131231942;

    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231924;

    public static final int m3_radiobutton_ripple = 2131231893;

    public static final int abc_list_selector_holo_dark = 2131230829;

    public static final int mtrl_switch_thumb_unchecked_checked = 2131231948;

    public static final int mtrl_ic_check_mark = 2131231932;

    public static final int btn_radio_on_mtrl = 2131230946;

    public static final int abc_spinner_textfield_background_material = 2131230845;

    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231920;

    public static final int abc_ic_go_search_api_material = 2131230808;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230797;

    public static final int mtrl_checkbox_button_icon = 2131231919;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231922;

    public static final int abc_ic_voice_search_api_material = 2131230816;

    public static final int ic_mtrl_chip_checked_circle = 2131231529;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230810;

    public static final int gift_card_pattern_new = 2131231151;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230947;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230942;

    public static final int ic_m3_chip_close = 2131231514;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230859;

    public static final int mtrl_ic_arrow_drop_up = 2131231930;

    public static final int mtrl_ic_arrow_drop_down = 2131231929;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231925;

    public static final int abc_switch_track_mtrl_alpha = 2131230849;

    public static final int abc_btn_check_material_anim = 2131230787;

    public static final int abc_cab_background_top_material = 2131230799;

    public static final int ic_no_internet = 2131231536;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230836;

    public static final int success_person = 2131232307;

    public static final int abc_ic_menu_overflow_material = 2131230811;

    public static final int abc_list_pressed_holo_dark = 2131230823;

    public static final int abc_action_bar_item_background_material = 2131230784;

    public static final int abc_btn_radio_material = 2131230792;

    public static final int abc_list_divider_mtrl_alpha = 2131230820;

    public static final int abc_list_pressed_holo_light = 2131230824;

    public static final int abc_popup_background_mtrl_mult = 2131230832;

    public static final int abc_textfield_search_material = 2131230860;

    public static final int arrow_in_circle_pink = 2131230880;

    public static final int bg_custom_loading_gradient = 2131230909;

    public static final int design_fab_background = 2131231099;

    public static final int design_ic_visibility = 2131231100;

    public static final int ic_close_circle = 2131231394;

    public static final int ic_mtrl_checked_circle = 2131231527;

    public static final int ic_mtrl_chip_close_circle = 2131231530;

    public static final int mtrl_checkbox_button = 2131231917;

    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231921;

    /**
     * This is the last literal field, and every one of the six blank finals declared above still
     * has to be assigned in the static block that follows.
     */
    public static final int mtrl_switch_track_decoration = 2131231951;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Each blank final must be assigned exactly once in this block. Dropping one of these
        // lines or assigning a field twice is a compile error. The block runs once, during class
        // initialization, after the inline constant fields already hold their values.
        arrow_down = 2131230879;
        fab_add = 2131231131;
        ic_error_unknown = 2131231446;
        ic_yellow_circle = 2131231681;
        // These two values, 2131232215 and 2131232216, differ by one, but nothing in this class
        // reads or depends on that adjacency.
        qv_bg_selector = 2131232215;
        qv_btn_selector = 2131232216;
    }
}
