package app.password

import android.os.Bundle
import android.view.View
import app.databinding.ActionBarFormBinding
import app.ui.base.BaseFragment
import com.elnefen.alert2me.R

/**
 * Change (or, after an e-mail OTP, reset) the password: current, new and confirmation fields bound
 * to PasswordViewModel, which validates them and sends the encrypted update.
 */
class PasswordFragment : BaseFragment<PasswordViewModel, ActionBarFormBinding>() {

    companion object {
        /** The reset flow after an e-mail OTP: [verifyMode] with the e-mail and the verified code. */
        @JvmStatic
        fun newInstance(verifyMode: Boolean, email: String, code: String) = PasswordFragment().apply {
            arguments = Bundle().apply {
                putBoolean("verifyMode", verifyMode)
                putString("email", email)
                putString("code", code)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_edit_password

    override fun getViewModelClass(): Class<PasswordViewModel> = PasswordViewModel::class.java

    override fun initView() {
        super.initView()
        val viewModel = viewModel
        viewModel.context = requireContext()
        arguments?.let {
            viewModel.verifyMode = it.getBoolean("verifyMode")
            viewModel.email = it.getString("email").orEmpty()
            viewModel.code = it.getString("code").orEmpty()
        }
        viewModel.view = binding.root
        viewModel.setupVisibility()
        viewModel.setupFieldHints()
        viewModel.observeFields()
        fields().forEach { (form, field) ->
            form.setViewModel(field)
            // A password field's form shows its password input alone; the field's hint shows on it.
            form.emailLayout.hint = field.hintText.get() as String?
            // The field's right control clears it here.
            form.clearButton.setImageResource(R.drawable.ic_close)
            form.clearButton.contentDescription = getString(R.string.icon_clear)
        }
        // The reset (verifyMode) sends only the new password: it asks for no current one.
        binding.secondInput.root.visibility = if (viewModel.verifyMode) View.GONE else View.VISIBLE
        binding.header.setItemModel(viewModel.alertState)
        viewModel.alertState.title.set(getString(if (viewModel.verifyMode) R.string.reset_password_title else R.string.change_password_title))
        viewModel.alertState.setOnBack { viewModel.navigator.goBack() }
        binding.submitButton.setOnClickListener { viewModel.submit() }
    }

    /** Each form with its field, in the page's order: current, new, confirm (secondInput is the first form shown). */
    private fun fields() = listOf(
        binding.secondInput to viewModel.currentPassword,
        binding.firstInput to viewModel.newPassword,
        binding.thirdInput to viewModel.confirmPassword
    )

    override fun onResume() {
        super.onResume()
        fields().forEach { (form, field) -> form.passwordEditText.addTextChangedListener(field.textWatcher) }
    }

    override fun onPause() {
        super.onPause()
        fields().forEach { (form, field) -> form.passwordEditText.removeTextChangedListener(field.textWatcher) }
    }
}
