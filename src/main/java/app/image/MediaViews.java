/*
 * Static helpers bind media to views: loadImage hands any image source to Glide for an ImageView,
 * and setupVideo wires a ScalableVideoView to a local Uri or a remote URL, a DonutProgress
 * buffering ring and a play icon overlay. Preparation is asynchronous; once it finishes,
 * onVideoPrepared leaves the player paused and hooks buffering updates to the ring. Taps toggle
 * play and pause through onVideoClick, and completion shows the icon again. Exceptions inside
 * either helper's try block are printed, not thrown.
 */
package app.image;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.elnefen.alert2me.A2MApplication;
import com.yqritc.scalablevideoview.ScalableType;
import com.yqritc.scalablevideoview.ScalableVideoView;

public abstract class MediaViews {
    /**
     * to load images in imageview
     *
     * @param imageView where the image need to be load
     * @param url       from where the imge data need to be fetched
     */
    public static final void loadImage(ImageView imageView, Object url) {


        try {
            Context context;
            if (imageView != null) {

                context = imageView.getContext();
            } else {
                context = null;
            }
            // A null imageView leaves context null, so this check throws, and the catch below only
            // prints the stack trace.
            Intrinsics.checkNotNull(context);
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static final void setupVideo(ScalableVideoView scalableVideoView, Uri filePath, String videoUrl, DonutProgress loadingProgress, ImageView playIcon) {
        // These checks sit outside the try block, so a null videoUrl, loadingProgress or playIcon
        // throws to the caller.
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        Intrinsics.checkNotNullParameter(loadingProgress, "loadingProgress");
        Intrinsics.checkNotNullParameter(playIcon, "playIcon");

        if (scalableVideoView != null) {
            try {
                if (scalableVideoView.getContext() != null) {
                    // A local filePath wins; the URL is used only when filePath is null and
                    // videoUrl is non-empty. With neither, no source is set, but setup still
                    // continues.
                    if (filePath != null) {
                        scalableVideoView.setDataSource(scalableVideoView.getContext(), filePath);
                    } else if (videoUrl.length() > 0) {
                        A2MApplication app = A2MApplication.Companion.getInstance();
                        Context context = scalableVideoView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        // The player is given the address returned by getProxyUrl of the context's
                        // image loader, not videoUrl itself.
                        scalableVideoView.setDataSource(app.getImageLoader(context).getProxyUrl(videoUrl, true));
                    }
                    scalableVideoView.setScalableType(ScalableType.CENTER_CROP);
                    // The ring starts hidden; onBufferingUpdate shows it again while buffering is
                    // below 100.
                    loadingProgress.setVisibility(View.GONE);

                    scalableVideoView.prepareAsync(mp -> onVideoPrepared(playIcon, loadingProgress, mp));

                    scalableVideoView.setOnClickListener(v -> onVideoClick(scalableVideoView, playIcon, v));
                    // The play icon lies over the video: its tap plays it as the video's own does.
                    playIcon.setOnClickListener(v -> onVideoClick(scalableVideoView, playIcon, v));

                    // Showing the icon at completion matches onVideoClick's state: the player is
                    // no longer playing, so the next tap starts it.
                    scalableVideoView.setOnCompletionListener(mp -> onVideoCompletion(playIcon, mp));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private static final void onVideoPrepared(ImageView playIcon, DonutProgress loadingProgress, MediaPlayer mp) {
        Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
        Intrinsics.checkNotNullParameter(loadingProgress, "$loadingProgress");
        // Start followed at once by pause leaves the player paused with the icon visible, ready
        // for the first tap.
        if (!mp.isPlaying()) {
            mp.start();
            mp.pause();
            playIcon.setVisibility(View.VISIBLE);
        }

        mp.setOnBufferingUpdateListener((mp1, i) -> onBufferingUpdate(loadingProgress, mp1, i));
    }

    private static final void onBufferingUpdate(DonutProgress loadingProgress, MediaPlayer mp, int i) {
        Intrinsics.checkNotNullParameter(loadingProgress, "$loadingProgress");

        loadingProgress.setProgress(i);
        // Only exactly 100 hides the ring; 42, for example, sets the value 42 and keeps it
        // visible.
        if (i == 100) {
            loadingProgress.setVisibility(View.GONE);
        } else {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    private static final void onVideoClick(ScalableVideoView scalableVideoView, ImageView playIcon, View it) {
        Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
        if (scalableVideoView.isPlaying()) {
            scalableVideoView.pause();
            playIcon.setVisibility(View.VISIBLE);
        } else {
            scalableVideoView.start();
            playIcon.setVisibility(View.GONE);
        }
    }

    private static final void onVideoCompletion(ImageView playIcon, MediaPlayer mp) {
        Intrinsics.checkNotNullParameter(playIcon, "$playIcon");
        playIcon.setVisibility(View.VISIBLE);
    }
}
