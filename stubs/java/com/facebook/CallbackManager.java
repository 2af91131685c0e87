// Stand-in for com.facebook:facebook-core's CallbackManager: routes activity results to the
// Facebook login callbacks registered with it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new com.facebook.login.LoginManager.CallbackManagerImpl();
        }
    }
}
