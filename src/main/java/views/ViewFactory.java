/*
 * Creates a view for a given parent; OverlayContainer tolerates a null result.
 */
package views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ViewFactory {
    View createView(Context context, ViewGroup parent);
}
