/*
 * Capture modes, each with a fixed int code from 0 to 2 returned by getValue.
 */
package app.view;

public enum CaptureMode {
    TAKE_PHOTO(0),
    RECORD_VIDEO(1),
    LIVE_STREAM(2);

    private final int value;

    CaptureMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
