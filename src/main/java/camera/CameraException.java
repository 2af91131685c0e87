package camera;

public class CameraException extends RuntimeException {

    private int reason;

    public CameraException(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }

    /**
     * No cause is recorded here, so getCause() returns null.
     */
    public CameraException(int reason) {
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }

    /**
     * Reasons 1, 2 and 3 count as recoverable.
     * @return true if the reason is one of them
     */
    public boolean isRecoverable() {
        int reason = getReason();
        // Any other code, including 0, is treated as unrecoverable.
        return reason == 1
                || reason == 2
                || reason == 3;
    }
}
