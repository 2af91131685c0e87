/*
 * Treats a token string as a value: two AuthTokens are equal when their tokens are equal, null
 * included, and hashCode and toString both follow the token.
 */
package auth;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

public class AuthToken {
    private String token;

    public AuthToken(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object obj) {
        // Also returns false for null.
        if (!(obj instanceof AuthToken)) {
            return false;
        }

        AuthToken that = (AuthToken) obj;
        return Objects.equal(this.token, that.token);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(token);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("token", token)
                .toString();
    }
}
