/*
 * Carries one time-zone name, set once by the constructor and returned as is; null passes through.
 */
package app.event;

/**
 * The user's time zone changed.
 */
public final class TimeZoneChangedEvent {
    private final String timeZoneName;

    public TimeZoneChangedEvent(String timeZoneName) {
        this.timeZoneName = timeZoneName;
    }

    public String getTimeZoneName() {
        return timeZoneName;
    }
}
