/*
 * Provides one process-wide analytics connector that forwards events, user properties and listener
 * registrations from named origins to a MeasurementApi. getInstance builds it once under a class
 * lock, and later calls return that same object whatever arguments they pass. Each public method
 * drops the call when the b_2 checks on its input fail.
 */
package analytics;

import client.Checks;

import core.CoreApp;
import core.DataCollectionEvent;

import events.EventSubscriber;

import measurement.MeasurementApi;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.Z0_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Analytics connector implementation.
 */
public class AnalyticsConnectorImpl implements AnalyticsConnector {
    /**
     * Volatile so the unlocked null check in getInstance sees an instance fully built by another
     * thread.
     */
    private static volatile AnalyticsConnector instance;

    /**
     * One listener object per origin; ConcurrentHashMap lets registration and lookup run on
     * different threads and rejects null keys and values.
     */
    final Map listeners;
    final MeasurementApi measurementApi;

    AnalyticsConnectorImpl(MeasurementApi measurementApi) {
        Checks.checkNotNull(measurementApi);
        this.measurementApi = measurementApi;
        listeners = new ConcurrentHashMap<>();
    }

    public static AnalyticsConnector getInstance(CoreApp firebaseApp, Context context, EventSubscriber deferredComponent) {
        Checks.checkNotNull(firebaseApp);
        Checks.checkNotNull(context);
        Checks.checkNotNull(deferredComponent);
        Checks.checkNotNull(context.getApplicationContext());
        // Double-checked locking: the outer test skips the lock once the instance is built, and
        // the inner test stops two threads that both saw null from building two connectors.
        if (instance == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                if (instance == null) {
                    Bundle options = new Bundle(1);
                    // Only the default app subscribes to DataCollectionEvent, on a direct
                    // executor, and copies its data-collection flag into options; other apps pass
                    // an empty bundle.
                    if (firebaseApp.isDefaultApp()) {
                        deferredComponent.subscribe(
                            DataCollectionEvent.class,
                            Runnable::run,
                            event -> {
                                throw null;
                            });
                        options.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionEnabled());
                    }
                    instance = new AnalyticsConnectorImpl(Z0_2.t(context, null, null, null, options).q());
                }
            }
        }
        return instance;
    }

    /**
     * False for an empty origin and for an origin with no stored listener; a null origin would
     * throw on isEmpty.
     */
    private boolean hasListener(String origin) {
        return !origin.isEmpty() && listeners.containsKey(origin) && listeners.get(origin) != null;
    }

    @Override
    public Registration registerListener(String origin, Listener listener) {
        Object listenerStub;
        Checks.checkNotNull(listener);
        // Returns null when the origin fails b_2.d or already has a listener, so a second
        // registration never replaces the first.
        if (!com.google.firebase.analytics.connector.internal.b_2.d(origin) || hasListener(origin)) {
            return null;
        }
        MeasurementApi measurementApi = this.measurementApi;
        Object connectorListener;
        // Only "fiam" and "clx" get listener wrappers; any other origin stores nothing and gets
        // null.
        if ("fiam".equals(origin)) {
            listenerStub = new com.google.firebase.analytics.connector.internal.d_2(measurementApi, listener);
            connectorListener = listenerStub;
        } else if ("clx".equals(origin)) {
            listenerStub = new com.google.firebase.analytics.connector.internal.f_2(measurementApi, listener);
            connectorListener = listenerStub;
        } else {
            connectorListener = null;
        }
        if (connectorListener != null) {
            listeners.put(origin, connectorListener);
            return new Registration() {
            };
        }
        return null;
    }

    @Override
    public void logEvent(String origin, String event, Bundle params) {
        if (params == null) {
            params = new Bundle();
        }
        if (!com.google.firebase.analytics.connector.internal.b_2.d(origin) || !com.google.firebase.analytics.connector.internal.b_2.b(event, params)) {
            return;
        }
        if (!com.google.firebase.analytics.connector.internal.b_2.a(origin, event, params)) {
            return;
        }
        // For origin "clx" and event "_ae", "_r" = 1 is added to the caller's bundle in place
        // before it is forwarded.
        if ("clx".equals(origin) && "_ae".equals(event)) {
            params.putLong("_r", 1L);
        }
        measurementApi.logEvent(origin, event, params);
    }

    @Override
    public void setUserProperty(String origin, String event, Object value) {
        if (com.google.firebase.analytics.connector.internal.b_2.d(origin) && com.google.firebase.analytics.connector.internal.b_2.e(origin, event)) {
            measurementApi.setUserProperty(origin, event, value);
        }
    }
}
