/*
 * Base for a binding that holds five views of a refreshable grid screen as public final fields,
 * plus an EventReportViewModel slot for subclasses. The constructor stores each view exactly as
 * passed, so a subclass must supply them in parameter order: edit text, image view, refresh
 * layout, grid, then text view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class GridRefreshBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatEditText editText;
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView gridView;
    public final androidx.appcompat.widget.AppCompatTextView textView;

    /**
     * Not assigned here, so it stays null until a subclass sets it.
     */
    protected app.report.EventReportViewModel mViewModel;

    protected GridRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatEditText EditText
        , androidx.appcompat.widget.AppCompatImageView ImageView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout RefreshLayout
        , com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView GridView
        , androidx.appcompat.widget.AppCompatTextView TextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = EditText;
        this.imageView = ImageView;
        this.refreshLayout = RefreshLayout;
        this.gridView = GridView;
        this.textView = TextView;
    }

}
