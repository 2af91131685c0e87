/*
 * Binds the alert card layout to direct view references without binding any values. The public
 * constructor has mapBindings fill a 12-slot array: slot 0 is the root and slots 1–11 are the
 * views listed in sViewsWithIds. The private constructor passes those slots to
 * AlertCardBindingBase's fields. The dirty-flag cycle therefore only marks one pending pass after
 * construction, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.customview.MRelativeTimeTextView;
import com.elnefen.alert2me.ui.widget.EventIcon;

public class AlertCardBinding extends AlertCardBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Null because this layout includes no other layouts.
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. The private constructor
    // casts from these slot numbers, so changing a number here means changing the matching cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.binda_id_01d7, 1);
    sViewsWithIds.put(R.id.binda_id_0382, 2);
    sViewsWithIds.put(R.id.binda_id_0489, 3);
    sViewsWithIds.put(R.id.binda_id_0116, 4);
    sViewsWithIds.put(R.id.binda_id_01e9, 5);
    sViewsWithIds.put(R.id.binda_id_0110, 6);
    sViewsWithIds.put(R.id.binda_id_0200, 7);
    sViewsWithIds.put(R.id.binda_id_048b, 8);
    sViewsWithIds.put(R.id.binda_id_0383, 9);
    sViewsWithIds.put(R.id.binda_id_025b, 10);
    sViewsWithIds.put(R.id.binda_id_0488, 11);
  }
  // views
  private final android.widget.FrameLayout mRoot;

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to the single 0x1 bit.
   */
  private long mDirtyFlags = -1L;
  public AlertCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private AlertCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local observable fields, so nothing is ever registered and onFieldChange has
    // nothing to handle. Each cast must match the view type found at that slot, or construction
    // throws ClassCastException.
    super(bindingComponent, root, 0
        , (CardView) bindings[6]
        , (CardView) bindings[4]
        , (EventIcon) bindings[1]
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageView) bindings[7]
        , (AppCompatTextView) bindings[10]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[9]
        , (AppCompatTextView) bindings[11]
        , (AppCompatTextView) bindings[3]
        , (MRelativeTimeTextView) bindings[8]
        );
    this.mRoot = (android.widget.FrameLayout) bindings[0];
    // Clears the tag once the root has been mapped into the bindings array.
    this.mRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flags, so hasPendingBindings turns false after the first pass; there are no
    // views to update.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
