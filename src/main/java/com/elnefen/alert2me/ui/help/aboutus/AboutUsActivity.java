/*
 * Activity that chooses between two screens from an intent flag. With IS_SHOWN_ON_HOME true it
 * shows an AboutUsFragment built for the home case; otherwise it shows a HelpFragment. Both go
 * through the base view model's navigator, and callers build the flag bundle with
 * Companion.createArgs.
 */
package com.elnefen.alert2me.ui.help.aboutus;

import app.main.HelpFragment;

import app.ui.base.BaseActivity;
import app.base.BaseViewModel;

import android.os.BaseBundle;
import android.os.Bundle;
import com.elnefen.alert2me.R;

public final class AboutUsActivity extends BaseActivity {
	public static final Companion Companion = new Companion();

	@Override
	public java.lang.Class getViewModelClass() {
		return BaseViewModel.class;
	}

	@Override
	public java.lang.Integer getToolbarId() {
		return R.id.binda_id_018c;
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println((Object) "====== onCreate AboutUs Activity");
		boolean isShownOnHome = false;

		// A missing bundle or key leaves isShownOnHome false, which leads to HelpFragment.
		BaseBundle bundle = getIntentBundle();
		if (bundle != null) {
			isShownOnHome = bundle.getBoolean("IS_SHOWN_ON_HOME");
		}
		// This branch runs only when the flag is true, so the AboutUsFragment made here always
		// uses its home layout.
		if (isShownOnHome) {
			getViewModel().getNavigator()
					.navigateTo(AboutUsFragment.Companion.newInstance(isShownOnHome));
		} else {
			getViewModel().getNavigator().navigateTo(new HelpFragment());
		}

	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_fragment_container_layout;
	}

	public static final class Companion {
		private Companion() {
		}

		/**
		 * Uses the same key onCreate reads; for example, createArgs(true) makes onCreate show
		 * AboutUsFragment.
		 */
		public final android.os.Bundle createArgs(boolean isShownOnHome) {
			Bundle bundle = new android.os.Bundle();
			bundle.putBoolean("IS_SHOWN_ON_HOME", isShownOnHome);
			return bundle;
		}
	}
}
