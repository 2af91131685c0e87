/*
 * Holds a layout's ViewPager and a bindable view model that subclasses fill in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.elnefen.alert2me.ui.privinia.addwatchzone.AddPriviNiaViewModel;

/**
 * Base for a layout holding only a ViewPager. Subclasses assign viewModel.
 */
public abstract class ViewPagerBaseBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager pager;

    @Bindable
    protected AddPriviNiaViewModel viewModel;

    protected ViewPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViewPager pager) {
      super(_bindingComponent, _root, _localFieldCount);
      this.pager = pager;
    }

    public abstract void setViewModel(AddPriviNiaViewModel viewModel);
}
