package app.video

import androidx.databinding.ObservableBoolean
import app.base.BaseViewModel

/**
 * View model of the video preview: the play and stop buttons set [playing], which the preview
 * screen follows to start or stop its video view.
 */
class VideoViewModel : BaseViewModel() {

    val playing = ObservableBoolean(false)

    fun play() {
        playing.set(true)
    }

    fun stop() {
        playing.set(false)
    }
}
