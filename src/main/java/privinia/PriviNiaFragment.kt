package privinia

import android.view.View
import app.account.AccountViewModel
import app.databinding.MainMenuBinding
import app.ui.base.BaseFragment
import com.elnefen.alert2me.R
import com.elnefen.alert2me.ui.event.eventfilter.EventFilterActivity
import com.elnefen.alert2me.ui.help.aboutus.AboutUsActivity
import com.elnefen.alert2me.ui.help.inbox.InboxActivity
import com.elnefen.alert2me.ui.help.profile.ProfileActivity
import com.elnefen.alert2me.ui.help.region.RegionActivity
import com.elnefen.alert2me.ui.help.sendfeedback.SendFeedBackActivity
import com.elnefen.alert2me.ui.help.settings.SettingsActivity

/**
 * The "more" tab of the home screen (main_menu): the user's avatar, name and support id from
 * AccountViewModel, a row for each account screen (profile, settings with its icon style, region,
 * feedback, help, the default filters), the inbox, and logout after a confirmation.
 */
class PriviNiaFragment : BaseFragment<AccountViewModel, MainMenuBinding>() {

    override fun getViewModelClass(): Class<AccountViewModel> = AccountViewModel::class.java

    override fun getLayoutId(): Int = R.layout.main_menu

    override fun onViewCreated() {
        super.onViewCreated()
        // the logout confirmation is shown in this context
        viewModel.mContext = requireContext()
        open(binding.row1, ProfileActivity::class.java)
        open(binding.row2, SettingsActivity::class.java)
        open(binding.row3, RegionActivity::class.java)
        open(binding.row4, SendFeedBackActivity::class.java)
        open(binding.row5, AboutUsActivity::class.java)
        binding.row6.setOnClickListener {
            viewModel.navigator.startActivity(EventFilterActivity::class.java, EventFilterActivity.Companion.createArgs(false))
        }
        open(binding.label3, InboxActivity::class.java)
    }

    private fun open(row: View, screen: Class<*>) {
        row.setOnClickListener { viewModel.navigator.startActivity(screen) }
    }
}
