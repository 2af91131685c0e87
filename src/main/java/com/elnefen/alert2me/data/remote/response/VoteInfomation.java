/*
 * Gson-mapped vote tally holding counts of thumbs up and thumbs down and a string for the current
 * user's vote, carried as the data of VoteResponse.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VoteInfomation {
    @Expose
    @SerializedName("currentUserVoted")
    private String currentUserVoted;
    /**
     * The counts are primitive longs, so a missing or null JSON count reads as 0 and totals beyond
     * the int range still fit.
     */
    @Expose
    @SerializedName("totalThumbDown")
    private long totalThumbDown;
    @Expose
    @SerializedName("totalThumbUp")
    private long totalThumbUp;

    public final String getCurrentUserVoted() {
        return this.currentUserVoted;
    }

    public final long getTotalThumbDown() {
        return this.totalThumbDown;
    }

    public final long getTotalThumbUp() {
        return this.totalThumbUp;
    }

    public final void setCurrentUserVoted(String currentUserVoted) {
        this.currentUserVoted = currentUserVoted;
    }

    public final void setTotalThumbDown(long totalThumbDown) {
        this.totalThumbDown = totalThumbDown;
    }

    public final void setTotalThumbUp(long totalThumbUp) {
        this.totalThumbUp = totalThumbUp;
    }
}
