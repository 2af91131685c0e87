package app.event;

/**
 * An error message for the current screen to show.
 */
public final class ErrorEvent {
    private final String message;

    public ErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
