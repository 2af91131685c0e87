/*
 * Runs a four-box verification code screen on top of an auth view model supplied by the base
 * fragment. codeCallback is handed to each box's input helper and re-checks whether all four boxes
 * are filled, storing the answer in the view model's checked flag. onViewCreated reads the user,
 * start flag and mode back from the arguments and pushes them into the view model. It also copies
 * the user's trimmed email into a shared field. Depending on the mode, it then submits at once and
 * rewrites the subtitle with the SMS number.
 */
package app.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.callback.Callback;
import app.databinding.FormBaseBinding;
import app.event.RefreshEvent;
import app.input.CodeInputHelper;
import app.input.InputValidator;
import app.ui.base.BaseFragment;
import app.util.ResourceHelper;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.model.User;
import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

/**
 * The user, start flag and mode are set only through newInstance, which also keeps them in the
 * arguments, so a fragment that the system recreates gets them back; a fragment built any other
 * way keeps the defaults below.
 */
public final class OtpFragment extends BaseFragment<AuthViewModel, FormBaseBinding> {
    /**
     * Holds newInstance; the marker constructor only forwards to the private one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Read once in onViewCreated to decide whether to submit straight away; ignored in
     * VerifyOTPWithNewInfo mode.
     */
    private boolean sendOtpOnStart;
    /**
     * Written by checkCodes with the same value it puts into the view model's checked flag.
     */
    private boolean allCodesFilled;
    /**
     * Rebuilt from JSON in the arguments, so it is null when newInstance was given no user.
     */
    private User user;
    /**
     * The code value it receives is ignored; every call re-reads all four boxes.
     */
    private Callback codeCallback = value -> lambda$codeCallback$0(this, (String) value);
    /**
     * Holds an OtpMode integer; onViewCreated replaces it with getInt, which yields 0
     * (ResetPassword) when the key is absent.
     */
    private int otpMode = OtpMode.ResetPassword.getValue();
    private String pendingCode = "";
    private String pendingMessage = "";

    /**
     * Static bridge so the back-button lambda can reach the private handler below.
     */
    public static void lambda$setupToolbar$0(OtpFragment fragment, RefreshEvent event) {
        setupToolbar$lambda$0(fragment, event);
    }

    public static void lambda$codeCallback$0(OtpFragment fragment, String code) {
        codeCallback$lambda$0(fragment, code);
    }

    /**
     * These three setters let Companion write private fields on a new instance.
     */
    public static final void access$setUser$p(OtpFragment fragment, User user) {
        fragment.user = user;
    }

    public static final void access$setOtpMode$p(OtpFragment fragment, int otpMode) {
        fragment.otpMode = otpMode;
    }

    public static final void access$setSendOtpOnStart$p(OtpFragment fragment, boolean sendOtpOnStart) {
        fragment.sendOtpOnStart = sendOtpOnStart;
    }

    private static final void codeCallback$lambda$0(OtpFragment this$0, String code) {
        this$0.checkCodes();
    }

    /**
     * Toolbar state lives in the view model's toolbar model, which the binding is pointed at; the
     * event passed to the back handler is ignored.
     */
    private final void setupToolbar() {
        getBinding().toolbarBinding.setItemModel(getViewModel().getToolbarModel());
        getViewModel().getToolbarModel().getTitle().set(ResourceHelper.Companion.getString(requireContext(), R.string.otp_title));
        getViewModel().getToolbarModel().getBadgeVisibility().set(View.GONE);
        getViewModel().getToolbarModel().setOnBack(value -> lambda$setupToolbar$0(this, (RefreshEvent) value));
    }

    private static final void setupToolbar$lambda$0(OtpFragment this$0, RefreshEvent event) {
        this$0.getViewModel().getNavigator().navigateBack();
    }

    // Submit is enabled only once all four code fields hold a value
    private final void checkCodes() {
        Editable text = getBinding().firstInput.getText();
        // The && chain stops at the first empty box, so later boxes are read only while earlier
        // ones are filled.
        allCodesFilled = InputValidator.isFilled(text != null ? text.toString() : null)
                && InputValidator.isFilled(String.valueOf(getBinding().secondInput.getText()))
                && InputValidator.isFilled(String.valueOf(getBinding().thirdInput.getText()))
                && InputValidator.isFilled(String.valueOf(getBinding().fourthInput.getText()));
        getViewModel().getCheckedFlag().set(allCodesFilled);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_verify_email;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        AuthViewModel viewModel = getViewModel();
        Context context = requireContext();
        // The context is attached to the view model before the toolbar and boxes are wired.
        viewModel.attachContext(context);
        setupToolbar();
        // Each box gets its previous and next box. The first uses itself as previous and the last
        // uses itself as next, so the chain ends at both sides; only the first passes true.
        CodeInputHelper.setupCodeInput(getBinding().firstInput, codeCallback, getBinding().firstInput, getBinding().secondInput, true);
        CodeInputHelper.setupCodeInput(getBinding().secondInput, codeCallback, getBinding().firstInput, getBinding().thirdInput, false);
        CodeInputHelper.setupCodeInput(getBinding().thirdInput, codeCallback, getBinding().secondInput, getBinding().fourthInput, false);
        CodeInputHelper.setupCodeInput(getBinding().fourthInput, codeCallback, getBinding().thirdInput, getBinding().fourthInput, false);
        // Boxes bind in order to digit holders one to four in the view model.
        CodeInputHelper.bindText(getBinding().firstInput, getViewModel().getOtpDigit1());
        CodeInputHelper.bindText(getBinding().secondInput, getViewModel().getOtpDigit2());
        CodeInputHelper.bindText(getBinding().thirdInput, getViewModel().getOtpDigit3());
        CodeInputHelper.bindText(getBinding().fourthInput, getViewModel().getOtpDigit4());
    }

    @Override
    public Class getViewModelClass() {
        return AuthViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing keys read as null, false and 0, and Gson turns a null or "null" string into a
        // null user.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.user = new Gson().fromJson(arguments.getString("user"), User.class);
            this.sendOtpOnStart = arguments.getBoolean("sendOtpOnStart");
            this.otpMode = arguments.getInt("otpMode");
        }
        // Both first-send flags are set to true on every view creation, including after
        // recreation.
        getViewModel().setFirstResetSent(true);
        getViewModel().setFirstOtpSent(true);
        getViewModel().setStep(otpMode);
        getViewModel().setUser(this.user);
        getViewModel().setView(getBinding().getRoot());
        // The email is trimmed before reaching the shared view model; a user without an email sets
        // the field to null.
        if (this.user != null) {
            MutableLiveData<String> emailField = getViewModel().getSharedViewModel().getEmailField();
            User current = this.user;
            String email;
            String trimmedEmail;
            if (current != null && (email = current.getEmail()) != null) {
                trimmedEmail = StringsKt.trim(email).toString();
            } else {
                trimmedEmail = null;
            }
            emailField.setValue(trimmedEmail);
        }
        // VerifyOTPWithNewInfo returns here, so it neither submits on start nor changes the
        // subtitle.
        if (otpMode == OtpMode.VerifyOTPWithNewInfo.getValue()) {
            return;
        }
        // The created view is passed to submit.
        if (sendOtpOnStart) {
            getViewModel().submit(view);
        }
        // Only SMS mode rewrites the subtitle, passing the phone code and number as format
        // arguments; each is null when there is no user.
        if (otpMode == OtpMode.VerifySmsOtp.getValue()) {
            TextView message = getBinding().subtitleView;
            Context context = view.getContext();
            String phoneCode = this.user != null ? this.user.getPhoneCode() : null;
            message.setText(context.getString(R.string.otp_sms_sent_message, phoneCode, this.user != null ? this.user.getPhoneNumber() : null));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Example: newInstance(user, true, OtpMode.VerifySmsOtp.getValue()) stores the user as
         * JSON with true and 3, so the view submits on start and shows the SMS subtitle.
         */
        public final OtpFragment newInstance(User user, boolean sendOtpOnStart, int otpMode) {
            OtpFragment fragment = new OtpFragment();
            OtpFragment.access$setUser$p(fragment, user);
            OtpFragment.access$setSendOtpOnStart$p(fragment, sendOtpOnStart);
            OtpFragment.access$setOtpMode$p(fragment, otpMode);
            Bundle arguments = new Bundle();
            arguments.putString("user", new Gson().toJson(user));
            arguments.putBoolean("sendOtpOnStart", sendOtpOnStart);
            arguments.putInt("otpMode", otpMode);
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
