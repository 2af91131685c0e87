/*
 * Shows a FeedItem's observable title in the secondary text view. setTitleItem stores the item and
 * marks it dirty, changes to the item or to its title field set bits through onFieldChange, and
 * executeBindings re-reads the title and sets the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.event.sections.FeedItem;
import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

public class TitleTextBinding extends TextPairBaseBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Bits: 1 the item, 2 its title field, and 4 set only by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The text view found by id takes slot 2; slot 1 is the tagged secondary text and slot 0
        // the root.
        sViewsWithIds.put(R.id.bindb_id_04a5, 2);
    }

    public TitleTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 is the item and 1 is its title.
        super(bindingComponent, root, 2,
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeTitleItem(FeedItem boundItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> boundItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleItem((FeedItem) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The item is passed under BR.viewModel; any other id is rejected.
        if (BR.viewModel == variableId) {
            setTitleItem((FeedItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitleItem(FeedItem titleItem) {
        // Moves slot 0's listener to the new item before storing it.
        updateRegistration(0, titleItem);
        this.item = titleItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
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
        FeedItem titleItem = this.item;
        ObservableField<String> title10 = null;
        // 7 covers all three bits, so any change rereads the title; for example, only the title
        // field changing gives 2, and 2 & 7 is nonzero.
        if ((dirtyFlags & 7L) != 0) {
            if (titleItem != null) {
                title10 = titleItem.getTitle();
            }
            // Re-registering slot 1 on each pass follows a title field the item may have replaced;
            // with no item or no title the text is set to null.
            updateRegistration(1, title10);
            String title11 = title10 != null ? title10.get() : null;
            if ((dirtyFlags & 7L) != 0) {
                TextViewBindingAdapter.setText(this.secondaryText, title11);
            }
        }
    }
}
