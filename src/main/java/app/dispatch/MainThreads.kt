package app.dispatch

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreads {
    @Volatile
    private var choreographer: Choreographer? = null
    /**
     * Null when the main looper or the reflective async handler is unavailable, because
     * runCatching swallows the exception.
     */
    val mainDispatcher: HandlerDispatcher? = runCatching {
        HandlerContext(
            createHandler(
                Looper.getMainLooper(),
                true
            )
        )
    }.getOrNull()

    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            method.invoke(null, looper) as Handler
        } else Handler(looper)
    }
}
