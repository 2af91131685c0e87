/*
 * Binds an InboxDetailViewModel to the profile header views. It listens to five of the model's
 * observables plus the model itself, records which ones changed as bits in one long, and on each
 * rebind reads only the changed values and pushes them into views. Field changes and setViewModel
 * set bits under a lock and request a rebind; executeBindings takes and clears those bits,
 * refreshes the registrations, then updates two visibilities and three text views. Clicks on the
 * avatar and the save button arrive through ClickHandler objects and are routed by id to the
 * model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import inbox.InboxDetailViewModel;

/**
 * Implements ClickCallback so that each ClickHandler built in the constructor can call onClick
 * with its own id.
 */
public class ProfileHeaderBindingImpl extends ProfileHeaderBinding implements app.callback.ClickHandler.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to array slots 7 to 12. Slots 0 to 6 are not listed here and are read as the
   * root and the views this class binds.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bindb_id_006e, 7);
    sViewsWithIds.put(R.id.bindb_id_00e0, 8);
    sViewsWithIds.put(R.id.bindb_id_0174, 9);
    sViewsWithIds.put(R.id.bindb_id_0457, 10);
    sViewsWithIds.put(R.id.bindb_id_04b9, 11);
    sViewsWithIds.put(R.id.bindb_id_0311, 12);
  }

  private final CoordinatorLayout rootLayout;

  /**
   * These three text views receive the title, date and description strings. The base class has no
   * field for them, so they are kept privately here.
   */
  private final AppCompatTextView firstText;

  private final AppCompatTextView secondText;

  private final AppCompatTextView thirdText;

  /**
   * Both listeners are created once in the constructor and attached on the first full rebind;
   * onClick tells them apart by the ids they carry.
   */
  private final View.OnClickListener secondClickListener;

  private final View.OnClickListener firstClickListener;

  /**
   * Bits 0x1 to 0x20 stand for registration slots 0 to 5, and 0x40 stands for a full rebind. The
   * start value of -1 is replaced by 64 when the constructor calls invalidateAll.
   */
  private long pendingFlags = -1L;

  public ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Thirteen slots: the root, six views without listed ids, and the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Six tells the base class to reserve six observable registration slots, matching indexes 0 to
    // 5 used by updateRegistration.
    super(bindingComponent, root, 6
        , (AppBarLayout) bindings[7]
        , (AppCompatButton) bindings[6]
        , (CollapsingToolbarLayout) bindings[8]
        , (CardView) bindings[9]
        , (AppCompatImageView) bindings[1]
        , (LinearLayout) bindings[2]
        , (NestedScrollView) bindings[12]
        , (Toolbar) bindings[10]
        , (AppCompatTextView) bindings[11]
        );
    // Clears the tag on each bound view; setRootTag then links the root view to this binding.
    this.saveButton.setTag(null);
    this.avatar.setTag(null);
    this.contentLayout.setTag(null);
    // The root and the three text views are not base fields, so they are cast here from slots 0,
    // 3, 4 and 5.
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstText = (AppCompatTextView) bindings[3];
    this.firstText.setTag(null);
    this.secondText = (AppCompatTextView) bindings[4];
    this.secondText.setTag(null);
    this.thirdText = (AppCompatTextView) bindings[5];
    this.thirdText.setTag(null);
    setRootTag(root);
    // listeners
    this.secondClickListener = new app.callback.ClickHandler(this, 2);
    // Each ClickHandler passes the id given here to onClick: 2 for the save button and 1 for the
    // avatar, matching the listeners executeBindings attaches.
    this.firstClickListener = new app.callback.ClickHandler(this, 1);
    // Sets only bit 0x40 and requests the first rebind. Every mask in executeBindings includes
    // 0x40, so that first pass reads and binds every value.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (pendingFlags != 0L) {
          return true;
        }
      }
      return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 64 is 0x40, the full-rebind bit. The other bits are not needed, because each mask
        // already includes this one.
        pendingFlags = 64L;
      }
      requestRebind();
  }

  @Override
  protected boolean onFieldChange(int index, Object valueObj, int id) {
    // Slot n sets bit 1 << n. As registered in executeBindings and setViewModel, slot 0 holds
    // actionVisibility, 1 urlVisibility, 2 title, 3 date, 4 the model and 5 description. For
    // example, a change in slot 3 sets 8 and refreshes only the date text.
    switch (index) {
        case 0 :
            return onChangeTitle((ObservableField) valueObj, id);
        case 1 :
            return onChangeProgress((ObservableInt) valueObj, id);
        case 2 :
            return onChangeLabel((ObservableField) valueObj, id);
        case 3 :
            return onChangeCount((ObservableField) valueObj, id);
        case 4 :
            return onChangeViewModel((InboxDetailViewModel) valueObj, id);
        case 5 :
            return onChangeSubtitle((ObservableField) valueObj, id);
    }
    return false;
  }

  private boolean onChangeViewModel(InboxDetailViewModel ViewModel, int id) {
    // Only a whole-object notification (BR._all) marks a slot dirty. Any single property id
    // returns false and causes no rebind.
    if (id == BR._all) {
        synchronized (this) {
                // 0x10 appears in all five value masks of executeBindings, so a model change
                // re-reads every observable but does not re-attach the click listeners.
                pendingFlags |= 16L;
            }
            return true;
    }
    return false;
  }
  private boolean onChangeSubtitle(ObservableField subtitle, int id) {
    if (id == BR._all) {
        synchronized (this) {
                pendingFlags |= 32L;
            }
            return true;
    }
    return false;
  }
  private boolean onChangeCount(ObservableField count, int id) {
    if (id == BR._all) {
        synchronized (this) {
                pendingFlags |= 8L;
            }
            return true;
    }
    return false;
  }
  private boolean onChangeTitle(ObservableField title, int id) {
    if (id == BR._all) {
        synchronized (this) {
                pendingFlags |= 1L;
            }
            return true;
    }
    return false;
  }
  private boolean onChangeProgress(ObservableInt progress, int id) {
    if (id == BR._all) {
        synchronized (this) {
                pendingFlags |= 2L;
            }
            return true;
    }
    return false;
  }
  private boolean onChangeLabel(ObservableField label, int id) {
    if (id == BR._all) {
        synchronized (this) {
                pendingFlags |= 4L;
            }
            return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    boolean variableSet;
    // Only the viewModel variable is accepted; any other id returns false and leaves the binding
    // unchanged.
    if (BR.viewModel == variableId) {
        setViewModel((InboxDetailViewModel) variableValue);
        variableSet = true;
    } else {
        variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable InboxDetailViewModel viewModel) {
    // Moves registration slot 4 to the new model, which drops the listener on the previous one. A
    // null model simply empties the slot.
    updateRegistration(4, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
        // Bit 0x10 makes the next pass re-read every observable from the new model, so values
        // shown from the old model are replaced.
        pendingFlags |= 16L;
    }
    // Notifies observers of this binding that viewModel changed; requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copies and clears the pending bits in one locked step. A change that arrives during this
      // pass sets fresh bits and triggers another pass, instead of being lost.
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    int viewModelActionVisibilityInt0 = 0;
    ObservableInt viewModelUrlVisibility = null;
    int viewModelUrlVisibilityInt1 = 0;
    java.lang.String viewModelTitleGet2 = null;
    java.lang.String viewModelDateGet3 = null;
    InboxDetailViewModel viewModel = this.viewModel;
    java.lang.String viewModelDescriptionGet5 = null;
    java.lang.Integer viewModelActionVisibilityGet = null;
    ObservableField<java.lang.Integer> viewModelActionVisibility = null;
    ObservableField<java.lang.String> viewModelDescription = null;
    ObservableField<java.lang.String> viewModelTitle = null;
    ObservableField<java.lang.String> viewModelDate = null;

    // each bit marks one changed observable; 0x40 marks the first binding
    if ((dirtyFlags & 0x51L) != 0) {


        // Mask 0x51 combines slot 0's bit, the model bit 0x10 and the full-rebind bit 0x40. With a
        // null model the field stays null, so slot 0 is unregistered.
        if (viewModel != null) {
            // read viewModel.actionVisibility
            viewModelActionVisibility = viewModel.getActionVisibility();
        }
        // Registering again on each pass points slot 0 at whatever ObservableField the model
        // returns now, so a field object the model has replaced is picked up here.
        updateRegistration(0, viewModelActionVisibility);
        viewModelActionVisibilityGet = ((viewModelActionVisibility != null) ? viewModelActionVisibility.get() : null);

        // safeUnbox turns a null Integer into 0 (View.VISIBLE), so an unset or missing value
        // leaves contentLayout shown.
        viewModelActionVisibilityInt0 = safeUnbox(viewModelActionVisibilityGet);
    }
    if ((dirtyFlags & 0x52L) != 0) {


        if (viewModel != null) {
            // read viewModel.urlVisibility
            viewModelUrlVisibility = viewModel.getUrlVisibility();
        }
        // Slot 1 holds the ObservableInt whose value becomes the save button's visibility; with no
        // model the value stays 0.
        updateRegistration(1, viewModelUrlVisibility);


        if (viewModelUrlVisibility != null) {
            // read viewModel.urlVisibility.get()
            viewModelUrlVisibilityInt1 = viewModelUrlVisibility.get();
        }
    }
    if ((dirtyFlags & 0x54L) != 0) {


        if (viewModel != null) {
            // read viewModel.title
            viewModelTitle = viewModel.getTitle();
        }
        updateRegistration(2, viewModelTitle);


        if (viewModelTitle != null) {
            // read viewModel.title.get()
            viewModelTitleGet2 = viewModelTitle.get();
        }
    }
    if ((dirtyFlags & 0x58L) != 0) {


        if (viewModel != null) {
            // read viewModel.date
            viewModelDate = viewModel.getDate();
        }
        updateRegistration(3, viewModelDate);


        if (viewModelDate != null) {
            // read viewModel.date.get()
            viewModelDateGet3 = viewModelDate.get();
        }
    }
    // 0x70 combines the description slot's bit 0x20 with the model bit and the full-rebind bit.
    if ((dirtyFlags & 0x70L) != 0) {


        if (viewModel != null) {
            // read viewModel.description
            viewModelDescription = viewModel.getDescription();
        }
        updateRegistration(5, viewModelDescription);


        if (viewModelDescription != null) {
            // read viewModel.description.get()
            viewModelDescriptionGet5 = viewModelDescription.get();
        }
    }
    // Listeners are attached only on a full-rebind pass, because they never change after
    // construction.
    if ((dirtyFlags & 0x40L) != 0) {

        this.saveButton.setOnClickListener(this.secondClickListener);
        this.avatar.setOnClickListener(this.firstClickListener);
    }
    // Each view is written only when its mask matches, using the values read above; a view whose
    // mask does not match keeps its current state.
    if ((dirtyFlags & 0x52L) != 0) {

        this.saveButton.setVisibility(viewModelUrlVisibilityInt1);
    }
    if ((dirtyFlags & 0x51L) != 0) {

        this.contentLayout.setVisibility(viewModelActionVisibilityInt0);
    }
    // TextViewBindingAdapter.setText skips the write when the text is unchanged. A null string,
    // for example one read with no model set, leaves the view empty.
    if ((dirtyFlags & 0x54) != 0) {

            TextViewBindingAdapter.setText(this.firstText, viewModelTitleGet2);
    }
    if ((dirtyFlags & 0x58) != 0) {

            TextViewBindingAdapter.setText(this.secondText, viewModelDateGet3);
    }
    if ((dirtyFlags & 0x70) != 0) {

            TextViewBindingAdapter.setText(this.thirdText, viewModelDescriptionGet5);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    // Id 1 belongs to the avatar's handler and id 2 to the save button's; any other id does
    // nothing. The model is read at click time, so a click with no model set is ignored.
    if (sourceId != 1) {
        if (sourceId == 2) {
            // saveButton
            InboxDetailViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.openUrl();
            }
        }
    } else {
        // avatar
        InboxDetailViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The avatar's click does not navigate through this binding; it asks the model for its
            // navigator and calls goBack on it.
            viewModel.getNavigator().goBack();
        }
    }
  }
}
