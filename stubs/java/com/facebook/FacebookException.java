// Stand-in for com.facebook:facebook-core's FacebookException: an error reported by the Facebook
// SDK.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
