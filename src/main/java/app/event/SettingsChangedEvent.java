package app.event;

/**
 * The user's settings were saved.
 */
public final class SettingsChangedEvent {
}
