package app.address.search

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import com.elnefen.alert2me.R
import app.base.ui.ActivityBase
import app.databinding.AutoCompleteBinding
import com.google.android.gms.location.LocationServices
import app.ui.base.BaseFragment
import app.util.ResourceHelper2
import com.google.android.libraries.places.api.Places
import com.elnefen.alert2me.A2MApplication

/**
 * Runs the address search screen: the header's item model gets its texts and its back, skip and
 * next callbacks from the view model, and a delayed setup then sends typed text into the view
 * model's search stream.
 */
class AddressSearchFragment : BaseFragment<AddressSearchViewModel, AutoCompleteBinding>() {
    companion object Factory {
        fun newInstance(mSplash: Boolean = false): AddressSearchFragment {
            val fragment = AddressSearchFragment()
            // Read later in initViews, where true both marks the view model as logged in and
            // expands the activity's bar.
            fragment.expandOnStart = mSplash
            return fragment
        }
    }

    private var expandOnStart = false;
    override fun getLayoutId(): Int = R.layout.fragment_search
    override fun initViews() {
        // The view model gets the context before any of its other setup runs.
        viewModel.mContext = requireContext()
        bindObservers()
        Places.initialize(A2MApplication.getInstance().applicationContext, "")
        // The client is created here, but typing only reaches the view model after finishSetup
        // adds the text listener, 300 ms later.
        viewModel.placesClient = Places.createClient(requireContext())
        viewModel.loggedIn = expandOnStart
        if (expandOnStart) {
            getBaseActivity()?.setExpanded(true)
        }
        // Finish the setup once the view has had time to settle
        Handler(Looper.getMainLooper()).postDelayed({ finishSetup() }, 300)
    }

    override fun getViewModelClass(): Class<AddressSearchViewModel> = AddressSearchViewModel::class.java

    private fun setupSearchField() {
        // The field is cleared before the watcher is added, so this reset sends nothing into
        // searchSubject.
        binding.suggestionsEdit.setText("")
        binding.suggestionsEdit.clearFocus()

        binding.suggestionsEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change sends the whole current text, so deleting every character sends an
                // empty string.
                viewModel.searchSubject.onNext(s.toString())
            }
        })
    }

    private fun bindObservers() {
        // The header is bound to dataState first; the lines below then fill in its texts and
        // callbacks.
        binding.searchBar.setItemModel(viewModel.dataState)
        // The search hint belongs to the search field; the header's text slot says what its tap
        // does (it selects the current address, as the My location row does).
        binding.suggestionsEdit.hint = ResourceHelper2.getString(requireContext(), R.string.dropping_pin)
        viewModel.dataState.getSubtitle().set(ResourceHelper2.getString(requireContext(), R.string.map_my_location))
        viewModel.dataState.getTitle().set(ResourceHelper2.getString(requireContext(), R.string.app_name))
        viewModel.dataState.setOnBack {
            onNavigationClicked()
        }
        viewModel.dataState.setOnSkip {
            onCurrentLocationClicked()
        }
        viewModel.dataState.setOnNext { viewModel.saveSelection() }
    }

    private fun onNavigationClicked() {
        viewModel.getNavigator().goBack()
    }

    private fun onCurrentLocationClicked() {
        viewModel.selectCurrentAddress()
    }

    private fun finishSetup() {
        // The fused client is only assigned when permission is held; onInit and requestLocation
        // run either way.
        if (getBaseActivity()?.hasLocationPermission() == true) {
            viewModel.locationClient = LocationServices.getFusedLocationProviderClient(getBaseActivity() as Context)
        }
        viewModel.onInit()
        viewModel.requestLocation(context)
        setupSearchField()
        // The suggestions list gets the view model's adapter last, after onInit.
        binding.suggestionsList.adapter = viewModel.adapter
    }
}
