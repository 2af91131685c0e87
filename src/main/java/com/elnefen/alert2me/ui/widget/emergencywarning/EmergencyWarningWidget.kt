/*
 * Keeps a periodic JobScheduler job alive while any emergency warning widget exists: each onUpdate
 * schedules job 18028 for EmergencyWidgetJobService, and onDisabled cancels it when the last
 * widget is removed. The ID 18028 is separate from the country widget's 18029, so both jobs can be
 * scheduled at once.
 */
package com.elnefen.alert2me.ui.widget.emergencywarning

import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import java.util.concurrent.TimeUnit

class EmergencyWarningWidget : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        super.onEnabled(context)

    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        super.onUpdate(context, appWidgetManager, appWidgetIds)
        scheduleJob(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        cancelJob(context)
    }

    /**
     * Schedule the widget update job here....
     */
    @SuppressLint("NewApi")
    private fun scheduleJob(context: Context) {
        val componentName = ComponentName(context, EmergencyWidgetJobService::class.java)
        // Reusing ID 18028 on each update replaces the previous pending job instead of adding
        // another one; cancelJob relies on the same number.
        val builder = JobInfo.Builder(18028, componentName)
            .apply {
                // Runs at most once per 15 minutes, which is the lowest periodic interval
                // JobScheduler allows.
                setPeriodic(TimeUnit.MINUTES.toMillis(15))
                setRequiresCharging(false)
                // Persisting keeps the job scheduled across device restarts, as long as the app
                // holds the boot-completed permission.
                setPersisted(true)
                setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                // After each failed run the delay grows linearly from 10 s: 10 s, 20 s, 30 s, and
                // so on.
                setBackoffCriteria(
                    TimeUnit.SECONDS.toMillis(10),
                    JobInfo.BACKOFF_POLICY_LINEAR
                )
                setExtras(PersistableBundle())
            }.build()

        val scheduler =
            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        scheduler.schedule(builder)
    }

    @SuppressLint("NewApi")
    private fun cancelJob(context: Context) {
        val scheduler =
            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Must match the ID in scheduleJob, or the job would keep running after the widget is
        // gone.
        scheduler.cancel(18028)
    }


}
