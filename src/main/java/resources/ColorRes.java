package resources;

/**
 * These are compile-time constants, so javac copies each value into the code that uses it.
 * Changing a value here only reaches callers that are compiled again against this class. The class
 * is abstract, so it cannot be instantiated directly, and it only groups the ids. The values are
 * not contiguous: there are gaps, for example between abc_color_highlight_material and
 * abc_hint_foreground_material_dark. So never work out one id from another by adding an offset;
 * refer to each one by its own field. Many entries come in _dark and _light pairs. Each member of
 * a pair has its own unrelated value, so they are not interchangeable.
 */
public abstract class ColorRes {
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    public static final int abc_hint_foreground_material_dark = 2131099655;
    public static final int abc_hint_foreground_material_light = 2131099656;
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    public static final int abc_primary_text_material_dark = 2131099659;
    public static final int abc_primary_text_material_light = 2131099660;
    public static final int abc_search_url_text = 2131099661;
    public static final int abc_search_url_text_normal = 2131099662;
    public static final int abc_search_url_text_pressed = 2131099663;
    public static final int abc_search_url_text_selected = 2131099664;
    public static final int abc_secondary_text_material_dark = 2131099665;
    public static final int abc_secondary_text_material_light = 2131099666;
    public static final int abc_tint_btn_checkable = 2131099667;
    public static final int abc_tint_default = 2131099668;
    public static final int abc_tint_edittext = 2131099669;
    public static final int abc_tint_seek_thumb = 2131099670;
    public static final int abc_tint_spinner = 2131099671;
    public static final int abc_tint_switch_track = 2131099672;
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    public static final int background_floating_material_dark = 2131099681;
    public static final int background_floating_material_light = 2131099682;
    public static final int background_material_dark = 2131099683;
    public static final int background_material_light = 2131099684;
    public static final int bright_foreground_disabled_material_dark = 2131099700;
    public static final int bright_foreground_disabled_material_light = 2131099701;
    public static final int bright_foreground_inverse_material_dark = 2131099702;
    public static final int bright_foreground_inverse_material_light = 2131099703;
    public static final int bright_foreground_material_dark = 2131099704;
    public static final int bright_foreground_material_light = 2131099705;
    public static final int button_material_dark = 2131099714;
    public static final int button_material_light = 2131099715;
    public static final int dim_foreground_disabled_material_dark = 2131099829;
    public static final int dim_foreground_disabled_material_light = 2131099830;
    public static final int dim_foreground_material_dark = 2131099831;
    public static final int dim_foreground_material_light = 2131099832;
    public static final int error_color_material_dark = 2131099849;
    public static final int error_color_material_light = 2131099850;
    public static final int foreground_material_dark = 2131099852;
    public static final int foreground_material_light = 2131099853;
    public static final int highlighted_text_material_dark = 2131099879;
    public static final int highlighted_text_material_light = 2131099880;
    public static final int material_blue_grey_800 = 2131099897;
    public static final int material_blue_grey_900 = 2131099898;
    public static final int material_blue_grey_950 = 2131099899;
    public static final int material_deep_teal_200 = 2131099901;
    public static final int material_deep_teal_500 = 2131099902;
    public static final int material_grey_100 = 2131099903;
    public static final int material_grey_300 = 2131099904;
    public static final int material_grey_50 = 2131099905;
    public static final int material_grey_600 = 2131099906;
    public static final int material_grey_800 = 2131099907;
    public static final int material_grey_850 = 2131099908;
    public static final int material_grey_900 = 2131099909;
    /**
     * The mdtp_ ids run without gaps from here through mdtp_white. Do not rely on that ordering
     * when adding or removing entries.
     */
    public static final int mdtp_accent_color = 2131099931;
    public static final int mdtp_accent_color_dark = 2131099932;
    public static final int mdtp_accent_color_focused = 2131099933;
    public static final int mdtp_ampm_text_color = 2131099934;
    public static final int mdtp_background_color = 2131099935;
    public static final int mdtp_button_color = 2131099936;
    public static final int mdtp_button_selected = 2131099937;
    public static final int mdtp_calendar_header = 2131099938;
    public static final int mdtp_calendar_selected_date_text = 2131099939;
    public static final int mdtp_circle_background = 2131099940;
    public static final int mdtp_circle_background_dark_theme = 2131099941;
    public static final int mdtp_circle_color = 2131099942;
    public static final int mdtp_dark_gray = 2131099943;
    public static final int mdtp_date_picker_month_day = 2131099944;
    public static final int mdtp_date_picker_month_day_dark_theme = 2131099945;
    public static final int mdtp_date_picker_selector = 2131099946;
    public static final int mdtp_date_picker_text_disabled = 2131099947;
    public static final int mdtp_date_picker_text_disabled_dark_theme = 2131099948;
    public static final int mdtp_date_picker_text_highlighted = 2131099949;
    public static final int mdtp_date_picker_text_highlighted_dark_theme = 2131099950;
    public static final int mdtp_date_picker_text_normal = 2131099951;
    public static final int mdtp_date_picker_text_normal_dark_theme = 2131099952;
    public static final int mdtp_date_picker_view_animator = 2131099953;
    public static final int mdtp_date_picker_view_animator_dark_theme = 2131099954;
    public static final int mdtp_date_picker_year_selector = 2131099955;
    public static final int mdtp_done_disabled_dark = 2131099956;
    public static final int mdtp_done_text_color = 2131099957;
    public static final int mdtp_done_text_color_dark = 2131099958;
    public static final int mdtp_done_text_color_dark_disabled = 2131099959;
    public static final int mdtp_done_text_color_dark_normal = 2131099960;
    public static final int mdtp_done_text_color_disabled = 2131099961;
    public static final int mdtp_done_text_color_normal = 2131099962;
    public static final int mdtp_light_gray = 2131099963;
    public static final int mdtp_line_background = 2131099964;
    public static final int mdtp_line_dark = 2131099965;
    public static final int mdtp_neutral_pressed = 2131099966;
    public static final int mdtp_numbers_text_color = 2131099967;
    public static final int mdtp_red = 2131099968;
    public static final int mdtp_red_focused = 2131099969;
    public static final int mdtp_transparent_black = 2131099970;
    public static final int mdtp_white = 2131099971;
    public static final int notification_action_color_filter = 2131100028;
    public static final int notification_icon_bg_color = 2131100029;
    public static final int primary_dark_material_dark = 2131100068;
    public static final int primary_dark_material_light = 2131100069;
    public static final int primary_material_dark = 2131100070;
    public static final int primary_material_light = 2131100071;
    public static final int primary_text_default_material_dark = 2131100072;
    public static final int primary_text_default_material_light = 2131100073;
    public static final int primary_text_disabled_material_dark = 2131100074;
    public static final int primary_text_disabled_material_light = 2131100075;
    public static final int ripple_material_dark = 2131100436;
    public static final int ripple_material_light = 2131100437;
    public static final int secondary_text_default_material_dark = 2131100440;
    public static final int secondary_text_default_material_light = 2131100441;
    public static final int secondary_text_disabled_material_dark = 2131100442;
    public static final int secondary_text_disabled_material_light = 2131100443;
    public static final int switch_thumb_disabled_material_dark = 2131100455;
    public static final int switch_thumb_disabled_material_light = 2131100456;
    public static final int switch_thumb_material_dark = 2131100457;
    public static final int switch_thumb_material_light = 2131100458;
    public static final int switch_thumb_normal_material_dark = 2131100459;
    public static final int switch_thumb_normal_material_light = 2131100460;
    public static final int tooltip_background_dark = 2131100467;
    public static final int tooltip_background_light = 2131100468;
}
