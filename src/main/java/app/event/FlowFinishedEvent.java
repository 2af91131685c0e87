package app.event;

/**
 * The sign-in / OTP flow finished.
 */
public final class FlowFinishedEvent {
}
