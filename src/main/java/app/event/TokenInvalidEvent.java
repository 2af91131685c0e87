package app.event;

/**
 * The server rejected the user's token.
 */
public final class TokenInvalidEvent {
}
