/*
 * A FrameLayout that draws its children and then covers them with a tinted overlay that has a
 * transparent rounded window cut out of it. The overlay is drawn into a cached bitmap on the first
 * dispatchDraw. onLayout drops the bitmap so the next draw rebuilds it at the new size. A stored
 * theme preference chooses between a dark and a white tint.
 */
package com.elnefen.alert2me.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.elnefen.alert2me.R;

import app.preferences.PreferencesHelper;

public class CustomCameraBackgroundView extends FrameLayout {

    private Bitmap backgroundBitmap;

    public CustomCameraBackgroundView(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    // Draws a translucent overlay with a transparent rounded cut-out in the middle
    protected void createBackground() {

        // A stored value of 0, or no stored value, picks blackAlpha60. Any other value picks
        // white.
        final int theme = ((Integer) PreferencesHelper.Companion.get(getContext(),
                "THEME_ID_KEY", 0)).intValue() == 0 ? R.color.blackAlpha60 : R.color.white;

        backgroundBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(backgroundBitmap);

        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(theme));
        // This replaces the alpha taken from the colour resource: 99 out of 255 is about 39%
        // opacity.
        paint.setAlpha(99);

        canvas.drawRect(rectF, paint);

        paint.setColor(Color.TRANSPARENT);
        // With SRC_OUT and a transparent source, the rounded rectangle leaves transparent pixels
        // where it is drawn, which punches the window through the tint.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        // The left offset is used for both side insets. For example, with width 1080 and offset
        // 40, the window spans x 40 to 1040.
        float offset = getResources().getDimensionPixelOffset(R.dimen.cam_bg_offset_left);
        float offsetTop = getResources().getDimensionPixelOffset(R.dimen.cam_bg_offset_top);

        float right = getWidth() - offset;
        float bottom = getHeight() -
                getResources().getDimensionPixelOffset(R.dimen.cam_bg_offset_bottom);

        int radius = getResources().getDimensionPixelSize(R.dimen.cam_bg_radius);

        RectF inner = new RectF(offset, offsetTop, right, bottom);

        canvas.drawRoundRect(inner, radius, radius, paint);

    }

    @Override protected void dispatchDraw(Canvas canvas) {

        // Children are drawn first, so the overlay sits on top of them.
        super.dispatchDraw(canvas);

        if (backgroundBitmap == null) {
            createBackground();
        }

        canvas.drawBitmap(backgroundBitmap, 0, 0, null);

    }

    @Override public boolean isInEditMode() {
        return true;
    }

    @Override protected void onLayout(boolean changed, int left, int top,
                                      int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);

        // Clearing the cache here makes the next dispatchDraw rebuild the overlay at the current
        // width and height.
        backgroundBitmap = null;

    }

}
