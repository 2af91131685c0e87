/*
 * Registers this device's Firebase Cloud Messaging token with the backend. registerDevice clears
 * the stored token, checks the network, then asks Firebase for a token. onTokenComplete saves a
 * non-empty token and hands it to registerToken, which sends it through DataManager and records
 * the outcome. Building the view model also marks the user as logged out and shows the sign-in
 * fragment.
 */
package app.register;

import app.base.BaseViewModel;

import core.NetworkUtils;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;
import com.elnefen.alert2me.data.model.DeviceInfo;

public final class DeviceRegistrationViewModel extends BaseViewModel {
   private final DataManager dataManager;
   private final PreferenceStorage preferenceStorage;

   public DeviceRegistrationViewModel(DataManager mDataManager, PreferenceStorage mPreferenceStorage) {
      super();
      this.dataManager = mDataManager;
      this.preferenceStorage = mPreferenceStorage;
      this.preferenceStorage.setLoggedIn(false);
      this.getAuthRepository().showFragment(SignInFragment.COMPANION.create());
   }

   public final PreferenceStorage getPreferenceStorage() {
      return preferenceStorage;
   }

   public final void registerDevice(Context context) {
      Log.d("SignInViewModel", "registerDevice");
      // Clearing first means that when the device is offline or the token fetch fails, the stored
      // token stays empty rather than keeping an older value.
      this.preferenceStorage.saveToken("");
      if (!NetworkUtils.Companion.isNetworkConnected(context)) {
         return;
      }

      FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> onTokenComplete(this, task));

   }

   private static final void onTokenComplete(DeviceRegistrationViewModel viewModel, Task task) {
      if (task.isSuccessful()) {
         String token = (String)task.getResult();
         Log.d("Firebase", "Firebase token: " + token);
         // A null or empty token is neither saved nor sent to the backend.
         if (token != null && token.length() != 0) {
            viewModel.preferenceStorage.saveToken(token);
            viewModel.registerToken(token);
         }
      } else {
         Exception exception = task.getException();
         Log.w("Firebase", "getInstanceId failed", exception);
      }
   }

   private final void registerToken(String token) {
      // The subscription goes into the base view model's disposables, and results are observed on
      // the main thread before either handler runs.
      this.getDisposables()
         .add(
            this.dataManager.registerDeviceToken(token)
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(
                  DeviceRegisteredHandler.INSTANCE::invoke,
                  error -> {
                     // On failure, store a device info with id 0
                     PreferenceStorage storage = this.getPreferenceStorage();
                     DeviceInfo deviceInfo = new DeviceInfo();
                     deviceInfo.setId(0L);
                     storage.saveDeviceInfo(deviceInfo);
                  }
               )
         );
   }
}
