/*
 * Draws a seek bar value bubble: an AnimatedCheckDrawable painted as the background, with one
 * square TextView child on top. show() and hide() only start the drawable's animations. The text
 * becomes visible when the drawable reports onUnchecked and is hidden at once by hide(). Both
 * toggle callbacks are passed on to the parent when it also implements ToggleListener. updateText
 * measures the text and sets the child's square size, and onMeasure and onLayout then build the
 * view's own size and the drawable's bounds from it.
 */
package seekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.drawable.AnimatedCheckDrawable;
import app.view.ViewHelper;

import com.elnefen.alert2me.R;

/**
 * Custom indicator view for SeekBar with text display
 */
public class SeekBarIndicator extends ViewGroup implements AnimatedCheckDrawable.ToggleListener {
    /**
     * The background drawable. Its callback and listener are this view, so both its redraws and
     * its toggle events come back here.
     */
    AnimatedCheckDrawable indicator;
    /**
     * Side length in pixels of the square that holds the text, set by updateText and used by
     * onMeasure and onLayout.
     */
    private int indicatorSize;
    private TextView indicatorText;
    /**
     * Extra pixels added to the measured height below the bubble.
     */
    private int offset;

    /**
     * Constructor for SeekBar indicator
     *
     * @param context Application context
     * @param attrs Attribute set
     * @param defStyle Default style resource
     * @param value Initial indicator text
     * @param size Indicator size
     * @param offset Vertical offset
     */
    public SeekBarIndicator(Context context, AttributeSet attrs, int defStyle, String value, int size, int offset) {
        super(context, attrs, defStyle);
        this.setVisibility(View.VISIBLE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiscreteSeekBar, R.attr.discreteSeekBarStyle,
                R.style.Widget_DiscreteSeekBar);
        // 4 dp is truncated to whole pixels and then doubled. At density 2 this gives 16 px, and
        // at density 1.5 it gives 12 px. The same value pads the text horizontally and this view
        // on all sides.
        final int padding = ((int) (4 * dm.density)) * 2;
        int indicatorTextViewAppearance = a.getResourceId(R.styleable.DiscreteSeekBar_dsb_indicatorTextAppearance,
                R.style.Widget_DiscreteIndicatorTextAppearance);
        indicatorText = new TextView(context);
        indicatorText.setPadding(padding, 0, padding, 0);
        indicatorText.setTextAppearance(context, indicatorTextViewAppearance);
        indicatorText.setGravity(Gravity.CENTER);
        indicatorText.setText(value);
        indicatorText.setMaxLines(1);
        indicatorText.setSingleLine(true);
        ViewHelper.setLayer(indicatorText, 5);
        // The text starts hidden and appears only when the drawable reports onUnchecked.
        indicatorText.setVisibility(View.INVISIBLE);
        this.setPadding(padding, padding, padding, padding);
        // Runs before the drawable exists, which is fine because updateText touches only the text
        // view. It replaces the text set above with a "-" prefixed version and attaches the child.
        updateText(value);
        this.offset = offset;
        ColorStateList colorStateList = a.getColorStateList(R.styleable.DiscreteSeekBar_dsb_indicatorColor);
        indicator = new AnimatedCheckDrawable(colorStateList, size);
        // Without this callback, verifyDrawable and invalidation would not redraw the view while
        // the drawable animates.
        indicator.setCallback(this);
        indicator.setListener(this);
        indicator.setBottomInset(padding);
        ViewCompat.setElevation(this,
                a.getDimension(R.styleable.DiscreteSeekBar_dsb_indicatorElevation, 8 * dm.density));
        ViewHelper.setBackground(this, indicator);
        // Recycled only after the last attribute has been read.
        a.recycle();
    }

    @Override
    public void onChecked() {
        if (this.getParent() instanceof AnimatedCheckDrawable.ToggleListener) {
            ((AnimatedCheckDrawable.ToggleListener) this.getParent()).onChecked();
        }
    }

    @Override
    public void onUnchecked() {
        // The text is revealed only once the drawable has reached the unchecked state, so it does
        // not show during the animation to that state.
        indicatorText.setVisibility(View.VISIBLE);
        if (this.getParent() instanceof AnimatedCheckDrawable.ToggleListener) {
            ((AnimatedCheckDrawable.ToggleListener) this.getParent()).onUnchecked();
        }
    }

    /**
     * Hides the indicator with animation
     */
    public void hide() {
        // Stopping first cancels any animation still running before the new one starts. The text
        // is hidden at once rather than after the animation.
        indicator.stop();
        indicatorText.setVisibility(INVISIBLE);
        indicator.animateToChecked();
    }

    /**
     * Shows the indicator with animation
     */
    public void show() {
        indicator.stop();
        indicator.animateToUnchecked();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The drawable is painted before the children, so the text sits on top of it.
        indicator.draw(canvas);
        super.dispatchDraw(canvas);
    }

    /**
     * Updates the displayed text
     *
     * @param value New text value
     */
    public void updateText(String value) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Every value is shown with a "-" prefix, so getValue later returns the prefixed text.
        this.indicatorText.setText("-" + value);
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(dm.widthPixels, MeasureSpec.AT_MOST);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(dm.heightPixels, MeasureSpec.AT_MOST);
        this.indicatorText.measure(widthMeasureSpec, heightMeasureSpec);
        // The child is made square on its larger side. For example, text measured at 60 by 40 px
        // gives a 60 by 60 child.
        indicatorSize = Math.max(this.indicatorText.getMeasuredWidth(), this.indicatorText.getMeasuredHeight());
        // Removing and adding the child again is how the new square LayoutParams take effect.
        this.removeView(this.indicatorText);
        this.addView(indicatorText, new FrameLayout.LayoutParams(indicatorSize, indicatorSize, Gravity.TOP | Gravity.LEFT));
    }

    public CharSequence getValue() {
        return this.indicatorText.getText();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The show animation starts on every attach, so the text reappears each time the view is
        // added to a window.
        show();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        indicator.stop();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();

        this.indicatorText.layout(paddingLeft, paddingTop, paddingLeft + this.indicatorSize, paddingTop + this.indicatorSize);
        // The text square is placed at the top-left inside the padding, and the drawable covers
        // the whole padded area, including the extra height from onMeasure.
        this.indicator.setBounds(paddingLeft, paddingTop, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        final int w = indicatorSize + getPaddingLeft() + getPaddingRight();
        // The extra height is half the gap between the square's diagonal and its side, using 1.41
        // as a rough √2. With size 60, padding 16 and offset 0: 60 times 1.41 is 84.6, minus 60
        // gives 24.6, truncated to 24 and halved to 12, so h is 60 + 32 + 12 = 104. The parent's
        // measure specs are not applied to w or h.
        final int h = indicatorSize + getPaddingTop() + getPaddingBottom() + (((int) (indicatorSize * 1.41f - indicatorSize)) / 2) + offset;
        setMeasuredDimension(w, h);
    }

    /**
     * Sets the indicator text value
     *
     * @param text Text to display
     */
    public void setValue(CharSequence text) {
        // Unlike updateText, this adds no "-" prefix and does not re-measure, so longer text is
        // still laid out in the old square.
        this.indicatorText.setText(text);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the indicator lets its invalidateSelf calls redraw this view.
        return who == indicator || super.verifyDrawable(who);
    }
}
