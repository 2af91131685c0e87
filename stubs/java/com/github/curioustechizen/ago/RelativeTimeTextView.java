// Stand-in for com.github.curioustechizen.ago.RelativeTimeTextView (relative-time-textview 1.0.7,
// not served by Maven Central): a TextView that shows its reference time relative to now ("5 min.
// ago"). The real view also refreshes the text every minute; this one refreshes it whenever the
// reference time is set or the view is attached.
package com.github.curioustechizen.ago;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class RelativeTimeTextView extends TextView {
    private long referenceTime = -1L;

    public RelativeTimeTextView(Context context) {
        super(context);
    }

    public RelativeTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the time (milliseconds since the epoch) that the text is relative to. */
    public void setReferenceTime(long referenceTime) {
        this.referenceTime = referenceTime;
        updateTextDisplay();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateTextDisplay();
    }

    private void updateTextDisplay() {
        if (referenceTime == -1L) return;
        setText(getRelativeTimeDisplayString(referenceTime, System.currentTimeMillis()));
    }

    protected CharSequence getRelativeTimeDisplayString(long referenceTime, long now) {
        long difference = now - referenceTime;
        return (difference >= 0 && difference <= DateUtils.MINUTE_IN_MILLIS)
                ? "just now"
                : DateUtils.getRelativeTimeSpanString(referenceTime, now, DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE);
    }
}
