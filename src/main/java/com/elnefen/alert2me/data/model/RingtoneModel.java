/*
 * Pairs a ringtone name, fixed at construction, with a Uri that setToneUri can replace later; the
 * name has no setter.
 */
package com.elnefen.alert2me.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.net.Uri;

public final class RingtoneModel {

    private final String toneName;
    private Uri toneUri;

    public RingtoneModel() {
        // Mask 3 is binary 11, so both bits are set and the tone name and the Uri both start as
        // null.
        this(null, null, 3, null);
    }

    public RingtoneModel(String toneName, Uri toneUri) {
        this.toneName = toneName;
        this.toneUri = toneUri;
    }

    // Every bit set in mask replaces the matching argument with its default (null).
    public RingtoneModel(String toneName, Uri toneUri, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : toneName, (mask & 2) != 0 ? null : toneUri);
    }

    public final String getToneName() {
        return this.toneName;
    }

    public final Uri getToneUri() {
        return this.toneUri;
    }

    public final void setToneUri(Uri toneUri) {
        this.toneUri = toneUri;
    }
}
