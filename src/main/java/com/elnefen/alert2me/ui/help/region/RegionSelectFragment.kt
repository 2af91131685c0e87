/*
 * Shows a searchable country list for picking a region, a phone code or the user's country,
 * depending on flags that newInstance sets before the fragment is shown. setupViews runs the whole
 * setup. It fills the toolbar, loads and sorts the stored countries, builds the adapter (or
 * fetches a list through the view model when useCountryList is set), and then installs the
 * view-model callbacks. Row taps branch by mode: updating the user's country remotely, storing
 * phone and language codes, storing the current country, or opening RegionFragment for the tapped
 * country. Province choices are kept in the shared RegionActivity.selection, which this fragment
 * clears and refills.
 */
package com.elnefen.alert2me.ui.help.region

import app.comment.CountryAdapter
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.model.CountryModel
import com.elnefen.alert2me.data.remote.response.LoginResponse
import com.elnefen.alert2me.data.remote.response.RegionResponse
import core.AppState
import app.databinding.RegionPickerBinding
import app.event.CountrySelectedEvent
import app.event.EventBus
import app.util.DialogHelper
import app.util.ResourceHelper

/**
 * The mode flags are plain fields assigned only in newInstance, so any instance not built through
 * it keeps every flag false and selectedIndex at -1.
 */
class RegionSelectFragment : BaseFragment<RegionHelpViewModel, RegionPickerBinding>() {
    private var phoneMode = false
    private var allowAll = false
    private var phoneCodeOnly = false
    /**
     * Tracks the highlighted row so the next tap can pass the old position to updateSelection; -1
     * means no row, and setupCountryList turns it into 0.
     */
    private var selectedIndex = -1
    private var searchVisible = false
    private var useCountryList = false
    private var requiresLogin = false

    private var countryAdapter: CountryAdapter? = null
    /**
     * Replaced by the stored list in loadCountryData (possibly null) or by the fetched list in
     * onCountryListLoaded.
     */
    private var countries: ArrayList<CountryModel>? = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_region
    }

    override fun getViewModelClass(): Class<RegionHelpViewModel> {
        return RegionHelpViewModel::class.java
    }

    override fun setupViews() {
        viewModel.mContext = requireContext()
        super.setupViews()

        // loadCountryData must run before setupCountryList, because the adapter receives the
        // sorted list and the selectedNumber counts built there.
        setupToolbar()
        loadCountryData()
        setupCountryList()
        updateViewState()

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filtering runs on every keystroke, and the adapter later reports positions
                // within the filtered list, which is why the click handlers read
                // getFilteredCountries rather than countries.
                countryAdapter?.filter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        viewModel.observeLoading()
    }

    /**
     * Sorts the stored countries in place by countryEn; compareValues places null names first.
     */
    private fun loadCountryData() {
        val data = viewModel.mPreferenceStorage.countryData
        countries = data?.data

        countries?.let {
            if (it.size > 1) {
                it.sortWith(Comparator { t1, t2 ->
                    compareValues(t1.countryEn, t2.countryEn)
                })
            }
        }

        // Region mode rebuilds the shared province selection from the user's saved regional
        // settings. Each region also adds one to selectedNumber on the last country with the same
        // code, so a user with two Australian regions raises AU by 2.
        if (!phoneMode) {
            RegionActivity.selection.clearProvinces()
            binding.firstText.visibility = View.VISIBLE

            val user = viewModel.mPreferenceStorage.currentUser
            user?.let { currentUser ->
                val regions = currentUser.regionalSettings
                regions?.forEach { region ->
                    RegionActivity.selection.addProvince(region)
                    countries?.findLast { it.code == region?.countryCode }?.let { country ->
                        country.selectedNumber += 1
                    }
                }
            }
        } else {
            // Phone mode has no navigation, progress indicator or intro text.
            viewModel.stateHolder.navigationVisibility.set(View.GONE)
            viewModel.progressVisibility.set(View.GONE)
            binding.firstText.visibility = View.GONE
        }
    }

    private fun setupToolbar() {
        // Title and back handler are set only when allowAll is false; the subtitle and next
        // handler are always set.
        if (!allowAll) {
            viewModel.stateHolder.title.set(
                ResourceHelper.getString(requireContext(), R.string.region)
            )
            viewModel.stateHolder.setOnBack { onNavigationClick(it) }
        }

        viewModel.stateHolder.subtitle.set(
            ResourceHelper.getString(requireContext(), R.string.select_region)
        )

        viewModel.stateHolder.setOnNext { onRefreshClicked(it) }

        binding.actionBar.setItemModel(viewModel.stateHolder)
    }

    private fun updateViewState() {
        // The phone code prompt is only used in phone code mode; otherwise fall back to the region prompt
        viewModel.messageField.set(
            context?.resources?.getString(R.string.select_country_phone_code).takeIf { phoneCodeOnly }
                ?: context?.resources?.getString(R.string.select_region)
        )

        // A visible search bar hides the country index view and the action bar.
        viewModel.selectedCountryIndex.set(if (searchVisible) View.GONE else View.VISIBLE)
        binding.actionBar.root.visibility = if (searchVisible) View.GONE else View.VISIBLE
        viewModel.selectedRegionIndex.set(if (phoneMode) View.GONE else View.VISIBLE)

        // Back presses reach onNavigationClick, which calls countryConsumer, so leaving the screen
        // always passes through the confirmation dialog. regionConsumer casts its input, so
        // anything other than a RegionResponse throws.
        viewModel.countryConsumer = app.callback.Callback { onConfirmClicked(it) }
        viewModel.regionConsumer = app.callback.Callback { onRegionLoaded(it as RegionResponse) }

        // Runs last so that login mode shows the action bar even when searchVisible hid it above.
        if (requiresLogin) {
            binding.actionBar.root.visibility = View.VISIBLE
        }
    }

    private fun setupCountryList() {
        // The fetched-list path returns early and builds its own adapter in onCountryListLoaded
        // once the data arrives.
        if (useCountryList) {
            viewModel.loadWorldSummary { onCountryListLoaded(it as ArrayList<CountryModel>) }
            return
        }

        countryAdapter = CountryAdapter(
            { onCountryItemClicked(it as Int?) },
            !phoneMode,
            phoneCodeOnly,
            allowAll,
            false
        )
        countryAdapter?.setCountries(countries)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(getBaseActivity(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = countryAdapter

        // With selectedIndex 2, row 2 is highlighted and scrolled into view; with -1 nothing is
        // highlighted and the index becomes 0.
        if (selectedIndex != -1) {
            if (useCountryList) {
                val selectedCountry = viewModel.mPreferenceStorage.currentCountryModel
                val country = countries?.firstOrNull { it.code == selectedCountry?.code }
                if (country != null) {
                    val index = countries?.indexOf(country)

                    selectedIndex = countries?.indexOf(country) ?: 0
                    countryAdapter?.updateSelection(0, index ?: 0)
                    binding.recyclerView.scrollToPosition(index ?: 0)
                } else {
                    val australia = countries?.firstOrNull { it.code == "AU" }
                    selectedIndex = countries?.indexOf(australia) ?: 0
                    val index = countries?.indexOf(australia)
                    countryAdapter?.updateSelection(0, index ?: 0)
                    binding.recyclerView.scrollToPosition(index ?: 0)
                }
            } else {
                countryAdapter?.updateSelection(0, selectedIndex)
                binding.recyclerView.scrollToPosition(selectedIndex)
            }
        } else {
            selectedIndex = 0
        }
    }

    private fun onCountryListLoaded(data: ArrayList<CountryModel>) {
        countries = data

        // Taps in this list go to onCountrySelected instead of onCountryItemClicked.
        countryAdapter =
            CountryAdapter({ onCountrySelected(it as Int?) }, !phoneMode, phoneCodeOnly, true, false)
        countryAdapter?.setCountries(countries)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(getBaseActivity(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = countryAdapter

        val selectedCountry = viewModel.mPreferenceStorage.currentCountryModel
        // If no entry matches the stored country, firstOrNull gives null and indexOf(null) gives
        // -1, and that value is passed to updateSelection; the ?: 0 applies only when countries is
        // null.
        val defaultCountry = countries?.firstOrNull { it.code == selectedCountry?.code }
        selectedIndex = countries?.indexOf(defaultCountry) ?: 0
        countryAdapter?.updateSelection(0, selectedIndex)
    }

    /**
     * position indexes the adapter's filtered list, and position!! throws if the adapter reports
     * null.
     */
    private fun onCountryItemClicked(position: Int?) {
        if (requiresLogin) {
            val selectedCountry = countryAdapter?.getFilteredCountries()?.get(position!!)
            val countryCode = selectedCountry?.code ?: ""
            // A missing entry sends an empty country code to updateUserCountry.
            viewModel.updateUserCountry(countryCode) { onLoginResponse(countryCode, it as LoginResponse?) }
        } else if (phoneMode) {
            if (phoneCodeOnly) {
                // If the adapter or entry is missing, the values fall back to "61" and "AU".
                viewModel.mPreferenceStorage.phoneCode =
                    countryAdapter?.getFilteredCountries()?.get(position!!)?.phoneCode ?: "61"
            } else {
                viewModel.mPreferenceStorage.languageCode =
                    countryAdapter?.getFilteredCountries()?.get(position!!)?.code ?: "AU"
                viewModel.mPreferenceStorage.phoneCode =
                    countryAdapter?.getFilteredCountries()?.get(position!!)?.phoneCode ?: "61"
                AppState.instance.setLanguageCode(
                    countryAdapter?.getFilteredCountries()?.get(position!!)?.code ?: "AU"
                )
            }

            // updateSelection needs the old index, so selectedIndex is overwritten only after the
            // call. For example, moving from row 0 to row 3 calls updateSelection(0, 3) and then
            // stores 3.
            countryAdapter?.updateSelection(selectedIndex, position!!)
            selectedIndex = position!!
            binding.recyclerView.scrollToPosition(selectedIndex)

            viewModel.authRepository.refresh()
        } else {
            viewModel.authRepository.navigate(
                RegionFragment.Companion.create(
                    countryAdapter?.getFilteredCountries()?.get(position!!),
                    allowAll
                )
            )
        }
    }

    private fun onLoginResponse(countryCode: String, response: LoginResponse?) {
        // A null response does nothing. Otherwise the message is shown, the new code is written
        // into the stored user and saved, and then the screen is refreshed.
        response?.let {
            viewModel.authRepository.showMessage(response.message)

            val newUser = viewModel.mPreferenceStorage.currentUser
            newUser?.countryCode = countryCode
            viewModel.mPreferenceStorage.saveUserInfo(newUser)

            viewModel.authRepository.refresh()
        }
    }

    private fun onCountrySelected(position: Int?) {
        // Stores the tapped country, moves the highlight from the previous row, and broadcasts the
        // same filtered entry through CountrySelectedEvent.
        viewModel.mPreferenceStorage.currentCountryModel =
            countryAdapter?.getFilteredCountries()?.get(position!!)

        viewModel.authRepository.refresh()

        countryAdapter?.updateSelection(selectedIndex, position!!)

        selectedIndex = position!!

        binding.recyclerView.scrollToPosition(selectedIndex)

        EventBus.post(CountrySelectedEvent(countryAdapter?.getFilteredCountries()?.get(position)))
    }

    private fun onRegionLoaded(regionResponse: RegionResponse) {
        // Updates the shared province selection and the stored user from the same response; saving
        // is skipped when no user is stored.
        RegionActivity.selection.updateProvinces(regionResponse.data)

        val user = viewModel.mPreferenceStorage.currentUser
        user?.updateRegionData(regionResponse.data)
        if (user != null) {
            viewModel.mPreferenceStorage.saveUserInfo(user)
        }

        countryAdapter?.clearSelection()
    }

    private fun showConfirmDialog() {
        // Confirming calls saveRegion through onDialogDismissed; declining does nothing and leaves
        // the user on the screen.
        DialogHelper.showDialog(
            getBaseActivity() as Context,
            resources.getString(R.string.region),
            resources.getString(R.string.alert_region_done),
            onPositive = { onDialogDismissed(it) },
            onNegative = { onDialogIgnored(it) }
        )
    }

    private fun onConfirmClicked(data: Any?) {
        showConfirmDialog()
    }

    private fun onNavigationClick(data: Any?) {
        viewModel.countryConsumer?.accept(Unit)
    }

    private fun onRefreshClicked(event: Any?) {
        // The toolbar's next action ends selection through the view model without showing the
        // dialog.
        viewModel.finishRegionSelection()
    }

    private fun onDialogDismissed(event: Unit) {
        viewModel.saveRegion()
    }

    private fun onDialogIgnored(event: Unit) {
    }

    companion object {
        /**
         * selectedIndex defaults to 0, so row 0 is highlighted unless -1 is passed to start with
         * no highlighted row.
         */
        fun newInstance(
            phoneMode: Boolean,
            phoneCodeOnly: Boolean = false,
            selectedIndex: Int = 0,
            searchVisible: Boolean = false,
            useCountryList: Boolean = false,
            requiresLogin: Boolean = false,
            allowAll: Boolean = false
        ): RegionSelectFragment {
            return RegionSelectFragment().also {
                it.phoneMode = phoneMode
                it.selectedIndex = selectedIndex
                it.phoneCodeOnly = phoneCodeOnly
                it.searchVisible = searchVisible
                it.useCountryList = useCountryList
                it.requiresLogin = requiresLogin
                it.allowAll = allowAll
            }
        }
    }
}
