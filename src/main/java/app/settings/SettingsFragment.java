/*
 * Settings screen bound to SettingsViewModel. setupView hands the fragment's context to the view
 * model. setupViews takes the toolbar title from a string resource and binds the toolbar to the
 * view model's ButtonStateModel. It also makes the toolbar's back event navigate back.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.ui.base.BaseFragment;
import app.databinding.SearchFieldBinding;
import app.event.RefreshEvent;
import app.util.ResourceHelper;
import com.elnefen.alert2me.R;

public final class SettingsFragment extends BaseFragment<SettingsViewModel, SearchFieldBinding> {
   public void setupViews() {
      // The RefreshEvent passed to the back handler is ignored, and any back event simply calls
      // goBack.
      this.getViewModel().getListState().setOnBack(event -> setupViews$lambda$0(this, (RefreshEvent)event));
      this.getViewModel().getListState().getTitle().set(ResourceHelper.Helper.getString(this.getContext(), R.string.developer_options_title));
      this.getBinding().toolbar.setItemModel(this.getViewModel().getListState());
   }

   private static final void setupViews$lambda$0(SettingsFragment this$0, RefreshEvent refreshEvent) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      ((SettingsViewModel)this$0.getViewModel()).getNavigator().goBack();
   }

   public int getLayoutId() {
      return R.layout.fragment_develop_options;
   }

   public void setupView() {
      super.setupView();
      SettingsViewModel viewModel = this.getViewModel();
      // requireContext throws when the fragment is not attached, so this step only works while it
      // is.
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
      // Stored before setupViews (which the base fragment calls next) and before any logout,
      // which reads it through getAppContext for its message.
      viewModel.setContext(context);
   }

   public Class getViewModelClass() {
      return SettingsViewModel.class;
   }
}
