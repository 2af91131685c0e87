package app.feedback

import android.os.Bundle
import android.view.View
import app.databinding.SearchFormBinding
import app.ui.base.BaseFragment
import com.elnefen.alert2me.R

/**
 * The feedback form pushed by SendFeedBackActivity: the typed text is sent through
 * FeedbackViewModel.submitFeedback, which rejects blank text; the screen closes on success.
 */
class FeedbackFragment : BaseFragment<FeedbackViewModel, SearchFormBinding>() {

    override fun getViewModelClass(): Class<FeedbackViewModel> = FeedbackViewModel::class.java

    override fun getLayoutId(): Int = R.layout.fragment_send_feedback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.context = requireContext()
        viewModel.closeListener = app.callback.Callback<Unit> { activity?.finish() }
        viewModel.feedbackState.setOnBack { viewModel.notifyClosed() }
        viewModel.feedbackState.title.set(getString(R.string.menu_feedback))
        binding.actionBar.setItemModel(viewModel.feedbackState)
        viewModel.submitListener = app.callback.Callback<Unit> {
            viewModel.submitFeedback(binding.inputField.text?.toString() ?: "", CATEGORY)
        }
    }

    companion object {
        /** The form has no category choice; every message is sent under this one. */
        private const val CATEGORY = "general"
    }
}
