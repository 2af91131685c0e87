package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnefen.alert2me.ui.home.HomeActivity;


import org.junit.Test;

import app.alert.map.HomeTabsFragment;
import app.community.CommFragment;
import app.databinding.MainContentBinding;
import nearme.NearMeFragment;
import privinia.PriviNiaFragment;

public class HomeTest extends JobTest {

    @Test
    public void homeShowsItsFourTabs() {
        signedIn("home@example.com");
        HomeActivity home = startHome();
        MainContentBinding binding = homeTabs(home);
        ViewPager pager = binding.viewPager;
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(4, adapter.getCount());
        Class<?>[] expected = {HomeTabsFragment.class, CommFragment.class, NearMeFragment.class, PriviNiaFragment.class};
        for (int i = 0; i < 4; i++) assertTrue(expected[i].isInstance(adapter.getItem(i)));
        binding.communityTab.performClick();
        assertEquals(1, pager.getCurrentItem());
    }
}
