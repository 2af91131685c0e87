package camera;

public abstract class ViewIds {
    /**
     * These three are blank finals assigned in the static block, so they are not compile-time
     * constants and callers read them at run time.
     */
    public final static int cameraview_texture_view;

    public final static int cameraview_surface_view;

    public final static int cameraview_gl_view;

    /**
     * Constant initializers like this one are inlined into the code that uses them.
     */
    public final static int cameraview_layout_focus_marker = 2131558462;

    public final static int custom_dialog = 2131558476;

    public final static int notification_action = 2131558679;

    public final static int notification_action_tombstone = 2131558680;

    public final static int notification_template_custom_big = 2131558687;

    public final static int notification_template_icon_group = 2131558688;

    public final static int notification_template_part_chronometer = 2131558692;

    public final static int notification_template_part_time = 2131558693;

    static {
        cameraview_gl_view = 2131558461;
        cameraview_surface_view = 2131558463;
        cameraview_texture_view = 2131558464;
    }
}
