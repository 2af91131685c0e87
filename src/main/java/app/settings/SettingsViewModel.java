/*
 * Holds an editable API base URL for a settings screen and performs sign-out. apiClient starts
 * from the stored base URL and can be edited or reset to the built-in default. logout writes the
 * current value back to PreferenceStorage, then clears device and user info and the accepted and
 * logged-in flags. It finally shows a message using the context that setContext must have
 * supplied.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import app.base.BaseViewModel;
import app.util.ResourceHelper;
import app.util.UiUtils;
import app.view.ButtonStateModel;

import com.elnefen.alert2me.data.PreferenceStorage;
import com.elnefen.alert2me.data.model.DeviceInfo;

import app.observable.ObservableText;
import com.elnefen.alert2me.R;

public final class SettingsViewModel extends BaseViewModel {
   private final PreferenceStorage preferenceStorage;
   private ButtonStateModel listState;
   /**
    * Observable copy of the base URL; edits stay here and reach storage only when logout runs.
    */
   private final ObservableText apiClient;
   public Context context;

   public SettingsViewModel(PreferenceStorage mPreferenceStorage) {
      super();
      Intrinsics.checkNotNullParameter(mPreferenceStorage, "mPreferenceStorage");
      this.preferenceStorage = mPreferenceStorage;
      this.listState = new ButtonStateModel();
      this.apiClient = new ObservableText(mPreferenceStorage.getBaseUrl());
   }

   public final void setContext(Context context) {
      Intrinsics.checkNotNullParameter(context, "<set-?>");
      this.context = context;
   }

   public final ButtonStateModel getListState() {
      return this.listState;
   }

   public final Context getAppContext() {
      Context context = this.context;
      if (context != null) {
         return context;
      } else {
         // Reading before setContext throws an uninitialized-property exception named mContext
         // rather than returning null.
         Intrinsics.throwUninitializedPropertyAccessException("mContext");
         return null;
      }
   }

   public final ObservableText getApiClient() {
      return this.apiClient;
   }

   /**
    * Changes only the observable, so storage keeps the old URL until logout runs.
    */
   public final void resetBaseUrl() {
      this.apiClient.set("https://api.service.example/");
   }

   public final void logout(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      UiUtils.Companion uiUtils = UiUtils.Companion;
      Context viewContext = view.getContext();
      Intrinsics.checkNotNullExpressionValue(viewContext, "getContext(...)");
      // The keyboard is hidden using the clicked view's own context, not the stored one.
      uiUtils.hideKeyboard(viewContext, view);
      PreferenceStorage storage = this.preferenceStorage;
      String currentUrl = (String)this.apiClient.get();
      Character lastChar;
      if (currentUrl != null && !currentUrl.isEmpty()) {
         String urlForLength = (String)this.apiClient.get();
         int length;
         if (urlForLength != null) {
            length = urlForLength.length();
         } else {
            length = 0;
         }

         // Example: a value ending in 'api/v1' ends in '1', so the branch below stores it with a
         // slash added, while one already ending in '/' is stored unchanged.
         lastChar = currentUrl.charAt(length - 1);
      } else {
         lastChar = null;
      }

      // The stored base URL always ends with a slash.
      boolean endsWithSlash = Intrinsics.areEqual(String.valueOf(lastChar), "/");
      String baseUrl = "https://api.service.example/";
      String url;
      if (endsWithSlash) {
         url = (String)this.apiClient.get();
         if (url != null) {
            baseUrl = url;
         }
      } else {
         StringBuilder builder = new StringBuilder();
         url = (String)this.apiClient.get();
         if (url != null) {
            baseUrl = url;
         }

         baseUrl = builder.append(baseUrl).append("/").toString();
      }

      storage.setBaseUrl(baseUrl);
      // Device info is replaced with a fresh DeviceInfo, while user info is set to null.
      this.preferenceStorage.saveDeviceInfo(new DeviceInfo());
      this.preferenceStorage.saveUserInfo(null);
      this.preferenceStorage.setAccepted(false);
      this.preferenceStorage.setLoggedIn(false);
      // getAppContext throws here unless setContext ran earlier.
      this.getErrorHandler().showMessage(ResourceHelper.Helper.getString(this.getAppContext(), R.string.developer_options_signed_out));
   }
}
