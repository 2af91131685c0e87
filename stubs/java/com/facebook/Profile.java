// Stand-in for com.facebook:facebook-core's Profile: the signed-in Facebook user's names, and the
// device's current one (none by default). The Graph "me" request answers from it.
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public class Profile {
    private static Profile currentProfile;

    private final String id;
    private final String firstName;
    private final String lastName;

    public Profile(String id, String firstName, String lastName) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /** The Graph API's "me" fields. */
    JSONObject toJson() {
        try {
            return new JSONObject().put("id", id).put("first_name", firstName).put("last_name", lastName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
