/*
 * Wires a FeedItem into a time row layout. The constructor finds four views by id and hands them
 * to TimeAgoItemBinding, and setVariable routes the viewModel variable to setTimeModel. The
 * dirty-flag methods track model changes (0x1) and full refreshes (0x2), but setTimeModel only
 * stores the item and executeBindings only clears the flags, so no view content comes from the
 * model here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.event.sections.FeedItem;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.customview.MRelativeTimeTextView;

public class TimeAgoItemBindingImpl extends TimeAgoItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root and the ids fill slots 1 to 4; the constructor passes slot 1 as
    // leftContainer, 3 as rightContainer, 4 as timeText and 2 as relativeTime.
    sViewsWithIds.put(R.id.left_container, 1);
    sViewsWithIds.put(R.id.time_text, 2);
    sViewsWithIds.put(R.id.right_container, 3);
    sViewsWithIds.put(R.id.time_text_condition, 4);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  // state
  private long mDirtyFlags = -1L;

  public TimeAgoItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TimeAgoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves one local field id (0) for the model.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (MRelativeTimeTextView) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is taken, cast to FeedItem; other ids return false.
    if (BR.viewModel == variableId) {
      setTimeModel((FeedItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTimeModel(@Nullable FeedItem TimeModel) {
    // No observer is registered and no rebind is requested, so later changes to the item do not
    // reach onChangeTimeModel through this path.
    this.timeModel = TimeModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTimeModel((FeedItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTimeModel(FeedItem TimeModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
