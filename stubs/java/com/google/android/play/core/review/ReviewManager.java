// Stand-in for com.google.android.play.core.review.ReviewManager (Play in-app review): the Play
// Store can't run here, so requestReviewFlow succeeds with a ReviewInfo and launchReviewFlow
// completes at once without showing a dialog, as the store does when it decides not to show one.
// Tasks are real com.google.android.gms.tasks Tasks, as in review 2.x. See README.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {

    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Tasks.forResult(null);
    }
}
