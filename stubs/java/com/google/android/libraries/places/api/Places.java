// Stand-in for com.google.android.libraries.places.api.Places (Places SDK for Android,
// com.google.android.libraries.places:places, which talks to Google's servers and needs the real
// play-services-maps this tree stands in for). The app only sets it up and keeps the client; its
// address searches go through the geocode web API instead. See README.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        if (context == null) {
            throw new NullPointerException("Context must not be null.");
        }
        Places.apiKey = apiKey == null ? "" : apiKey;
    }

    /** Like the real SDK, a client can only be made after initialize. */
    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient() {
        };
    }
}
