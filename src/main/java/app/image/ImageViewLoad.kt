package app.image

import android.widget.ImageView

/** Loads the image at the address into the view (nothing on failure). */
fun ImageView.load(url: String?) {
    MediaViews.loadImage(this, url)
}
