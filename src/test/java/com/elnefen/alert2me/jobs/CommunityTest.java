package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.elnefen.alert2me.AppTest;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.data.model.ProximityZone;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.community.CommFragment;
import app.community.SummaryFragment;
import app.databinding.PieChartCardBaseBinding;

/** J19: the community tab's summary chart has one slice per category the stand-in counts near the user. */
public class CommunityTest extends AppTest {

    public static class Host extends app.ui.base.BaseActivity {
        @Override public Class getViewModelClass() { return app.base.BaseViewModel.class; }
        @Override public int getLayoutId() { return R.layout.activity_fragment_container_layout; }
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void summaryShowsASliceForEachCountedCategory() throws Exception {
        signedIn("community@example.com");
        ProximityZone place = new ProximityZone(); // the user's place, as the proximity service stores it
        place.setLatitude(-37.8136);
        place.setLongitude(144.9631);
        SharedPreferenceStorage.getInstance().setProximityApp(place);
        // HomeActivity's community page, in a plain screen of the app's base class while the home
        // screen itself is brought up under J4; loadCommunity is what the home screen calls when
        // the community tab is first selected
        Host host = Robolectric.buildActivity(Host.class, new Intent(app, Host.class)).setup().get();
        CommFragment community = new CommFragment();
        host.replaceFragment(community);
        Wait.until(() -> community.getView() != null);
        community.loadCommunity();
        Wait.until(() -> find(community.getChildFragmentManager().getFragments(), SummaryFragment.class) != null
                && server.requests().stream().anyMatch(r -> r.startsWith("GET /communities/chart/summary-events-by-locations")));
        SummaryFragment summary = find(community.getChildFragmentManager().getFragments(), SummaryFragment.class);
        PieChartCardBaseBinding chart = (PieChartCardBaseBinding) summary.getBinding();
        Wait.until(() -> chart.pieChart.getData() != null && !chart.pieChart.getData().getDataSet().getEntries().isEmpty());

        String asked = server.requests().stream().filter(r -> r.startsWith("GET /communities/chart/")).findFirst().get();
        assertTrue(asked, asked.contains("lat=-37.8136&lng=144.9631"));
        JsonObject counted = new Gson().fromJson(new InputStreamReader(new URL(server.baseUrl() + asked.substring(5)).openStream()), JsonObject.class);
        TreeSet<String> expected = new TreeSet<>(), shown = new TreeSet<>();
        for (JsonElement e : counted.getAsJsonObject("data").getAsJsonArray("events")) expected.add(e.getAsJsonObject().get("type").getAsString());
        for (PieEntry slice : chart.pieChart.getData().getDataSet().getEntries()) shown.add(slice.getLabel());
        assertTrue(expected.size() > 1);
        assertEquals(expected, shown);
    }
}
