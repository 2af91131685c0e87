/*
 * Binds a ViolationViewModel to a header that has a pager, an expandable details area and an
 * included action bar. The model and three of its observables (a visibility field, a secondary
 * visibility field and an int field) each own a bit in dirtyFlags. executeBindings reads those
 * bits to set the visibility of the top container, the detail views and the expand icon, then runs
 * the included action bar's bindings. The included ItemHeaderBinding takes part in invalidateAll
 * and hasPendingBindings, so it is refreshed and reported together with this header.
 */
package app.databinding;

import app.callback.ClickHandler;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.elnefen.alert2me.R;

import me.relex.circleindicator.CircleIndicator;

import app.model.media.ViolationViewModel;
import com.elnefen.alert2me.BR;

public class ExpandableHeaderBinding extends PagerHeaderBinding  implements ClickHandler.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // There are seventeen binding slots. The action bar layout is included inside slot 1, the
    // secondary root, and its binding lands in slot 8. Slots 9 to 16 come from the id map.
    includes = new ViewDataBinding.IncludedLayouts(17);
    includes.setIncludes(1, new String[]{"layout_action_bar"}, new int[]{8}, new int[]{R.layout.layout_action_bar});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.dateText, 9);
    viewIdMap.put(R.id.pager, 10);
    viewIdMap.put(R.id.pageIndicator, 11);
    viewIdMap.put(R.id.actionButton, 12);
    viewIdMap.put(R.id.titleText, 13);
    viewIdMap.put(R.id.bottomContainer, 14);
    viewIdMap.put(R.id.profileImage, 15);
    viewIdMap.put(R.id.statusText, 16);
  }
  // bit 0: action bar, bit 1: top visibility, bit 2: details visibility,
  // bit 3: expand icon visibility, bit 4: header model, bit 5: initial binding
  private long dirtyFlags = -1;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final RelativeLayout secondaryRoot;

  @NonNull
  private final View.OnClickListener clickListener;

  public ExpandableHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewIdMap));
  }
  private ExpandableHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 5 covers registration ids 0 to 4, which onFieldChange handles. The
    // views follow PagerHeaderBinding's parameter order; for example, expandIcon comes from slot 2
    // and descriptionText from slot 7.
    super(bindingComponent, root, 5
        , (AppCompatButton) bindings[12]
        , (CircleIndicator) bindings[11]
        , (AppCompatImageView) bindings[2]
        , (CircularImageView) bindings[15]
        , (ItemHeaderBinding) bindings[8]
        , (LinearLayout) bindings[3]
        , (RelativeLayout) bindings[14]
        , (LinearLayout) bindings[4]
        , (AppCompatTextView) bindings[13]
        , (ReadMoreTextView) bindings[7]
        , (AppCompatTextView) bindings[9]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[16]
        , (AppCompatTextView) bindings[6]
        , (ViewPager) bindings[10]);
    this.expandIcon.setTag(null);
    // Registers the included action bar as a child of this binding.
    setContainedBinding(actionBar);
    this.topContainer.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.secondaryRoot = (RelativeLayout) bindings[1];
    this.secondaryRoot.setTag(null);
    this.infoContainer.setTag(null);
    this.descriptionText.setTag(null);
    this.nameText.setTag(null);
    this.countText.setTag(null);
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
    // Pending work in the included action bar counts as pending here too.
    if (actionBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x20L;
    }
    // The included binding is invalidated as well, so a full refresh of the header also fully
    // rebinds the action bar.
    actionBar.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The ids follow the updateRegistration calls: 1 for the visibility field, 2 for the secondary
    // visibility field, 3 for the int field and 4 for the header model. Id 0 is typed as the
    // included ItemHeaderBinding.
    switch (localFieldId) {
      case 0 :
        return onToolbarChanged((ItemHeaderBinding) object, fieldId);
      case 1 :
        return onHeaderTitleChanged((ObservableField<Integer>) object, fieldId);
      case 2 :
        return onSubtitleChanged((ObservableField<Integer>) object, fieldId);
      case 3 :
        return onProgressChanged((ObservableInt) object, fieldId);
      case 4 :
        return onHeaderModelChanged((ViolationViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Sets bit 0, which none of the masks in executeBindings tests. The action bar is handled by
   * executeBindingsOn on every pass regardless.
   */
  private boolean onToolbarChanged(ItemHeaderBinding Toolbar, int fieldId) {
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
  private boolean onHeaderTitleChanged(ObservableField<Integer> HeaderTitle, int fieldId) {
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
  private boolean onSubtitleChanged(ObservableField<Integer> Subtitle, int fieldId) {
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
  private boolean onProgressChanged(ObservableInt Progress, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
                  dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onHeaderModelChanged(ViolationViewModel HeaderModel, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
                  dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId, View dispatch1) {
    // With no model set, a tap on the expand icon does nothing.
    ViolationViewModel expandClick = this.headerModel;
    if (expandClick != null) {
    expandClick.checkConnectionAndProceed();
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // The header model is exposed under the BR.viewModel id. Any other id returns false.
      switch (variableId) {
        case BR.viewModel :
          setHeaderModel((ViolationViewModel) variable);
          break;
          default:
        variableSet = false;
    }
    return variableSet;
  }

  public void setHeaderModel(@Nullable ViolationViewModel HeaderModel) {
    // Moves listener 4 to the new model so that its BR._all notifications set bit 4.
    this.updateRegistration(4, HeaderModel);
    this.headerModel = HeaderModel;
    synchronized(this) {
          dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    app.model.media.ViolationViewModel headerModel = this.headerModel;
    int topContainerVisibility;
    int expandIconVisibility;
    int detailsVisibility;

    // 0x3e covers bits 1 to 5. Each view uses a narrower mask made of its own field bit plus model
    // bit 4 and initial bit 5: 0x32 for the top container, 0x34 for the details and 0x38 for the
    // expand icon. For example, a change in the int field sets 0x8, which matches only 0x38, so
    // only the expand icon's visibility is reapplied.
    if ((dirtyFlags & 0x3eL) != 0) {
      androidx.databinding.ObservableInt expandIconVisibilityObservable = null;
      if ((dirtyFlags & 0x32L) != 0) {
        androidx.databinding.ObservableField<java.lang.Integer> topContainerVisibilityObservable;
        if (headerModel != null) {
          topContainerVisibilityObservable = headerModel.getVisibility();
        } else {
          topContainerVisibilityObservable = null;
        }
        updateRegistration(1, topContainerVisibilityObservable);
        // safeUnbox turns a null Integer into 0, which is View.VISIBLE. So when there is no model
        // or no field, the top container is shown.
        topContainerVisibility = ViewDataBinding.safeUnbox(topContainerVisibilityObservable != null ? topContainerVisibilityObservable.get() : null);
      } else {
        topContainerVisibility = 0;
      }
      if ((dirtyFlags & 0x34L) != 0) {
        androidx.databinding.ObservableField<java.lang.Integer> detailsVisibilityObservable;
        if (headerModel != null) {
          detailsVisibilityObservable = headerModel.getSecondaryVisibility();
        } else {
          detailsVisibilityObservable = null;
        }
        updateRegistration(2, detailsVisibilityObservable);
        detailsVisibility = ViewDataBinding.safeUnbox(detailsVisibilityObservable != null ? detailsVisibilityObservable.get() : null);
      } else {
        detailsVisibility = 0;
      }
      if ((dirtyFlags & 0x38L) != 0) {
        if (headerModel != null) {
          expandIconVisibilityObservable = headerModel.getMessageField();
        }
        // Passing null here removes listener 3, so an old model's int field no longer marks this
        // binding dirty.
        updateRegistration(3, expandIconVisibilityObservable);
        if (expandIconVisibilityObservable != null) {
          expandIconVisibility = expandIconVisibilityObservable.get();
        } else {
          expandIconVisibility = 0;
        }
      } else {
        expandIconVisibility = 0;
      }
    } else {
      // These zeros are never applied. Each setter below runs only when its mask is set, and in
      // that case the matching branch above has already computed a real value.
      detailsVisibility = 0;
      topContainerVisibility = 0;
      expandIconVisibility = 0;
    }
    // The listener is attached only on a full pass, not on model or field changes.
    if ((dirtyFlags & 0x20L) != 0) {
      this.expandIcon.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      this.expandIcon.setVisibility(expandIconVisibility);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      this.topContainer.setVisibility(topContainerVisibility);
    }
    // One value drives all four detail views, so they are always shown or hidden together.
    if ((dirtyFlags & 0x34L) != 0) {
      this.infoContainer.setVisibility(detailsVisibility);
      this.descriptionText.setVisibility(detailsVisibility);
      this.nameText.setVisibility(detailsVisibility);
      this.countText.setVisibility(detailsVisibility);
    }
    // Runs last on every pass, whatever bits were dirty, so the included action bar can run its
    // own pending bindings.
    executeBindingsOn(actionBar);
  }
}
