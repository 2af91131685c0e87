/*
 * Suspends a producer until its channel closes or the coroutine is cancelled, then runs the
 * cleanup block.
 */
package app.flow

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.coroutineContext

public suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {

    // Fails when called from a child coroutine rather than the producer's own job.
    if (coroutineContext[Job] !== this)
        error("awaitClose() can only be invoked from the producer context")

    try {
        return suspendCancellableCoroutine { cont ->
            invokeOnClose {
                cont.resumeWith(Result.success(Unit))
            }
        }
    } finally {
        // Also runs on cancellation, because the cancellation exception passes through finally.
        block()
    }
}
