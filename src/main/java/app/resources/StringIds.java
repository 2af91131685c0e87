/*
 * Gathers string resource ids into one holder of int fields, each copied from the R.string field
 * of the same name. Most come from the appcompat library, covering action bar, menu shortcut,
 * search view and share provider texts; the rest come from the app's own R.string. Looking up a
 * string through a field here or through its source R field yields the same resource.
 */
package app.resources;

import com.elnefen.alert2me.R;

/**
 * Abstract and without instance members, the class only serves as a holder of static fields.
 */
public abstract class StringIds {
    /**
     * The abc_ fields mirror androidx.appcompat.R.string one for one, in name order, up to
     * abc_toolbar_collapse_description. A field naming an id its source R class lacks stops this
     * file from compiling.
     */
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
    /**
     * Values from here on come from the app's own R.string rather than from a library.
     */
    public static final int app_loading = R.string.app_loading;
    public static final int broker_processing = R.string.broker_processing;
    /**
     * The five http_auth_dialog_ fields share a prefix and, unlike the abc_ ones, are read from
     * the app's R.string.
     */
    public static final int http_auth_dialog_cancel = R.string.http_auth_dialog_cancel;
    public static final int http_auth_dialog_login = R.string.http_auth_dialog_login;
    public static final int http_auth_dialog_password = R.string.http_auth_dialog_password;
    public static final int http_auth_dialog_title = R.string.http_auth_dialog_title;
    public static final int http_auth_dialog_username = R.string.http_auth_dialog_username;
    /**
     * The list switches back to appcompat here because the fields follow name order, not source:
     * search_menu_title sorts after the http_ names and before
     * status_bar_notification_info_overflow. A new field should go at its name's place, whatever
     * library it comes from.
     */
    public static final int search_menu_title = androidx.appcompat.R.string.search_menu_title;
    public static final int status_bar_notification_info_overflow = androidx.appcompat.R.string.status_bar_notification_info_overflow;
}
