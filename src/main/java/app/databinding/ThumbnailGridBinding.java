/*
 * Exposes the views of a row holding two thumbnail images, left and right panes and a divider. The
 * layout has no bound values, so these fields are only view references, set once by the generated
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailGridBinding extends ViewDataBinding {

    public final AppCompatImageView thumbnailOne;
    public final AppCompatImageView thumbnailTwo;
    public final LinearLayout thumbnailRow;
    public final RelativeLayout leftPane;
    public final RelativeLayout rightPane;
    public final View divider;

    protected ThumbnailGridBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView thumbnailOne, AppCompatImageView thumbnailTwo, LinearLayout thumbnailRow, RelativeLayout leftPane, RelativeLayout rightPane, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailOne = thumbnailOne;
        this.thumbnailTwo = thumbnailTwo;
        this.thumbnailRow = thumbnailRow;
        this.leftPane = leftPane;
        this.rightPane = rightPane;
        this.divider = divider;
    }
}
