/*
 * Abstract base for a refreshable list screen that keeps an avatar, a title, a text input, an
 * image, two layouts, a RecyclerView and its SwipeRefreshLayout as public final fields, plus a
 * CommentViewModel for a subclass to bind; it stores the views and binds nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

import app.comments.CommentViewModel;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {
    public final CircularImageView avatarImage;
    public final RelativeLayout contentLayout;
    public final LinearLayout headerLayout;
    public final AppCompatImageView imageView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final AppCompatEditText searchEdit;
    public final AppCompatTextView titleText;
    /**
     * Nothing in this class writes it, so it stays null until a subclass assigns it.
     */
    protected CommentViewModel viewModel;

    /**
     * The parameters come in a different order from the field declarations, so a subclass must
     * pass views in this sequence. localFieldCount is the number of observable slots that subclass
     * will use.
     */
    protected RecyclerRefreshBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageView, AppCompatEditText searchEdit, CircularImageView avatarImage, LinearLayout headerLayout, RelativeLayout contentLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.searchEdit = searchEdit;
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
    }
}
