/*
 * Holds one area's fire danger record from JSON and turns its rating string into display
 * resources. getChartResource, getRatingColor and getRatingText each test rating against the
 * FireDangerRating values in the same order, low-moderate through catastrophic, and return the
 * resource for the first match. The comparison is exact and case-sensitive, so a rating such as
 * "very high", or a null rating, matches nothing and each method falls back to its own default.
 */
package com.elnefen.alert2me.data.remote.response;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.R;

public final class FireDanger {
    @SerializedName("affectedAreas")
    private String affectedAreas;
    @SerializedName("area")
    private String area;
    @SerializedName("meaning")
    private String meaning;
    @SerializedName("rating")
    private String rating;
    @SerializedName("updatedAt")
    private String updatedAt;

    public final String getAffectedAreas() {
        return this.affectedAreas;
    }

    public final String getArea() {
        return this.area;
    }

    /**
     * Returns -1 instead of a drawable id when rating matches no FireDangerRating value, so
     * callers need to handle that before loading a drawable. For example, rating "Severe" fails
     * the first three tests and returns R.drawable.fire_ic_ring_server.
     */
    public final int getChartResource() {
        String rating = this.rating;
        return Intrinsics.areEqual(rating, FireDangerRating.LOW_MODERATE.getValue()) ? R.drawable.fire_ic_ring_moderate : Intrinsics.areEqual(rating, FireDangerRating.HIGH.getValue()) ? R.drawable.fire_ic_ring_high : Intrinsics.areEqual(rating, FireDangerRating.VERY_HIGH.getValue()) ? R.drawable.fire_ic_ring_very_high : Intrinsics.areEqual(rating, FireDangerRating.SEVERE.getValue()) ? R.drawable.fire_ic_ring_server : Intrinsics.areEqual(rating, FireDangerRating.EXTREME.getValue()) ? R.drawable.fire_ic_ring_high_extreme : Intrinsics.areEqual(rating, FireDangerRating.CATASTROPHIC.getValue()) ? R.drawable.fire_ic_ring_catastrophic : -1;
    }

    public final String getMeaning() {
        return this.meaning;
    }

    public final String getRating() {
        return this.rating;
    }

    /**
     * Unlike the other two mappings, an unmatched rating still yields a real colour resource,
     * R.color.primary_light_grey, so the result can be used directly.
     */
    public final int getRatingColor() {
        String rating = this.rating;
        return Intrinsics.areEqual(rating, FireDangerRating.LOW_MODERATE.getValue()) ? R.color.color_3aad0e : Intrinsics.areEqual(rating, FireDangerRating.HIGH.getValue()) ? R.color.color_e8c40f : Intrinsics.areEqual(rating, FireDangerRating.VERY_HIGH.getValue()) ? R.color.color_f96628 : Intrinsics.areEqual(rating, FireDangerRating.SEVERE.getValue()) ? R.color.color_f72b28 : Intrinsics.areEqual(rating, FireDangerRating.EXTREME.getValue()) ? R.color.color_bb1917 : Intrinsics.areEqual(rating, FireDangerRating.CATASTROPHIC.getValue()) ? R.color.blindur_sun_of_red : R.color.primary_light_grey;
    }

    /**
     * context is dereferenced only inside a matched branch; an unmatched rating returns the
     * literal "N/A" without reading any string resource.
     */
    public final String getRatingText(Context context) {
        String rating = this.rating;
        return Intrinsics.areEqual(rating, FireDangerRating.LOW_MODERATE.getValue()) ? context.getString(R.string.low_moderate_desc) : Intrinsics.areEqual(rating, FireDangerRating.HIGH.getValue()) ? context.getString(R.string.high_desc) : Intrinsics.areEqual(rating, FireDangerRating.VERY_HIGH.getValue()) ? context.getString(R.string.very_high_desc) : Intrinsics.areEqual(rating, FireDangerRating.SEVERE.getValue()) ? context.getString(R.string.severe_desc) : Intrinsics.areEqual(rating, FireDangerRating.EXTREME.getValue()) ? context.getString(R.string.extreme_desc) : Intrinsics.areEqual(rating, FireDangerRating.CATASTROPHIC.getValue()) ? context.getString(R.string.catastrophic_desc) : "N/A";
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setAffectedAreas(String affectedAreas) {
        this.affectedAreas = affectedAreas;
    }

    public final void setArea(String area) {
        this.area = area;
    }

    public final void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    /**
     * Changing rating changes what all three mapping methods return on their next call, since none
     * of them caches a result.
     */
    public final void setRating(String rating) {
        this.rating = rating;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
