package coroutines;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContinuationStarter {
   public static final void startCoroutine(Function2 block, Object receiver, Continuation completion) {
      Intrinsics.checkNotNullParameter(block, "<this>");
      Intrinsics.checkNotNullParameter(completion, "completion");
      // Created without interception, then wrapped so that the first resume goes through the
      // context's interceptor.
      Continuation created = IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
      Continuation intercepted = IntrinsicsKt.intercepted(created);
      Result.Companion companion = Result.Companion;
      // The body starts only on this resume. The value passed carries no data; a successful Result
      // is the bare value.
      intercepted.resumeWith(Unit.INSTANCE);
   }
}
