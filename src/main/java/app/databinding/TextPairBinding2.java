/*
 * Binds a feed item's observable title into valueText. The item (local id 0) and its title field
 * (local id 1) each set one bit in mDirtyFlags through onFieldChange, and invalidateAll sets bit
 * 4. executeBindings takes and clears the bits and, if any is set, re-reads the title and passes
 * it to the text adapter. The item arrives through setVariable under the BR.viewModel id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.event.sections.FeedItem;

public class TextPairBinding2 extends LabelValueBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    // Only the ids in this map are mapped by id; slot 0 is the root, and slot 1 has no id entry
    // here.
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.text_three, 2);
    VIEWS_WITH_IDS.put(R.id.background_clip, 3);
  }

  private final ConstraintLayout root;
  // Pending-change bits, one per observed field; all set until the first bind.
  private long mDirtyFlags = -1L;

  public TextPairBinding2(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEWS_WITH_IDS));
  }

  /**
   * The 2 declares observed local ids 0 (item) and 1 (title field).
   */
  private TextPairBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 2, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1],
        (AppCompatTextView) bindings[2]);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // Clears the tag on valueText once its slot is mapped.
    this.valueText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  private boolean onChangeItem(FeedItem item, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeText(ObservableField text, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int fieldId, Object object, int flag) {
    switch (fieldId) {
      case 0:
        return onChangeItem((FeedItem) object, flag);
      case 1:
        return onChangeText((ObservableField) object, flag);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object obj) {
    boolean variableSet = true;
    // The item is accepted under BR.viewModel; any other id returns false.
    if (BR.viewModel == variableId) {
      setItem((FeedItem) obj);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(FeedItem item) {
    updateRegistration(0, item);
    this.mDataHandler = item;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    // Notifies under the same BR.viewModel id that setVariable accepts for the item.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    FeedItem itemValue = mDataHandler;
    ObservableField titleObservable = null;
    String titleText = null;
    // Mask 7 covers bits 1, 2 and 4, so a new item, a title change or a full invalidate each
    // re-read the title. With no item or no field, titleText stays null and null is passed to the
    // adapter.
    long nameMask = dirtyFlags & 7L;
    if (nameMask != 0L) {
      if (itemValue != null) {
        titleObservable = itemValue.getTitle();
      }
      // Moves the id 1 observer to the current item's title field, or drops it when null, so later
      // title changes reach onChangeText.
      updateRegistration(1, titleObservable);
      if (titleObservable != null) {
        titleText = (String) titleObservable.get();
      }
    }
    if (nameMask != 0L) {
      TextViewBindingAdapter.setText(this.valueText, titleText);
    }
  }
}
