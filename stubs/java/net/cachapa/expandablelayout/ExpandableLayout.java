// Stand-in for net.cachapa.expandablelayout.ExpandableLayout (cachapa/ExpandableLayout, served only
// from JCenter, not Maven Central). A FrameLayout that starts collapsed, as the library does without
// el_expanded; expand() shows it and collapse() sets it GONE, without the height animation. See
// README.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void expand() {
        setVisibility(VISIBLE);
    }

    public void collapse() {
        setVisibility(GONE);
    }
}
