/*
 * Keeps one process-wide Volley request queue behind a lazily created singleton. The companion's
 * synchronized getInstance builds the manager on the first call and returns the same object after
 * that; addToRequestQueue then hands requests to that shared queue.
 */
package com.elnefen.alert2me.data.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class YahooRequestManager {

    public static final Companion Companion = new Companion(null);
    
    /**
     * Read and written only inside the synchronized Companion.getInstance, so two threads cannot
     * both create an instance.
     */
    private static YahooRequestManager sInstance;

    private RequestQueue mRequestQueue;

    private YahooRequestManager(Context context) {
        this.mRequestQueue = Volley.newRequestQueue(context);
    }

    public YahooRequestManager(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    /**
     * Same as Companion.getInstance(context), for Kotlin callers: there the name Companion means the
     * nested class, not the field.
     */
    public static YahooRequestManager getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public final <T> void addToRequestQueue(Request<T> request) {
        // Volley.newRequestQueue starts the queue, so an added request is dispatched without any
        // further call.
        this.mRequestQueue.add(request);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final synchronized YahooRequestManager getInstance(Context context) {
            if (YahooRequestManager.sInstance == null) {
                // Only the first call's context builds the queue; contexts passed on later calls
                // are ignored.
                YahooRequestManager.sInstance = new YahooRequestManager(context, null);
            }
            return YahooRequestManager.sInstance;
        }
    }
}
