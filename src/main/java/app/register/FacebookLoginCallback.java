/*
 * Finishes a Facebook login for the sign-up screen. On success it sends a Graph "me" request for
 * the profile. When that answers, onProfileFetched copies the first and last name into a
 * RegisterUser, stores the Facebook access token on RegisterViewModel and starts the Facebook
 * login. On error it logs out of the Facebook LoginManager and shows the error message through the
 * auth repository; a cancel does nothing.
 */
package app.register;

import app.auth.AuthRepository;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.elnefen.alert2me.data.model.RegisterUser;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookLoginCallback implements FacebookCallback {
   final SignInFragment fragment;

   FacebookLoginCallback(SignInFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Runs on the Graph response. A null profile gives empty names, and a missing LoginResult or
    * access token gives an empty token; org.json's getString throws JSONException when a field is
    * absent, which the caller rethrows unchecked.
    */
   private static final void onProfileFetched(SignInFragment fragment, LoginResult loginResult, JSONObject obj, GraphResponse response) throws JSONException {
      RegisterUser user = new RegisterUser();
      String name;
      if (obj != null) {
         name = obj.getString("first_name");
         if (name != null) {
            ;
         } else {
            name = "";
         }
      } else {
         name = "";
      }

      user.setFirstName(name);
      if (obj != null) {
         name = obj.getString("last_name");
         if (name != null) {
            ;
         } else {
            name = "";
         }
      } else {
         name = "";
      }

      user.setSurname(name);
      RegisterViewModel viewModel = fragment.getViewModel();
      String token;
      if (loginResult != null) {
         AccessToken accessToken = loginResult.getAccessToken();
         if (accessToken != null) {
            token = accessToken.getToken();
            if (token != null) {
               ;
            } else {
               token = "";
            }
         } else {
            token = "";
         }
      } else {
         token = "";
      }

      // The token is stored before loginWithFacebook, so the view model holds it when the login
      // runs.
      viewModel.setSocialAccessToken(token);
      fragment.getViewModel().loginWithFacebook(false, user);
   }

   @Override
   public void onSuccess(Object result) {
      requestProfile((LoginResult)result);
   }

   @Override
   public void onCancel() {
   }

   @Override
   public void onError(FacebookException error) {
      // The Facebook session is logged out before the message is shown; a null error or a null
      // message shows the empty string.
      LoginManager.getInstance().logOut();
      AuthRepository repository = ((RegisterViewModel)this.fragment.getViewModel()).getAuthRepository();
      String message;
      if (error != null) {
         message = error.getMessage();
         if (message == null) {
            message = "";
         }
      } else {
         message = "";
      }

      repository.showError(message);
   }

   public void requestProfile(LoginResult loginResult) {
      AccessToken accessToken;
      if (loginResult != null) {
         accessToken = loginResult.getAccessToken();
      } else {
         accessToken = null;
      }

      // The request runs asynchronously; its callback wraps JSONException in a RuntimeException
      // because the callback cannot throw checked exceptions.
      GraphRequest request = GraphRequest.Companion.newMeRequest(accessToken, (obj, response) -> {
         try {
            onProfileFetched(this.fragment, loginResult, obj, response);
         } catch (JSONException e) {
            throw new RuntimeException(e);
         }
      });
      Bundle parameters = new Bundle();
      parameters.putString("fields", "id,first_name, last_name ,email,gender, birthday");
      request.setParameters(parameters);
      request.executeAsync();
   }
}
