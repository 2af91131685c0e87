package app.event;

/**
 * The device went on or off line.
 */
public final class ConnectivityEvent {
    private final boolean connected;

    public ConnectivityEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The same state under the name the account screen reads: its logout row hides while online. */
    public boolean isLoggedIn() {
        return connected;
    }
}
