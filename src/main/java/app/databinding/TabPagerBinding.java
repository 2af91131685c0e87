/*
 * Binds a tab screen, with a ViewPager, a TabLayout and a header, to a CommunityViewModel.
 * setTabViewModel stores and registers the model, and onFieldChange sets a dirty bit when the
 * model or one of its two observed fields reports a change. executeBindings re-reads only the
 * fields whose bits are set, then writes the icon's click state or the container's visibility. One
 * ClickHandler with id 1 forwards icon clicks to the model's dispatchCallback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.ClickHandler;

/**
 * Binds the community tab screen. iconImage's click is routed through ViewBindingAdapter with
 * summaryLoaded, and tabContainer's visibility follows progressVisibility.
 */
public class TabPagerBinding extends TabPagerBindingBase implements ClickHandler.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts. Slots 3 to 6 are views found by id, while slots 1 and 2 (the
    // icon and the tab container) carry binding expressions and are found by their layout tags.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewPager, 3);
    sViewsWithIds.put(R.id.tabHeader, 4);
    sViewsWithIds.put(R.id.tabLayout, 5);
    sViewsWithIds.put(R.id.titleText, 6);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  // listeners
  private final View.OnClickListener clickListener1;

  public TabPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 3 observed slots: 0 for summaryLoaded, 1 for progressVisibility and 2 for the
    // model.
    super(bindingComponent, root, 3
        , (AppCompatImageView) bindings[1]
        , (LinearLayout) bindings[2]
        , (RelativeLayout) bindings[4]
        , (TabLayout) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (ViewPager) bindings[3]
        );
    // The two bound views and the root lose their layout tags, and setRootTag then ties the root
    // to this binding.
    this.iconImage.setTag(null);
    this.tabContainer.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    clickListener1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 8 is bit 0x8, which is in both masks 0xd and 0xe, so the first pass sets both the
            // click state and the visibility.
            mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is cast to ObservableText, so the object registered there by executeBindings must be
    // of that type or this cast fails. Each handler marks its bit only for BR._all.
    switch (localFieldId) {
        case 0 :
            return onChangePageState((app.observable.ObservableText) object, fieldId);
        case 1 :
            return onChangeObservable((androidx.databinding.ObservableField) object, fieldId);
        case 2 :
            return onChangeTabViewModel((app.community.CommunityViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangePageState(app.observable.ObservableText PageState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeObservable(androidx.databinding.ObservableField Observable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTabViewModel(app.community.CommunityViewModel TabViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setTabViewModel((app.community.CommunityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTabViewModel(@Nullable app.community.CommunityViewModel TabViewModel) {
    // Registering slot 2 and setting bit 0x4 makes the next pass re-read both fields from the new
    // model, since 0x4 is in both masks.
    updateRegistration(2, TabViewModel);
    this.mTabViewModel = TabViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The bits are copied and cleared under the lock, so changes that come in mid-pass are
        // kept for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean SummaryLoadedGet = false;
    int androidxDatabindingViewDataBindingSafeUnboxMGetVisibility2 = 0;
    app.community.CommunityViewModel tabViewModel = mTabViewModel;
    androidx.databinding.ObservableField<?> observable2 = null;
    java.lang.Boolean nullSummaryLoadedGet = null;
    androidx.databinding.ObservableField<java.lang.Integer> observable13 = null;
    java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxMGetVisibility = null;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd is summaryLoaded (0x1) plus model (0x4) plus full invalidation (0x8), so a
        // progressVisibility change alone skips this block.
        if ((dirtyFlags & 0xdL) != 0) {

                if (tabViewModel != null) {
                    // read tabViewModel.summaryLoaded
                    observable2 = tabViewModel.getSummaryLoaded();
                }
            updateRegistration(0, observable2);


                // The cast to Boolean throws ClassCastException if the field holds another type; a
                // null value or a missing model ends as false after safeUnbox.
                if (observable2 != null) {
                    // read tabViewModel.summaryLoaded.get()
                    nullSummaryLoadedGet = (java.lang.Boolean) observable2.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(tabViewModel.summaryLoaded.get())
                SummaryLoadedGet = androidx.databinding.ViewDataBinding.safeUnbox(nullSummaryLoadedGet);
        }

        // 0xe is progressVisibility (0x2) plus model (0x4) plus full invalidation (0x8).
        if ((dirtyFlags & 0xeL) != 0) {



                if (tabViewModel != null) {
                    // read tabViewModel.progressVisibility
                    observable13 = tabViewModel.getProgressVisibility();
                }
            updateRegistration(1, observable13);


            if ((dirtyFlags & 0xeL) != 0) {
                if (observable13 != null) {
                    androidxDatabindingViewDataBindingSafeUnboxMGetVisibility = ( observable13.get());
                }
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxMGetVisibility)
            androidxDatabindingViewDataBindingSafeUnboxMGetVisibility2 = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxMGetVisibility);
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // setOnClick attaches the listener and then sets clickable from the flag, so with
        // summaryLoaded false the icon keeps its listener but is marked not clickable.
        ViewBindingAdapter.setOnClick(this.iconImage, clickListener1, SummaryLoadedGet);
    }
    // A null model or a null value unboxes to 0, which is View.VISIBLE, so tabContainer shows by
    // default.
    if ((dirtyFlags & 0xeL) != 0) {

        this.tabContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMGetVisibility2);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // tabViewModel != null
    boolean tabViewModelJavaLangObjectNull = false;
    // tabViewModel
    app.community.CommunityViewModel tabViewModel = mTabViewModel;



    // sourceId is not checked because only one handler (id 1) exists. The model is read once into
    // a local, so a concurrent setTabViewModel cannot null it between the check and the call; with
    // no model, the click is ignored.
    tabViewModelJavaLangObjectNull = (tabViewModel) != (null);
    if (tabViewModelJavaLangObjectNull) {




        tabViewModel.dispatchCallback();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): PageState
      flag 1 (0x2L): Observable
      flag 2 (0x4L): tabViewModel
      flag 3 (0x8L): null
    */
}
