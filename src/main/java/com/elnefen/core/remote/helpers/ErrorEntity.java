/*
 * Bundles an error message, an HTTP status code and the causing throwable into an immutable value
 * with field-by-field equality. The second constructor serves Kotlin callers that omit httpCode,
 * passing a mask and marker.
 */
package com.elnefen.core.remote.helpers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * An error helper class.
 *
 * @property message message error
 * @property httpCode code of response
 * @constructor Create Error helper model
 */
public final class ErrorEntity {

    private final String message;
    private final int httpCode;
    private final Throwable throwable;

    public ErrorEntity(
            String message,
            int httpCode,
            Throwable throwable) {
        this.message = message;
        this.httpCode = httpCode;
        this.throwable = throwable;
    }

    /**
     * Other mask bits and the marker are ignored, so message and throwable are always taken as
     * given.
     */
    public ErrorEntity(
            String message,
            int httpCode,
            Throwable throwable,
            int defaultsMask,
            DefaultConstructorMarker marker) {
        // Bit 2 of the mask means httpCode falls back to 0
        this(message,
             (defaultsMask & 2) != 0 ? 0 : httpCode,
             throwable);
    }

    public final int getHttpCode() {
        return this.httpCode;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Throwable getThrowable() {
        return this.throwable;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Null is rejected first, then any object of another class.
        if (!Intrinsics.areEqual(ErrorEntity.class,
                                 o.getClass())) {
            return false;
        }
        if (this == o) {
            return true;
        } else {
            ErrorEntity that = (ErrorEntity) o;
            if (httpCode != that.httpCode) {
                return false;
            } else if (Intrinsics.areEqual(message,
                                           that.message) ^ true) {
                return false;
            } else {
                // True when the throwables are equal or both null; for example, two entities with
                // code 404 and message "x" match only with the same exception instance, unless
                // that exception class overrides equals.
                return !(Intrinsics.areEqual(throwable,
                                             that.throwable) ^ true);
            }
        }
    }
}
