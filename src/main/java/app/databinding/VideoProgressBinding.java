/*
 * Abstract base binding holding references to a video view, a donut progress, a linear progress
 * bar, two images and their container. It declares no view-model field, so it exposes views only.
 * A concrete subclass locates the views and supplies the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.yqritc.scalablevideoview.ScalableVideoView;

public abstract class VideoProgressBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final DonutProgress progressDonut;
    public final AppCompatImageView leftImage;
    public final AppCompatImageView rightImage;
    public final ProgressBar progressBar;
    public final ScalableVideoView videoView;

    protected VideoProgressBinding(Object obj, View view, int i, LinearLayout container,
                                   DonutProgress progressDonut, AppCompatImageView leftImage,
                                   AppCompatImageView rightImage, ProgressBar progressBar,
                                   ScalableVideoView videoView) {
        // The int is the observable slot count passed on to ViewDataBinding.
        super(obj, view, i);
        this.container = container;
        this.progressDonut = progressDonut;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.progressBar = progressBar;
        this.videoView = videoView;
    }
}
