/*
 * Hosts sign-in, can start device registration at launch, and follows network connectivity while
 * it is alive. createArgs builds the extras whose boolean flag onPreLayout reads. When that flag
 * is true, onPreLayout calls registerDevice on the DeviceRegistrationViewModel. onStart registers
 * a connectivity broadcast receiver, onResume adds this activity as the receiver's listener, and
 * onDestroy unregisters the receiver. The three listener callbacks are empty here.
 */
package com.elnefen.alert2me.ui.signin;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import network.ConnectivityReceiver;

import app.register.DeviceRegistrationViewModel;

public final class SignInActivity extends BaseActivity implements ConnectivityReceiver.Listener {

    public static final Companion companion = new Companion(null);

    private ConnectivityReceiver connectivityReceiver;

    private final void registerConnectivityReceiver() {
        // The receiver object is created once and reused, while registration with the system is
        // repeated on every onStart.
        if (connectivityReceiver == null)
            connectivityReceiver = new ConnectivityReceiver();

        IntentFilter connectivityFilter =
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, connectivityFilter);
    }

    @Override
    public void onPreLayout() {
        super.onPreLayout();
        Bundle intentBundle = getIntent().getExtras();
        // Missing extras, or a missing key, count as false, so no registration starts.
        boolean registerArg = intentBundle != null && intentBundle.getBoolean("REGISTER_BOOL_EXTRA");
        if (registerArg){
            ((DeviceRegistrationViewModel)getViewModel()).registerDevice(this);
        }
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Bundle createArgs(boolean registerArg) {
            Bundle args = new Bundle();
            // This key must match the one onPreLayout reads, or the flag is silently read as
            // false.
            args.putBoolean("REGISTER_BOOL_EXTRA", registerArg);
            return args;
        }
    }

    @Override
    public int getLayoutId() {
        return com.elnefen.alert2me.R.layout.activity_sign_in;
    }

    @Override
    public Integer getContainerId() {
        return com.elnefen.alert2me.R.id.fl_container;
    }

    @Override
    public int getViewModelVariableId() {
        return com.elnefen.alert2me.R.id.sign_in_view_model;
    }

    @Override
    public Class getViewModelClass() {
        return DeviceRegistrationViewModel.class;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This relies on onStart having created and registered the receiver before the activity is
        // destroyed.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConnectivityReceiver.Companion.registerListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerConnectivityReceiver();
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }
}
