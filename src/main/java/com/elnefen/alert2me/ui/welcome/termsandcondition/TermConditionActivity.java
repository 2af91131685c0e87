/*
 * Shows the terms screen in full screen and lets the user pick the app language from a fixed list
 * of two codes, vi and en. setupView gives the view model this activity as its context, then
 * handleLanguage shows the stored language in the footer and makes the body open a single-choice
 * dialog. The dialog's callbacks share the pending choice through a one-slot array, and only OK
 * applies it. OK updates the footer, re-reads two strings under the new locale, and saves the code
 * both to PreferenceHelper and to the data manager's user settings.
 */
package com.elnefen.alert2me.ui.welcome.termsandcondition;

import actions.ActionsViewModel;

import app.databinding.TwoLayoutsBinding;
import app.ui.base.BaseActivity;
import kotlin.collections.CollectionsKt;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel;

import core.PreferenceHelper;

import java.util.ArrayList;
import java.util.Locale;
import com.elnefen.alert2me.R;

public final class TermConditionActivity extends BaseActivity {
   /**
    * Order matters: dialog row positions index this list, so row 0 is vi and row 1 is en.
    */
   private final ArrayList languages = CollectionsKt.arrayListOf(new String[]{"vi", "en"});

   private final void handleLanguage() {
      System.out.println("====== handleLanguage");
      TextView languageView = ((TwoLayoutsBinding)this.getBinding()).footerText;
      UserSettingRequestModel userSettings = ((ActionsViewModel)this.getViewModel()).getDataManager().getUserSettings();
      String language;
      // A missing settings object and a missing language both fall back to en.
      if (userSettings == null || (language = userSettings.getLanguage()) == null) {
         language = "en";
      }

      languageView.setText((CharSequence)language);
      // The listener goes on the body view, not the footer; each tap builds a fresh dialog that
      // reads the settings again.
      TermConditionActivity activity = this;
      ((TwoLayoutsBinding)this.getBinding()).body.setOnClickListener(view -> showLanguageDialog$lambda$0(activity, view));
   }

   private static final void showLanguageDialog$lambda$0(TermConditionActivity activity, View view) {
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      // holds the language picked in the dialog for its button callbacks
      Object[] language = new Object[1];
      UserSettingRequestModel userSettings = ((ActionsViewModel)activity.getViewModel()).getDataManager().getUserSettings();
      String current;
      if (userSettings == null || (current = userSettings.getLanguage()) == null) {
         current = "en";
      }

      language[0] = current;
      builder.setTitle(activity.getString(R.string.select_language));
      // The preselected row is the index of the stored code; a code outside the list, such as fr,
      // gives indexOf -1, so no row is checked and language[0] stays fr until a row is tapped.
      builder.setSingleChoiceItems((CharSequence[])activity.languages.toArray(new String[0]), activity.languages.indexOf(language[0]), (dialogInterface, which) -> showLanguageDialog$lambda$0$0(language, activity, dialogInterface, which));
      builder.setNegativeButton(R.string.cancel, (dialogInterface, which) -> showLanguageDialog$lambda$0$1(dialogInterface, which));
      builder.setPositiveButton(R.string.ok, (dialogInterface, which) -> showLanguageDialog$lambda$0$2(activity, language, dialogInterface, which));
      Dialog dialog = builder.create();
      dialog.show();
   }

   private static final void showLanguageDialog$lambda$0$0(Object[] language, TermConditionActivity activity, DialogInterface dialogInterface, int which) {
      // Tapping a row only records the code; nothing is saved until OK is pressed.
      Object selected = activity.languages.get(which);
      language[0] = selected;
   }

   private static final void showLanguageDialog$lambda$0$1(DialogInterface dialogInterface, int which) {
      // Cancel only closes the dialog, so the recorded choice is discarded.
      dialogInterface.dismiss();
   }

   private static final void showLanguageDialog$lambda$0$2(TermConditionActivity activity, Object[] language, DialogInterface dialogInterface, int which) {
      ((TwoLayoutsBinding)activity.getBinding()).footerText.setText((CharSequence)language[0]);
      activity.setTextAfterChangeLanguage((String)language[0]);
      // The preference write is skipped when no helper instance is returned, but the user settings
      // below are still updated.
      PreferenceHelper preferenceHelper = PreferenceHelper.companion.getInstance(activity);
      if (preferenceHelper != null) {
         preferenceHelper.setLanguageCode((String)language[0]);
      }

      UserSettingRequestModel userSettings = ((ActionsViewModel)activity.getViewModel()).getDataManager().getUserSettings();
      // Without stored settings a new model is created, so the language is still saved.
      if (userSettings == null) {
         userSettings = new UserSettingRequestModel();
      }

      userSettings.setLanguage((String)language[0]);
      ((ActionsViewModel)activity.getViewModel()).getDataManager().setUserSettings(userSettings);
      dialogInterface.dismiss();
   }

   private final void setTextAfterChangeLanguage(String locallan) {
      System.out.println("====== setTextAfterChangeLanguage");
      Configuration configuration = this.getResources().getConfiguration();
      // A separate Resources built with the chosen locale is used to look up only the title and
      // subtitle strings; other text on screen keeps its current language.
      configuration.setLocale(new Locale(locallan));
      DisplayMetrics metrics = new DisplayMetrics();
      this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      Resources resources = new Resources(this.getAssets(), metrics, configuration);
      ((TwoLayoutsBinding)this.getBinding()).title.setText((CharSequence)resources.getString(R.string.terms_accept));
      ((TwoLayoutsBinding)this.getBinding()).subtitleText.setText((CharSequence)resources.getString(R.string.terms_decline));
   }

   @Override
   public void setupView() {
      super.setupView();
      System.out.println("====== setupView Terms and Conditions");
      ActionBar supportActionBar = this.getSupportActionBar();
      if (supportActionBar != null) {
         supportActionBar.hide();
      }

      // full screen window
      this.getWindow().setFlags(1024, 1024);
      // The context is set before handleLanguage runs, because that method reads settings through
      // this same view model.
      ActionsViewModel viewModel = (ActionsViewModel)this.getViewModel();
      TermConditionActivity activity = this;
      viewModel.setContext(activity);
      this.handleLanguage();
   }

   @Override
   public Class getViewModelClass() {
      return ActionsViewModel.class;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The view state is set to 0 right after the base onCreate.
      System.out.println("====== onCreate Terms and Conditions");
      ((ActionsViewModel)this.getViewModel()).getViewState().set(0);
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_main;
   }
}
