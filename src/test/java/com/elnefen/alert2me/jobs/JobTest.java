package com.elnefen.alert2me.jobs;

import com.elnefen.alert2me.AppTest;
import com.elnefen.alert2me.data.SharedPreferenceStorage;

import org.junit.Before;

import core.PreferenceHelper;

/**
 * AppTest whose preference singletons belong to this test's application: the static instances
 * outlive Robolectric's per-test application, so a later test would read an earlier one's settings.
 */
public abstract class JobTest extends AppTest {
    @Before
    public void freshPreferences() {
        SharedPreferenceStorage.instance = null;
        PreferenceHelper.setInstance(null);
        SharedPreferenceStorage.getInstance().setBaseUrl(server.baseUrl());
        PreferenceHelper.getInstance(app).setBaseUrl(server.baseUrl());
    }
}
