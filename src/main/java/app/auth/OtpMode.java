/*
 * Names the code screen's modes by the integer that newInstance stores in the arguments; a missing
 * value reads as 0, ResetPassword.
 */
package app.auth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OtpMode {
    ResetPassword(0),
    VerifyOtp(1),
    VerifyOTPWithNewInfo(2),
    VerifySmsOtp(3);

    private static final EnumEntries<OtpMode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    private OtpMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
