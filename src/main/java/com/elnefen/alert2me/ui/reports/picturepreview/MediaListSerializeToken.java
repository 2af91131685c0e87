/*
 * Gson type token for ArrayList<MediaItem>, used when MediaPreviewArgs writes the media list as
 * JSON.
 */
package com.elnefen.alert2me.ui.reports.picturepreview;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.media.MediaItem;

public final class MediaListSerializeToken extends TypeToken<ArrayList<MediaItem>> {
    MediaListSerializeToken() {
    }
}
