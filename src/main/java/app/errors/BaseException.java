/*
 * Checked exception carrying a string code next to the message and cause. getCode returns whatever
 * the constructor stored, including null.
 */
package app.errors;

import net.norvilor.UrlUtils;

public abstract class BaseException extends Exception {

    private String code;

    /**
     * Only the code is set here, so the message stays null and getMessage returns null.
     */
    public BaseException(String code) {
        this.code = code;
    }

    public BaseException(String code, String message) {
        super(message);
        this.code = code;
    }

    public BaseException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    // A blank message is reported as no message.
    @Override
    public String getMessage() {
        if (!UrlUtils.isBlank(super.getMessage())) {
            return super.getMessage();
        }
        return null;
    }
}
