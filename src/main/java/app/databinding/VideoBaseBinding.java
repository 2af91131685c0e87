/*
 * Abstract base that exposes the layout's VideoView and a bindable VideoViewModel field that
 * subclasses set and read.
 */
package app.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.video.VideoViewModel;

public abstract class VideoBaseBinding extends ViewDataBinding {

    @NonNull
    public final VideoView videoView;

    /**
     * Assigned by VideoPlayerBinding.setVideoViewModel and read there when a click arrives.
     */
    @Bindable
    protected VideoViewModel mViewModel;

    protected VideoBaseBinding(
            Object obj, View view, int localFieldId,
            @NonNull VideoView videoView) {
        super(obj, view, localFieldId);
        this.videoView = videoView;
    }
}
