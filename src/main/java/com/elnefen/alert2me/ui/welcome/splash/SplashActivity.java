/*
 * A splash screen that is backed by a SplashViewModel, calls checkNextScreen in its pre-create
 * hook, and hands itself to the view model once the view is set up.
 */
package com.elnefen.alert2me.ui.welcome.splash;

import app.ui.base.BaseActivity;

import com.elnefen.alert2me.R;
import splash.SplashViewModel;

public final class SplashActivity extends BaseActivity {
   @Override
   public void setupView() {
      super.setupView();
      // The context is set before initialize is called, so the view model already holds it during
      // initialization.
      System.out.println("==== setupView Splash Screen");
      ((SplashViewModel)this.getViewModel()).setMContext(this);
      ((SplashViewModel)this.getViewModel()).initialize(this);
   }

   @Override
   public Class getViewModelClass() {
      return SplashViewModel.class;
   }

   @Override
   public void onBeforeCreate() {
      System.out.println("==== configWindow Splash Screen");
      this.checkNextScreen();
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_splash_screen;
   }
}
