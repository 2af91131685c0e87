/*
 * Detects when this app's own process is reported as not responding and saves the main thread's
 * stack. startWatchdog schedules AnrPoller every 500 ms on one background thread, starting at
 * once. Each run calls reportAnrState, which keeps the last saved stack so that repeated polls
 * during one hang save it once.
 */
package app.diagnostics

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility as ThreadDump
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object AnrWatchdog {
    private val uid = Process.myUid()
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    private var lastReportedMessage = ""

    private val pollTask: Runnable = AnrPoller

    @JvmStatic
    fun reportAnrState(activityManager: ActivityManager?) {
        if (CrashGuard.isObjectCrashing(AnrWatchdog::class.java)) return
        try {
            // A null manager or a null error-state list ends the call without reporting.
            val erps = activityManager?.processesInErrorState ?: return

            for (erp in erps) {
                if (erp.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && erp.uid == uid) {
                    val mainThread = Looper.getMainLooper().thread

                    // Report each distinct main-thread stack only once
                    val stackTrace = ThreadDump.getStackTrace(mainThread)
                    // This also requires ThreadDump.isSDKRelatedThread. lastReportedMessage
                    // changes only when a report is saved, so a skipped non-SDK stack leaves the
                    // deduplication state alone.
                    if (stackTrace != lastReportedMessage && ThreadDump.isSDKRelatedThread(mainThread)) {
                        lastReportedMessage = stackTrace
                        InstrumentData.Builder.build(erp.shortMsg, stackTrace).save()
                    }
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    fun startWatchdog() {
        if (CrashGuard.isObjectCrashing(AnrWatchdog::class.java)) return
        try {
            // Each call adds another 500 ms periodic task on the same scheduler thread.
            scheduler.scheduleAtFixedRate(pollTask, 0L, 500, TimeUnit.MILLISECONDS)
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, AnrWatchdog::class.java)
        }
    }
}
