package com.elnefen.alert2me.data.remote.response;

/**
 * The "categoryType" object of a ReportMapType. Filled only by Gson; no caller reads its
 * fields, so it declares none.
 */
public final class ReportMapCategoryType {
}
