package app.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * View settings the seek bar's indicator applies (seekbar.SeekBarIndicator).
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    /**
     * Sets the text direction, e.g. 5 (View.TEXT_DIRECTION_LOCALE): the locale decides.
     */
    public static void setLayer(TextView textView, int textDirection) {
        textView.setTextDirection(textDirection);
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
