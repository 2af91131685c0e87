package location.activity;

/**
 * Each message kind carries a fixed numeric code: EVENT is 1, INBOX is 2.
 */
public enum MessageType {
    EVENT(1),
    INBOX(2);

    private static final T8.a_2 entries = T8.b_2.a(values());

    private final int code;

    MessageType(int i) {
        this.code = i;
    }
    public final int getCode() { return this.code; }
}
