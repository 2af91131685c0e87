/*
 * Shows a web page whose address is passed in the launch bundle. `createArguments` stores the URL
 * under `EXTRA_KEY`, and `onCreate` reads it back into `url`. `setupWebView` then loads it with
 * JavaScript and DOM storage enabled, and `bindViewModel` sets the toolbar title and a back action
 * that closes the screen through the view model's navigator. The URL must be read before
 * `setupWebView` runs, or nothing is loaded.
 */
package com.elnefen.alert2me.ui.event.survey

import android.os.Bundle
import app.ui.base.BaseActivity
import com.elnefen.alert2me.R
import app.util.ResourceHelper2
import app.event.RefreshEvent
import survey.SurveyViewModel
import survey.SurveyWebViewClient
import app.databinding.WebViewBaseBinding

class SurveyWebViewActivity : BaseActivity<SurveyViewModel, WebViewBaseBinding>() {
    /**
     * The JVM getter is renamed because a Kotlin property named viewModel would otherwise compile
     * to `getViewModel()`, which clashes with the base class method of that name.
     */
    @get:JvmName("typedViewModel")
    private val viewModel: SurveyViewModel get() = getViewModel() as SurveyViewModel
    @get:JvmName("typedBinding")
    private val binding: WebViewBaseBinding get() = getBinding() as WebViewBaseBinding


    companion object {
        /**
         * The same key must be used by `createArguments` and `onCreate`, or the URL reads back as
         * null.
         */
        private const val EXTRA_KEY = "WATCH_ZONE_BUNDLE_EXTRA"

        private fun closeOnLoad(activity: SurveyWebViewActivity, event: RefreshEvent){
            activity.viewModel.navigator.close()
        }

        fun createArguments(url: String?): Bundle {
            val bundle = Bundle()
            // A String is Serializable, so it fits here; a null url is stored as null and leaves
            // the web view empty.
            bundle.putSerializable(EXTRA_KEY, url)
            return bundle
        }
    }

    /**
     * Stays null when the activity is started without a bundle.
     */
    private var url: String? = null

    /**
     * Sets up the web view.
     */
    private fun setupWebView() {
        // The client and settings are applied before `loadUrl`, so the first page load already
        // uses them.
        val webViewClient = SurveyWebViewClient(this)
        binding.webView.webViewClient = webViewClient
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptEnabled = true
        url?.let {
            binding.webView.loadUrl(it)
        }
    }

    /**
     * Gets the view model class.
     */
    override fun getViewModelClass(): Class<SurveyViewModel> {
        return SurveyViewModel::class.java
    }

    /**
     * Binds the view model.
     */
    fun bindViewModel() {
        viewModel.getToolbar().getTitle().set(ResourceHelper2.getString(this, R.string.tutorial_title))

        // Pressing back closes this screen through the navigator.
        viewModel.getToolbar().setOnBack {
            closeOnLoad(this, it as RefreshEvent)
        }

        binding.includedBar.setItemModel(viewModel.getToolbar())
    }

    /**
     * Reads the survey URL from the extras and sets up the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(getIntentBundle() != null) {
            url = getIntentBundle()?.getSerializable(EXTRA_KEY) as String?
        }
        // Must follow the read of url above, since `setupWebView` loads whatever url holds at that
        // moment.
        setupWebView()
        bindViewModel()
    }

    /**
     * Gets the layout ID.
     */
    override fun getLayoutId(): Int = R.layout.activity_survey_web_view
}
