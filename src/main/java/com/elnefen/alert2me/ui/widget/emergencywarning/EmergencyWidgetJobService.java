/*
 * Refreshes the emergency widget as a scheduled job: onStartJob passes the job to an
 * EmergencyWidgetTask, whose background step calls WidgetUpdater and yields false, so the shared
 * task finishes the job through onPostExecute without asking for a reschedule.
 */
package com.elnefen.alert2me.ui.widget.emergencywarning;

import app.widget.WidgetUpdater;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

/**
 * Job service that updates the emergency widget.
 */
public final class EmergencyWidgetJobService
        extends WidgetJobService {
    @Override
    public boolean onStartJob(
            JobParameters jobParameters) {
        // The service is passed twice, as the Context and as the JobService that later receives
        // jobFinished.
        EmergencyWidgetTask emergencyWidgetTask = new EmergencyWidgetTask(this, this, jobParameters);
        emergencyWidgetTask.execute(new Void[0]);
        return true;
    }

    @Override
    public boolean onStopJob(
            JobParameters jobParameters) {
        // True requests a reschedule if the system stops the job early.
        return true;
    }

    public final class EmergencyWidgetTask
            extends WidgetJobService.WidgetJobTask {

        public EmergencyWidgetTask(
                Context context,
                JobService jobService,
                JobParameters jobParameters) {
            super(context, jobService, jobParameters);
        }

        protected Boolean updateEmergencyWidget(
                Void... voids) {
            WidgetUpdater.INSTANCE.updateEmergencyWidget(getContext());
            return false;
        }

        @Override
        public Object doInBackground(
                Object[] params) {
            return updateEmergencyWidget((Void[]) params);
        }
    }
}
