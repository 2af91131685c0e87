package com.elnefen.alert2me.jobs;

import com.elnefen.alert2me.AppTest;
import com.elnefen.alert2me.data.SharedPreferenceStorage;

import org.junit.Before;

/**
 * AppTest for several tests in one JVM: SharedPreferenceStorage.instance outlives each test's
 * application, so it is dropped and rebuilt over this test's application before signing in.
 */
public abstract class JobTest extends AppTest {
    @Before
    public void freshStorage() {
        SharedPreferenceStorage.instance = null;
        SharedPreferenceStorage.getInstance().setBaseUrl(server.baseUrl());
    }
}
