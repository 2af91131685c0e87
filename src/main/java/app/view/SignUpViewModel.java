/*
 * Validates one input field's text as it changes and exposes the results as observables for data
 * binding. The TextWatcher built in the constructor calls validateText on each change and passes
 * the boolean result to textValidityCallback; validateText picks one rule from the flags set by
 * configure and hands the outcome to updateErrorState, which sets errorVisible, errorMessage and
 * iconTint. configure also wraps four action callbacks that the fire methods invoke. Colors and
 * the theme id are read from the application context once, when the object is built.
 */
package app.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import app.callback.Callback;
import app.event.RefreshEvent;
import app.observable.ObservableText;
import app.preferences.PreferencesHelper;
import app.util.ResourceHelper2;
import app.util.MediaUrls;

import com.elnefen.alert2me.A2MApplication;
import com.elnefen.alert2me.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * View model for a Field; is typically bound to an Edit text on screen
 */
public final class SignUpViewModel extends BaseObservable {

    /**
     * Declared before the color and theme fields because their initializers read it and field
     * initializers run in order; setContext later changes only the context used for error strings.
     */
    @NonNull
    private Context context =
            A2MApplication.Companion.getInstance().getApplicationContext();

    /**
     * Resolved once at construction, so later theme or resource changes do not reach these three
     * colors.
     */
    private final int activeColor =
            ContextCompat.getColor(context, R.color.colorActive);

    private final int inactiveColor =
            ContextCompat.getColor(context, R.color.colorInactive);

    private final int errorColor =
            ContextCompat.getColor(context, R.color.colorError);

    /**
     * Read once; updateErrorState compares it with 0 to choose the normal icon tint.
     */
    private final Object themeId = PreferencesHelper.INSTANCE
            .get(context, "THEME_ID_KEY", 0);

    private ObservableText themeMode = new ObservableText(0);

    @NonNull
    private ObservableText inputText = new ObservableText("");

    @NonNull
    private ObservableText text = new ObservableText("");

    @NonNull
    private ObservableText hintText = new ObservableText("");

    /**
     * Theme id 0 starts the tint at activeColor, any other value at inactiveColor; the preference
     * is read again here rather than taken from themeId.
     */
    @NonNull
    private ObservableText iconTint =
            new ObservableText(Intrinsics.areEqual(
                    PreferencesHelper.INSTANCE
                            .get(context, "THEME_ID_KEY", 0), 0)
                    ? activeColor
                    : inactiveColor);

    /**
     * Starts by the same theme rule as iconTint; nothing in this class changes it afterwards.
     */
    @NonNull
    private ObservableText textColor =
            new ObservableText(Intrinsics.areEqual(
                    PreferencesHelper.INSTANCE
                            .get(context, "THEME_ID_KEY", 0), 0)
                    ? activeColor
                    : inactiveColor);

    @NonNull
    private ObservableBoolean requiresMinLength = new ObservableBoolean(false);

    @NonNull
    private ObservableBoolean requiresEmail = new ObservableBoolean(false);

    @NonNull
    private ObservableBoolean requiresPhone = new ObservableBoolean(false);

    @NonNull
    private ObservableBoolean requiresNumeric = new ObservableBoolean(false);

    @NonNull
    private ObservableBoolean requiresIdCheck = new ObservableBoolean(false);

    @NonNull
    private ObservableBoolean passwordEnabled = new ObservableBoolean(false);

    @NonNull
    private ObservableBoolean emailEnabled = new ObservableBoolean(false);

    @NonNull
    private ObservableBoolean visibleFlag = new ObservableBoolean(false);

    @NonNull
    private ObservableBoolean enabledFlag = new ObservableBoolean(true);

    /**
     * Set to true by updateErrorState on a failed check and to false on a passed one.
     */
    @NonNull
    private ObservableText errorVisible = new ObservableText(false);

    @NonNull
    private ObservableBoolean buttonEnabled = new ObservableBoolean(false);

    @NonNull
    private ObservableBoolean submitEnabled = new ObservableBoolean(false);

    /**
     * Holds the resolved error string after a failed check and is emptied after a passed one.
     */
    @NonNull
    private ObservableText errorMessage =
            new ObservableText("");

    @NonNull
    private ObservableText helperMessage =
            new ObservableText("");

    /**
     * Built once in the constructor; getTextWatcher returns this same instance each time.
     */
    @NonNull
    private TextWatcher textWatcher;

    /**
     * Receives the boolean result of each validation run by the watcher; while null, results go
     * nowhere beyond the error observables.
     */
    @Nullable
    private Callback textValidityCallback;
    /**
     * Set by configure to a wrapper around the caller's callback, or directly by
     * setConfirmCallback, whichever ran last.
     */
    @Nullable
    private Callback confirmCallback;
    @Nullable
    private Callback cancelCallback;
    @Nullable
    private Callback secondaryCallback;
    @Nullable
    private Callback tertiaryCallback;

    public SignUpViewModel() {
        //@formatter:off
        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Validation updates the error observables before the callback runs, so a callback
                // reading them sees the new state.
                boolean valid = validateText(String.valueOf(s));

                Callback cb = SignUpViewModel.this.getTextValidityCallback();
                if (cb != null) cb.accept(valid);
            }
        };
    }

    /**
     * Applies defaults by mask, then calls configure; for example mask 5 (bits 1 and 4) blanks
     * inputText and hintText, bit 2 forces enabledFlag to true, bits 8192 to 65536 set the four
     * callbacks to null and bit 131072 clears submitEnabled.
     */
    public static void configureDefaults(
            SignUpViewModel viewModel,
            String inputText,
            boolean enabledFlag,
            String hintText,
            String helperMessage,
            boolean visibleFlag,
            boolean requiresEmail,
            boolean requiresPhone,
            boolean requiresNumeric,
            boolean passwordEnabled,
            boolean requiresIdCheck,
            boolean emailEnabled,
            boolean requiresMinLength,
            boolean buttonEnabled,
            Callback confirmCallback,
            Callback cancelCallback,
            Callback secondaryCallback,
            Callback tertiaryCallback,
            boolean submitEnabled,
            int mask,
            Object obj) {
        //@formatter:on
        // Each set bit of the mask replaces the matching argument with its default value
        viewModel.configure(
                (mask & 1) != 0 ? "" : inputText,
                (mask & 2) == 0 ? enabledFlag : true,
                (mask & 4) != 0 ? "" : hintText,
                (mask & 8) != 0 ? "" : helperMessage,
                (mask & 16) != 0 ? false : visibleFlag,
                (mask & 32) != 0 ? false : requiresEmail,
                (mask & 64) != 0 ? false : requiresPhone,
                (mask & 128) != 0 ? false : requiresNumeric,
                (mask & 256) != 0 ? false : passwordEnabled,
                (mask & 512) != 0 ? false : requiresIdCheck,
                (mask & 1024) != 0 ? false : emailEnabled,
                (mask & 2048) != 0 ? false : requiresMinLength,
                (mask & 4096) != 0 ? false : buttonEnabled,
                (mask & 8192) != 0 ? null : confirmCallback,
                (mask & 16384) == 0 ? cancelCallback : null,
                (32768 & mask) == 0 ? secondaryCallback : null,
                (65536 & mask) == 0 ? tertiaryCallback : null,
                (131072 & mask) != 0 ? false : submitEnabled
        );
    }

    @NonNull
    public final ObservableText getText() {
        return this.text;
    }

    @NonNull
    public final ObservableText getHintText() {
        return this.hintText;
    }

    @NonNull
    public final ObservableText getThemeMode() {
        return this.themeMode;
    }

    @NonNull
    public final ObservableText getHelperMessage() {
        return this.helperMessage;
    }

    @NonNull
    public final ObservableText getIconTint() {
        return this.iconTint;
    }

    @NonNull
    public final ObservableText getInputText() {
        return this.inputText;
    }

    @Nullable
    public final Callback getTextValidityCallback() {
        return this.textValidityCallback;
    }

    @NonNull
    public final ObservableBoolean getSubmitEnabled() {
        return this.submitEnabled;
    }

    @NonNull
    public final ObservableBoolean getButtonEnabled() {
        return this.buttonEnabled;
    }

    /**
     * Method that configures the texts, the validation flags and the action callbacks of the field
     *
     * @param inputText string of input text
     * @param hintText  hint text to help users
     */
    public final void configure(
            @NonNull String inputText,
            boolean enabledFlag,
            @NonNull String hintText,
            @NonNull String helperMessage,
            boolean visibleFlag,
            boolean requiresEmail,
            boolean requiresPhone,
            boolean requiresNumeric,
            boolean passwordEnabled,
            boolean requiresIdCheck,
            boolean emailEnabled,
            boolean requiresMinLength,
            boolean buttonEnabled,
            @Nullable Callback confirmCallback,
            @Nullable Callback cancelCallback,
            @Nullable Callback secondaryCallback,
            @Nullable Callback tertiaryCallback,
            boolean submitEnabled
    ) {
        // Each set notifies bound views; the flags only steer which branch validateText takes on
        // the next text change and do not revalidate the current text.
        this.inputText.set(inputText);
        this.enabledFlag.set(enabledFlag);
        this.hintText.set(hintText);
        this.visibleFlag.set(visibleFlag);
        this.helperMessage.set(helperMessage);
        this.requiresEmail.set(requiresEmail);
        this.requiresPhone.set(requiresPhone);
        this.requiresNumeric.set(requiresNumeric);
        this.passwordEnabled.set(passwordEnabled);
        this.requiresIdCheck.set(requiresIdCheck);
        this.emailEnabled.set(emailEnabled);
        this.requiresMinLength.set(requiresMinLength);
        this.buttonEnabled.set(buttonEnabled);
        this.submitEnabled.set(submitEnabled);

        // Each field gets a new wrapper capturing the argument, so after configure the fire
        // methods reach it even when null was passed, and the wrapper then drops the call if the
        // captured callback is null. The cast means anything other than a RefreshEvent passed to
        // accept throws ClassCastException.
        this.tertiaryCallback = (param) -> notifyTertiary(tertiaryCallback, (RefreshEvent) param);
        this.secondaryCallback = (param) -> notifySecondary(secondaryCallback, (RefreshEvent) param);
        this.confirmCallback = (param) -> notifyConfirm(confirmCallback, (RefreshEvent) param);
        this.cancelCallback = (param) -> notifyCancel(cancelCallback, (RefreshEvent) param);
    }

    /**
     * The received event is ignored and RefreshEvent.INSTANCE is forwarded instead, as in the
     * three helpers below.
     */
    private static final void notifyTertiary(Callback tertiaryCallback, RefreshEvent it) {
        if (tertiaryCallback != null) tertiaryCallback.accept(RefreshEvent.INSTANCE);
    }

    private static final void notifySecondary(Callback secondaryCallback, RefreshEvent it) {
        if (secondaryCallback != null) secondaryCallback.accept(RefreshEvent.INSTANCE);
    }

    private static final void notifyConfirm(Callback confirmCallback, RefreshEvent it) {
        if (confirmCallback != null) confirmCallback.accept(RefreshEvent.INSTANCE);
    }

    private static final void notifyCancel(Callback cancelCallback, RefreshEvent it) {
        if (cancelCallback != null) cancelCallback.accept(RefreshEvent.INSTANCE);
    }

    @NonNull
    public final ObservableBoolean getEnabledFlag() {
        return this.enabledFlag;
    }

    @NonNull
    public final ObservableBoolean getRequiresIdCheck() {
        return this.requiresIdCheck;
    }

    @NonNull
    public final ObservableText getErrorVisible() {
        return this.errorVisible;
    }

    @NonNull
    public final ObservableBoolean getPasswordEnabled() {
        return this.passwordEnabled;
    }

    @NonNull
    public final ObservableBoolean getEmailEnabled() {
        return this.emailEnabled;
    }

    /**
     * Trigger methods for calling back the various actions set during configure
     */
    public final void fireSecondary() {
        if (this.secondaryCallback != null)
            this.secondaryCallback.accept(RefreshEvent.INSTANCE);
    }

    public final void fireTertiary() {
        if (this.tertiaryCallback != null)
            this.tertiaryCallback.accept(RefreshEvent.INSTANCE);
    }

    /**
     * Does nothing until configure or setConfirmCallback has stored a callback.
     */
    public final void fireConfirm() {
        if (this.confirmCallback != null)
            this.confirmCallback.accept(RefreshEvent.INSTANCE);
    }

    public final void fireCancel() {
        if (this.cancelCallback != null)
            this.cancelCallback.accept(RefreshEvent.INSTANCE);
    }

    /**
     * Colors and the theme id were read at construction, so only later error-string lookups use
     * this context.
     */
    public final void setContext(@NonNull Context ctx) {
        this.context = ctx;
    }

    /**
     * Stores the callback unwrapped, replacing the wrapper from configure; a later configure call
     * replaces it again.
     */
    public final void setConfirmCallback(@Nullable Callback callback) {
        this.confirmCallback = callback;
    }

    public final void setTextValidityCallback(@Nullable Callback callback) {
        this.textValidityCallback = callback;
    }

    // Simple logic: Update text and view with errors
    public final void updateErrorState(int errorResId, boolean isValid) {
        // A failed check shows the error, tints the icon with errorColor and resolves the message
        // from errorResId at call time.
        if (!isValid) {
            this.errorVisible.set(true);
            this.iconTint.set(this.errorColor);

            String errorText = ResourceHelper2.Helper.getString(
                    context, errorResId);
            this.errorMessage.set(errorText);
        } else {
            // Set to normal state
            int color = Intrinsics.areEqual(themeId, 0) ? activeColor : inactiveColor;
            // themeId 0 restores activeColor and any other value inactiveColor, the same rule as
            // iconTint's start value; errorResId is not used on this path.
            this.iconTint.set(color);
            this.errorVisible.set(false);
            this.errorMessage.set("");
        }
    }

    /**
     * Checks the flags in a fixed order and applies only the first that is set: requiresIdCheck,
     * emailEnabled, passwordEnabled, requiresEmail, requiresPhone; with none set any non-empty
     * text passes. Every path calls updateErrorState, so a pass clears an earlier error.
     */
    public final boolean validateText(@NonNull String string) {
        boolean isValid;

        // Empty text fails before any flag is read; a single space is not empty and goes on to the
        // flag checks.
        if (string.length() == 0) {
            updateErrorState(R.string.error_empty, false);
            return false;
        } else {
            if (this.requiresIdCheck.get()) {
                // Only the ID branch trims the text; the other branches test it as typed.
                isValid = MediaUrls.isValidIdNumber(StringsKt.trim(string).toString());
                updateErrorState(R.string.error_valid_idnumber, isValid);
                return isValid;
            } else if (this.emailEnabled.get()) {
                // Both checks must pass for the email to count as valid.
                isValid = MediaUrls.isValidEmail(string)
                        && ResourceHelper2.Helper.isValid(string);

                updateErrorState(R.string.error_valid_email, isValid);
                return isValid;
            } else if (this.passwordEnabled.get()) {
                if (this.requiresMinLength.get()) {
                    // With the minimum length on, seven characters such as abc1234 fail with the
                    // requirements message and isValidPassword is not called; eight or more go to
                    // isValidPassword.
                    if (string.length() < 8) {
                        updateErrorState(R.string.error_password_requirements, false);
                        return false;
                    } else {
                        isValid = MediaUrls.isValidPassword(string);
                        updateErrorState(R.string.error_valid_password, isValid);
                        return isValid;
                    }
                } else {
                    // Without the minimum length any non-empty password passes; the call still
                    // clears an earlier error.
                    updateErrorState(R.string.error_valid_password, true);
                    return true;
                }
            } else if (this.requiresEmail.get()) {
                isValid = ResourceHelper2.Helper.isValid(string);
                updateErrorState(R.string.error_valid_namefields, isValid);
                return isValid;
            } else if (this.requiresPhone.get()) {
                isValid = ResourceHelper2.Helper.isValid(string);
                updateErrorState(R.string.error_valid_namefields, isValid);
                return isValid;
            } else {
                updateErrorState(R.string.error_valid_password, true);
                return true;
            }
        }
    }

    @NonNull
    public final ObservableBoolean getVisibleFlag() {
        return this.visibleFlag;
    }

    /**
     * Returns the one watcher built in the constructor, so every EditText it is added to shares
     * this model's error state.
     */
    @NonNull
    public final TextWatcher getTextWatcher() {
        return this.textWatcher;

    }

    @NonNull
    public final ObservableText getTextColor() {
        return this.textColor;
    }

    @NonNull
    public final ObservableText getErrorMessage() {
        return this.errorMessage;
    }
}
