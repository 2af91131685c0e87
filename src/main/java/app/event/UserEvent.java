/*
 * Wraps one User reference, fixed at construction; getUser hands back that same object, null
 * included.
 */
package app.event;

import com.elnefen.alert2me.data.model.User;

/**
 * The signed-in user's details changed.
 */
public final class UserEvent {
    private final User user;

    public UserEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
