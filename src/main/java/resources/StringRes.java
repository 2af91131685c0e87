package resources;

/**
 * These ids follow the same rules as the color ids: they are compile-time constants that are
 * copied into their callers. Changed values only take effect where callers are recompiled. The
 * class is abstract, which prevents direct instantiation, and it holds nothing but the ids. The
 * values are not contiguous, so no id may be computed from a neighbouring one.
 */
public abstract class StringRes {
    public static final int abc_action_bar_home_description = androidx.appcompat.R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_up_description = androidx.appcompat.R.string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = androidx.appcompat.R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = androidx.appcompat.R.string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = androidx.appcompat.R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = androidx.appcompat.R.string.abc_activitychooserview_choose_application;
    public static final int abc_capital_off = androidx.appcompat.R.string.abc_capital_off;
    public static final int abc_capital_on = androidx.appcompat.R.string.abc_capital_on;
    public static final int abc_menu_alt_shortcut_label = androidx.appcompat.R.string.abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label = androidx.appcompat.R.string.abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label = androidx.appcompat.R.string.abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label = androidx.appcompat.R.string.abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label = androidx.appcompat.R.string.abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label = androidx.appcompat.R.string.abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label = androidx.appcompat.R.string.abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label = androidx.appcompat.R.string.abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label = androidx.appcompat.R.string.abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label = androidx.appcompat.R.string.abc_prepend_shortcut_label;
    public static final int abc_search_hint = androidx.appcompat.R.string.abc_search_hint;
    public static final int abc_searchview_description_clear = androidx.appcompat.R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = androidx.appcompat.R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = androidx.appcompat.R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = androidx.appcompat.R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = androidx.appcompat.R.string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = androidx.appcompat.R.string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = androidx.appcompat.R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = androidx.appcompat.R.string.abc_toolbar_collapse_description;
    public static final int mdtp_am = 2131886458;
    public static final int mdtp_ampm_circle_radius_multiplier = 2131886459;
    public static final int mdtp_cancel = 2131886460;
    public static final int mdtp_circle_radius_multiplier = 2131886461;
    public static final int mdtp_circle_radius_multiplier_24HourMode = 2131886462;
    public static final int mdtp_date = 2131886463;
    public static final int mdtp_date_v1_monthyear = 2131886464;
    public static final int mdtp_date_v2_daymonthyear = 2131886465;
    public static final int mdtp_day_of_week_label_typeface = 2131886466;
    public static final int mdtp_day_picker_description = 2131886467;
    public static final int mdtp_deleted_key = 2131886468;
    public static final int mdtp_done_label = 2131886469;
    public static final int mdtp_hour_picker_description = 2131886470;
    public static final int mdtp_item_is_selected = 2131886471;
    public static final int mdtp_minute_picker_description = 2131886472;
    public static final int mdtp_next_month_arrow_description = 2131886473;
    public static final int mdtp_numbers_radius_multiplier_inner = 2131886474;
    public static final int mdtp_numbers_radius_multiplier_normal = 2131886475;
    public static final int mdtp_numbers_radius_multiplier_outer = 2131886476;
    public static final int mdtp_ok = 2131886477;
    public static final int mdtp_pm = 2131886478;
    public static final int mdtp_previous_month_arrow_description = 2131886479;
    public static final int mdtp_radial_numbers_typeface = 2131886480;
    public static final int mdtp_sans_serif = 2131886481;
    public static final int mdtp_second_picker_description = 2131886482;
    public static final int mdtp_select_day = 2131886483;
    public static final int mdtp_select_hours = 2131886484;
    public static final int mdtp_select_minutes = 2131886485;
    public static final int mdtp_select_seconds = 2131886486;
    public static final int mdtp_select_year = 2131886487;
    public static final int mdtp_selection_radius_multiplier = 2131886488;
    public static final int mdtp_text_size_multiplier_inner = 2131886489;
    public static final int mdtp_text_size_multiplier_inner_v2 = 2131886490;
    public static final int mdtp_text_size_multiplier_normal = 2131886491;
    public static final int mdtp_text_size_multiplier_outer = 2131886492;
    public static final int mdtp_text_size_multiplier_outer_v2 = 2131886493;
    public static final int mdtp_time = 2131886494;
    public static final int mdtp_time_placeholder = 2131886495;
    public static final int mdtp_time_separator = 2131886496;
    public static final int mdtp_year_picker_description = 2131886497;
    public static final int search_menu_title = androidx.appcompat.R.string.search_menu_title;
    public static final int status_bar_notification_info_overflow = androidx.appcompat.R.string.status_bar_notification_info_overflow;
}
