/*
 * Refreshes the country widget as a scheduled job: onStartJob hands the job to a
 * CountryWidgetTask, whose background step asks WidgetUpdater to update the widget and yields
 * false, so the base task's onPostExecute finishes the job without a reschedule.
 */
package com.elnefen.alert2me.ui.widget.emergencywarning;

import app.widget.WidgetUpdater;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

/**
 * Job service that updates the country widget.
 */
public final class CountryWidgetJobService
        extends WidgetJobService {
    @Override
    public boolean onStartJob(
            JobParameters jobParameters) {
        CountryWidgetTask countryWidgetTask = new CountryWidgetTask(this, this, jobParameters);
        countryWidgetTask.execute(new Void[0]);
        // True tells the system the work goes on in the task until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(
            JobParameters jobParameters) {
        // True asks the system to reschedule a job that is stopped early.
        return true;
    }

    public final class CountryWidgetTask
            extends WidgetJobService.WidgetJobTask {

        public CountryWidgetTask(
                Context context,
                JobService jobService,
                JobParameters jobParameters) {
            super(context, jobService, jobParameters);
        }

        protected Boolean updateCountryWidget(
                Void... voids) {
            WidgetUpdater.INSTANCE.updateCountryWidget(getContext());
            return false;
        }

        @Override
        public Object doInBackground(
                Object[] params) {
            return updateCountryWidget((Void[]) params);
        }
    }
}
