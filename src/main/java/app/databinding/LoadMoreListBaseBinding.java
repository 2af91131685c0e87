/*
 * Exposes the community list's container, list, refresh layout and title as public final fields,
 * set once by the constructor. Binding the CommunityViewModel is left to the subclass's
 * setViewModel. Because viewModel is @Bindable, the data binding library gives it a BR.viewModel
 * id that notifyPropertyChanged can use.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.community.CommunityViewModel;

import com.elnefen.alert2me.util.extension.LoadMoreRecycleView;

/**
 * Base for the community list layout: a pull-to-refresh list that loads more rows at its end,
 * and a title line. Subclasses assign viewModel.
 */
public abstract class LoadMoreListBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final LoadMoreRecycleView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatTextView titleLabel;

    @Bindable
    protected CommunityViewModel viewModel;

    protected LoadMoreListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout container, LoadMoreRecycleView recyclerView, SwipeRefreshLayout refreshLayout,
        AppCompatTextView titleLabel) {
      // The subclass passes how many observable fields its expressions watch, and the base
      // reserves that many listener slots.
      super(_bindingComponent, _root, _localFieldCount);
      this.container = container;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
      this.titleLabel = titleLabel;
    }

    public abstract void setViewModel(CommunityViewModel viewModel);
}
