// Stand-in for com.facebook:facebook-core's GraphRequest: the Graph API servers cannot be reached
// here, so a request for the user's profile answers from the device's current Profile (the
// Facebook app's signed-in user) when there is one for this token, else with no profile and an
// error response.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {
    public static final Companion Companion = new Companion();

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            Profile profile = Profile.getCurrentProfile();
            if (profile != null && accessToken != null && accessToken == AccessToken.getCurrentAccessToken()) {
                JSONObject me = profile.toJson();
                callback.onCompleted(me, new GraphResponse(me, null));
            } else {
                callback.onCompleted(null, new GraphResponse(null,
                        new FacebookException("The Facebook Graph API is not available")));
            }
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static final class Companion {
        private Companion() {
        }

        public GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
            return GraphRequest.newMeRequest(accessToken, callback);
        }
    }
}
