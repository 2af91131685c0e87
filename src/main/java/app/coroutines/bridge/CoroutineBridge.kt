@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.coroutines.bridge

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts suspend blocks in the caller's thread without dispatching them first.
 */
object CoroutineBridge {

    /**
     * Runs [block] with [receiver] until it first suspends and resumes
     * [completion] directly when it returns or throws before that.
     */
    @JvmStatic
    fun <R, T> startUndispatched(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {
        // Debug probes may wrap completion here, so the block is started with the returned
        // continuation and every resume goes through it.
        val actualCompletion = probeCoroutineCreated(completion)
        val value = try {
            val context = completion.context
            // The completion context's thread-local elements are installed only for the
            // synchronous part and restored before completion is resumed.
            val token = updateThreadContext(context, null)
            try {
                (block as (R, Continuation<T>) -> Any?).invoke(receiver, actualCompletion)
            } finally {
                restoreThreadContext(context, token)
            }
        } catch (e: Throwable) {
            // A throw before the first suspension is delivered as a failure to completion instead
            // of reaching the caller.
            actualCompletion.resumeWith(Result.failure(e))
            return
        }
        // On COROUTINE_SUSPENDED the block resumes actualCompletion itself later, so resuming here
        // too would resume it twice.
        if (value !== COROUTINE_SUSPENDED) {
            actualCompletion.resumeWith(Result.success(value as T))
        }
    }

    /**
     * Invokes [block] with [receiver] in [scope] and returns its result
     * (if it completes immediately) or [COROUTINE_SUSPENDED] otherwise.
     */
    @JvmStatic
    fun <T, R> invokeInScope(
        scope: ScopeCoroutine<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        val result: Any? = try {
            (block as (R, Continuation<T>) -> Any?).invoke(receiver, scope)
        } catch (e: Throwable) {
            // Wrapping the exception lets makeCompletingOnce record it as the scope's failure.
            CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = scope.makeCompletingOnce(result)
        // Children are still running, so the scope finishes later and the caller suspends.
        if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        // Rethrows the failure cause, which may come from a child.
        if (state is CompletedExceptionally) throw state.cause
        return state.unboxState()
    }

}
