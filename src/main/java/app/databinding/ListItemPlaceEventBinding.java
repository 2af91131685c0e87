/*
 * Finds the row's four text views by id. On each binding pass it copies the event name and the
 * view model's location, update and distance strings into them. setViewModel marks the binding
 * dirty and requests a rebind. executeBindings clears the flags and rewrites all four texts
 * whichever bit was set. With no observable slots, a later change to the view model's fields shows
 * only after setViewModel or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.alert.map.EventDetailViewModel;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.model.Event;

/**
 * Binds one EventDetailViewModel to a list_item_place_event row: the event's name, its location,
 * its update time and its distance. The view model computes these once, so nothing is observed.
 */
public class ListItemPlaceEventBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.place_event_name, 1);
    sViewsWithIds.put(R.id.place_event_location, 2);
    sViewsWithIds.put(R.id.place_event_updated, 3);
    sViewsWithIds.put(R.id.place_event_distance, 4);
  }

  public final AppCompatTextView nameText;
  public final AppCompatTextView locationText;
  public final AppCompatTextView updatedText;
  public final AppCompatTextView distanceText;
  private final LinearLayout mboundView0;
  private EventDetailViewModel viewModel;

  // Bit 1 is the view model, bit 2 the full rebind.
  private long mDirtyFlags = -1L;

  public ListItemPlaceEventBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ListItemPlaceEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed, so onFieldChange never has a field to report.
    super(bindingComponent, root, 0);
    this.nameText = (AppCompatTextView) bindings[1];
    this.locationText = (AppCompatTextView) bindings[2];
    this.updatedText = (AppCompatTextView) bindings[3];
    this.distanceText = (AppCompatTextView) bindings[4];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root, so the view keeps no stale binding
    // tag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction, because mDirtyFlags starts at -1, until the first pass sets it to
      // zero.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((EventDetailViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(EventDetailViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  public EventDetailViewModel getViewModel() {
    return viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    EventDetailViewModel model = this.viewModel;
    // A null view model clears all four texts; a null event clears only the name.
    Event event = model != null ? model.getEvent().get() : null;
    nameText.setText(event != null ? event.getName() : null);
    locationText.setText(model != null ? model.getLocationText().get() : null);
    updatedText.setText(model != null ? model.getUpdatedText().get() : null);
    distanceText.setText(model != null ? model.getDistanceText().get() : null);
  }
}
