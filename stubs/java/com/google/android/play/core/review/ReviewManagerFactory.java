// Stand-in for com.google.android.play.core.review.ReviewManagerFactory (Play in-app review): the
// Play Store can't run here; the manager it makes completes its flows without showing UI. See
// README.
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
