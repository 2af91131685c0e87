/*
 * Gson type token for ArrayList<MediaItem>, used when MediaPreviewActivity parses its JSON media
 * list.
 */
package com.elnefen.alert2me.ui.reports.picturepreview;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.media.MediaItem;

public final class MediaListParseToken extends TypeToken<ArrayList<MediaItem>> {
    MediaListParseToken() {
    }
}
