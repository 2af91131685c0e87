/*
 * Unchecked exception that carries only a message string, with a fixed serial version.
 */
package app.error;

public final class AppException extends RuntimeException {
    private static final long serialVersionUID = 8517344746016032542L;

    public AppException(String str) {
        super(str);
    }
}
