package coroutines;

import common.RefreshEvent;
import common.Result;
import functions.Function2;
import a9.Intrinsics;
import intrinsics.CoroutineIntrinsics;

public abstract class ContinuationStarter {
   public static final void startCoroutine(Function2 block, Object receiver, Continuation completion) {
      Intrinsics.checkNotNullParameter(block, "<this>");
      Intrinsics.checkNotNullParameter(completion, "completion");
      // Created without interception, then wrapped so that the first resume goes through the
      // context's interceptor.
      Continuation created = CoroutineIntrinsics.createCoroutineUnintercepted(block, receiver, completion);
      Continuation intercepted = CoroutineIntrinsics.intercepted(created);
      Result.Companion companion = Result.companion;
      // The body starts only on this resume. The value passed carries no data.
      intercepted.resumeWith(Result.success(RefreshEvent.INSTANCE));
   }
}
