/*
 * A relative-time text view that shows a "just now" string for times up to one second in the past.
 * Otherwise it uses the platform relative span with second resolution.
 */
package com.elnefen.alert2me.customview;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import com.elnefen.alert2me.R;

public final class MRelativeTimeTextView extends RelativeTimeTextView {

    public MRelativeTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected CharSequence getRelativeTimeDisplayString(long time, long now) {
        CharSequence timeSpanString;
        long diff = now - time;

        // A difference of 0 to 1000 ms, for example 500 ms, gives "just now". Future times have a
        // negative difference and fall through to the platform formatting.
        if (0 <= diff && 1000 >= diff) {
            timeSpanString = this.getResources().getString(R.string.just_now);
        } else {

            // Differences under one day use FORMAT_NUMERIC_DATE, and longer ones use abbreviated
            // relative wording.
            final int FLAG = diff < DateUtils.DAY_IN_MILLIS ?
                    DateUtils.FORMAT_NUMERIC_DATE : DateUtils.FORMAT_ABBREV_RELATIVE;

            timeSpanString = DateUtils.getRelativeTimeSpanString(time, now,
                    DateUtils.SECOND_IN_MILLIS, FLAG);
        }
        return timeSpanString;
    }

}
