/*
 * Checks that the two home-screen widgets schedule their refresh jobs and then show the server's
 * count of emergency warnings. It relies on the `server` and `app` fields from JobTest. The test
 * counts matching events on the server and places one widget of each kind through the Robolectric
 * widget shadow. It then checks that two jobs are pending and runs both job services by hand.
 * Finally it waits until both widgets show the count, then checks each widget's heading.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.ui.widget.emergencywarning.CountryRegionWidget;
import com.elnefen.alert2me.ui.widget.emergencywarning.CountryWidgetJobService;
import com.elnefen.alert2me.ui.widget.emergencywarning.EmergencyWarningWidget;
import com.elnefen.alert2me.ui.widget.emergencywarning.EmergencyWidgetJobService;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Both home-screen widgets schedule their jobs and show the server's summary. */
@Config(shadows = WidgetTest.WidgetHost.class)
public class WidgetTest extends JobTest {

    /** The launcher's part: an update sent for a provider reaches each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Passes every widget id registered for the provider to the per-id overload, so
            // `getViewFor` on any of those widgets returns the views that were sent.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private static String text(View widget, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the layout lacks that id.
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void widgetsShowTheServersSummary() {
        // Made a string because the widgets' text is compared with it; three matching events give
        // "3". Every stored event needs a "status" member, or `getAsString` is called on null.
        String warnings = String.valueOf(server.store().events.values().stream()
                .filter(e -> "Emergency Warning".equals(e.get("status").getAsString())).count());
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int emergency = widgets.createWidget(EmergencyWarningWidget.class, R.layout.emergency_warning_widget);
        int country = widgets.createWidget(CountryRegionWidget.class, R.layout.country_region_widget);
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        // Sorting makes the check independent of the order in which the scheduler lists pending
        // jobs.
        assertEquals(List.of(18028, 18029), jobs.stream().map(JobInfo::getId).sorted().toList());

        // Starts each job at once instead of waiting for the scheduler, and passes no
        // JobParameters.
        Robolectric.buildService(EmergencyWidgetJobService.class).create().get().onStartJob(null);
        Robolectric.buildService(CountryWidgetJobService.class).create().get().onStartJob(null);
        // Both widgets must show the count in the same check before their headings are read.
        Wait.until(() -> warnings.equals(text(widgets.getViewFor(emergency), R.id.app_widget_2x2_high_value_tv))
                && warnings.equals(text(widgets.getViewFor(country), R.id.app_widget_2x2_high_value_tv)));
        // The expected heading must match exactly, including its trailing comma and space.
        assertEquals("Victoria, ", text(widgets.getViewFor(emergency), R.id.app_widget_2x2_heading_tv));
        assertEquals("AU-VIC", text(widgets.getViewFor(country), R.id.app_widget_2x2_heading_tv));
    }
}
