// Stand-in for com.borjabravo.readmoretextview.ReadMoreTextView (borjabravo/ReadMoreTextView,
// served only from JCenter, not Maven Central). A text view that shows its whole text; the
// collapse-with-"read more" behaviour is not reproduced.
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ReadMoreTextView extends AppCompatTextView {
    public ReadMoreTextView(Context context) {
        super(context);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int trimLength = 240;

    /** The number of characters shown while collapsed (kept; the text is always shown whole). */
    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
    }
}
