/*
 * Sign-up screen that ties the email and password fields to a RegisterViewModel shared with its
 * activity and offers Facebook, Google, Apple and Twitter sign-in plus a terms button. initView
 * must run first: it creates the Facebook CallbackManager and the Google client that the click
 * handlers and onActivityResult read. Each social path ends the same way, storing a token on the
 * view model and calling a loginWith method with false and a RegisterUser filled from the
 * provider's profile. Text watchers are attached in onResume and detached in onPause.
 */
package app.register;

import app.ui.base.BaseFragment;

import app.util.ResourceHelper2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.OAuthProvider;
import com.elnefen.alert2me.data.model.RegisterUser;

import java.util.Arrays;

import com.microsoft.identity.client.PublicClientApplication;

import app.databinding.PriviNiaFormBaseBinding;
import com.elnefen.alert2me.R;

public final class SignInFragment extends BaseFragment<RegisterViewModel, PriviNiaFormBaseBinding> {
   public static final Companion COMPANION = new Companion((DefaultConstructorMarker)null);
   /**
    * Created in initView; onActivityResult forwards every result to it, so it must exist before
    * any activity result arrives.
    */
   public CallbackManager callbackManager;
   /**
    * Built in initView from googleSignInOptions; onGoogleClick takes its sign-in intent.
    */
   public GoogleSignInClient googleSignInClient;
   public GoogleSignInOptions googleSignInOptions;
   /**
    * Tags the Google sign-in activity so onActivityResult can tell its result apart from others,
    * including Facebook's.
    */
   private final int requestCode = 9753;

   /**
    * Points each form layout at its input model; called from onResume, so the bindings are set
    * again each time the screen returns.
    */
   private final void observeInputFields() {
      this.getBinding().emailLayout.setViewModel(this.getViewModel().getEmailInput());
      this.getBinding().passwordLayout.setViewModel(this.getViewModel().getPasswordInput());
      this.getBinding().confirmPasswordLayout.setViewModel(this.getViewModel().getConfirmPasswordInput());
   }

   /**
    * Attached in onResume and removed in onPause with the same getTextWatcher calls, so the fields
    * feed the view model only while the screen is resumed.
    */
   private final void addTextWatchers() {
      this.getBinding().emailLayout.editText.addTextChangedListener(this.getViewModel().getEmailInput().getTextWatcher());
      this.getBinding().passwordLayout.passwordEditText.addTextChangedListener(this.getViewModel().getPasswordInput().getTextWatcher());
      this.getBinding().confirmPasswordLayout.passwordEditText.addTextChangedListener(this.getViewModel().getConfirmPasswordInput().getTextWatcher());
   }

   private final void removeTextWatchers() {
      this.getBinding().emailLayout.editText.removeTextChangedListener(this.getViewModel().getEmailInput().getTextWatcher());
      this.getBinding().passwordLayout.passwordEditText.removeTextChangedListener(this.getViewModel().getPasswordInput().getTextWatcher());
      this.getBinding().confirmPasswordLayout.passwordEditText.removeTextChangedListener(this.getViewModel().getConfirmPasswordInput().getTextWatcher());
   }

   /**
    * Shows the sign-up title in the shared toolbar model and hides its badge and its text view
    * with GONE, so they take no space.
    */
   private final void setupHeader() {
      this.getBinding().headerLayout.setItemModel(this.getViewModel().getToolbarModel());
      this.getViewModel().getToolbarModel().getTitle().set(
         ResourceHelper2.Companion.getString(this.requireContext(), R.string.onboarding_sign_up_title)
      );
      this.getViewModel().getToolbarModel().getBadgeVisibility().set(View.GONE);
      this.getViewModel().getToolbarModel().getTextVisibility().set(View.GONE);
   }

   private static final void onFacebookClick(SignInFragment fragment, View view) {
      // Login starts before the callback is registered; the result arrives later through
      // onActivityResult and the CallbackManager, by which time FacebookLoginCallback is in place.
      LoginManager.getInstance().logInWithReadPermissions(fragment, Arrays.asList(new String[]{"email", "public_profile"}));
      LoginManager.getInstance().registerCallback(fragment.getCallbackManager(), new FacebookLoginCallback(fragment));
   }

   private static final void onGoogleClick(SignInFragment fragment, View view) {
      Intent intent = fragment.getGoogleSignInClient().getSignInIntent();
      // The result comes back to onActivityResult under requestCode.
      fragment.startActivityForResult(intent, fragment.requestCode);
   }

   /**
    * A pending auth result, when there is one, is used instead of starting a new sign-in. Both
    * branches hand the result to TwitterLoginHandler, which copies the token and secret and logs in.
    */
   private static final void onTwitterClick(SignInFragment fragment, View view) {
      // Twitter needs no extra scopes, unlike the Apple provider below.
      OAuthProvider.Builder provider = OAuthProvider.newBuilder("twitter.com");
      FirebaseAuth auth = FirebaseAuth.getInstance();
      // Firebase returns a pending result when a provider sign-in is already in progress, for
      // example after the activity was recreated; attaching to it avoids starting a second
      // sign-in.
      Task task = auth.getPendingAuthResult();
      if (task != null) {
         task.addOnSuccessListener(
               new TwitterLoginHandler(fragment)::invoke
            )
            .addOnFailureListener(it -> onTwitterFailure(fragment, it));
      } else {
         Log.d(fragment.getLogTag(), "pending: null");
         Task signInTask = auth.startActivityForSignInWithProvider(fragment.requireActivity(), provider.build());
         signInTask.addOnSuccessListener(
               new TwitterLoginHandler(fragment)::invoke
            )
            .addOnFailureListener(it -> onTwitterError(fragment, it));
      }
   }

   private static final void onTwitterFailure(SignInFragment fragment, Exception it) {
      Log.e(fragment.getLogTag(), "Failed");
   }

   private static final void onTwitterError(SignInFragment fragment, Exception it) {
      Log.e(fragment.getLogTag(), "FAILED login with Twitter");
   }

   private static final void onTermsClick(SignInFragment fragment, View view) {
      // Builds an MSAL single-account client from the raw auth config; creation is asynchronous
      // and its outcome goes to DialogCallback.
      PublicClientApplication.createSingleAccountPublicClientApplication(fragment.requireActivity().getApplicationContext(), R.raw.auth_config_single_account, new DialogCallback(fragment));
   }

   /**
    * Same flow as Twitter, additionally asking for the email and name scopes. Both branches log in
    * through AppleLoginHandler.
    */
   private static final void onAppleClick(SignInFragment fragment, View view) {
      OAuthProvider.Builder provider = OAuthProvider.newBuilder("apple.com");
      provider.setScopes(Arrays.asList(new String[]{"email", "name"}));
      FirebaseAuth auth = FirebaseAuth.getInstance();
      Task task = auth.getPendingAuthResult();
      if (task != null) {
         task.addOnSuccessListener(
               new AppleLoginHandler(fragment)::invoke
            )
            .addOnFailureListener(it -> onAppleFailure(fragment, it));
      } else {
         Log.d(fragment.getLogTag(), "pending: null");
         // Starts the provider's sign-in over the current activity; success goes to
         // AppleLoginHandler, and failure logs a message that differs from the pending-result
         // branch.
         Task signInTask = auth.startActivityForSignInWithProvider(fragment.requireActivity(), provider.build());
         signInTask.addOnSuccessListener(
               new AppleLoginHandler(fragment)::invoke
            )
            .addOnFailureListener(it -> onAppleError(fragment, it));
      }
   }

   /**
    * Failure of a pending Apple result only logs; no error is shown to the user.
    */
   private static final void onAppleFailure(SignInFragment fragment, Exception it) {
      Log.e(fragment.getLogTag(), "Failed");
   }

   private static final void onAppleError(SignInFragment fragment, Exception it) {
      Log.e(fragment.getLogTag(), "FAILED login with Apple ID");
   }

   public final CallbackManager getCallbackManager() {
      return this.callbackManager;
   }

   public final GoogleSignInClient getGoogleSignInClient() {
      return this.googleSignInClient;
   }

   public final GoogleSignInOptions getGoogleSignInOptions() {
      return this.googleSignInOptions;
   }

   public final void setCallbackManager(CallbackManager callbackManager) {
      this.callbackManager = callbackManager;
   }

   public final void setGoogleSignInClient(GoogleSignInClient googleSignInClient) {
      this.googleSignInClient = googleSignInClient;
   }

   public final void setGoogleSignInOptions(GoogleSignInOptions googleSignInOptions) {
      this.googleSignInOptions = googleSignInOptions;
   }

   /** The sign-up steps (e-mail, then details) share one RegisterViewModel. */
   @Override
   public androidx.lifecycle.ViewModelStoreOwner getViewModelStoreOwner() {
      return this.requireActivity();
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_register_email;
   }

   @Override
   public void initView() {
      super.initView();
      RegisterViewModel viewModel = this.getViewModel();
      Context context = this.requireContext();
      // The context is handed to the view model before the input fields are set up and observed.
      viewModel.setContext(context);
      this.setupHeader();
      this.getViewModel().setupInputFields();
      this.getViewModel().observeInputs();
      // Created before the Facebook button is wired, because onFacebookClick registers its
      // callback on this manager.
      this.setCallbackManager(CallbackManager.Factory.create());
      this.getBinding()
         .facebookButton
         .setOnClickListener(it -> onFacebookClick(this, it));
      // Default sign-in plus email; requestIdToken with the web client id makes the returned
      // account carry an ID token, which onActivityResult stores as the social token.
      GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail();
      String clientId = this.requireContext().getString(R.string.default_web_client_id);
      GoogleSignInOptions options = builder.requestIdToken(clientId).build();
      this.setGoogleSignInOptions(options);
      // The client reads the options back through the getter, so the options must be set first.
      GoogleSignInClient client = GoogleSignIn.getClient(this.requireContext(), this.getGoogleSignInOptions());
      this.setGoogleSignInClient(client);
      this.getBinding()
         .googleButton
         .setOnClickListener(it -> onGoogleClick(this, it));
      this.getBinding()
         .termsButton
         .setOnClickListener(it -> onTermsClick(this, it));
      this.getBinding()
         .appleButton
         .setOnClickListener(it -> onAppleClick(this, it));
      this.getBinding()
         .twitterButton
         .setOnClickListener(it -> onTwitterClick(this, it));
   }

   @Override
   public Class<RegisterViewModel> getViewModelClass() {
      return RegisterViewModel.class;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Every result goes to the Facebook manager first, whatever its request code; only a result
      // with requestCode is then treated as a Google sign-in.
      this.getCallbackManager().onActivityResult(requestCode, resultCode, data);
      if (requestCode == this.requestCode) {
         Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

         // Leaving this block through break skips building the user, so a failed Google sign-in
         // makes no login call.
         handleAccount: {
            GoogleSignInAccount account;
            try {
               if (false) {
                  throw (ApiException)null;
               }

               // If this throws ApiException, the error is logged and no login attempt is made.
               account = task.getResult(ApiException.class);
            } catch (ApiException e) {
               Log.e(this.getLogTag(), "FAILED login with Google, status " + e.getStatusCode(), e);
               break handleAccount;
            }

            // Example: an account with a given name set and a null family name gives that first
            // name and an empty surname; a null ID token is stored as the empty string.
            RegisterUser user = new RegisterUser();
            String name;
            if (account != null) {
               name = account.getGivenName();
               if (name != null) {
                  ;
               } else {
                  name = "";
               }
            } else {
               name = "";
            }

            user.setFirstName(name);
            if (account != null) {
               name = account.getFamilyName();
               if (name != null) {
                  ;
               } else {
                  name = "";
               }
            } else {
               name = "";
            }

            user.setSurname(name);
            RegisterViewModel viewModel = this.getViewModel();
            String idToken;
            if (account != null) {
               idToken = account.getIdToken();
            } else {
               idToken = null;
            }

            viewModel.setSocialAccessToken(idToken != null ? idToken : "");
            // The token is stored before this call, as in the other social paths.
            this.getViewModel().loginWithGoogle(false, user);
         }
      }
   }

   @Override
   public void onPause() {
      super.onPause();
      // Detaches the watchers that onResume attached, so typing no longer updates the view model
      // while the screen is paused.
      this.removeTextWatchers();
   }

   @Override
   public void onResume() {
      super.onResume();
      // The layouts are rebound to their input models before the watchers start feeding them.
      this.observeInputFields();
      this.addTextWatchers();
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Builds a fragment with no arguments; DeviceRegistrationViewModel uses this when it shows
       * the sign-in screen.
       */
      public final SignInFragment create() {
         return new SignInFragment();
      }

      /**
       * Takes a marker that is ignored and delegates to the private constructor, which lets
       * COMPANION be built from outside the class.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
