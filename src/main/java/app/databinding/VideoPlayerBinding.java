/*
 * Connects a video screen's play and stop text views to a VideoViewModel: clicks arrive through
 * ClickHandler as onClick calls and are forwarded to the model's play or stop. The model is never
 * read during binding; executeBindings only attaches the two listeners on a full rebind, and
 * onClick looks up mViewModel on each click, so replacing the model needs no rebinding of views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickHandler;
import app.video.VideoViewModel;
import com.elnefen.alert2me.BR;
import com.elnefen.alert2me.R;

public class VideoPlayerBinding extends VideoBaseBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No includes; only the VideoView is found by id, in slot 3, while slots 1 and 2 are the
        // two buttons and slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bindb_id_050f, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatTextView playButton;
    @NonNull
    private final AppCompatTextView stopButton;

    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * 0x1 marks a model change and 0x2 a full rebind; only 0x2 leads to work in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public VideoPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used for the view model in slot 0.
        super(
                bindingComponent, root, 1, (VideoView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playButton = (AppCompatTextView) bindings[1];
        this.playButton.setTag(null);
        this.stopButton = (AppCompatTextView) bindings[2];
        this.stopButton.setTag(null);
        setRootTag(root);
        // Source 1 goes to playButton and 2 to stopButton, matching the branches in
        // onClick.
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 makes the next pass attach the click listeners.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, @Nullable Object object,
            int localFieldId1) {
        switch (localFieldId) {
            case 0 -> {
                return onChangeVideoViewModel((VideoViewModel) object, localFieldId1);
            }
            default -> {
                return false;
            }
        }
    }

    /**
     * The bit is recorded, but no step in executeBindings depends on it, because clicks read the
     * model directly.
     */
    private boolean onChangeVideoViewModel(VideoViewModel videoViewModel, int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setVideoViewModel(@Nullable VideoViewModel videoViewModel) {
        // Registering in slot 0 routes later changes on the model through onFieldChange.
        updateRegistration(0, videoViewModel);
        this.mViewModel = videoViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object object) {
        switch (localFieldId) {
            case BR.viewModel -> setVideoViewModel((VideoViewModel) object);
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Listeners are attached once per invalidateAll; they stay valid when the model changes
        // because they only forward the source id.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.playButton.setOnClickListener(this.mCallback1);
            this.stopButton.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // With no model set the click is ignored, as is any source id other than 1 or 2.
        switch (sourceId) {
            case 1:
                VideoViewModel videoViewModel1 = this.mViewModel;
                if (videoViewModel1 != null) {
                    videoViewModel1.play();
                }
                break;
            case 2:
                VideoViewModel videoViewModel = this.mViewModel;
                if (videoViewModel != null) {
                    videoViewModel.stop();
                }
                break;
        }
    }
}
