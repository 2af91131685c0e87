/*
 * Process-wide telemetry singleton. getInstance creates the instance on first use through
 * TelemetryBuilder.build, which routes to create. emit adds an event's a() result to the queue
 * only when the instance is enabled, and because the constructor sets enabled to false, emit adds
 * nothing.
 */
package telemetry;

import java.util.Queue;

public class Telemetry {
    private static final String TAG = "b";
    private static volatile Telemetry instance;
    private final boolean enabled;
    private Queue eventQueue;

    public static class TelemetryBuilder {
        private TelemetryContext context;

        public Telemetry build() {
            return Telemetry.create(this);
        }
    }

    // Telemetry always ends up disabled, whatever the builder holds.
    private Telemetry(TelemetryBuilder builder) {
        if (builder != null) {
            TelemetryContext context = builder.context;
        }
        A5.d_2.s(TAG, "Telemetry is disabled because the Telemetry context or configuration is null");
        this.enabled = false;
    }

    public static void emit(D5.a_2 event) {
        if (getInstance().enabled) {
            getInstance().getEventQueue().add(event.a());
        }
    }

    private Queue getEventQueue() {
        return this.eventQueue;
    }

    public static synchronized Telemetry getInstance() {
        Telemetry current;
        synchronized (Telemetry.class) {
            // The check and the creation share the class lock, so concurrent first calls build one
            // instance. The nested synchronized block reuses the lock the method already holds,
            // which is allowed because Java locks are reentrant.
            if (instance == null) {
                new TelemetryBuilder().build();
            }
            current = instance;
        }
        return current;
    }

    private static synchronized Telemetry create(TelemetryBuilder builder) {
        Telemetry created;
        synchronized (Telemetry.class) {
            // Every build call replaces the stored instance, even when one already exists.
            instance = new Telemetry(builder);
            created = instance;
        }
        return created;
    }
}
