/*
 * Holds the help screen's state and actions: the action bar model, a visibility flag tied to
 * connectivity, links to the terms, support and Facebook pages, navigation to About Us, and two
 * callbacks the fragment supplies for sharing and rating. The constructor sets the flag from the
 * device type, then subscribes to ConnectivityEvent. The terms and support URLs come from the
 * stored app config, and each opener does nothing when its URL is null. The Context must be given
 * through setAppContext before openFacebookPage runs.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.databinding.ObservableField;

import app.base.BaseViewModel;
import app.callback.Callback;
import app.event.RefreshEvent;
import app.event.ConnectivityEvent;
import app.event.EventBus;
import kotlin.jvm.internal.Intrinsics;
import app.util.UiUtils;
import app.view.ButtonStateModel;

import com.elnefen.alert2me.data.PreferenceStorage;
import com.elnefen.alert2me.ui.help.aboutus.AboutUsFragment;

public final class HelpViewModel extends BaseViewModel {
   private final PreferenceStorage preferenceStorage;
   private ButtonStateModel state = new ButtonStateModel();

   /**
    * The field is public, but getAppContext refuses to return it while it is unset.
    */
   public Context appContext;
   private Callback rateCallback;
   private Callback shareCallback;
   /**
    * Starts as View.GONE. observeSession sets the real starting value during construction.
    */
   private ObservableField visibility = new ObservableField(View.GONE);

   public HelpViewModel(PreferenceStorage mPreferenceStorage) {
      Intrinsics.checkNotNullParameter(mPreferenceStorage, "mPreferenceStorage");
      this.preferenceStorage = mPreferenceStorage;
      this.observeSession();
   }

   private final void observeSession() {
      // Tablets start hidden and phones visible. Later connectivity events
      // override this on either kind of device.
      if (UiUtils.INSTANCE.isTablet()) {
         this.visibility.set(View.GONE);
      } else {
         this.visibility.set(View.VISIBLE);
      }

      // The subscription is kept in the disposables that BaseViewModel provides.
      this.getDisposables().add(EventBus.Companion.subscribe(ConnectivityEvent.class,
            it -> HelpViewModel.observeSession$lambda$0(this, (ConnectivityEvent) it)));
   }

   private static final void observeSession$lambda$0(HelpViewModel this$0, ConnectivityEvent it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Online hides the view and offline shows it. For example, a phone starts VISIBLE and turns
      // GONE at the first connected event.
      if (it.isConnected()) {
         this$0.visibility.set(View.GONE);
      } else {
         this$0.visibility.set(View.VISIBLE);
      }
   }

   public final ButtonStateModel getState() {
      return this.state;
   }

   public final Context getAppContext() {
      Context context = this.appContext;
      if (context != null) {
         return context;
      } else {
         // This throws an uninitialized-property error, so the null return is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("mContext");
         return null;
      }
   }

   public final void setAppContext(Context context) {
      Intrinsics.checkNotNullParameter(context, "<set-?>");
      this.appContext = context;
   }

   public final ObservableField getVisibility() {
      return this.visibility;
   }

   public final void openFacebookPage() {
      try {
         // Tries the Facebook app's page scheme first. Any exception, such as no app handling the
         // scheme, falls back to the web page through the navigator.
         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("fb://page/000000000000000"));
         this.getAppContext().startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
         this.getNavigator().openUrl("https://www.facebook.com/ExamplePage-000000000000000");
      }
   }

   public final void openTermsAndConditions() {
      String termsUrl;
      // A missing terms URL leaves the screen as it is.
      if ((termsUrl = this.preferenceStorage.getAppConfig().getTermsAndConditionUrl()) != null) {
         String url = termsUrl;
         this.getNavigator().openUrl(url);
      }
   }

   public final void openAboutUs() {
      this.getNavigator().navigate(new AboutUsFragment());
   }

   /**
    * This is a no-op until the fragment registers the callback in onInitView. The event passed
    * carries no data.
    */
   public final void invokeRateCallback() {
      Callback callback;
      if ((callback = this.rateCallback) != null) {
         callback.accept(RefreshEvent.INSTANCE);
      }
   }

   public final void invokeShareCallback() {
      Callback callback;
      if ((callback = this.shareCallback) != null) {
         callback.accept(RefreshEvent.INSTANCE);
      }
   }

   public final void openSupport() {
      String supportUrl;
      if ((supportUrl = this.preferenceStorage.getAppConfig().getSupportUrl()) != null) {
         String url = supportUrl;
         this.getNavigator().openUrl(url);
      }
   }

   public final void setRateCallback(Callback callback) {
      this.rateCallback = callback;
   }

   public final void setShareCallback(Callback callback) {
      this.shareCallback = callback;
   }
}
