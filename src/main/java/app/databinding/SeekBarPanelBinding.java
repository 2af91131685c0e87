/*
 * Binds a seek-bar panel layout by locating its views and handing them to BaseSeekBarBinding. It
 * keeps a FeedItem but binds no data from it. Notifications on registration id 0 set bit 0,
 * invalidateAll sets bit 1, and executeBindings only clears the flags. The views therefore keep
 * whatever state the layout or other code gives them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

import app.event.sections.FeedItem;
import com.elnefen.alert2me.BR;

public class SeekBarPanelBinding extends BaseSeekBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.progress_bar, 1);
    viewIdMap.put(R.id.progress_bar_container, 2);
    viewIdMap.put(R.id.elapsed_time_text, 3);
    viewIdMap.put(R.id.total_time_text, 4);
    viewIdMap.put(R.id.left_panel, 5);
    viewIdMap.put(R.id.play_button, 6);
    viewIdMap.put(R.id.next_button, 7);
    viewIdMap.put(R.id.prev_button, 8);
  }
  private long dirtyFlags = -1;

  public SeekBarPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at slot 0 and the eight id-mapped views at slots 1 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
  }
  private SeekBarPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root LinearLayout at slot 0 becomes rightPanel. The buttons are passed in reverse slot
    // order: prev from 8, next from 7 and play from 6.
    super(bindingComponent, root, 1
        , (AppCompatImageView) bindings[8]
        , (AppCompatImageView) bindings[7]
        , (AppCompatImageView) bindings[6]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[0]
        , (RelativeLayout) bindings[2]
        , (SeekBar) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[4]);
    this.rightPanel.setTag(null);
    setRootTag(root);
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
      // The full-refresh bit. Since executeBindings does no view work, it only keeps
      // hasPendingBindings true until the next pass.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onSeekBarModelChanged((FeedItem) object, fieldId);
    }
    return false;
  }
  private boolean onSeekBarModelChanged(FeedItem SeekBarModel, int fieldId) {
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // The FeedItem is accepted under BR.viewModel. Any other id returns false.
      switch (variableId) {
        case BR.viewModel :
          setSeekBarModel((FeedItem) variable);
          break;
          default:
        variableSet = false;
    }
    return variableSet;
  }

  public void setSeekBarModel(@Nullable FeedItem SeekBarModel) {
      // Only stores the item. No listener is registered and no rebind is requested, so a new item
      // changes no view.
      this.seekBarModel = SeekBarModel;
  }

  @Override
  protected void executeBindings() {
    // Clears all bits, ending the pending state begun by invalidateAll or onSeekBarModelChanged.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
