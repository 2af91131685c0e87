/*
 * Goes through every field of R.layout, asks DataBinderMapperImpl for the id of its
 * "layout/<name>_0" tag, and inflates only the layouts the mapper knows. Failures are collected
 * per layout instead of stopping at the first one, and the test passes when at least 100 layouts
 * are registered and none of them failed.
 */
package com.elnefen.alert2me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every layout that the app's binding registry knows inflates into its binding, views found. */
@RunWith(RobolectricTestRunner.class)
public class BindingRegistryTest {

    @Test
    public void everyRegisteredLayoutInflatesIntoItsBinding() throws Exception {
        // an activity's inflater, so layouts holding a <fragment> (the map pickers) inflate too
        androidx.fragment.app.FragmentActivity activity = org.robolectric.Robolectric.buildActivity(
                androidx.fragment.app.FragmentActivity.class).setup().get();
        // The theme wrapper lets the layouts resolve attributes from the app's theme rather than
        // from the bare activity's theme.
        Context context = new ContextThemeWrapper(activity, R.style.AlertToMe_LightNoActionbar);
        LayoutInflater inflater = LayoutInflater.from(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> failures = new ArrayList<>();
        int registered = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            // A 0 means the mapper has no binding for that tag, so the layout is skipped and not
            // counted.
            if (mapper.getLayoutId("layout/" + name + "_0") == 0) continue;
            registered++;
            try {
                ViewDataBinding binding =
                        DataBindingUtil.inflate(inflater, field.getInt(null), new FrameLayout(context), false);
                // executePendingBindings evaluates the binding expressions right away, so a fault
                // in them is thrown inside this layout's try.
                if (binding == null) failures.add(name + ": no binding");
                else binding.executePendingBindings();
                // the next layout's <fragment> may reuse this one's id
                for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments())
                    activity.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
            } catch (RuntimeException e) {
                // The failure is recorded under the layout's name, and the loop moves on to the
                // next layout.
                failures.add(name + ": " + e);
            }
        }
        // Without this floor, a mapper that matched nothing would still pass, because the failure
        // list would be empty.
        assertTrue("registered layouts: " + registered, registered >= 100);
        // Comparing against an empty list puts every failing layout into the assertion message.
        assertEquals(new ArrayList<String>(), failures);
    }
}
