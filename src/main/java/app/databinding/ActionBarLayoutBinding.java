/*
 * Binds a VisibilityViewModel to an editor screen whose top bar comes from an included layout that
 * has its own binding. Model and field changes arrive through onFieldChange, which sets bits in
 * dirtyFlags. requestRebind later runs executeBindings, which takes and clears those bits, reads
 * the model's visibility field and applies it to layout3. It then runs the included toolbar
 * binding's own pending work. A model is attached through setPhotoModel, or through setVariable
 * with BR.viewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.R;

import app.textcolor.VisibilityViewModel;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import com.elnefen.alert2me.BR;

public class ActionBarLayoutBinding extends EditorBindingBase {

    /**
     * Tells mapBindings that the view in slot 1 contains an include, and that the include's
     * binding goes into slot 3 of the 22-slot array; that slot becomes the toolbar passed to the
     * superclass.
     */
    private static final IncludedLayouts includes;

    /**
     * Views with no binding expressions are found by resource id, and each id maps to the slot the
     * constructor reads, 4 through 21.
     */
    private static final SparseIntArray viewIdMap;

    /**
     * Bit 1 is the included toolbar, 2 the visibility field, 4 the view model and 8 a full
     * invalidation; the constructor's invalidateAll replaces the initial all-set value with 8.
     */
    private long dirtyFlags = -1L;

    private final CoordinatorLayout rootLayout2;

    static {
        includes = new IncludedLayouts(22);
        includes.setIncludes(1, new String[] {"layout_action_bar"}, new int[] {3}, new int[] {R.layout.layout_action_bar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbarLayout, 4);
        viewIdMap.put(R.id.mainText, 5);
        viewIdMap.put(R.id.layout_edit, 6);
        viewIdMap.put(R.id.layout_add_photo, 7);
        viewIdMap.put(R.id.brushImageView, 8);
        viewIdMap.put(R.id.layout_emojis, 9);
        viewIdMap.put(R.id.layout_add_sticker, 10);
        viewIdMap.put(R.id.cameraIconImageView, 11);
        viewIdMap.put(R.id.layout_add_group, 12);
        viewIdMap.put(R.id.layout_add_circle, 13);
        viewIdMap.put(R.id.layout_erase_photo, 14);
        viewIdMap.put(R.id.layout_colors, 15);
        viewIdMap.put(R.id.layout_message, 16);
        viewIdMap.put(R.id.backgroundIconImageView, 17);
        viewIdMap.put(R.id.layout_change_baseline_color, 18);
        viewIdMap.put(R.id.colors_recycler_view, 19);
        viewIdMap.put(R.id.cameraTextImageView, 20);
        viewIdMap.put(R.id.shapesTextImageView, 21);
    }

    public ActionBarLayoutBinding(DataBindingComponent _bindingComponent, View _root) {
        // mapBindings walks the view tree once and fills a 22-slot array, with slot 0 holding the
        // root.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 22, includes, viewIdMap));
    }

    private ActionBarLayoutBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // The local field count of 3 matches the registration slots 0 to 2 handled in
        // onFieldChange.
        super(_bindingComponent, _root, 3, (AppCompatImageView) bindings[17], (AppCompatImageView) bindings[20], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[8], (ItemHeaderBinding) bindings[3], (LinearLayout) bindings[16], (LinearLayout) bindings[19], (LinearLayout) bindings[2], (LinearLayout) bindings[10], (LinearLayout) bindings[13], (LinearLayout) bindings[12], (LinearLayout) bindings[7], (RelativeLayout) bindings[6], (PhotoEditorView) bindings[5], (RelativeLayout) bindings[1], (AppCompatImageView) bindings[14], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[15], (View) bindings[9]);
        // Registers the included toolbar binding as a child of this binding.
        setContainedBinding(this.toolbar);
        // Clears the binding tags the layout used to mark these views for mapBindings.
        this.layout3.setTag(null);
        this.rootLayout2 = (CoordinatorLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(_root);
        // Marks everything dirty so the first executeBindings applies the model state.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too, because executeBindings
        // runs it.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs the flags: 8 lies inside the 14 mask in executeBindings, so
            // the next pass rewrites layout3 whatever else was pending.
            this.dirtyFlags = 8;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case is a registration slot: 0 is the toolbar binding, 1 the visibility field
        // registered in executeBindings, and 2 the model registered in setPhotoModel. Returning
        // true asks for a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onHeaderDirty((ItemHeaderBinding) object, fieldId);
            case 1:
                return onTitleDirty((ObservableField) object, fieldId);
            case 2:
                return onPhotoDirty((VisibilityViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, so the caller knows the
        // variable was not taken here.
        if (BR.viewModel == variableId) {
            setPhotoModel((VisibilityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPhotoModel(VisibilityViewModel PhotoModel) {
        // Observing the new model in slot 2 drops the listener on any previous model, and a null
        // model just unregisters the slot.
        updateRegistration(2, PhotoModel);
        this.mVisibilityViewModel = PhotoModel;
        synchronized(this) {
            // Bit 4 is inside the 14 mask, so the next pass re-reads the visibility field from
            // this model.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private boolean onHeaderDirty(ItemHeaderBinding ActionBar, int fieldId) {
        // Only a whole-object change counts here. Bit 1 lies outside the 14 mask, so it only keeps
        // hasPendingBindings true until the next pass clears it.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleDirty(ObservableField<Integer> TitleViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onPhotoDirty(VisibilityViewModel PhotoModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change that arrives while views
            // are being updated sets fresh bits for the following pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer photoVisibility = null;

        VisibilityViewModel photoModel = this.mVisibilityViewModel;

        int layout3Visibility = 0;

        // 14 = 2 | 4 | 8, which means a new visibility value, a new model or a full invalidation.
        if ((dirtyFlags & 14) != 0) {
            ObservableField<Integer> photoModelVisibility = null;
            if (photoModel != null) {
                photoModelVisibility = photoModel.getVisibility();
            }
            // Re-registers slot 1 on whichever field the current model returns, so a later set()
            // on it reaches onTitleDirty; with no model, the slot is unregistered.
            updateRegistration(1, photoModelVisibility);
            if (photoModelVisibility != null) {
                photoVisibility = photoModelVisibility.get();
            }

            // safeUnbox turns null into 0. A missing model or a field holding null therefore
            // leaves layout3 at View.VISIBLE (0), while a field holding 8 gives View.GONE.
            layout3Visibility = ViewDataBinding.safeUnbox(photoVisibility);
        }
        if ((dirtyFlags & 14) != 0) {
            this.layout3.setVisibility(layout3Visibility);
        }
        // Runs the included toolbar's pending bindings after this binding's own, within the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
}
