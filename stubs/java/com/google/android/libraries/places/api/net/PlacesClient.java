// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Places SDK for Android,
// not used for requests here): the app keeps one but calls none of its requests. See README.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
