/*
 * Immutable record of a request's outcome: a success flag, the request name and an error entity.
 * Only request is checked against null, so error may be null.
 */
package app.result;

import com.elnefen.core.remote.helpers.ErrorEntity;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult {
   private final boolean success;
   private final ErrorEntity error;
   private final String request;

   public ErrorResult(boolean success, String request, ErrorEntity error) {
      Intrinsics.checkNotNullParameter(request, "request");
      this.success = success;
      this.request = request;
      this.error = error;
   }
}
