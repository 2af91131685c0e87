/*
 * Two message kinds, each with a fixed integer code read through getCode: EVENT is 1 and INBOX is
 * 2.
 */
package location.activity;

public enum MessageType {
    EVENT(1),
    INBOX(2);

    private static final kotlin.enums.EnumEntries<MessageType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int code;

    MessageType(int i) {
        this.code = i;
    }
    public final int getCode() { return this.code; }
}
