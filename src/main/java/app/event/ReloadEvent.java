package app.event;

/**
 * Asks the current screen to reload itself (language or settings changed).
 */
public final class ReloadEvent {
}
