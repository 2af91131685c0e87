package app.password

import android.os.Bundle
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
        binding.firstInput.setViewModel(viewModel.currentPassword)
        binding.secondInput.setViewModel(viewModel.newPassword)
        binding.thirdInput.setViewModel(viewModel.confirmPassword)
        binding.header.setItemModel(viewModel.alertState)
        viewModel.alertState.setOnBack { viewModel.navigator.goBack() }
        binding.submitButton.setOnClickListener { viewModel.submit() }
    }

    override fun onResume() {
        super.onResume()
        binding.firstInput.nameInput.addTextChangedListener(viewModel.currentPassword.textWatcher)
        binding.secondInput.nameInput.addTextChangedListener(viewModel.newPassword.textWatcher)
        binding.thirdInput.nameInput.addTextChangedListener(viewModel.confirmPassword.textWatcher)
    }

    override fun onPause() {
        super.onPause()
        binding.firstInput.nameInput.removeTextChangedListener(viewModel.currentPassword.textWatcher)
        binding.secondInput.nameInput.removeTextChangedListener(viewModel.newPassword.textWatcher)
        binding.thirdInput.nameInput.removeTextChangedListener(viewModel.confirmPassword.textWatcher)
    }
}
