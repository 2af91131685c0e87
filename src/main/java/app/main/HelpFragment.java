/*
 * Shows the help screen over a shared list layout and wires its actions: an action bar with a
 * title and back handling, a share sheet, a store rating link, and a row that opens developer
 * options. onInitView drives the setup. It first gives the view model a Context, then fills the
 * action bar state and registers the share and rate callbacks. The view model later fires those
 * callbacks with a RefreshEvent. The lambdas run on the fragment, so starting activities happens
 * here while the view model only triggers it.
 */
package app.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.base.BaseFragment;
import app.event.RefreshEvent;
import app.databinding.ActionBarListBindingBase;
import kotlin.jvm.internal.Intrinsics;
import app.util.ResourceHelper;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.ui.help.develop.DevelopOptionActivity;

public final class HelpFragment extends BaseFragment<HelpViewModel, ActionBarListBindingBase> {
   @Override
   public int getLayoutId() {
      return R.layout.fragment_about_us;
   }

   @Override
   public void onInitView() {
      super.onInitView();
      final HelpViewModel viewModel = this.getViewModel();
      final Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
      // The view model's getAppContext throws until this is set, so this must come before
      // openFacebookPage can run.
      viewModel.setAppContext(context);
      this.setupActionBar();
      this.bindShareAction();
      this.bindRateAction();
      // The row the binding leaves without an action opens the developer options.
      this.getBinding().row5.setOnClickListener(
            it -> this.startActivity(new Intent(this.requireContext(), DevelopOptionActivity.class)));
   }

   private final void setupActionBar() {
      // Pressing back in the action bar calls the navigator's goBack.
      this.getViewModel().getState().setOnBack(it -> HelpFragment.setupViews$lambda$0(this, (RefreshEvent) it));
      this.getViewModel().getState().getTitle().set(ResourceHelper.INSTANCE.getString(this.requireContext(), R.string.dialog_title_help));
      // The action bar shows no extra text. The binding below reads this state
      // after it has been filled.
      this.getViewModel().getState().getTextVisibility().set(View.GONE);
      this.getBinding().actionBar.setItemModel(this.getViewModel().getState());
   }

   private static final void setupViews$lambda$0(HelpFragment this$0, RefreshEvent it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.getViewModel().getNavigator().goBack();
   }

   private final void bindRateAction() {
      // The callback is stored in the view model, and invokeRateCallback does nothing until it is
      // set.
      this.getViewModel().setRateCallback(it -> HelpFragment.bindRateAction$lambda$2(this, (RefreshEvent) it));
   }

   private static final void bindRateAction$lambda$2(HelpFragment this$0, RefreshEvent it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Context context = this$0.getContext();
      // The market URI carries the running app's package name, so the store opens this app's
      // listing.
      Uri uri = Uri.parse("market://details?id=" + (context != null ? context.getPackageName() : null));
      Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
      // The store opens as its own task and
      // leaves no history entry here.
      goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
      goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
      goToMarket.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

      try {
         this$0.startActivity(goToMarket);
      } catch (ActivityNotFoundException e) {
         this$0.startActivity(
            new Intent(
               "android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.elnefen.alert2me")
            )
         );
      }
   }

   private final void bindShareAction() {
      this.getViewModel().setShareCallback(it -> HelpFragment.bindShareAction$lambda$3(this, (RefreshEvent) it));
   }

   private static final void bindShareAction$lambda$3(HelpFragment this$0, RefreshEvent it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intent sendIntent = new Intent();
      sendIntent.setAction("android.intent.action.SEND");
      sendIntent.setType("text/plain");
      ResourceHelper.Companion helper = ResourceHelper.INSTANCE;
      // The shared text is the verify_text string, a space and the product link.
      sendIntent.putExtra("android.intent.extra.TEXT", helper.getString(this$0.requireContext(), R.string.verify_text) + " " + "https://app.example/product");
      // A chooser titled with share_using lets the user pick the target app each time.
      this$0.startActivity(Intent.createChooser(sendIntent, helper.getString(this$0.requireContext(), R.string.share_using)));
   }

   @Override
   public Class<HelpViewModel> getViewModelClass() {
      return HelpViewModel.class;
   }
}
