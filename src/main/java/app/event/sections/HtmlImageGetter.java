/*
 * Supplies images for HTML text shown in a text view, loading each one with Picasso in the
 * background. getDrawable returns an empty drawable at once; when the bitmap arrives, the drawable
 * is scaled to the screen width minus padding, keeping its aspect ratio, and the view's text is
 * set again so the layout picks up the new size.
 */
package app.event.sections;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.UiUtils;

import com.elnefen.alert2me.A2MApplication;
import com.elnefen.alert2me.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class HtmlImageGetter implements Html.ImageGetter {
    private final AppCompatTextView view;

    public HtmlImageGetter(AppCompatTextView view) {
        this.view = view;
    }

    @Override
    public Drawable getDrawable(String url) {
        final ScaledDrawable drawable = new ScaledDrawable();

        Picasso.get()
                .load(url)
                .into(drawable);

        return drawable;
    }

    /**
     * Serves as both the text's drawable and Picasso's load target; it has zero bounds and draws
     * nothing until a bitmap loads, and a failed load leaves it that way.
     */
    private class ScaledDrawable extends BitmapDrawable implements Target {
        protected Drawable image;

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Convert Bitmap to Drawable and set it
            applyImage(new BitmapDrawable(A2MApplication.Companion.getInstance().getApplicationContext().getResources(), bitmap));
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeholder) {
        }

        public void applyImage(Drawable drawable) {
            image = drawable;

            int width = UiUtils.Companion.getScreenWidth() - A2MApplication.Companion.getInstance().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.host_view_padding);

            // Calculate ratio
            double scale = (double) width / drawable.getIntrinsicWidth();
            // For example, a 1080 px screen with 40 px padding gives width 1040; a 520 by 300
            // image scales by 2.0 to 1040 by 600.
            int newHeight = (int) (drawable.getIntrinsicHeight() * scale);

            drawable.setBounds(0, 0, width, newHeight);
            this.setBounds(0, 0, width, newHeight);

            // Setting the same text again makes the view lay out with the new bounds.
            if (view != null) {
                view.setText(view.getText());
            }
        }

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }
}
