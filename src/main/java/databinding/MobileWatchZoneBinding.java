/*
 * Shows two values of a PriviNiaViewModel on the near-me card and keeps them current. Each value
 * is an ObservableText registered in its own slot, so a change marks only its bit, and the next
 * pass rewrites only the view that depends on it. The constructor maps five slots from the
 * layout's tags, with no id table or include, and schedules a full pass.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.observable.ObservableText;
import app.privinia.PriviNiaViewModel;
import com.elnefen.alert2me.BR;

/**
 * Binding for layout/fragment_mobile_watch_zone, the near-me card of the zone tab: slot 1 the
 * near-me switch (checked while PriviNiaViewModel.proximityEnabled is on), slot 2 the sound row
 * whose slot 3 shows soundName, slot 4 the near-me filters row. The screen gives the switch and
 * the rows their actions. Bits of dirtyFlags: 0x1 proximityEnabled, 0x2 soundName, 0x4 view
 * model, 0x8 full rebind.
 */
public class MobileWatchZoneBinding extends ViewDataBinding {
    public final SwitchCompat toggle;
    public final LinearLayout soundRow;
    public final AppCompatTextView soundText;
    public final LinearLayout filterRow;

    private PriviNiaViewModel viewModel;
    private long dirtyFlags = -1L;

    public MobileWatchZoneBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private MobileWatchZoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.toggle = (SwitchCompat) bindings[1];
        this.soundRow = (LinearLayout) bindings[2];
        this.soundText = (AppCompatTextView) bindings[3];
        this.filterRow = (LinearLayout) bindings[4];
        // Mapping read the tag of every slot, root included, so all five are cleared.
        for (Object view : bindings) ((View) view).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 are tracked, and only for changes reported as BR._all. Through the
        // shift, slot 0 sets 0x1 and slot 1 sets 0x2.
        if (fieldId != BR._all || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((PriviNiaViewModel) variable);
        return true;
    }

    public void setViewModel(PriviNiaViewModel viewModel) {
        // The model itself is not registered. Only its two fields, registered during the pass,
        // trigger updates.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        PriviNiaViewModel model = this.viewModel;
        boolean enabled = false;
        Object sound = null;
        // 0xd combines 0x1, 0x4 and 0x8, the bits that can change the switch; 0xe is the same with
        // 0x2 for the sound text. Example: a soundName change leaves 0x2, so the switch is skipped
        // and only the text is re-read and written.
        if ((flags & 0xdL) != 0) {
            ObservableText field = model != null ? model.getProximityEnabled() : null;
            updateRegistration(0, field);
            // The switch is checked only when the value equals Boolean.TRUE. A null model, field
            // or value, or any other value, leaves it unchecked.
            enabled = field != null && Boolean.TRUE.equals(field.get());
        }
        if ((flags & 0xeL) != 0) {
            ObservableText field = model != null ? model.getSoundName() : null;
            updateRegistration(1, field);
            sound = field != null ? field.get() : null;
        }
        // All values are read and both registrations updated before any view is written.
        if ((flags & 0xdL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggle, enabled);
        }
        if ((flags & 0xeL) != 0) {
            // A null sound is passed on as null text.
            TextViewBindingAdapter.setText(this.soundText, sound != null ? sound.toString() : null);
        }
    }
}
