/*
 * Gathers layout resource ids from the camera library and androidx core into static int constants.
 * Three are assigned in a static initializer and the rest inline. Both forms run once when the
 * class is initialized, so each value is fixed after that.
 */
package camera;

public abstract class ViewIds {
    /**
     * A blank final field, assigned in the static block below. Java requires that assignment to
     * happen exactly once before class initialization completes.
     */
    public final static int cameraview_texture_view;

    public final static int cameraview_surface_view;

    public final static int cameraview_gl_view;

    public final static int cameraview_layout_focus_marker = com.otaliastudios.cameraview.R.layout.cameraview_layout_focus_marker;

    public final static int custom_dialog = androidx.core.R.layout.custom_dialog;

    public final static int notification_action = androidx.core.R.layout.notification_action;

    public final static int notification_action_tombstone = androidx.core.R.layout.notification_action_tombstone;

    public final static int notification_template_custom_big = androidx.core.R.layout.notification_template_custom_big;

    public final static int notification_template_icon_group = androidx.core.R.layout.notification_template_icon_group;

    public final static int notification_template_part_chronometer = androidx.core.R.layout.notification_template_part_chronometer;

    public final static int notification_template_part_time = androidx.core.R.layout.notification_template_part_time;

    static {
        cameraview_gl_view = com.otaliastudios.cameraview.R.layout.cameraview_gl_view;
        cameraview_surface_view = com.otaliastudios.cameraview.R.layout.cameraview_surface_view;
        cameraview_texture_view = com.otaliastudios.cameraview.R.layout.cameraview_texture_view;
    }
}
