/*
 * Setting a DefaultFilterViewModel registers it, and each binding pass registers its title and
 * reset-visible observables. Each notification sets its own bit in dirtyFlags, and executeBindings
 * reads those bits to touch only the views whose inputs changed. Every read and write of
 * dirtyFlags happens under the object's lock, so a change that arrives during a pass is kept for
 * the next one. Construction ends with invalidateAll, so the first pass binds everything and
 * attaches the click listener.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.R;

import app.callback.ClickHandler;
import app.image.ViewBindingAdapters;
import defaultfilter.DefaultFilterViewModel;
import com.elnefen.alert2me.BR;

/**
 * Binds the card. The subtitle text, card visibility and list adapter come from the view model,
 * and a click on the reset layout calls openRegion on it.
 */
public class ClickableCardBinding extends RecyclerLayoutBinding2  implements ClickHandler.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.card_title, 5);
    viewIdMap.put(R.id.card_image, 6);
  }
  // bit 0: title, bit 1: reset visibility, bit 2: view model, bit 3: initial binding
  private long dirtyFlags = -1;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final CardView card;

  @NonNull
  private final View.OnClickListener clickListener;

  public ClickableCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots are mapped. Slot 0 is the root; slots 1 to 4 are the subtitle, list, card and
    // reset layout; slots 5 and 6 are the id-mapped title and image.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
  }
  private ClickableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (RelativeLayout) bindings[4]
        , (RecyclerView) bindings[2]
        , (AppCompatImageView) bindings[6]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[1]);
    // Fails early when no binding component was supplied, because executeBindings calls
    // getViewBindingAdapters on it.
    ensureBindingComponentIsNotNull(ViewBindingAdapters.class);
    this.resetLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.card = (CardView) bindings[3];
    this.card.setTag(null);
    this.subtitle.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns the flag rather than ORing it in. Bit 3 alone is enough because every mask in
      // executeBindings includes 0x8, so all views are rebound on the next pass.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The ids match the updateRegistration calls: 0 for the title field, 1 for the reset-visible
    // field and 2 for the view model. Any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onTitleChanged((ObservableField<String>) object, fieldId);
      case 1 :
        return onVisibleChanged((ObservableField<Boolean>) object, fieldId);
      case 2 :
        return onViewModelChanged((DefaultFilterViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
                  dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onVisibleChanged(ObservableField<Boolean> Visible, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
                  dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onViewModelChanged(DefaultFilterViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
                  dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId, View dispatch1) {
    defaultfilter.DefaultFilterViewModel viewModel = this.viewModel;
    if (viewModel != null) {
    viewModel.openRegion();
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only BR.viewModel is accepted. Any other id returns false, which tells the caller the
    // variable does not belong to this layout.
    boolean variableSet = true;
      switch (variableId) {
        case BR.viewModel :
          setViewModel((DefaultFilterViewModel) variable);
          break;
          default:
        variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable DefaultFilterViewModel ViewModel) {
    // Moves listener id 2 from any previous model to this one, so that later BR._all notifications
    // from it reach onViewModelChanged.
    this.updateRegistration(2, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
          dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears the flags under the lock. Bits set by callbacks after this point wait
      // for the next pass instead of being wiped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String buttonTextTitle = null;
    java.lang.Boolean buttonVisibilityVisible = null;
    androidx.databinding.ObservableField<java.lang.Boolean> buttonVisibilityVisibleObservable = null;
    defaultfilter.CardAdapter buttonStateAdapter = null;
    androidx.databinding.ObservableField<java.lang.String> buttonTextTitleObservable = null;
    defaultfilter.DefaultFilterViewModel viewModel = this.viewModel;

    // Each mask combines a field bit with bits 2 and 3: 0xd for the title, 0xe for visibility and
    // 0xc for the adapter. For example, a title change sets 0x1: 0x1 & 0xd is non-zero while 0x1 &
    // 0xe and 0x1 & 0xc are zero, so only the subtitle text is refreshed.
    if ((dirtyFlags & 0xfL) != 0) {
      if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
        buttonStateAdapter = viewModel.getAdapter();
      }
      if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          buttonTextTitleObservable = viewModel.getTitle();
        }
        // Called even when the observable is null. That removes listener 0, so an old model's
        // title field stops marking this binding dirty.
        updateRegistration(0, buttonTextTitleObservable);
        if (buttonTextTitleObservable != null) {
          buttonTextTitle = buttonTextTitleObservable.get();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
          buttonVisibilityVisibleObservable = viewModel.getResetVisible();
        }
        updateRegistration(1, buttonVisibilityVisibleObservable);
        if (buttonVisibilityVisibleObservable != null) {
          buttonVisibilityVisible = buttonVisibilityVisibleObservable.get();
        }
      }
    }
    // Only a pass after invalidateAll attaches the listener. A view-model change alone does not
    // reattach it.
    if ((dirtyFlags & 0x8L) != 0) {
      this.resetLayout.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.mBindingComponent.getViewBindingAdapters().setAdapter(this.recyclerView, buttonStateAdapter);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // The Boolean from getResetVisible drives the card's visibility. It is null when there is no
      // model or no field.
      this.mBindingComponent.getViewBindingAdapters().setVisibilityFromBoolean(this.card, buttonVisibilityVisible);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      TextViewBindingAdapter.setText(this.subtitle, buttonTextTitle);
    }
  }
}
