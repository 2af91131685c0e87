/*
 * Names the numeric error codes the service can return; each constant holds its code and returns
 * it from getValue.
 */
package com.elnefen.alert2me.data.remote;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HttpErrorCode {
    /**
     * The codes are not in numeric order, with 520 first, so a constant's ordinal says nothing
     * about its code; each code appears once, so a lookup by value finds at most one constant.
     */
    AUTHENTICATE_FAILED(520),
    SOMETHING_WENT_WRONG(400),
    NO_TOKEN_PROVIDED(403),
    NO_DEVICE_ID(460),
    NO_USER_ID(461),
    EMAIL_ALREADY_REGISTERED(462),
    EMAIL_REQUIRED(463),
    PASSWORD_REQUIRED(464),
    EMAIL_NOT_ACTIVATED(465),
    EMAIL_ALREADY_ACTIVATED(466),
    USER_NOT_FOUND(467),
    INVALID_EMAIL_OR_PASSWORD(468),
    TOKEN_NOT_FOUND_OR_ALREADY_USED(469),
    SYSTEM_ERROR(470),
    FAIL_TO_AUTHENTICATE_DEVICE(424);

    private static final EnumEntries<HttpErrorCode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    private final int value;

    HttpErrorCode(int value) {
        this.value = value;
    }

    public static EnumEntries<HttpErrorCode> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
