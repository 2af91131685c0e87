package app.search;

import android.content.Context;

import app.databinding.ButtonBarBinding;
import app.ui.base.BaseFragment;
import app.util.ResourceHelper2;

import com.elnefen.alert2me.R;

/**
 * Forgot-password screen: an email field bound to ForgotPasswordViewModel.emailInput, a header
 * with a back button and a submit button (bound in the layout) that asks for the reset code.
 */
public final class SearchFragment extends BaseFragment<ForgotPasswordViewModel, ButtonBarBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    public Class<ForgotPasswordViewModel> getViewModelClass() {
        return ForgotPasswordViewModel.class;
    }

    @Override
    public void initViews() {
        ForgotPasswordViewModel viewModel = getViewModel();
        Context context = requireContext();
        viewModel.setContext(context);
        getBinding().actionBarInclude.setItemModel(viewModel.getEventChannel());
        viewModel.getEventChannel().getTitle().set(ResourceHelper2.Helper.getString(context, R.string.forgot_password_title));
        viewModel.getEventChannel().setOnBack(event -> getViewModel().getNavigator().navigateBack());
        getBinding().footerInclude.setViewModel(viewModel.getEmailInput());
        String hint = ResourceHelper2.Helper.getString(context, R.string.email_address);
        viewModel.getEmailInput().getHintText().set(hint);
        // The form shows its hint text only on a field that can't be edited: the input shows it here.
        getBinding().footerInclude.nameLayout.setHint(hint);
        // Submit stays disabled until the email field reports a valid address.
        viewModel.observeEmailEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().footerInclude.nameInput.addTextChangedListener(getViewModel().getEmailInput().getTextWatcher());
    }

    @Override
    public void onPause() {
        super.onPause();
        getBinding().footerInclude.nameInput.removeTextChangedListener(getViewModel().getEmailInput().getTextWatcher());
    }
}
