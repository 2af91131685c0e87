package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.ui.reports.AddReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.addreport.AddReportFragment;
import reportcategory.ReportCategoriesFragment;

/** J18 (first steps): the categories from the stand-in, then the report step of the chosen one. */
public class AddReportTest extends JobTest {

    private static Fragment top(AddReportActivity activity) {
        return activity.getCurrentFragment();
    }

    @Test
    public void categoryFromTheStandInOpensTheReportStep() {
        signedIn("reporter@example.com");
        // what the home screen's report button starts
        AddReportActivity activity = Robolectric.buildActivity(AddReportActivity.class,
                AddReportActivity.Companion.createIntent(app, true)).setup().get();
        Wait.until(() -> top(activity) instanceof ReportCategoriesFragment && top(activity).getView() != null);
        ReportCategoriesFragment categories = (ReportCategoriesFragment) top(activity);
        ViewGroup shown = categories.getBinding().categoryContainer;
        Wait.until(() -> shown.getChildCount() > 0);
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /report-type-categories/sync")));
        ((app.databinding.ImageTextBinding) androidx.databinding.DataBindingUtil.getBinding(shown.getChildAt(0))).thumbnail.performClick();
        Wait.until(() -> top(activity) instanceof AddReportFragment && top(activity).getView() != null);
        AddReportFragment add = (AddReportFragment) top(activity);
        // the chosen category's report types are offered, with the minutes-ago choices 0..35
        Wait.until(() -> add.getBinding().reportTypeList.getAdapter().getItemCount() > 0);
        assertEquals(8, add.getBinding().distance.getAdapter().getItemCount());
    }
}
