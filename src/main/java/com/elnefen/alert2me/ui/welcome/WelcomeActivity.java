/*
 * On creation, either closes itself straight away with a fade-out or, after a one-second delay on
 * the main thread, starts SplashActivity and finishes. The choice depends only on how many items
 * the application singleton holds.
 */
package com.elnefen.alert2me.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.base.ui.ActivityBase;

import com.elnefen.alert2me.A2MApplication;
import com.elnefen.alert2me.ui.welcome.splash.SplashActivity;

public final class WelcomeActivity extends ActivityBase {
   /**
    * Starts splash with fade-in and fade-out animations, then finishes this activity so back
    * navigation does not return here.
    */
   private static final void openSplash(WelcomeActivity activity) {
      System.out.println("========= CALLING SplashScreen Class");
      activity.startActivity(new Intent(activity, SplashActivity.class));
      activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      activity.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      System.out.println("========= onCreate Welcome Activity");
      // With more than one item in the application's list, this screen closes with only a
      // fade-out and never opens splash.
      if (A2MApplication.Companion.getInstance().getItems().size() > 1) {
         this.overridePendingTransition(0, android.R.anim.fade_out);
         this.finish();
      } else {
         // With zero or one item, splash opens 1000 ms later; the handler is bound to the main
         // looper, so the start runs on the UI thread.
         WelcomeActivity activity = this;
         (new Handler(Looper.getMainLooper())).postDelayed(() -> {
            openSplash(activity);
         }, 1000L);
      }
   }
}
