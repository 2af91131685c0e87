package app.result;

/**
 * Asks the screen to show its loading indicator.
 */
public final class ShowLoaderEvent {
}
