/*
 * A periodic task that gets the application context from the Facebook SDK, looks up
 * ActivityManager and passes it to AnrWatchdog.reportAnrState.
 */
package app.diagnostics

import android.app.ActivityManager
import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard

internal object AnrPoller : Runnable {
    override fun run() {
        if (CrashGuard.isObjectCrashing(this)) return
        try {
            val context: Context = FacebookSdk.getApplicationContext()
            val systemService = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            AnrWatchdog.reportAnrState(systemService)
        } catch (e: Exception) {
            // Ignored; polling continues on the next run
        } catch (e: Throwable) {
            // Exceptions are dropped so the next scheduled run still happens. Other Throwables go
            // to the crash guard, whose isObjectCrashing check at the top of run decides whether a
            // run does anything.
            CrashGuard.handleThrowable(e, this)
        }
    }
}
