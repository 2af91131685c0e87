package app.util

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Image loading helpers for views.
 */
object ImageLoader {

    /** Cancels any image load into the view and empties it. */
    @JvmStatic
    fun clear(imageView: ImageView?) {
        if (imageView == null) return
        Glide.with(imageView).clear(imageView)
        imageView.setImageDrawable(null)
    }
}
