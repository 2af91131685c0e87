package app.result;

/**
 * Asks the screen to hide its loading indicator.
 */
public final class HideLoaderEvent {
}
