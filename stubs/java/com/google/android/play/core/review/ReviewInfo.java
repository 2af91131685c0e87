// Stand-in for com.google.android.play.core.review.ReviewInfo (Play in-app review; the Play Store
// can't run here): the token requestReviewFlow hands to launchReviewFlow. See README.
package com.google.android.play.core.review;

public class ReviewInfo {

    ReviewInfo() {
    }
}
