package app.input;

/**
 * Checks of typed input.
 */
public final class InputValidator {
    private InputValidator() {
    }

    /** True when the text holds at least one character. */
    public static boolean isFilled(String text) {
        return text != null && !text.isEmpty();
    }
}
