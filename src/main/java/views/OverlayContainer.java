/*
 * Frame layout holding at most one overlay view per integer key; replaceView swaps the view for a
 * key and setViewPosition moves it.
 */
package views;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public class OverlayContainer extends FrameLayout {
    private final HashMap viewsByKey;

    public OverlayContainer(Context context) {
        super(context);
        viewsByKey = new HashMap<>();
    }

    public void setViewPosition(int key, PointF[] positions) {
        View view = (View) viewsByKey.get(key);
        if (view == null) {
            return;
        }
        view.clearAnimation();
        // Only key 1 is moved, centred on positions[0], which must exist: a point at (100.7, 50)
        // and a 21x10 view give a translation of (90, 45) after the int cast.
        if (key == 1) {
            PointF point = positions[0];
            float x = (int) (point.x - view.getWidth() / 2);
            float y = (int) (point.y - view.getHeight() / 2);
            view.setTranslationX(x);
            view.setTranslationY(y);
        }
    }

    public void replaceView(int key, ViewFactory factory) {
        View existingView = (View) viewsByKey.get(key);
        if (existingView != null) {
            removeView(existingView);
            viewsByKey.remove(key);
        }
        // A null factory only removes the old view; a factory that returns null also leaves the
        // key empty.
        if (factory == null) {
            return;
        }
        View newView = factory.createView(getContext(), this);
        if (newView != null) {
            viewsByKey.put(key, newView);
            addView(newView);
        }
    }
}
