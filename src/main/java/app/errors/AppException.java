/*
 * Concrete exception with a string code; each constructor passes its arguments unchanged to
 * BaseException.
 */
package app.errors;

public class AppException extends BaseException {

    public AppException(String code) {
        super(code);
    }

    public AppException(String code, String message) {
        super(code, message);
    }

    public AppException(String code, String message, Throwable cause) {
        super(code, message, cause);
    }
}
