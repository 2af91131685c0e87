package privinia

import android.content.Intent
import android.view.View
import app.databinding.RefreshListBinding
import app.privinia.PriviNiaViewModel
import app.ui.base.BaseFragment
import com.elnefen.alert2me.R
import com.elnefen.alert2me.ui.privinia.addwatchzone.AddEditStaticZoneActivity

/**
 * The watch-zones tab of the home screen: the user's zones from PriviNiaViewModel, reloaded on
 * a pull to refresh, with the proximity sound kept in step with the sound picker, and the add
 * control that opens the zone editor without a zone.
 */
class PriviNiaFragment : BaseFragment<PriviNiaViewModel, RefreshListBinding>() {

    override fun getViewModelClass(): Class<PriviNiaViewModel> = PriviNiaViewModel::class.java

    override fun getLayoutId(): Int = R.layout.fragment_static_watch_zone

    override fun onViewCreated() {
        super.onViewCreated()
        viewModel.mContext = requireContext()
        viewModel.observeSoundChanges()
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = false
            viewModel.reload()
        }
        binding.root.findViewById<View>(R.id.add_zone_button).setOnClickListener {
            startActivity(Intent(requireContext(), AddEditStaticZoneActivity::class.java))
        }
        viewModel.reload()
    }
}
