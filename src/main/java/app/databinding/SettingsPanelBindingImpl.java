/*
 * Binds the widget settings panel: it maps the layout's views into fields, keeps the included
 * header as a nested binding, and writes the view model's message into the status text view.
 * setVariable, onFieldChange and invalidateAll record changes as bits in mDirtyFlags and ask for a
 * rebind. executeBindings takes and clears those bits, then refreshes the header.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.settings3.SettingsViewModel;

import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

/** Binding for layout/fragment_widget_settings: the header include, the panel's views and the region it shows. */
public class SettingsPanelBindingImpl extends SettingsPanelBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 (root) includes the header at slot 1; slots 2 to 8 are views looked up by id.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_action_bar"}, new int[]{1}, new int[]{R.layout.layout_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.widget_content_layout, 2);
        sViewsWithIds.put(R.id.widget_footer_layout, 3);
        sViewsWithIds.put(R.id.widget_enable_switch, 4);
        sViewsWithIds.put(R.id.widget_title_text, 5);
        sViewsWithIds.put(R.id.widget_subtitle_text, 6);
        sViewsWithIds.put(R.id.widget_status_text, 7);
        sViewsWithIds.put(R.id.widget_hint_text, 8);
    }

    /**
     * Bits: 1 is local field 0 (header), 2 is local field 1 (message), 4 is viewModel set, 8 is
     * full rebind. All bits start set, until the constructor's invalidateAll replaces them with 8.
     */
    private long mDirtyFlags = -1L;

    public SettingsPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns 9 objects, indexed by the slots declared
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SettingsPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Local field 0 is the included header, 1 the view model's message (the widget's region).
        super(bindingComponent, root, 2, (ItemHeaderBinding) objects[1], (LinearLayout) objects[2],
                (RelativeLayout) objects[3], (SwitchCompat) objects[4], (AppCompatTextView) objects[5],
                (AppCompatTextView) objects[6], (AppCompatTextView) objects[7], (AppCompatTextView) objects[8]);
        setContainedBinding(this.headerInclude);
        ((View) objects[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the lock; if none are set, the header's pending state
            // decides.
            if (this.mDirtyFlags != 0L) return true;
        }
        return headerInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because a full rebind covers every other bit.
            this.mDirtyFlags = 8L;
        }
        this.headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the two local fields count, and only whole-value changes. ObservableField notifies
        // with BR._all, so message.set(x) arrives as local field 1 and sets bit 2 here.
        if (localFieldId > 1 || fieldId != BR._all) return false;
        synchronized (this) {
            this.mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other variable id is left unhandled and reported with false.
        if (BR.viewModel != variableId) return false;
        this.viewModel = (SettingsViewModel) value;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // 0xE is bits 2, 4 and 8, so a header-only change (bit 1) skips the text. Example: after
        // setVariable the flags are 4, and 4 & 0xE = 4, so the text is rebound.
        if ((dirtyFlags & 0xEL) != 0) {
            ObservableField<String> message = viewModel != null ? viewModel.getMessage() : null;
            // Moves the field-1 listener to the new view model's field and drops the old one; a
            // null field leaves nothing registered.
            updateRegistration(1, message);
            TextViewBindingAdapter.setText(this.statusText, message != null ? message.get() : null);
        }
        // Runs on every pass, whatever the flags, so the header's own changes are applied here.
        executeBindingsOn(this.headerInclude);
    }
}
