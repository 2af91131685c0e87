/*
 * Binds a PriviNiaViewModel to the tab screen by watching two of its observables plus the model
 * itself. Their changes become bits in dirtyFlags, and executeBindings turns them into two view
 * visibilities. setViewModel and field changes set bits under a lock and request a rebind;
 * executeBindings clears the bits and re-reads only what changed. A single ClickHandler on the
 * icon sends clicks to onClick, which calls the model's dismissError.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.privinia.PriviNiaViewModel;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.BR;

/**
 * Binds PriviNiaViewModel to the tab screen. Slots 0–2 map to bits 1, 2 and 4; bit 8 requests a
 * full rebind.
 */
public class TabsBindingImpl extends TabsBinding implements app.callback.ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids fill slots 3 to 5. Slots 0 to 2 are the root coordinator, the icon and the content row,
   * and the constructor casts them by index.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bindb_id_0418, 3);
    sViewsWithIds.put(R.id.bindb_id_04b9, 4);
    sViewsWithIds.put(R.id.bindb_id_051a, 5);
  }

  /**
   * contentRow and iconImage exist only in this class; executeBindings sets their visibilities
   * from the model.
   */
  private final LinearLayout contentRow;

  @NonNull
  private final AppCompatImageView iconImage;

  private final View.OnClickListener onClickListener;

  /**
   * Starts at -1, but the constructor's invalidateAll replaces this value with 8.
   */
  private long dirtyFlags = -1L;

  public TabsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: the three views found by id plus the root, the icon and the row.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private TabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three registration slots: 0 for zoneCount, 1 for the field returned by getVisibility, and 2
    // for the model.
    super(bindingComponent, root, 3
        , (CoordinatorLayout) bindings[0]
        , (TabLayout) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (ViewPager) bindings[5]
        );
    this.coordinator.setTag(null);
    this.iconImage = (AppCompatImageView) bindings[1];
    this.iconImage.setTag(null);
    this.contentRow = (LinearLayout) bindings[2];
    this.contentRow.setTag(null);
    setRootTag(root);
    // listeners
    this.onClickListener = new app.callback.ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0L) {
          return true;
        }
      }
      return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Setting 8 alone is enough, because both value masks, 0xd and 0xe, include it.
        dirtyFlags = 8L;
      }
      requestRebind();
  }

  @Override
  protected boolean onFieldChange(int index, Object valueObj, int id) {
    // Slot n sets bit 1 << n. For example, a change in slot 1 sets 2, which only mask 0xe tests,
    // so only contentRow is refreshed.
    switch (index) {
        case 0 :
            return onChangeProgress((ObservableInt) valueObj, id);
        case 1 :
            return onChangeCount((ObservableField) valueObj, id);
        case 2 :
            return onChangeViewModel((PriviNiaViewModel) valueObj, id);
    }
    return false;
  }

  private boolean onChangeViewModel(PriviNiaViewModel ViewModel, int id) {
    // Only a BR._all notification counts; any other property id returns false.
    if (id == BR._all) {
        synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
    }
    return false;
  }
  private boolean onChangeCount(ObservableField count, int id) {
    if (id == BR._all) {
        synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
    }
    return false;
  }
  private boolean onChangeProgress(ObservableInt progress, int id) {
    if (id == BR._all) {
        synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    boolean variableSet;
    if (BR.viewModel == variableId) {
        setViewModel((PriviNiaViewModel) variableValue);
        variableSet = true;
    } else {
        variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable PriviNiaViewModel viewModel) {
    // Moves slot 2 to the new model, or empties it for null. Bit 4 is in both value masks, so both
    // observables are re-read from the new model.
    updateRegistration(2, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
        dirtyFlags |= 4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the pending bits in one locked step, so changes made during the pass set
    // fresh bits instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int viewModelZoneCountInt1 = 0;
    int viewModelHasWatchZonesInt2 = 0;
    ObservableInt viewModelZoneCount = null;
    ObservableField<java.lang.Integer> viewModelHasWatchZones = null;
    PriviNiaViewModel viewModel = this.viewModel;

    // each bit marks one changed observable; 0x8 marks the first binding
    if ((dirtyFlags & 0xdL) != 0) {


        // 0xd combines slot 0's bit 1, the model bit 4 and the full-rebind bit 8. For example, a
        // dirty value of 2 (only slot 1 changed) fails 0xd, so zoneCount is not re-read and
        // iconImage keeps its visibility.
        if (viewModel != null) {
            // read viewModel.zoneCount
            viewModelZoneCount = viewModel.getZoneCount();
        }
        // With no model the registration is cleared and the value stays 0.
        updateRegistration(0, viewModelZoneCount);


        if (viewModelZoneCount != null) {
            // read viewModel.zoneCount.get()
            viewModelZoneCountInt1 = viewModelZoneCount.get();
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {


        // Slot 1 holds the ObservableField<Integer> returned by getVisibility. A null field or a
        // null value unboxes to 0.
        if (viewModel != null) {
            // read viewModel.hasWatchZones
            viewModelHasWatchZones = viewModel.getVisibility();
        }
        updateRegistration(1, viewModelHasWatchZones);


        // read viewModel.hasWatchZones.get()
        viewModelHasWatchZonesInt2 = safeUnbox(viewModelHasWatchZones != null ? viewModelHasWatchZones.get() : null);
    }
    // The listener is attached only on a full-rebind pass, because it never changes after
    // construction.
    if ((dirtyFlags & 0x8L) != 0) {

        this.iconImage.setOnClickListener(this.onClickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // The zoneCount value is passed straight to setVisibility, so it is read as a View
        // visibility constant; for example, 0 shows the icon.
        this.iconImage.setVisibility(viewModelZoneCountInt1);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        this.contentRow.setVisibility(viewModelHasWatchZonesInt2);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    PriviNiaViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;



    // The source id is never checked, so any click calls dismissError; when no model is set, the
    // click does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

        viewModel.dismissError();
    }
  }
}
