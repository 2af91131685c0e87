/*
 * Binds a settings layout with a LinearLayout root: image views, labels, outlook texts and five
 * switches, all found by id and passed to the SettingsBinding2 parent. It declares no observable
 * slots and no variables, so binding writes nothing into the view tree. invalidateAll sets the
 * lone bit 0x1, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

public class SettingsContentBinding extends SettingsBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index in the array built by mapBindings, with slot 0 kept for the
        // root LinearLayout. For example, the view with id icon_hpc_alert lands at slot 19, which
        // the constructor passes as the first parent argument.
        sViewsWithIds.put(R.id.icon_alarm, 1);
        sViewsWithIds.put(R.id.icon_earth, 2);
        sViewsWithIds.put(R.id.icon_mobile, 3);
        sViewsWithIds.put(R.id.icon_visit, 4);
        sViewsWithIds.put(R.id.icon_sound, 5);
        sViewsWithIds.put(R.id.icon_weather_map, 6);
        sViewsWithIds.put(R.id.icon_NWS_alert, 7);
        sViewsWithIds.put(R.id.nws_label, 8);
        sViewsWithIds.put(R.id.nws_switch, 9);
        sViewsWithIds.put(R.id.spc_switch, 10);
        sViewsWithIds.put(R.id.icon_spc_alert, 11);
        sViewsWithIds.put(R.id.spc_label, 12);
        sViewsWithIds.put(R.id.spc_outlook, 13);
        sViewsWithIds.put(R.id.opc_switch, 14);
        sViewsWithIds.put(R.id.icon_opc_alert, 15);
        sViewsWithIds.put(R.id.opc_label, 16);
        sViewsWithIds.put(R.id.opc_outlook, 17);
        sViewsWithIds.put(R.id.hpc_switch, 18);
        sViewsWithIds.put(R.id.icon_hpc_alert, 19);
        sViewsWithIds.put(R.id.hpc_label, 20);
        sViewsWithIds.put(R.id.hpc_outlook, 21);
        sViewsWithIds.put(R.id.wpc_switch, 22);
        sViewsWithIds.put(R.id.icon_wpc_alert, 23);
        sViewsWithIds.put(R.id.wpc_label, 24);
        sViewsWithIds.put(R.id.wpc_outlook, 25);
        // The highest index here, 26, plus the root gives the 27 slots requested in the public
        // constructor. A new id needs a new index and a larger count.
        sViewsWithIds.put(R.id.prc_switch, 26);
    }
    private long mDirtyFlags = -1L;

    public SettingsContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private SettingsContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not index order, so a slot's
        // position in this list decides which parent field it fills. The 0 means there are no
        // observable slots.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[19]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[15]
            , (AppCompatImageView) bindings[23]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (SwitchCompat) bindings[22]
            , (SwitchCompat) bindings[10]
            , (SwitchCompat) bindings[14]
            , (SwitchCompat) bindings[18]
            , (SwitchCompat) bindings[26]
            , (AppCompatTextView) bindings[20]
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[24]
            , (AppCompatTextView) bindings[25]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[4]
            );
        // linearLayout2 is the parent's field for bindings[0], the root; its binding tag is
        // cleared now that mapping is done.
        this.linearLayout2.setTag(null);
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
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int bindingLocalVarId, Object bindingLocalVarObj, int fieldId) {
        // No slots are registered, so no field change can mark this binding dirty.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
