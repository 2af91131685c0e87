/*
 * Binds a reviews screen to a CommentViewModel. The recycler view's visibility and adapter, and
 * the title text's visibility, come from the view model. onFieldChange turns a notification on a
 * local slot into a dirty bit. executeBindings takes and clears the bits under the lock, then
 * re-reads only the values those bits touch, re-registering each observable field it reads so the
 * listeners follow the current view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;
import app.comment.CommentAdapter;
import app.comments.CommentViewModel;

public class ReviewsFragmentBindingImpl extends RecyclerRefreshBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 3 to 8 come from these ids. Slots 1 and 2 are the recycler view and title text, whose
    // tags the constructor clears, and slot 0 is the root.
    sViewsWithIds.put(R.id.btnBack, 3);
    sViewsWithIds.put(R.id.logoImg, 4);
    sViewsWithIds.put(R.id.flAddress, 5);
    sViewsWithIds.put(R.id.clSearchAddress, 6);
    sViewsWithIds.put(R.id.edtSearch, 7);
    sViewsWithIds.put(R.id.swipeRefresh, 8);
  }

  private final RelativeLayout mboundView0;

  // One bit per observed value whose bindings must be evaluated again.
  private long mDirtyFlags = -1L;

  public ReviewsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ReviewsFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Three observable slots: 0 for list visibility, 1 for empty-state visibility and 2 for the
    // view model itself, matching the cases in onFieldChange.
    super(bindingComponent, root, 3, (AppCompatImageView) bindings[5],
        (AppCompatEditText) bindings[7], (CircularImageView) bindings[4],
        (LinearLayout) bindings[6], (RelativeLayout) bindings[3], (RecyclerView) bindings[1],
        (SwipeRefreshLayout) bindings[8], (AppCompatTextView) bindings[2]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is the full-refresh bit and appears in every mask in executeBindings, so the first
      // pass sets every bound property.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((CommentViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(CommentViewModel ViewModel) {
    // Registering under slot 2 lets a BR._all notification from the view model set bit 0x4. The
    // bit is also set here directly, so the next pass reads all three values again.
    updateRegistration(2, ViewModel);
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelListVisibility((ObservableField<Integer>) object, fieldId);
      case 1:
        return onChangeViewModelEmptyStateVisibility((ObservableField<Integer>) object, fieldId);
      case 2:
        return onChangeViewModel((CommentViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelListVisibility(ObservableField<Integer> ViewModelListVisibility,
      int fieldId) {
    // ObservableField.set reports BR._all, so any set marks the bit; notifications for other
    // property ids are ignored and cause no rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelEmptyStateVisibility(
      ObservableField<Integer> ViewModelEmptyStateVisibility, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(CommentViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means a change that arrives during this pass sets a
    // fresh bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer viewModelListVisibility = null;
    int viewModelListVisibilityViewVISIBLEViewGONE = 0;
    java.lang.Integer viewModelEmptyStateVisibility = null;
    CommentAdapter viewModelCommentAdapter = null;
    app.comments.CommentViewModel viewModel = this.viewModel;
    java.lang.Integer viewModelEmptyStateVisibilityViewVISIBLEViewGONE = 0;
    ObservableField<java.lang.Integer> viewModelListVisibility1 = null;
    ObservableField<Integer> viewModelEmptyStateVisibility1 = null;

    // 0xd covers the list field, the view model and a full refresh; 0xe swaps the list bit for the
    // empty-state bit; 0xc is the view model or a full refresh only. If only the empty-state field
    // changes, dirtyFlags is 0x2: 0x2 & 0xd is 0, so the list is left alone, while 0x2 & 0xe is
    // non-zero, so the title text is updated.
    if ((dirtyFlags & 0xfL) != 0) {

      if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          // read viewModel.getListVisibility()
          viewModelListVisibility1 = viewModel.getListVisibility();
        }
        // This runs even when viewModel is null, so the slot moves to the new field, or with null
        // drops the old listener.
        updateRegistration(0, viewModelListVisibility1);

        if (viewModelListVisibility1 != null) {
          viewModelListVisibility = viewModelListVisibility1.get();
        }

        // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so the list shows when
        // there is no view model or the field is unset.
        viewModelListVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelListVisibility);
      }
      if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
          // read viewModel.getEmptyStateVisibility()
          viewModelEmptyStateVisibility1 = viewModel.getEmptyStateVisibility();
        }
        updateRegistration(1, viewModelEmptyStateVisibility1);

        if (viewModelEmptyStateVisibility1 != null) {
          viewModelEmptyStateVisibility = viewModelEmptyStateVisibility1.get();
        }

        viewModelEmptyStateVisibilityViewVISIBLEViewGONE =
            ViewDataBinding.safeUnbox(viewModelEmptyStateVisibility);
      }
      if ((dirtyFlags & 0xcL) != 0) {

        if (viewModel != null) {
          // read viewModel.getCommentAdapter()
          viewModelCommentAdapter = viewModel.getCommentAdapter();
        }
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {

      this.recyclerView.setVisibility(viewModelListVisibilityViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // A null view model passes a null adapter, detaching any earlier one.
      this.recyclerView.setAdapter(viewModelCommentAdapter);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // The empty-state visibility drives titleText.
      this.titleText.setVisibility(viewModelEmptyStateVisibilityViewVISIBLEViewGONE);
    }
  }
}
