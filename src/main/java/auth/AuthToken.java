package auth;

import L2.p_2;

/**
 * Equality and hash both depend only on the token string, so two instances with equal tokens
 * compare equal.
 */
public class AuthToken {
    private String token;

    public AuthToken(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object obj) {
        // Also rejects null, because instanceof is false for null.
        if (!(obj instanceof AuthToken)) {
            return false;
        }

        AuthToken that = (AuthToken) obj;
        return p_2.a(this.token, that.token);
    }

    @Override
    public int hashCode() {
        return p_2.b(token);
    }

    @Override
    public String toString() {
        return p_2.c(this)
                .a("token", token)
                .toString();
    }
}
