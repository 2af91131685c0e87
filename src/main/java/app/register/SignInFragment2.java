/*
 * Runs the login screen: it binds the email and password inputs and a country spinner to
 * LoginViewModel, and sends Facebook, Google, Apple, Twitter and Microsoft identity client
 * sign-ins to the view model's login calls. onViewCreated wires everything once the view exists,
 * and it must run loadCountries before setupCountrySpinner because the spinner reads countryList.
 * Provider results come back by two paths. Google and Facebook return through onActivityResult;
 * Apple and Twitter return through Firebase task listeners that pass an AuthResult to a listener
 * class. When the view model signals an account that needs activation, a dialog leads to the OTP
 * screen through the AuthRepository.
 */
package app.register;

import app.auth.OtpFragment;
import app.auth.OtpMode;
import app.ui.base.BaseFragment;
import app.callback.Callback;
import app.comment.CountryCodeAdapter;
import core.AppState;
import databinding.LoginBinding;
import app.auth.AuthRepository;
import app.util.DialogHelper;
import app.util.ResourceHelper2;

import kotlin.Unit;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.OAuthCredential;
import com.google.firebase.auth.OAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.elnefen.alert2me.data.model.CountryModel;
import com.elnefen.alert2me.data.model.CountryRootData;
import com.elnefen.alert2me.data.model.RegisterUser;
import com.elnefen.alert2me.data.model.User;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.elnefen.alert2me.R;

/**
 * The type arguments tell BaseFragment which view model and binding to use, and getViewModelClass
 * and getLayoutResId supply the matching class and layout.
 */
public final class SignInFragment2 extends BaseFragment<LoginViewModel, LoginBinding> {

    /**
     * Factory holder. newInstanceWithCredentials fills the "email" and "pass" arguments that
     * onViewCreated reads back to prefill the inputs.
     */
    public static final SignInFragment2.Companion2 Companion = new SignInFragment2.Companion2();
    /**
     * Request code given to startActivityForResult for Google sign-in. onActivityResult compares
     * against it, so only that result reaches loginWithGoogle.
     */
    private final int googleSignInRequestCode = 9753;
    private GoogleSignInOptions googleSignInOptions;
    private com.google.android.gms.auth.api.signin.GoogleSignInClient googleSignInClient;
    /**
     * Created in onViewCreated and shared by two methods: onFacebookClick registers the login
     * callback on it, and onActivityResult feeds it every activity result.
     */
    private CallbackManager callbackManager;
    /**
     * Set by loadCountries and never null after it runs. Spinner positions index straight into
     * this list, so the adapter and the selection listener must see the same list.
     */
    private ArrayList<CountryModel> countryList;

    public SignInFragment2() {
        super();
    }

    /**
     * Each selection writes the chosen country code as the language code to both preference
     * storage and AppState, so the two stores hold the same value.
     */
    private final void setupCountrySpinner() {
        this.getBinding().countrySpinner.setAdapter(new CountryCodeAdapter(this.getContext(), this.countryList, false, 4, null));
        this.getBinding().countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LoginViewModel viewModel = SignInFragment2.this.getViewModel();
                String code = SignInFragment2.this.countryList.get(position).getCode();
                // A country whose code is null stores "AU" instead, in both places.
                if (code == null) {
                    code = "AU";
                }

                viewModel.getPreferenceStorage().setLanguageCode(code);
                String selectedCode = SignInFragment2.this.countryList.get(position).getCode();
                AppState.instance.setLanguageCode(selectedCode != null ? selectedCode : "AU");
            }
        });
        // Preselects the row whose code equals the stored language code. If several rows match,
        // the last one wins; if none match, the spinner keeps its default row.
        int i = 0;

        for (int size = this.countryList.size(); i < size; ++i) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.countryList.get(i).getCode(), this.getViewModel().getPreferenceStorage().getLanguageCode())) {
                this.getBinding().countrySpinner.setSelection(i);
            }
        }

    }

    /**
     * Reads the cached country list from preference storage. A missing root object and a missing
     * list both become an empty list, so countryList is never left null.
     */
    private final void loadCountries() {
        CountryRootData countryData = this.getViewModel().getPreferenceStorage().getCountryData();
        ArrayList<CountryModel> data;
        if (countryData != null) {
            data = countryData.getData();
            if (data == null) {
                data = new ArrayList<CountryModel>();
            }
        } else {
            data = new ArrayList<CountryModel>();
        }

        this.countryList = data;
        // Sorting runs only for two or more entries, since an empty or single-entry list is
        // already ordered.
        if (this.countryList.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(this.countryList, (Comparator<CountryModel>) SignInFragment2::compareByCountryName);
        }

    }

    /**
     * Runs on every resume: it rebinds each input to its view-model field and sets its hint from
     * resources.
     */
    private final void setupInputHints() {
        this.getBinding().emailInput.setViewModel(this.getViewModel().getEmailField());
        this.getBinding().emailInput.editText.setHint(ResourceHelper2.Helper.getString(this.requireContext(), R.string.hint_email));
        this.getBinding().passwordInput.setViewModel(this.getViewModel().getPasswordField());
        this.getBinding().passwordInput.passwordEditText.setHint(ResourceHelper2.Helper.getString(this.requireContext(), R.string.hint_password));
    }

    private final void setupViewModelObservers() {
        // Binds the validation layout to the view model's toolbar model, whose visibility and back
        // handler the following lines set.
        this.getBinding().validationLayout.setItemModel(this.getViewModel().getToolbarModel());
        // The action bar's icons start hidden: errors show as messages,
        // with nothing here to dismiss.
        this.getViewModel().getToolbarModel().getVisibility().set(View.GONE);
        this.getViewModel().getToolbarModel().getBadgeVisibility().set(View.GONE);
        // The action bar's back dismisses the repository's current error.
        this.getViewModel().getToolbarModel().setOnBack(event -> onToolbarBack(this, Unit.INSTANCE));
    }

    /**
     * Runs when the view model's callback fires. The positive button opens the OTP screen through
     * openOtpScreen, and the dismiss action does nothing.
     */
    private final void showConfirmationDialog() {
        Callback onConfirm = result -> openOtpScreen(this, (Unit) result);
        DialogHelper.showAlert(
                this.getContext(),
                ResourceHelper2.Helper.getString(this.requireContext(), R.string.notice_title),
                ResourceHelper2.Helper.getString(this.requireContext(), R.string.account_not_activated_message),
                null,
                ResourceHelper2.Helper.getString(this.requireContext(), R.string.ok),
                result -> onDialogDismissed((Unit) result),
                onConfirm,
                null, false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    public Class getViewModelClass() {
        return LoginViewModel.class;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first, whatever its request code, so
        // the login started in onFacebookClick can finish.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
        // Only the Google request code hands the returned intent to loginWithGoogle; other codes
        // stop here.
        if (requestCode == this.googleSignInRequestCode) {
            this.getViewModel().loginWithGoogle(data);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the watchers here pairs with adding them in onResume, so each resume leaves one
        // watcher per field instead of stacking duplicates.
        this.removeTextWatchers();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.setupInputHints();
        this.addTextWatchers();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gives the view model its context before any other view-model call in this method.
        this.getViewModel().setMContext(this.requireContext());
        this.setupViewModelObservers();
        this.loadCountries();
        this.getViewModel().observeEmailField();
        this.getViewModel().setupFieldHints();
        // Arguments come from Companion2.newInstanceWithCredentials. A missing key, or a key whose
        // value is null, prefills "", because getString with a default treats both the same.
        BaseBundle arguments = this.getArguments();
        if (arguments != null) {
            this.getViewModel().getEmailField().getText().set(arguments.getString("email", ""));
            this.getViewModel().getPasswordField().getText().set(arguments.getString("pass", ""));
            this.getBinding().emailInput.editText.requestFocus();
            // After 100 ms, restoreEmailSelection rewrites the field with the trimmed email and
            // moves the cursor to its end.
            this.getBinding().emailInput.editText.postDelayed(() -> restoreEmailSelection(this), 100L);
        }

        // Must come after loadCountries, because the adapter and the preselection loop both read
        // countryList.
        this.setupCountrySpinner();
        // The view model calls this callback when it needs the activation dialog shown.
        this.getViewModel().setCallback(result -> onConfirmationRequired(this, (Unit) result));
        // Must exist before the Facebook button is clicked or onActivityResult runs, because both
        // use it.
        this.callbackManager = CallbackManager.Factory.create();
        this.getBinding().facebookButton.setOnClickListener(clicked -> onFacebookClick(this, clicked));
        // Asks Google sign-in for the email and for an ID token issued to the web client ID held
        // in resources. The client built from these options supplies the intent in onGoogleClick.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                .requestIdToken(this.requireContext().getString(R.string.default_web_client_id)).build();
        this.googleSignInOptions = options;
        Context context = this.requireContext();
        GoogleSignInOptions signInOptions = this.googleSignInOptions;

        com.google.android.gms.auth.api.signin.GoogleSignInClient client = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(context, signInOptions);
        this.googleSignInClient = client;
        this.getBinding().googleButton.setOnClickListener(clicked -> onGoogleClick(this, clicked));
        this.getBinding().appleButton.setOnClickListener(clicked -> onAppleClick(this, clicked));
        this.getBinding().otherLoginButton.setOnClickListener(clicked -> onOtherLoginClick(this, clicked));
        this.getBinding().twitterButton.setOnClickListener(clicked -> onTwitterClick(this, clicked));
    }

    /**
     * Orders by English country name. Kotlin's compareValues puts a null name before any other, so
     * Spain, null, Austria sorts to null, Austria, Spain.
     */
    private static final int compareByCountryName(CountryModel first, CountryModel second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(first.getCountryEn(), second.getCountryEn());
    }

    private static final void onToolbarBack(SignInFragment2 fragment, Unit event) {
        fragment.getViewModel().getAuthRepository().dismissError();
    }

    private static final void openOtpScreen(SignInFragment2 fragment, Unit result) {
        AuthRepository authRepository = fragment.getViewModel().getAuthRepository();
        OtpFragment.Companion otpCompanion = OtpFragment.Companion;
        User user = new User();
        String email = (String) fragment.getViewModel().getEmailField().getText().get();
        String trimmedEmail;
        // A null email field becomes "".
        if (email != null) {
            trimmedEmail = StringsKt.trim((CharSequence) email).toString();
            if (trimmedEmail == null) {
                trimmedEmail = "";
            }
        } else {
            trimmedEmail = "";
        }

        user.setEmail(trimmedEmail);
        user.setPassword((String) fragment.getViewModel().getPasswordField().getText().get());
        authRepository.navigateTo(otpCompanion.newInstance(user, true, OtpMode.VerifyOtp.getValue()));
    }

    private static final void onDialogDismissed(Unit result) {
    }

    /**
     * Writes the trimmed email back into the edit text and places the cursor after its last
     * character. For example, " ab " becomes "ab" with the cursor at 2.
     */
    private static final void restoreEmailSelection(SignInFragment2 fragment) {
        fragment.getBinding().emailInput.editText.setText(StringsKt.trim((CharSequence) String.valueOf(fragment.getViewModel().getEmailField().getText().get())).toString());
        EditText editText = fragment.getBinding().emailInput.editText;
        String email = (String) fragment.getViewModel().getEmailField().getText().get();
        String trimmedEmail;
        int length;
        // The cursor index is the trimmed length, which matches the text just set. A null field
        // gives index 0.
        if (email != null && (trimmedEmail = StringsKt.trim((CharSequence) email).toString()) != null) {
            length = trimmedEmail.length();
        } else {
            length = 0;
        }

        editText.setSelection(length);
    }

    /**
     * Links the view-model callback set in onViewCreated to the confirmation dialog.
     */
    private static final void onConfirmationRequired(SignInFragment2 fragment, Unit result) {
        fragment.showConfirmationDialog();
    }

    /**
     * Starts Facebook login with the email and public_profile read permissions, then registers
     * FacebookLoginCallback on the shared callbackManager. The result arrives through
     * onActivityResult.
     */
    private static final void onFacebookClick(SignInFragment2 fragment, View view) {
        LoginManager.getInstance().logInWithReadPermissions(fragment, java.util.Arrays.asList(new String[]{"email", "public_profile"}));
        LoginManager loginManager = LoginManager.getInstance();
        CallbackManager callbackManager = fragment.callbackManager;
        loginManager.registerCallback(callbackManager, new SignInFragment2.FacebookLoginCallback(fragment));
    }

    /**
     * Launches the Google sign-in intent. The result returns to onActivityResult under
     * googleSignInRequestCode.
     */
    private static final void onGoogleClick(SignInFragment2 fragment, View view) {
        com.google.android.gms.auth.api.signin.GoogleSignInClient client = fragment.googleSignInClient;
        Intent intent = client.getSignInIntent();
        fragment.startActivityForResult(intent, fragment.googleSignInRequestCode);
    }

    private static final void onAppleClick(SignInFragment2 fragment, View view) {
        // Requests the email and name scopes from the apple.com provider.
        OAuthProvider.Builder providerBuilder = OAuthProvider.newBuilder("apple.com");
        providerBuilder.setScopes(java.util.Arrays.asList(new String[]{"email", "name"}));
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Task pendingResult = auth.getPendingAuthResult();
        // If a pending task exists, it is used and no new sign-in starts. Success in both
        // branches goes through AppleLoginListener to loginWithApple. Failures in both
        // branches are only logged.
        if (pendingResult != null) {
            kotlin.jvm.functions.Function1 onSuccess = new SignInFragment2.AppleLoginListener(fragment);
            pendingResult.addOnSuccessListener(result -> onApplePendingSuccess(onSuccess, result)).addOnFailureListener(error -> onApplePendingFailure(fragment, error));
        } else {
            Log.d(fragment.getLogTag(), "pending: null");
            Task signIn = auth.startActivityForSignInWithProvider(fragment.requireActivity(), providerBuilder.build());
            kotlin.jvm.functions.Function1 onSignIn = new SignInFragment2.AppleLoginListener(fragment);
            signIn.addOnSuccessListener(result -> onAppleSignInSuccess(onSignIn, result)).addOnFailureListener(error -> onAppleSignInFailure(fragment, error));
        }

    }

    /**
     * Builds a single-account client from the raw auth_config_single_account file. Creation
     * completes asynchronously and reports to OtherLoginListener.
     */
    private static final void onOtherLoginClick(SignInFragment2 fragment, View view) {
        com.microsoft.identity.client.PublicClientApplication.createSingleAccountPublicClientApplication(fragment.requireActivity().getApplicationContext(), R.raw.auth_config_single_account, new SignInFragment2.OtherLoginListener(fragment));
    }

    private static final void onTwitterClick(SignInFragment2 fragment, View view) {
        // Twitter provider with no extra scopes. The pending and fresh branches behave as in
        // onAppleClick, and both reach loginWithTwitter.
        OAuthProvider.Builder providerBuilder = OAuthProvider.newBuilder("twitter.com");
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Task pendingResult = auth.getPendingAuthResult();
        if (pendingResult != null) {
            kotlin.jvm.functions.Function1 onSuccess = new SignInFragment2.TwitterLoginListener(fragment);
            pendingResult.addOnSuccessListener(result -> onTwitterPendingSuccess(onSuccess, result)).addOnFailureListener(error -> onTwitterPendingFailure(fragment, error));
        } else {
            Log.d(fragment.getLogTag(), "pending: null");
            Task signIn = auth.startActivityForSignInWithProvider(fragment.requireActivity(), providerBuilder.build());
            kotlin.jvm.functions.Function1 onSignIn = new SignInFragment2.TwitterLoginListener(fragment);
            signIn.addOnSuccessListener(result -> onTwitterSignInSuccess(onSignIn, result)).addOnFailureListener(error -> onTwitterSignInFailure(fragment, error));
        }
    }

    /**
     * Success adapters pass the task result to the listener, which casts it to AuthResult. Failure
     * adapters only log and show nothing to the user.
     */
    private static final void onApplePendingSuccess(kotlin.jvm.functions.Function1 listener, Object result) {
        listener.invoke(result);
    }

    private static final void onApplePendingFailure(SignInFragment2 fragment, Exception error) {
        Log.e(fragment.getLogTag(), "Failed");
    }

    private static final void onAppleSignInSuccess(kotlin.jvm.functions.Function1 listener, Object result) {
        listener.invoke(result);
    }

    private static final void onAppleSignInFailure(SignInFragment2 fragment, Exception error) {
        Log.e(fragment.getLogTag(), "FAILED login with Apple ID");
    }

    /**
     * Forwards and logs the same way as the Apple adapters above, for the Twitter tasks.
     */
    private static final void onTwitterPendingSuccess(kotlin.jvm.functions.Function1 listener, Object result) {
        listener.invoke(result);
    }

    private static final void onTwitterPendingFailure(SignInFragment2 fragment, Exception error) {
        Log.e(fragment.getLogTag(), "Failed");
    }

    private static final void onTwitterSignInSuccess(kotlin.jvm.functions.Function1 listener, Object result) {
        listener.invoke(result);
    }

    private static final void onTwitterSignInFailure(SignInFragment2 fragment, Exception error) {
        Log.e(fragment.getLogTag(), "FAILED login with Twitter");
    }

    /**
     * Attaches each field's watcher from the view model, so edits reach the field while the
     * fragment is resumed. removeTextWatchers must balance it.
     */
    private void addTextWatchers() {
        this.getBinding().emailInput.editText.addTextChangedListener(this.getViewModel().getEmailField().getTextWatcher());
        this.getBinding().passwordInput.passwordEditText.addTextChangedListener(this.getViewModel().getPasswordField().getTextWatcher());

    }


    /**
     * Removal works only if each getTextWatcher call returns the same instance that
     * addTextWatchers attached.
     */
    private void removeTextWatchers() {
        this.getBinding().emailInput.editText.removeTextChangedListener(this.getViewModel().getEmailField().getTextWatcher());
        this.getBinding().passwordInput.passwordEditText.removeTextChangedListener(this.getViewModel().getPasswordField().getTextWatcher());

    }

    public static final class Companion2 {
        private Companion2() {
        }

        /**
         * Sets no arguments, so onViewCreated skips the prefill.
         */
        public final SignInFragment2 createInstance() {
            return new SignInFragment2();
        }

        /**
         * Stores the values under the keys onViewCreated reads. A null email or pass is read back
         * there as "".
         */
        public final SignInFragment2 newInstanceWithCredentials(String email, String pass) {
            SignInFragment2 fragment = new SignInFragment2();
            Bundle arguments = new Bundle();
            arguments.putString("email", email);
            arguments.putString("pass", pass);
            fragment.setArguments(arguments);
            return fragment;
        }

    }

    /**
     * Receives the Facebook login outcome. On success a Graph "me" request fetches the profile,
     * and the profile and the access token then reach loginWithFacebook.
     */
    public static final class FacebookLoginCallback implements com.facebook.FacebookCallback {
        final SignInFragment2 fragment;

        FacebookLoginCallback(SignInFragment2 fragment) {
            this.fragment = fragment;
        }

        /**
         * A null object gives empty names. A missing key makes JSONObject.getString throw
         * JSONException, which handleLoginResult rethrows as an unchecked exception. A null result
         * or token sends "" as the token.
         */
        private static final void onProfileLoaded(SignInFragment2 fragment, LoginResult loginResult, JSONObject object, com.facebook.GraphResponse response) throws JSONException {
            RegisterUser user = new RegisterUser();
            String token = "";
            String firstName;
            if (object == null || (firstName = object.getString("first_name")) == null) {
                firstName = "";
            }
            user.setFirstName(firstName);
            String surname;
            if (object == null || (surname = object.getString("last_name")) == null) {
                surname = "";
            }
            user.setSurname(surname);
            LoginViewModel viewModel = fragment.getViewModel();
            if (loginResult != null) {
                com.facebook.AccessToken accessToken = loginResult.getAccessToken();
                if (accessToken != null) {
                    String value = accessToken.getToken();
                    if (value != null) {
                        token = value;
                    }
                }
            }
            viewModel.loginWithFacebook(token, user);
        }

        @Override
        public void onSuccess(Object o) {
            handleLoginResult((LoginResult) o);
        }

        /**
         * Cancelling leaves the screen unchanged and reports nothing.
         */
        @Override
        public void onCancel() {
        }

        @Override
        public void onError(com.facebook.FacebookException error) {
            // Calls LoginManager.getInstance().logOut() before showing the error. A null error or message shows "".
            LoginManager.getInstance().logOut();
            AuthRepository authRepository = fragment.getViewModel().getAuthRepository();
            String message;
            if (error == null || (message = error.getMessage()) == null) {
                message = "";
            }
            authRepository.showError(message);
        }

        public void handleLoginResult(LoginResult loginResult) {
            // A null loginResult sends a null access token to the request and passes null on to
            // onProfileLoaded.
            com.facebook.GraphRequest request = com.facebook.GraphRequest.Companion.newMeRequest(loginResult != null ? loginResult.getAccessToken() : null,
                    (object, response) -> {
                        try {
                            onProfileLoaded(fragment, loginResult, object, response);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    });
            Bundle parameters = new Bundle();
            // These are the Graph fields requested, but onProfileLoaded reads only first_name and
            // last_name.
            parameters.putString("fields", "id,first_name, last_name ,email,gender, birthday");
            request.setParameters(parameters);
            // Runs asynchronously; the lambda above fires when the response arrives.
            request.executeAsync();
        }
    }

    /**
     * Holds the fragment and implements the listener callbacks.
     */
    public static final class OtherLoginListener implements com.microsoft.identity.client.IPublicClientApplication.ISingleAccountApplicationCreatedListener {
        final SignInFragment2 fragment;

        OtherLoginListener(SignInFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCreated(com.microsoft.identity.client.ISingleAccountPublicClientApplication application) {
        }

        /**
         * Creation failures are only logged.
         */
        @Override
        public void onError(com.microsoft.identity.client.exception.MsalException exception) {
            Log.e(fragment.getLogTag(), "Failed");
        }
    }

    /**
     * Handles an Apple sign-in, pending or fresh. It sends the credential's id token as the token,
     * plus a first name.
     */
    static final class AppleLoginListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        /**
         * super(1) gives the Kotlin Lambda base the arity of Function1.
         */
        AppleLoginListener(SignInFragment2 fragment) {
            super(1);
            this.fragment = fragment;
        }

        public final void handleAppleUser(AuthResult result) {
            Log.d(fragment.getLogTag(), "Success login with Apple ID");
            // A credential that is not a OAuthCredential gives an empty token.
            AuthCredential credential = result.getCredential();
            OAuthCredential oauthCredential;
            if (credential instanceof OAuthCredential) {
                oauthCredential = (OAuthCredential) credential;
            } else {
                oauthCredential = null;
            }

            String firstName = "";
            String token;
            if (oauthCredential == null || (token = oauthCredential.getIdToken()) == null) {
                token = "";
            }

            LoginViewModel viewModel = fragment.getViewModel();
            RegisterUser user = new RegisterUser();
            // The Firebase user's display name, if present, becomes the first name; otherwise the
            // first name stays "".
            com.google.firebase.auth.FirebaseUser firebaseUser = result.getUser();
            if (firebaseUser != null) {
                String name = firebaseUser.getDisplayName();
                if (name != null) {
                    firstName = name;
                }
            }

            user.setFirstName(firstName);
            viewModel.loginWithApple(token, user);
        }

        @Override
        public Object invoke(Object o) {
            handleAppleUser((AuthResult) o);
            return Unit.INSTANCE;
        }

        final SignInFragment2 fragment;
    }

    /**
     * Only logs, so nothing reaches the view model from here.
     */
    static final class AppleSuccessListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        AppleSuccessListener(SignInFragment2 fragment) {
            super(1);
            this.fragment = fragment;
        }

        public final void logSuccess(AuthResult p1) {
            Log.d(fragment.getLogTag(), "Success");
        }

        @Override
        public Object invoke(Object o) {
            logSuccess((AuthResult) o);
            return Unit.INSTANCE;
        }

        final SignInFragment2 fragment;
    }

    /**
     * Handles a Twitter sign-in, pending or fresh, and sends the access token, secret and display
     * name to loginWithTwitter.
     */
    static final class TwitterLoginListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        TwitterLoginListener(SignInFragment2 fragment) {
            super(1);
            this.fragment = fragment;
        }

        /**
         * The token comes from N() and the secret from P(). Each falls back to "" when the
         * credential is not a OAuthCredential or the value is null.
         */
        public final void handleTwitterUser(AuthResult result) {
            // Token and secret each fall back to "" on their own. A credential with a token but a
            // null secret sends the token and "".
            AuthCredential credential = result.getCredential();
            OAuthCredential oauthCredential = credential instanceof OAuthCredential ? (OAuthCredential) credential : null;
            String firstName = "";
            String token;
            if (oauthCredential == null || (token = oauthCredential.getAccessToken()) == null) {
                token = "";
            }

            AuthCredential secondCredential = result.getCredential();
            OAuthCredential secondOauthCredential;
            if (secondCredential instanceof OAuthCredential) {
                secondOauthCredential = (OAuthCredential) secondCredential;
            } else {
                secondOauthCredential = null;
            }

            String secret;
            if (secondOauthCredential == null || (secret = secondOauthCredential.getSecret()) == null) {
                secret = "";
            }

            LoginViewModel viewModel = fragment.getViewModel();
            RegisterUser user = new RegisterUser();
            // The display name, if present, becomes the first name; otherwise the first name stays
            // "".
            com.google.firebase.auth.FirebaseUser firebaseUser = result.getUser();
            if (firebaseUser != null) {
                String name = firebaseUser.getDisplayName();
                if (name != null) {
                    firstName = name;
                }
            }

            user.setFirstName(firstName);
            viewModel.loginWithTwitter(token, secret, user);
        }

        @Override
        public Object invoke(Object o) {
            handleTwitterUser((AuthResult) o);
            return Unit.INSTANCE;
        }

        final SignInFragment2 fragment;
    }

    /**
     * Only logs, as AppleSuccessListener does.
     */
    static final class TwitterSuccessListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        TwitterSuccessListener(SignInFragment2 fragment) {
            super(1);
            this.fragment = fragment;
        }

        public final void logSuccess(AuthResult p1) {
            Log.d(fragment.getLogTag(), "Success");
        }

        @Override
        public Object invoke(Object o) {
            logSuccess((AuthResult) o);
            return Unit.INSTANCE;
        }

        final SignInFragment2 fragment;
    }
}
