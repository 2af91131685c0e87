package app.event;

/**
 * The distance unit changed.
 */
public final class MeasurementChangedEvent {
}
