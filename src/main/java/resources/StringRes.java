/*
 * Gathers string resource ids. Each field takes the id of the same name from AppCompat's R.string,
 * except the mdtp_ entries, which come from the app's own R.string. The fields are in alphabetical
 * order and hold ids, not text.
 */
package resources;

import com.elnefen.alert2me.R;

/**
 * These ids follow the same rules as the color ids: they are compile-time constants that are
 * copied into their callers. Changed values only take effect where callers are recompiled. The
 * class is abstract, which prevents direct instantiation, and it holds nothing but the ids. The
 * values are not contiguous, so no id may be computed from a neighbouring one.
 */
public abstract class StringRes {
    /**
     * Each abc_ field, like the last two fields, reads androidx.appcompat.R.string under the same
     * name, so if a name disappears from that class, its line here fails to compile.
     */
    public static final int abc_action_bar_home_description = androidx.appcompat.R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_up_description = androidx.appcompat.R.string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = androidx.appcompat.R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = androidx.appcompat.R.string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = androidx.appcompat.R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = androidx.appcompat.R.string.abc_activitychooserview_choose_application;
    /**
     * abc_capital_off and abc_capital_on form an off/on pair, with off sorting first.
     */
    public static final int abc_capital_off = androidx.appcompat.R.string.abc_capital_off;
    public static final int abc_capital_on = androidx.appcompat.R.string.abc_capital_on;
    /**
     * Nine abc_menu_*_shortcut_label ids, alt through sym, differ only in the key word.
     * abc_prepend_shortcut_label sits after them because abc_p sorts after abc_m.
     */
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
    /**
     * abc_search_hint comes before the abc_searchview_ ids because an underscore sorts before the
     * letter v.
     */
    public static final int abc_search_hint = androidx.appcompat.R.string.abc_search_hint;
    /**
     * The five abc_searchview_description_ ids (clear, query, search, submit, voice) differ only
     * in their last word.
     */
    public static final int abc_searchview_description_clear = androidx.appcompat.R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = androidx.appcompat.R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = androidx.appcompat.R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = androidx.appcompat.R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = androidx.appcompat.R.string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = androidx.appcompat.R.string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = androidx.appcompat.R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = androidx.appcompat.R.string.abc_toolbar_collapse_description;
    /**
     * The mdtp_ block is the only one taken from the app's own R.string. mdtp_am and mdtp_pm are
     * far apart because the list is sorted by name.
     */
    public static final int mdtp_am = R.string.mdtp_am;
    /**
     * Several mdtp_ names end in _multiplier or _typeface, but every field here is an R.string id,
     * so each refers to a string resource, not to a number or a font.
     */
    public static final int mdtp_ampm_circle_radius_multiplier = R.string.mdtp_ampm_circle_radius_multiplier;
    public static final int mdtp_cancel = R.string.mdtp_cancel;
    public static final int mdtp_circle_radius_multiplier = R.string.mdtp_circle_radius_multiplier;
    /**
     * This is a separate id from mdtp_circle_radius_multiplier, and its mixed-case suffix has to
     * match the R field exactly.
     */
    public static final int mdtp_circle_radius_multiplier_24HourMode = R.string.mdtp_circle_radius_multiplier_24HourMode;
    public static final int mdtp_date = R.string.mdtp_date;
    /**
     * The v1 and v2 date ids are two different resources, and their names also differ after the
     * version word, monthyear against daymonthyear.
     */
    public static final int mdtp_date_v1_monthyear = R.string.mdtp_date_v1_monthyear;
    public static final int mdtp_date_v2_daymonthyear = R.string.mdtp_date_v2_daymonthyear;
    public static final int mdtp_day_of_week_label_typeface = R.string.mdtp_day_of_week_label_typeface;
    /**
     * The five picker description ids for day, hour, minute, second and year are spread through
     * the list by name order rather than grouped together.
     */
    public static final int mdtp_day_picker_description = R.string.mdtp_day_picker_description;
    public static final int mdtp_deleted_key = R.string.mdtp_deleted_key;
    public static final int mdtp_done_label = R.string.mdtp_done_label;
    public static final int mdtp_hour_picker_description = R.string.mdtp_hour_picker_description;
    public static final int mdtp_item_is_selected = R.string.mdtp_item_is_selected;
    public static final int mdtp_minute_picker_description = R.string.mdtp_minute_picker_description;
    public static final int mdtp_next_month_arrow_description = R.string.mdtp_next_month_arrow_description;
    public static final int mdtp_numbers_radius_multiplier_inner = R.string.mdtp_numbers_radius_multiplier_inner;
    public static final int mdtp_numbers_radius_multiplier_normal = R.string.mdtp_numbers_radius_multiplier_normal;
    public static final int mdtp_numbers_radius_multiplier_outer = R.string.mdtp_numbers_radius_multiplier_outer;
    public static final int mdtp_ok = R.string.mdtp_ok;
    public static final int mdtp_pm = R.string.mdtp_pm;
    public static final int mdtp_previous_month_arrow_description = R.string.mdtp_previous_month_arrow_description;
    public static final int mdtp_radial_numbers_typeface = R.string.mdtp_radial_numbers_typeface;
    public static final int mdtp_sans_serif = R.string.mdtp_sans_serif;
    public static final int mdtp_second_picker_description = R.string.mdtp_second_picker_description;
    /**
     * Five mdtp_select_ ids follow one another. day and year are singular, and hours, minutes and
     * seconds are plural.
     */
    public static final int mdtp_select_day = R.string.mdtp_select_day;
    public static final int mdtp_select_hours = R.string.mdtp_select_hours;
    public static final int mdtp_select_minutes = R.string.mdtp_select_minutes;
    public static final int mdtp_select_seconds = R.string.mdtp_select_seconds;
    public static final int mdtp_select_year = R.string.mdtp_select_year;
    public static final int mdtp_selection_radius_multiplier = R.string.mdtp_selection_radius_multiplier;
    /**
     * The text size multipliers come as inner, normal and outer, with _v2 variants for inner and
     * outer only; there is no mdtp_text_size_multiplier_normal_v2.
     */
    public static final int mdtp_text_size_multiplier_inner = R.string.mdtp_text_size_multiplier_inner;
    public static final int mdtp_text_size_multiplier_inner_v2 = R.string.mdtp_text_size_multiplier_inner_v2;
    public static final int mdtp_text_size_multiplier_normal = R.string.mdtp_text_size_multiplier_normal;
    public static final int mdtp_text_size_multiplier_outer = R.string.mdtp_text_size_multiplier_outer;
    public static final int mdtp_text_size_multiplier_outer_v2 = R.string.mdtp_text_size_multiplier_outer_v2;
    /**
     * mdtp_time has _placeholder and _separator companions, each a distinct id.
     */
    public static final int mdtp_time = R.string.mdtp_time;
    public static final int mdtp_time_placeholder = R.string.mdtp_time_placeholder;
    public static final int mdtp_time_separator = R.string.mdtp_time_separator;
    public static final int mdtp_year_picker_description = R.string.mdtp_year_picker_description;
    /**
     * These last two ids come from AppCompat's R.string again and sort after every mdtp_ name,
     * since s follows m.
     */
    public static final int search_menu_title = androidx.appcompat.R.string.search_menu_title;
    public static final int status_bar_notification_info_overflow = androidx.appcompat.R.string.status_bar_notification_info_overflow;
}
