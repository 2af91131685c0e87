/*
 * Creates a main-looper coroutine dispatcher once, backed by an asynchronous Handler obtained
 * through reflection; createHandler returns a plain Handler when async is false.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreads {
    @Volatile
    private var choreographer: Choreographer? = null
    /**
     * Any exception from the reflection or the dispatcher wrapping is caught and leaves this null,
     * so callers must handle it being absent.
     */
    val mainDispatcher: HandlerDispatcher? = runCatching {
        createHandler(
            Looper.getMainLooper(),
            true
        ).asCoroutineDispatcher()
    }.getOrNull()

    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async) {
            // The static createAsync(Looper) is looked up by reflection, and invoke gets null as
            // its receiver because the method is static.
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            method.invoke(null, looper) as Handler
        } else Handler(looper)
    }
}
