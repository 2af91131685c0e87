/*
 * Dagger factory that builds an AppApiHelper from the Retrofit instance its provider supplies.
 */
package com.elnefen.alert2me.data.remote;

import javax.inject.Provider;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class AppApiHelper_Factory implements Factory {
    
    private final Provider retrofitProvider;

    public AppApiHelper_Factory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AppApiHelper get() {
        // Asks the provider for Retrofit on every call and builds a new AppApiHelper each time;
        // the factory keeps no instance.
        return newInstance((Retrofit) retrofitProvider.get());
    }

    public static AppApiHelper_Factory create(Provider retrofitProvider) {
        return new AppApiHelper_Factory(retrofitProvider);
    }

    public static AppApiHelper newInstance(Retrofit retrofit) {
        return new AppApiHelper(retrofit);
    }
}
