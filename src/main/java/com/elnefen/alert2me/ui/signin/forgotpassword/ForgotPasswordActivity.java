/*
 * Routes a password-recovery flow to one of two screens through the auth repository's navigation.
 * createArgs packs a verify flag and the user, serialized to JSON with Gson. onCreate reads both
 * back from the intent bundle. When the flag is set and the JSON is non-empty, it rebuilds the
 * user and opens the OTP fragment in verify mode. When the flag is unset, it opens the search
 * fragment instead. The plain base view model class is enough here, because it supplies the
 * repository.
 */
package com.elnefen.alert2me.ui.signin.forgotpassword;

import android.os.Bundle;

import app.auth.OtpFragment;
import app.auth.OtpMode;

import app.ui.base.BaseActivity;
import app.base.BaseViewModel;

import com.google.gson.Gson;
import com.elnefen.alert2me.data.model.User;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.auth.AuthRepository;

import app.search.SearchFragment;
import com.elnefen.alert2me.R;

public final class ForgotPasswordActivity extends BaseActivity {

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Bundle createArgs(boolean isRegistered, User user) {
            // A null user throws here, so a bundle built by this method always carries a JSON
            // string under USER_KEY.
            Intrinsics.checkNotNullParameter(user, "user");
            Bundle args = new Bundle();
            args.putBoolean("SHOW_VERIFY_KEY", isRegistered);
            args.putString("USER_KEY", new Gson().toJson(user));
            return args;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container_layout;
    }

    @Override
    public int getViewModelVariableId() {
        return R.id.binda_id_018c;
    }

    @Override
    public Class getViewModelClass() {
        return BaseViewModel.class;
    }

    // Opens OTP verification for the passed user when requested, otherwise the default screen.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isVerify = false;
        // A null bundle or an absent key both make this false, which leads to the search screen.
        boolean shouldNavigateToVerify = getIntentBundle() != null && (getIntentBundle() != null && getIntentBundle().getBoolean("SHOW_VERIFY_KEY", false));
        if (shouldNavigateToVerify) {
            String userString = "";
            Bundle intentBundle = getIntentBundle();
            // A missing key gives the empty default, and a null bundle is turned into an empty
            // string just below.
            String userJson = intentBundle != null ? intentBundle.getString("USER_KEY", "") : null;
            if (userJson == null)
                userJson = userString;
            // If the flag is set but the JSON is empty, neither screen is opened, because the else
            // branch only covers an unset flag.
            if (userJson.length() > 0)
                isVerify = true;
            if (isVerify) {
                User user = new Gson().fromJson(userJson, User.class);
                AuthRepository authRepository = getViewModel().getAuthRepository();
                OtpFragment.Companion otpCompanion = OtpFragment.Companion;
                // Gson returns null for the JSON literal null, so this check throws rather than
                // passing a null user on.
                Intrinsics.checkNotNull(user);
                authRepository.navigateTo(otpCompanion.newInstance(user, true, OtpMode.VerifyOtp.getValue()));
            }
        } else {
            getViewModel().getAuthRepository().navigateTo(new SearchFragment());
        }

    }
}
