package com.elnefen.alert2me.data.remote.response;

/**
 * One entry of a SectionHighlight's "entries" list. Filled only by Gson; no caller reads its
 * fields, so it declares none.
 */
public final class EntryHighLight {
}
