package app.settings;

import a9.j_2;

import android.content.Context;

import app.ui.base.BaseFragment;
import app.databinding.SearchFieldBinding;
import event.RefreshEvent;
import util.ResourceHelper;

/**
 * Settings screen that sets up the toolbar title and back action from the view model's list state.
 */
public final class SettingsFragment extends BaseFragment<SettingsViewModel, SearchFieldBinding> {
   /**
    * All three calls work on the same ButtonStateModel instance, so the toolbar gets both the back
    * handler and the title.
    */
   private final void setupViews() {
      ((SettingsViewModel)this.getViewModel()).getListState().setOnBack(event -> setupViews$lambda$0(this, (RefreshEvent)event));
      ((SettingsViewModel)this.getViewModel()).getListState().getTitle().set(ResourceHelper.Helper.getString(this.getContext(), 2131886271));
      ((SearchFieldBinding)this.getBinding()).toolbar.setButtonState(((SettingsViewModel)this.getViewModel()).getListState());
   }

   /**
    * Handles a toolbar back press. The event itself is ignored and the view model's events perform
    * the navigation.
    */
   private static final void setupViews$lambda$0(SettingsFragment this$0, RefreshEvent refreshEvent) {
      j_2.h(this$0, "this$0");
      ((SettingsViewModel)this$0.getViewModel()).getEvents().goBack();
   }

   public int getLayoutId() {
      return 2131558506;
   }

   public void initViewModel() {
      super.initViewModel();
      SettingsViewModel viewModel = (SettingsViewModel)this.getViewModel();
      Context context = this.requireContext();
      j_2.g(context, "requireContext(...)");
      // Stored before setupViews and before any logout, which reads it through getAppContext for
      // its message.
      viewModel.setContext(context);
      this.setupViews();
   }

   /**
    * Must stay SettingsViewModel, because every getViewModel result in this fragment is cast to
    * it.
    */
   public Class getViewModelClass() {
      return SettingsViewModel.class;
   }
}
