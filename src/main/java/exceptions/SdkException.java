/*
 * Plain checked exception with empty, message and cause constructors.
 */
package exceptions;

public final class SdkException extends Exception {

    public SdkException() {
    }

    public SdkException(String detailMessage) {
        super(detailMessage);
    }

    public SdkException(Throwable cause) {
        super(cause);
    }
}
