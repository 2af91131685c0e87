package app.event;

/**
 * The password step starts for the e-mail address.
 */
public final class PasswordSetupEvent {
    private final String email;

    public PasswordSetupEvent(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
