/*
 * Supplies the finishing half of every widget job: a subclass starts a WidgetJobTask in onStartJob
 * and implements its background work, and the task's onPostExecute turns the Boolean result into a
 * jobFinished call on the owning service. The task keeps the context, service and job parameters
 * it was built with for that call.
 */
package com.elnefen.alert2me.ui.widget.emergencywarning;

import kotlin.jvm.internal.Intrinsics;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.AsyncTask;

/**
 * Base job service for widget updates.
 */
public abstract class WidgetJobService
        extends JobService {
    public abstract class WidgetJobTask
            extends AsyncTask {

        private Context context;
        private JobService jobService;
        private JobParameters jobParameters;

        public WidgetJobTask(
                Context context,
                JobService jobService,
                JobParameters jobParameters) {
            // Context and service must be non-null or construction throws; jobParameters is stored
            // without a check.
            Intrinsics.checkNotNullParameter(context,
                                             "context");

            Intrinsics.checkNotNullParameter(jobService,
                                             "jobService");
            this.context = context;
            this.jobService = jobService;
            this.jobParameters = jobParameters;
        }

        public final Context getContext() {
            return this.context;
        }

        /**
         * Only Boolean.TRUE asks the system to reschedule; false or null ends the job without one.
         */
        protected void finishJob(
                Boolean result) {
            super.onPostExecute(result);
            if (Intrinsics.areEqual(result, Boolean.TRUE)) {
                if (jobService != null) {
                    jobService.jobFinished(jobParameters,
                                           true);
                }
            } else {
                if (jobService != null) {
                    jobService.jobFinished(jobParameters,
                                           false);
                }
            }
        }

        @Override
        public void onPostExecute(
                Object result) {
            finishJob((Boolean) result);
        }
    }
}
