package com.elnefen.alert2me;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.data.model.User;
import com.elnefen.alert2me.ui.reports.AddReportActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;
import core.PreferenceHelper;

/** Job tests: the app (A2MApplication from the manifest) against the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;
    protected Application app;
    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void startBackend() {
        server = BackendServer.start(0);
        app = ApplicationProvider.getApplicationContext();
        // the storage singletons outlive each test's application: rebuild them over this one
        SharedPreferenceStorage.instance = null;
        PreferenceHelper.setInstance(null);
        // so does the report draft the app keeps in static fields (the event a report is for)
        AddReportActivity.clearReportData();
        // and the store stand-in's answer, which a test may change: no update
        AppUpdateManager.setUpdateAvailable(false);
        // the app's own base-URL setting (what the developer options screen writes)
        SharedPreferenceStorage.getInstance().setBaseUrl(server.baseUrl());
        PreferenceHelper.getInstance(app).setBaseUrl(server.baseUrl());
        PreferenceHelper.getInstance(app).setGoogleBaseUrl(server.baseUrl());
        PreferenceHelper.getInstance(app).setWeatherBaseUrl(server.baseUrl());
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { opened.add(a); }
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
    }

    @After
    public void stopBackend() {
        // the app's calls still under way would be answered into the next test (their results are
        // handled on background threads and reach the app-wide singletons): the test ends once the
        // stand-in has been quiet for a moment
        untilQuiet();
        // the screens and their view models drop their subscriptions to the app-wide event bus, as
        // when the screens close; else a later test's events would reach this test's screens
        for (Activity a : opened) {
            if (a instanceof FragmentActivity) clearViewModels(((FragmentActivity) a).getSupportFragmentManager());
            if (a instanceof ComponentActivity) ((ComponentActivity) a).getViewModelStore().clear();
            if (!a.isDestroyed()) {
                try {
                    InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
                } catch (RuntimeException alreadyFailed) { // the test's own failure tells what went wrong
                }
            }
        }
        server.stop();
    }

    /** Waits until the stand-in has been quiet for a moment: the app's calls under way are answered. */
    protected void untilQuiet() {
        long end = System.currentTimeMillis() + 3_000;
        int seen;
        do {
            seen = server.requests().size();
            try { Thread.sleep(200); } catch (InterruptedException e) { throw new AssertionError(e); }
        } while (seen != server.requests().size() && System.currentTimeMillis() < end);
    }

    private static void clearViewModels(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (!f.isAdded()) continue;
            clearViewModels(f.getChildFragmentManager());
            f.getViewModelStore().clear();
        }
    }

    /** An install whose user has accepted the terms and signed in (what a successful login stores). */
    protected Store.Account signedIn(String email) {
        Store store = server.store();
        Store.Account account = store.newAccount(email);
        account.password = "secret12";
        account.active = true;
        String[] tokens = store.issueTokens(account);
        SharedPreferenceStorage storage = SharedPreferenceStorage.getInstance();
        storage.setAccepted(true);
        storage.saveToken("push-token-" + account.id);
        storage.saveUserInfo(new Gson().fromJson(store.userJson(account, tokens), User.class));
        storage.setLoggedIn(true);
        PreferenceHelper.getInstance(app).setUserToken(tokens[0]);
        PreferenceHelper.getInstance(app).setRefreshToken(tokens[1]);
        return account;
    }
}
