// Stand-in for com.yqritc.scalablevideoview.ScalableVideoView (yqritc/Android-ScalableVideoView,
// served only from JCenter, not Maven Central). A TextureView that keeps the data source, the
// scale type and a playing flag; it decodes no video. prepareAsync reports the source as prepared
// on the view's message queue with an idle MediaPlayer.
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.TextureView;

public class ScalableVideoView extends TextureView {
    private Object dataSource;
    private ScalableType scalableType = ScalableType.NONE;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer mediaPlayer;
    private boolean playing;

    public ScalableVideoView(Context context) {
        super(context);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDataSource(Context context, Uri uri) {
        this.dataSource = uri;
        this.playing = false;
    }

    public void setDataSource(String path) {
        this.dataSource = path;
        this.playing = false;
    }

    public void setScalableType(ScalableType scalableType) {
        this.scalableType = scalableType;
    }

    public void prepareAsync(MediaPlayer.OnPreparedListener listener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        MediaPlayer player = mediaPlayer;
        post(() -> listener.onPrepared(player));
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        playing = dataSource != null;
    }

    public void pause() {
        playing = false;
    }
}
