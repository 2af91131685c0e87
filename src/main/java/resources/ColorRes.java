/*
 * Gathers colour resource ids in one class. Each field copies the id of the same name from the
 * AppCompat library's R.color, or, for the mdtp_ entries only, from the app's own R.color. Nothing
 * is computed, and the fields are listed in alphabetical order of name.
 */
package resources;

import com.elnefen.alert2me.R;

/**
 * These are compile-time constants, so javac copies each value into the code that uses it.
 * Changing a value here only reaches callers that are compiled again against this class. The class
 * is abstract, so it cannot be instantiated directly, and it only groups the ids (the libraries'
 * R ids where a library holds the colour). The values are not contiguous, so never work out one
 * id from another by adding an offset;
 * refer to each one by its own field. Many entries come in _dark and _light pairs. Each member of
 * a pair has its own unrelated value, so they are not interchangeable.
 */
public abstract class ColorRes {
    /**
     * Each abc_ field reads androidx.appcompat.R.color under an identical name, so if a name
     * disappears from that class, its line here fails to compile.
     */
    public static final int abc_background_cache_hint_selector_material_dark = androidx.appcompat.R.color.abc_background_cache_hint_selector_material_dark;
    public static final int abc_background_cache_hint_selector_material_light = androidx.appcompat.R.color.abc_background_cache_hint_selector_material_light;
    /**
     * The two abc_btn_colored entries differ only by the word borderless and are not a
     * _dark/_light pair; each stands alone.
     */
    public static final int abc_btn_colored_borderless_text_material = androidx.appcompat.R.color.abc_btn_colored_borderless_text_material;
    public static final int abc_btn_colored_text_material = androidx.appcompat.R.color.abc_btn_colored_text_material;
    public static final int abc_color_highlight_material = androidx.appcompat.R.color.abc_color_highlight_material;
    public static final int abc_hint_foreground_material_dark = androidx.appcompat.R.color.abc_hint_foreground_material_dark;
    public static final int abc_hint_foreground_material_light = androidx.appcompat.R.color.abc_hint_foreground_material_light;
    /**
     * abc_primary_text_disable_only_material and abc_primary_text_material are separate pairs. The
     * first uses disable_only, not the disabled of primary_text_disabled_material further down.
     */
    public static final int abc_primary_text_disable_only_material_dark = androidx.appcompat.R.color.abc_primary_text_disable_only_material_dark;
    public static final int abc_primary_text_disable_only_material_light = androidx.appcompat.R.color.abc_primary_text_disable_only_material_light;
    public static final int abc_primary_text_material_dark = androidx.appcompat.R.color.abc_primary_text_material_dark;
    public static final int abc_primary_text_material_light = androidx.appcompat.R.color.abc_primary_text_material_light;
    /**
     * abc_search_url_text has three companions suffixed _normal, _pressed and _selected. All four
     * are separate ids, so choosing the unsuffixed one selects none of the others.
     */
    public static final int abc_search_url_text = androidx.appcompat.R.color.abc_search_url_text;
    public static final int abc_search_url_text_normal = androidx.appcompat.R.color.abc_search_url_text_normal;
    public static final int abc_search_url_text_pressed = androidx.appcompat.R.color.abc_search_url_text_pressed;
    public static final int abc_search_url_text_selected = androidx.appcompat.R.color.abc_search_url_text_selected;
    public static final int abc_secondary_text_material_dark = androidx.appcompat.R.color.abc_secondary_text_material_dark;
    public static final int abc_secondary_text_material_light = androidx.appcompat.R.color.abc_secondary_text_material_light;
    /**
     * The six abc_tint_ entries have no _dark or _light variants.
     */
    public static final int abc_tint_btn_checkable = androidx.appcompat.R.color.abc_tint_btn_checkable;
    public static final int abc_tint_default = androidx.appcompat.R.color.abc_tint_default;
    public static final int abc_tint_edittext = androidx.appcompat.R.color.abc_tint_edittext;
    public static final int abc_tint_seek_thumb = androidx.appcompat.R.color.abc_tint_seek_thumb;
    public static final int abc_tint_spinner = androidx.appcompat.R.color.abc_tint_spinner;
    public static final int abc_tint_switch_track = androidx.appcompat.R.color.abc_tint_switch_track;
    /**
     * From here the AppCompat entries are mostly _dark/_light pairs, with dark listed first
     * because the names sort that way: accent_material_dark comes just before
     * accent_material_light.
     */
    public static final int accent_material_dark = androidx.appcompat.R.color.accent_material_dark;
    public static final int accent_material_light = androidx.appcompat.R.color.accent_material_light;
    public static final int background_floating_material_dark = androidx.appcompat.R.color.background_floating_material_dark;
    public static final int background_floating_material_light = androidx.appcompat.R.color.background_floating_material_light;
    public static final int background_material_dark = androidx.appcompat.R.color.background_material_dark;
    public static final int background_material_light = androidx.appcompat.R.color.background_material_light;
    /**
     * bright_foreground comes in three pairs, disabled, inverse and plain, and the plain pair has
     * no middle word. dim_foreground below has only two pairs, disabled and plain.
     */
    public static final int bright_foreground_disabled_material_dark = androidx.appcompat.R.color.bright_foreground_disabled_material_dark;
    public static final int bright_foreground_disabled_material_light = androidx.appcompat.R.color.bright_foreground_disabled_material_light;
    public static final int bright_foreground_inverse_material_dark = androidx.appcompat.R.color.bright_foreground_inverse_material_dark;
    public static final int bright_foreground_inverse_material_light = androidx.appcompat.R.color.bright_foreground_inverse_material_light;
    public static final int bright_foreground_material_dark = androidx.appcompat.R.color.bright_foreground_material_dark;
    public static final int bright_foreground_material_light = androidx.appcompat.R.color.bright_foreground_material_light;
    public static final int button_material_dark = androidx.appcompat.R.color.button_material_dark;
    public static final int button_material_light = androidx.appcompat.R.color.button_material_light;
    public static final int dim_foreground_disabled_material_dark = androidx.appcompat.R.color.dim_foreground_disabled_material_dark;
    public static final int dim_foreground_disabled_material_light = androidx.appcompat.R.color.dim_foreground_disabled_material_light;
    public static final int dim_foreground_material_dark = androidx.appcompat.R.color.dim_foreground_material_dark;
    public static final int dim_foreground_material_light = androidx.appcompat.R.color.dim_foreground_material_light;
    public static final int error_color_material_dark = androidx.appcompat.R.color.error_color_material_dark;
    public static final int error_color_material_light = androidx.appcompat.R.color.error_color_material_light;
    public static final int foreground_material_dark = androidx.appcompat.R.color.foreground_material_dark;
    public static final int foreground_material_light = androidx.appcompat.R.color.foreground_material_light;
    public static final int highlighted_text_material_dark = androidx.appcompat.R.color.highlighted_text_material_dark;
    public static final int highlighted_text_material_light = androidx.appcompat.R.color.highlighted_text_material_light;
    /**
     * The material_ palette entries are sorted as strings, not as numbers, so material_grey_50
     * follows material_grey_300 because the character 5 sorts after 3.
     */
    public static final int material_blue_grey_800 = androidx.appcompat.R.color.material_blue_grey_800;
    public static final int material_blue_grey_900 = androidx.appcompat.R.color.material_blue_grey_900;
    public static final int material_blue_grey_950 = androidx.appcompat.R.color.material_blue_grey_950;
    public static final int material_deep_teal_200 = androidx.appcompat.R.color.material_deep_teal_200;
    public static final int material_deep_teal_500 = androidx.appcompat.R.color.material_deep_teal_500;
    public static final int material_grey_100 = androidx.appcompat.R.color.material_grey_100;
    public static final int material_grey_300 = androidx.appcompat.R.color.material_grey_300;
    public static final int material_grey_50 = androidx.appcompat.R.color.material_grey_50;
    public static final int material_grey_600 = androidx.appcompat.R.color.material_grey_600;
    public static final int material_grey_800 = androidx.appcompat.R.color.material_grey_800;
    public static final int material_grey_850 = androidx.appcompat.R.color.material_grey_850;
    public static final int material_grey_900 = androidx.appcompat.R.color.material_grey_900;
    /**
     * The mdtp_ block is the only one read from the app's own R.color, the class imported at the
     * top, rather than from the AppCompat R class. mdtp_accent_color has _dark and _focused forms,
     * and mdtp_red has only a _focused form.
     */
    public static final int mdtp_accent_color = R.color.mdtp_accent_color;
    public static final int mdtp_accent_color_dark = R.color.mdtp_accent_color_dark;
    public static final int mdtp_accent_color_focused = R.color.mdtp_accent_color_focused;
    public static final int mdtp_ampm_text_color = R.color.mdtp_ampm_text_color;
    public static final int mdtp_background_color = R.color.mdtp_background_color;
    public static final int mdtp_button_color = R.color.mdtp_button_color;
    public static final int mdtp_button_selected = R.color.mdtp_button_selected;
    public static final int mdtp_calendar_header = R.color.mdtp_calendar_header;
    public static final int mdtp_calendar_selected_date_text = R.color.mdtp_calendar_selected_date_text;
    /**
     * In this block the dark variant is marked by a _dark_theme suffix and the other variant
     * carries no suffix, as with mdtp_circle_background and mdtp_circle_background_dark_theme, so
     * there is no _light name to look for.
     */
    public static final int mdtp_circle_background = R.color.mdtp_circle_background;
    public static final int mdtp_circle_background_dark_theme = R.color.mdtp_circle_background_dark_theme;
    public static final int mdtp_circle_color = R.color.mdtp_circle_color;
    public static final int mdtp_dark_gray = R.color.mdtp_dark_gray;
    public static final int mdtp_date_picker_month_day = R.color.mdtp_date_picker_month_day;
    public static final int mdtp_date_picker_month_day_dark_theme = R.color.mdtp_date_picker_month_day_dark_theme;
    public static final int mdtp_date_picker_selector = R.color.mdtp_date_picker_selector;
    public static final int mdtp_date_picker_text_disabled = R.color.mdtp_date_picker_text_disabled;
    public static final int mdtp_date_picker_text_disabled_dark_theme = R.color.mdtp_date_picker_text_disabled_dark_theme;
    public static final int mdtp_date_picker_text_highlighted = R.color.mdtp_date_picker_text_highlighted;
    public static final int mdtp_date_picker_text_highlighted_dark_theme = R.color.mdtp_date_picker_text_highlighted_dark_theme;
    public static final int mdtp_date_picker_text_normal = R.color.mdtp_date_picker_text_normal;
    public static final int mdtp_date_picker_text_normal_dark_theme = R.color.mdtp_date_picker_text_normal_dark_theme;
    public static final int mdtp_date_picker_view_animator = R.color.mdtp_date_picker_view_animator;
    public static final int mdtp_date_picker_view_animator_dark_theme = R.color.mdtp_date_picker_view_animator_dark_theme;
    public static final int mdtp_date_picker_year_selector = R.color.mdtp_date_picker_year_selector;
    /**
     * The mdtp_done_ ids are not all paired. mdtp_done_disabled_dark has no plain counterpart,
     * while mdtp_done_text_color has _dark, _disabled and _normal forms, and its _dark form has
     * its own _disabled and _normal forms.
     */
    public static final int mdtp_done_disabled_dark = R.color.mdtp_done_disabled_dark;
    public static final int mdtp_done_text_color = R.color.mdtp_done_text_color;
    public static final int mdtp_done_text_color_dark = R.color.mdtp_done_text_color_dark;
    public static final int mdtp_done_text_color_dark_disabled = R.color.mdtp_done_text_color_dark_disabled;
    public static final int mdtp_done_text_color_dark_normal = R.color.mdtp_done_text_color_dark_normal;
    public static final int mdtp_done_text_color_disabled = R.color.mdtp_done_text_color_disabled;
    public static final int mdtp_done_text_color_normal = R.color.mdtp_done_text_color_normal;
    /**
     * mdtp_light_gray and mdtp_dark_gray are not neighbours, because sorting by name separates
     * them.
     */
    public static final int mdtp_light_gray = R.color.mdtp_light_gray;
    public static final int mdtp_line_background = R.color.mdtp_line_background;
    public static final int mdtp_line_dark = R.color.mdtp_line_dark;
    public static final int mdtp_neutral_pressed = R.color.mdtp_neutral_pressed;
    public static final int mdtp_numbers_text_color = R.color.mdtp_numbers_text_color;
    public static final int mdtp_red = R.color.mdtp_red;
    public static final int mdtp_red_focused = R.color.mdtp_red_focused;
    public static final int mdtp_transparent_black = R.color.mdtp_transparent_black;
    public static final int mdtp_white = R.color.mdtp_white;
    /**
     * After the mdtp_ block the source switches back to the AppCompat R class. The two
     * notification_ ids are single entries with no dark or light partner.
     */
    public static final int notification_action_color_filter = androidx.appcompat.R.color.notification_action_color_filter;
    public static final int notification_icon_bg_color = androidx.appcompat.R.color.notification_icon_bg_color;
    /**
     * Both names in this pair contain dark, so only the final suffix tells the two apart:
     * primary_dark_material_light is the light variant of primary_dark_material.
     */
    public static final int primary_dark_material_dark = androidx.appcompat.R.color.primary_dark_material_dark;
    public static final int primary_dark_material_light = androidx.appcompat.R.color.primary_dark_material_light;
    public static final int primary_material_dark = androidx.appcompat.R.color.primary_material_dark;
    public static final int primary_material_light = androidx.appcompat.R.color.primary_material_light;
    /**
     * Text colours split into primary and secondary, each with default and disabled forms, and
     * each of those has a dark and a light variant, giving eight ids in all.
     */
    public static final int primary_text_default_material_dark = androidx.appcompat.R.color.primary_text_default_material_dark;
    public static final int primary_text_default_material_light = androidx.appcompat.R.color.primary_text_default_material_light;
    public static final int primary_text_disabled_material_dark = androidx.appcompat.R.color.primary_text_disabled_material_dark;
    public static final int primary_text_disabled_material_light = androidx.appcompat.R.color.primary_text_disabled_material_light;
    public static final int ripple_material_dark = androidx.appcompat.R.color.ripple_material_dark;
    public static final int ripple_material_light = androidx.appcompat.R.color.ripple_material_light;
    public static final int secondary_text_default_material_dark = androidx.appcompat.R.color.secondary_text_default_material_dark;
    public static final int secondary_text_default_material_light = androidx.appcompat.R.color.secondary_text_default_material_light;
    public static final int secondary_text_disabled_material_dark = androidx.appcompat.R.color.secondary_text_disabled_material_dark;
    public static final int secondary_text_disabled_material_light = androidx.appcompat.R.color.secondary_text_disabled_material_light;
    /**
     * switch_thumb has three pairs, disabled, plain and normal, six ids in all.
     * switch_thumb_material and switch_thumb_normal_material are distinct entries despite their
     * similar names.
     */
    public static final int switch_thumb_disabled_material_dark = androidx.appcompat.R.color.switch_thumb_disabled_material_dark;
    public static final int switch_thumb_disabled_material_light = androidx.appcompat.R.color.switch_thumb_disabled_material_light;
    public static final int switch_thumb_material_dark = androidx.appcompat.R.color.switch_thumb_material_dark;
    public static final int switch_thumb_material_light = androidx.appcompat.R.color.switch_thumb_material_light;
    public static final int switch_thumb_normal_material_dark = androidx.appcompat.R.color.switch_thumb_normal_material_dark;
    public static final int switch_thumb_normal_material_light = androidx.appcompat.R.color.switch_thumb_normal_material_light;
    /**
     * tooltip_background is the last _dark/_light pair and the last entry in the alphabetical
     * order the class keeps.
     */
    public static final int tooltip_background_dark = androidx.appcompat.R.color.tooltip_background_dark;
    public static final int tooltip_background_light = androidx.appcompat.R.color.tooltip_background_light;
}
