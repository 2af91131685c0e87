/*
 * Gathers view ids into one holder class, each field copied from the R.id field of the same name
 * in the class that declares it. Most come from androidx.appcompat's R.id, six placement names
 * (bottom, end, left, right, start, top) come from the Material components R.id, and the rest come
 * from the app's own R.id. Code can pass these fields wherever an R.id value is expected, such as
 * findViewById, and reach the same view as through the source R class.
 */
package app.resources;

import com.elnefen.alert2me.R;

/**
 * Every field is a static final int with a constant initializer (the libraries' R ids where a
 * library holds the view). Java therefore inlines these values into the classes that read them,
 * and changing one requires recompiling those classes.
 */
public abstract class ViewIds {
    /**
     * Names are in ascending order with the uppercase one first. Code must not step from one id
     * to another by adding 1.
     */
    public static final int LinearLayout1 = R.id.LinearLayout1;
    /**
     * The action_ fields all come from appcompat and run from action_bar to action_text. The plain
     * actions comes after them because the underscore sorts before the letter s.
     */
    public static final int action_bar = androidx.appcompat.R.id.action_bar;
    public static final int action_bar_activity_content = androidx.appcompat.R.id.action_bar_activity_content;
    public static final int action_bar_container = androidx.appcompat.R.id.action_bar_container;
    public static final int action_bar_root = androidx.appcompat.R.id.action_bar_root;
    public static final int action_bar_spinner = androidx.appcompat.R.id.action_bar_spinner;
    public static final int action_bar_subtitle = androidx.appcompat.R.id.action_bar_subtitle;
    public static final int action_bar_title = androidx.appcompat.R.id.action_bar_title;
    public static final int action_container = androidx.appcompat.R.id.action_container;
    public static final int action_context_bar = androidx.appcompat.R.id.action_context_bar;
    public static final int action_divider = androidx.appcompat.R.id.action_divider;
    public static final int action_image = androidx.appcompat.R.id.action_image;
    public static final int action_menu_divider = androidx.appcompat.R.id.action_menu_divider;
    public static final int action_menu_presenter = androidx.appcompat.R.id.action_menu_presenter;
    public static final int action_mode_bar = androidx.appcompat.R.id.action_mode_bar;
    public static final int action_mode_bar_stub = androidx.appcompat.R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = androidx.appcompat.R.id.action_mode_close_button;
    public static final int action_text = androidx.appcompat.R.id.action_text;
    public static final int actions = androidx.appcompat.R.id.actions;
    public static final int activity_chooser_view_content = androidx.appcompat.R.id.activity_chooser_view_content;
    public static final int add = androidx.appcompat.R.id.add;
    public static final int alertTitle = androidx.appcompat.R.id.alertTitle;
    public static final int async = androidx.appcompat.R.id.async;
    /**
     * This is the first field taken from the app's R.id. Library ids sit on either side of it
     * because placement follows the name, not the source.
     */
    public static final int authorization_activity_content = R.id.authorization_activity_content;
    public static final int blocking = androidx.appcompat.R.id.blocking;
    /**
     * This is the first of the six fields read from com.google.android.material.R.id rather than
     * appcompat.
     */
    public static final int bottom = com.google.android.material.R.id.bottom;
    /**
     * The five browser_actions_ fields are read from the app's own R.id.
     */
    public static final int browser_actions_header_text = R.id.browser_actions_header_text;
    public static final int browser_actions_menu_item_icon = R.id.browser_actions_menu_item_icon;
    public static final int browser_actions_menu_item_text = R.id.browser_actions_menu_item_text;
    public static final int browser_actions_menu_items = R.id.browser_actions_menu_items;
    public static final int browser_actions_menu_view = R.id.browser_actions_menu_view;
    public static final int buttonPanel = androidx.appcompat.R.id.buttonPanel;
    public static final int checkbox = androidx.appcompat.R.id.checkbox;
    public static final int chronometer = androidx.appcompat.R.id.chronometer;
    /**
     * common_auth_webview and common_auth_webview_progressbar are also read from the app's R.id.
     */
    public static final int common_auth_webview = R.id.common_auth_webview;
    public static final int common_auth_webview_progressbar = R.id.common_auth_webview_progressbar;
    public static final int content = androidx.appcompat.R.id.content;
    public static final int contentPanel = androidx.appcompat.R.id.contentPanel;
    public static final int custom = androidx.appcompat.R.id.custom;
    public static final int customPanel = androidx.appcompat.R.id.customPanel;
    public static final int decor_content_parent = androidx.appcompat.R.id.decor_content_parent;
    public static final int default_activity_button = androidx.appcompat.R.id.default_activity_button;
    /**
     * editPassword and editUserName sort before edit_query because an uppercase letter comes
     * before the underscore: 'P' is 0x50 and '_' is 0x5F. Both are read from the app's R.id.
     */
    public static final int editPassword = R.id.editPassword;
    public static final int editUserName = R.id.editUserName;
    public static final int edit_query = androidx.appcompat.R.id.edit_query;
    /**
     * end is one of the Material components ids.
     */
    public static final int end = com.google.android.material.R.id.end;
    public static final int expand_activities_button = androidx.appcompat.R.id.expand_activities_button;
    public static final int expanded_menu = androidx.appcompat.R.id.expanded_menu;
    public static final int forever = androidx.appcompat.R.id.forever;
    public static final int group_divider = androidx.appcompat.R.id.group_divider;
    public static final int home = androidx.appcompat.R.id.home;
    public static final int icon = androidx.appcompat.R.id.icon;
    public static final int icon_group = androidx.appcompat.R.id.icon_group;
    public static final int image = androidx.appcompat.R.id.image;
    public static final int info = androidx.appcompat.R.id.info;
    public static final int italic = androidx.appcompat.R.id.italic;
    /**
     * left, like right further down, is read from the Material components R.id.
     */
    public static final int left = com.google.android.material.R.id.left;
    public static final int line1 = androidx.appcompat.R.id.line1;
    public static final int line3 = androidx.appcompat.R.id.line3;
    public static final int listMode = androidx.appcompat.R.id.listMode;
    public static final int list_item = androidx.appcompat.R.id.list_item;
    public static final int message = androidx.appcompat.R.id.message;
    /**
     * multiply and the three src_ fields are appcompat ids. Name ordering scatters them through
     * the list instead of keeping them together.
     */
    public static final int multiply = androidx.appcompat.R.id.multiply;
    public static final int none = androidx.appcompat.R.id.none;
    public static final int normal = androidx.appcompat.R.id.normal;
    /**
     * The three notification_ fields are appcompat ids.
     */
    public static final int notification_background = androidx.appcompat.R.id.notification_background;
    public static final int notification_main_column = androidx.appcompat.R.id.notification_main_column;
    public static final int notification_main_column_container = androidx.appcompat.R.id.notification_main_column_container;
    public static final int parentPanel = androidx.appcompat.R.id.parentPanel;
    public static final int progress_circular = androidx.appcompat.R.id.progress_circular;
    public static final int progress_horizontal = androidx.appcompat.R.id.progress_horizontal;
    public static final int radio = androidx.appcompat.R.id.radio;
    public static final int right = com.google.android.material.R.id.right;
    public static final int right_icon = androidx.appcompat.R.id.right_icon;
    public static final int right_side = androidx.appcompat.R.id.right_side;
    public static final int screen = androidx.appcompat.R.id.screen;
    public static final int scrollIndicatorDown = androidx.appcompat.R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = androidx.appcompat.R.id.scrollIndicatorUp;
    public static final int scrollView = androidx.appcompat.R.id.scrollView;
    /**
     * The ten search_ fields, search_badge through search_voice_btn, all come from appcompat's
     * R.id.
     */
    public static final int search_badge = androidx.appcompat.R.id.search_badge;
    public static final int search_bar = androidx.appcompat.R.id.search_bar;
    public static final int search_button = androidx.appcompat.R.id.search_button;
    public static final int search_close_btn = androidx.appcompat.R.id.search_close_btn;
    public static final int search_edit_frame = androidx.appcompat.R.id.search_edit_frame;
    public static final int search_go_btn = androidx.appcompat.R.id.search_go_btn;
    public static final int search_mag_icon = androidx.appcompat.R.id.search_mag_icon;
    public static final int search_plate = androidx.appcompat.R.id.search_plate;
    public static final int search_src_text = androidx.appcompat.R.id.search_src_text;
    public static final int search_voice_btn = androidx.appcompat.R.id.search_voice_btn;
    public static final int select_dialog_listview = androidx.appcompat.R.id.select_dialog_listview;
    public static final int shortcut = androidx.appcompat.R.id.shortcut;
    public static final int spacer = androidx.appcompat.R.id.spacer;
    public static final int split_action_bar = androidx.appcompat.R.id.split_action_bar;
    public static final int src_atop = androidx.appcompat.R.id.src_atop;
    public static final int src_in = androidx.appcompat.R.id.src_in;
    public static final int src_over = androidx.appcompat.R.id.src_over;
    /**
     * start is read from the Material components R.id.
     */
    public static final int start = com.google.android.material.R.id.start;
    public static final int submenuarrow = androidx.appcompat.R.id.submenuarrow;
    public static final int submit_area = androidx.appcompat.R.id.submit_area;
    public static final int tabMode = androidx.appcompat.R.id.tabMode;
    /**
     * The three tag_ fields are appcompat ids kept in name order.
     */
    public static final int tag_transition_group = androidx.appcompat.R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = androidx.appcompat.R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = androidx.appcompat.R.id.tag_unhandled_key_listeners;
    public static final int text = androidx.appcompat.R.id.text;
    public static final int text2 = androidx.appcompat.R.id.text2;
    public static final int textSpacerNoButtons = androidx.appcompat.R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = androidx.appcompat.R.id.textSpacerNoTitle;
    public static final int time = androidx.appcompat.R.id.time;
    public static final int title = androidx.appcompat.R.id.title;
    public static final int titleDividerNoCustom = androidx.appcompat.R.id.titleDividerNoCustom;
    public static final int title_template = androidx.appcompat.R.id.title_template;
    /**
     * top is the last of the six Material components ids.
     */
    public static final int top = com.google.android.material.R.id.top;
    public static final int topPanel = androidx.appcompat.R.id.topPanel;
    public static final int uniform = androidx.appcompat.R.id.uniform;
    public static final int up = androidx.appcompat.R.id.up;
    /**
     * wrap_content ends the list. A new field belongs at its name's place and must name an id that
     * its source R class declares, or this file does not compile.
     */
    public static final int wrap_content = androidx.appcompat.R.id.wrap_content;
}
