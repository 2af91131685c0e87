package app.resources;

/**
 * Every field is a static final int with a constant initializer. Java therefore inlines these
 * values into the classes that read them, and changing one requires recompiling those classes.
 */
public abstract class ViewIds {
    /**
     * Names are in ascending order with the uppercase one first, and values rise in that same
     * order. Values are not contiguous: this one is followed by 2131361850, not by the next
     * integer. Code must not step from one id to another by adding 1.
     */
    public static final int LinearLayout1 = 2131361797;
    public static final int action_bar = 2131361850;
    public static final int action_bar_activity_content = 2131361851;
    public static final int action_bar_container = 2131361852;
    public static final int action_bar_root = 2131361853;
    public static final int action_bar_spinner = 2131361854;
    public static final int action_bar_subtitle = 2131361855;
    public static final int action_bar_title = 2131361856;
    public static final int action_container = 2131361857;
    public static final int action_context_bar = 2131361858;
    public static final int action_divider = 2131361859;
    /**
     * There is a gap here: 2131361860 is skipped between action_divider and action_image.
     */
    public static final int action_image = 2131361861;
    public static final int action_menu_divider = 2131361862;
    public static final int action_menu_presenter = 2131361863;
    public static final int action_mode_bar = 2131361864;
    public static final int action_mode_bar_stub = 2131361865;
    public static final int action_mode_close_button = 2131361866;
    public static final int action_text = 2131361868;
    public static final int actions = 2131361869;
    public static final int activity_chooser_view_content = 2131361870;
    public static final int add = 2131361882;
    public static final int alertTitle = 2131361891;
    public static final int async = 2131361907;
    public static final int authorization_activity_content = 2131361908;
    public static final int blocking = 2131361923;
    public static final int bottom = 2131361925;
    public static final int browser_actions_header_text = 2131361933;
    public static final int browser_actions_menu_item_icon = 2131361934;
    public static final int browser_actions_menu_item_text = 2131361935;
    public static final int browser_actions_menu_items = 2131361936;
    public static final int browser_actions_menu_view = 2131361937;
    public static final int buttonPanel = 2131361962;
    public static final int checkbox = 2131361996;
    public static final int chronometer = 2131362003;
    public static final int common_auth_webview = 2131362030;
    public static final int common_auth_webview_progressbar = 2131362031;
    public static final int content = 2131362040;
    public static final int contentPanel = 2131362041;
    public static final int custom = 2131362049;
    public static final int customPanel = 2131362051;
    public static final int decor_content_parent = 2131362080;
    public static final int default_activity_button = 2131362082;
    public static final int editPassword = 2131362130;
    public static final int editUserName = 2131362131;
    public static final int edit_query = 2131362132;
    public static final int end = 2131362137;
    public static final int expand_activities_button = 2131362159;
    public static final int expanded_menu = 2131362161;
    public static final int forever = 2131362205;
    public static final int group_divider = 2131362225;
    public static final int home = 2131362236;
    public static final int icon = 2131362243;
    public static final int icon_group = 2131362244;
    public static final int image = 2131362251;
    public static final int info = 2131362274;
    public static final int italic = 2131362278;
    public static final int left = 2131362378;
    /**
     * line3 directly follows line1 in value, and no line2 constant exists in this class.
     */
    public static final int line1 = 2131362389;
    public static final int line3 = 2131362390;
    public static final int listMode = 2131362394;
    public static final int list_item = 2131362396;
    public static final int message = 2131362516;
    /**
     * All values here are distinct, so any two of these constants can be separate case labels in
     * one switch.
     */
    public static final int multiply = 2131362555;
    public static final int none = 2131362568;
    public static final int normal = 2131362569;
    public static final int notification_background = 2131362571;
    public static final int notification_main_column = 2131362572;
    public static final int notification_main_column_container = 2131362573;
    public static final int parentPanel = 2131362592;
    public static final int progress_circular = 2131362631;
    public static final int progress_horizontal = 2131362632;
    public static final int radio = 2131362640;
    public static final int right = 2131362659;
    public static final int right_icon = 2131362667;
    public static final int right_side = 2131362668;
    public static final int screen = 2131362740;
    public static final int scrollIndicatorDown = 2131362742;
    public static final int scrollIndicatorUp = 2131362743;
    public static final int scrollView = 2131362744;
    public static final int search_badge = 2131362747;
    public static final int search_bar = 2131362748;
    public static final int search_button = 2131362749;
    public static final int search_close_btn = 2131362750;
    public static final int search_edit_frame = 2131362751;
    public static final int search_go_btn = 2131362752;
    public static final int search_mag_icon = 2131362754;
    public static final int search_plate = 2131362755;
    public static final int search_src_text = 2131362756;
    public static final int search_voice_btn = 2131362757;
    public static final int select_dialog_listview = 2131362759;
    public static final int shortcut = 2131362766;
    public static final int spacer = 2131362783;
    public static final int split_action_bar = 2131362789;
    public static final int src_atop = 2131362794;
    public static final int src_in = 2131362795;
    public static final int src_over = 2131362796;
    public static final int start = 2131362799;
    public static final int submenuarrow = 2131362817;
    public static final int submit_area = 2131362818;
    public static final int tabMode = 2131362838;
    public static final int tag_transition_group = 2131362852;
    public static final int tag_unhandled_key_event_manager = 2131362853;
    public static final int tag_unhandled_key_listeners = 2131362854;
    public static final int text = 2131362867;
    /**
     * text2 is text plus 2, but the value in between belongs to no constant here.
     */
    public static final int text2 = 2131362869;
    public static final int textSpacerNoButtons = 2131362872;
    public static final int textSpacerNoTitle = 2131362873;
    public static final int time = 2131362894;
    public static final int title = 2131362896;
    public static final int titleDividerNoCustom = 2131362897;
    public static final int title_template = 2131362899;
    public static final int top = 2131362905;
    public static final int topPanel = 2131362906;
    /**
     * The largest gap in the list is here: uniform is 166 above topPanel.
     */
    public static final int uniform = 2131363072;
    public static final int up = 2131363075;
    public static final int wrap_content = 2131363114;
}
