package app.event;

/**
 * The light or dark theme was chosen.
 */
public final class ThemeChangedEvent {
    private final boolean dark;

    public ThemeChangedEvent(boolean dark) {
        this.dark = dark;
    }

    public boolean isDark() {
        return dark;
    }
}
