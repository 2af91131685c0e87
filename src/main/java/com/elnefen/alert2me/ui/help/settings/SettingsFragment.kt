/*
 * Runs the settings screen: it shows switches bound to stored user settings, and bottom sheets for
 * the timer, measurement and language pickers. initView loads settings, sets the switch states,
 * attaches listeners, builds both sheets and fills the toolbar model. Switch changes write back to
 * the view model's preference storage, and most also send a settings-change request. The sheets
 * open and close through callbacks the fragment registers with the view model. Picking a new
 * language saves it, refetches config and translations, then posts a reload event and finishes the
 * host activity.
 */
package com.elnefen.alert2me.ui.help.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elnefen.alert2me.R
import databinding.BottomSheetLanguageBinding
import app.databinding.RecyclerBaseBinding
import app.databinding.SettingsBinding
import app.event.EventBus
import app.event.MapVisibilityEvent
import app.event.ReloadEvent
import app.event.ThemeChangedEvent
import app.iconstyle.IconStyleFragment
import core.PreferenceHelper
import app.settings2.LanguageAdapter
import app.settings2.SettingsViewModel
import app.preferences.PreferencesHelper
import app.main.MainTab
import app.util.ResourceHelper2

class SettingsFragment : BaseFragment<SettingsViewModel, SettingsBinding>() {

    /**
     * Shared by the timer and measurement pickers; which picker shows depends on the adapter set
     * on its recycler view just before showing.
     */
    private lateinit var bottomSheetAlertActionDialog: BottomSheetDialog
    /**
     * Tab code passed through newInstance and checked once settings load; set back to 0 after a
     * matching branch runs.
     */
    private var selectedTab = 0
    private lateinit var bottomSheetFragmentBinding: RecyclerBaseBinding
    private lateinit var bottomSheetLanguageDialog: BottomSheetDialog
    private lateinit var bottomSheetLanguageBinding: BottomSheetLanguageBinding

    /**
     * Inflated with a null parent; the dialog supplies the parent in setContentView, whose
     * background is then made transparent so only the layout's own background shows.
     */
    private fun setupRiskSheet() {
        bottomSheetFragmentBinding =
            DataBindingUtil.inflate(LayoutInflater.from(activityBase), R.layout.bottom_sheet_setting, null, false)
        bottomSheetAlertActionDialog = BottomSheetDialog(binding.root.context)
        bottomSheetAlertActionDialog.setContentView(bottomSheetFragmentBinding.root)
        (bottomSheetFragmentBinding.root.parent as? View)?.setBackgroundColor(
            ContextCompat.getColor(
                activityBase as Context,
                R.color.transparent
            )
        )
        // Initial adapter only; each show sets the adapter again.
        bottomSheetFragmentBinding.recyclerView.setAdapter(viewModel.getTimerPickerValue())

        // The view model passes the show/hide flag untyped; a non-Boolean value would throw on the
        // cast.
        viewModel.setTimerCallback {
            toggleTimerSheet(it as Boolean)
        }

        viewModel.setMeasurementCallback {
            toggleMeasurementSheet(it as Boolean)
        }
    }

    /**
     * The adapter is set again on every show because the measurement sheet may have replaced it on
     * the shared recycler view.
     */
    private fun toggleTimerSheet(show: Boolean) {
        if (show) {
            bottomSheetFragmentBinding.recyclerView.setAdapter(viewModel.getTimerPickerValue())
            bottomSheetAlertActionDialog.show()
        } else {
            bottomSheetAlertActionDialog.dismiss()
        }
    }


    private fun toggleMeasurementSheet(show: Boolean) {
        if (show) {
            bottomSheetFragmentBinding.recyclerView.setAdapter(viewModel.measurementPicker)
            bottomSheetAlertActionDialog.show()
        } else {
            bottomSheetAlertActionDialog.dismiss()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_settings

    private fun setupLanguageSheet() {
        bottomSheetLanguageBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(activityBase),
                R.layout.bottom_sheet_language,
                null,
                false
            )

        bottomSheetLanguageDialog = BottomSheetDialog(binding.root.context)
        bottomSheetLanguageDialog.setContentView(bottomSheetLanguageBinding.root)

        (bottomSheetLanguageBinding.root.parent as? View)?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.transparent
            )
        )

        // Language codes offered in the sheet and compared with the stored language on click.
        val listData: ArrayList<Any> = arrayListOf()
        listData.add("vi")
        listData.add("en")

        // Kept on the view model so the click listener below and the view model use the same
        // adapter instance.
        viewModel.listener = LanguageAdapter(listData)
        bottomSheetLanguageBinding.recyclerView.setAdapter(viewModel.listener)

        // The view model asks for the language sheet through this callback.
        viewModel.setRefreshCallback {
            showLanguageSheet(it as Boolean)
        }

        viewModel.listener?.setItemClickListener {
            bottomSheetLanguageDialog.dismiss()
            // With no stored settings the current language counts as "en".
            var lang = viewModel.mPreferenceStorage.userSettings?.language ?: "en"
            // Picking the language already in use, or any language when no settings exist, only
            // closes the sheet.
            if(it != lang) {
                val userSettings = viewModel.mPreferenceStorage.userSettings
                    ?: return@setItemClickListener
                userSettings.language = it as String
                viewModel.mPreferenceStorage.userSettings = userSettings
                // Inside the request callback, the new code is mirrored into PreferenceHelper
                // before the config and translation sync runs.
                viewModel.onChangeUserSettingsRequest {
                    val sharedPreferenceMgr =
                        PreferenceHelper.getInstance(requireContext())
                    sharedPreferenceMgr?.setLanguageCode(
                        viewModel.mPreferenceStorage.userSettings?.language ?: "en"
                    )

                    viewModel.navigator.setLoading(true)

                    viewModel.fetchConfig{
                        viewModel.syncTranslations {
                            // Loading is cleared on the UI thread before the result is checked, so
                            // it ends on both success and failure.
                            activityBase?.runOnUiThread {
                                viewModel.navigator.setLoading(false)
                            }
                            if (it as Boolean) {
                                // On success a ReloadEvent is posted and the host activity
                                // finishes.
                                EventBus.post(ReloadEvent())
                                activityBase?.finish()
                            } else {
                                viewModel.navigator.showError("Error when get data, restart the app")
                            }
                        }
                    }

                }
            }
        }
    }

    private fun showLanguageSheet(show: Boolean) {
        bottomSheetLanguageDialog.show()
    }

    private fun setupSwitchListeners() {
        // The theme switch saves nothing here; it only posts the new state and finishes the
        // activity.
        binding.switchFour.setOnCheckedChangeListener { _, isChecked ->
            EventBus.post(ThemeChangedEvent(isChecked))
            activityBase?.finish()
        }

        // If userSettings is null, null is written back, but the map event and the change request
        // are still sent.
        binding.switchFive.setOnCheckedChangeListener { _, isChecked ->
            val userSettings = viewModel.mPreferenceStorage.userSettings
            userSettings?.showWatchZones = isChecked
            viewModel.mPreferenceStorage.userSettings = userSettings
            EventBus.post(MapVisibilityEvent(isChecked))
            viewModel.onChangeUserSettingsRequest()
        }

        // ignoreSilent is a separate stored flag outside userSettings, so no change request is
        // sent.
        binding.switchOne.setOnCheckedChangeListener { _, isChecked ->
            viewModel.mPreferenceStorage.ignoreSilent = isChecked
        }

        binding.switchTwo.setOnCheckedChangeListener { _, isChecked ->
            val userSettings = viewModel.mPreferenceStorage.userSettings
            userSettings?.receiveAlertThroughEmail = isChecked
            viewModel.mPreferenceStorage.userSettings = userSettings
            viewModel.onChangeUserSettingsRequest()
        }

        binding.switchThree.setOnCheckedChangeListener { _, isChecked ->
            val userSettings = viewModel.mPreferenceStorage.userSettings
            userSettings?.receiveAlertThroughSms = isChecked
            viewModel.mPreferenceStorage.userSettings = userSettings
            viewModel.onChangeUserSettingsRequest()
        }
    }

    private fun bindSwitchStates() {
        // Theme id 0 turns the switch off and 1 turns it on; any other value leaves it as it is.
        when (PreferencesHelper.getPreference(activityBase, "THEME_ID_KEY", 0)) {
            0 -> {
                binding.switchFour.isChecked = false
            }
            1 -> {
                binding.switchFour.isChecked = true
            }
        }
        // Missing settings show as off.
        binding.switchFive.isChecked = viewModel.mPreferenceStorage.userSettings?.showWatchZones ?: false
        binding.switchOne.isChecked = viewModel.mPreferenceStorage.ignoreSilent
        binding.switchTwo.isChecked = viewModel.mPreferenceStorage.userSettings?.receiveAlertThroughEmail ?: false
        binding.switchThree.isChecked = viewModel.mPreferenceStorage.userSettings?.receiveAlertThroughSms ?: false
    }

    private fun observeViewModel() {
        // The toolbar model gets the please-wait title, and its back action goes through the
        // navigator.
        viewModel.getDisposablesValue().title.set(
            ResourceHelper2.Helper.getString(requireContext(), R.string.please_wait)
        )
        viewModel.getDisposablesValue().setOnBack {
            viewModel.navigator.goBack()
        }
        binding.includedBar.setItemModel(viewModel.getDisposablesValue())
    }

    override fun initView() {
        super.initView()
        viewModel.mContext = requireContext()
        // The callback runs after settings load. For example, a fragment made with
        // newInstance(MainTab.Icon.code) presses the start layout and opens IconStyleFragment.
        viewModel.loadSettings {
            // Open the screen requested through newInstance once settings are loaded
            if (selectedTab == MainTab.Icon.code) {
                binding.startRelativeLayout.isPressed = true
                viewModel.navigator.navigateTo(
                    IconStyleFragment()
                )
                selectedTab = 0
            }
            if (selectedTab == MainTab.Region.code) {
                binding.endRelativeLayout.isPressed = true
                viewModel.closeScreen()
                selectedTab = 0
            }

        }

        // Switch states are set before the listeners are attached, so setting the initial values
        // does not post events or send change requests.
        viewModel.refreshLabels(requireContext())
        bindSwitchStates()
        setupSwitchListeners()
        // Sheet setup registers the view model callbacks that later show or hide these dialogs.
        setupRiskSheet()
        setupLanguageSheet()
        observeViewModel()
    }

    override fun getViewModelClass(): Class<SettingsViewModel> = SettingsViewModel::class.java


    companion object {
        /**
         * The code is stored in a plain field and compared with MainTab codes once initView's
         * settings load finishes.
         */
        fun newInstance(code: Int): SettingsFragment {
            val fragment = SettingsFragment()
            fragment.selectedTab = code
            return fragment
        }
    }
}
