// Stand-in for com.facebook:facebook-login's LoginManager: the real login opens Facebook's app or
// web page, which cannot run here. A login request is answered at once to the callback registered
// for it: onSuccess with the device's current access token when there is one (the Facebook app's
// signed-in user), else onCancel, so the app stays on its sign-in screen.
package com.facebook.login;

import com.facebook.AccessToken;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private CallbackManagerImpl lastCallbackManager;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        // Answered after the caller has registered its callback (the app registers it right
        // after asking to log in).
        new Handler(Looper.getMainLooper()).post(() -> {
            CallbackManagerImpl manager = lastCallbackManager;
            if (manager != null && manager.callback != null) {
                AccessToken current = AccessToken.getCurrentAccessToken();
                if (current != null) manager.callback.onSuccess(new LoginResult(current));
                else manager.callback.onCancel();
            }
        });
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (callbackManager instanceof CallbackManagerImpl) {
            ((CallbackManagerImpl) callbackManager).callback = callback;
            lastCallbackManager = (CallbackManagerImpl) callbackManager;
        }
    }

    public void logOut() {
    }

    /** The CallbackManager that CallbackManager.Factory hands out. */
    public static final class CallbackManagerImpl implements CallbackManager {
        FacebookCallback<LoginResult> callback;

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }
    }
}
