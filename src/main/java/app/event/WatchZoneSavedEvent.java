package app.event;

/**
 * A watch zone was created or changed on the server: the zone lists reload.
 */
public final class WatchZoneSavedEvent {
}
