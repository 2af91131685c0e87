package app.ui.base

import android.Manifest
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.preferences.PreferencesHelper
import app.receiver.LocationProviderReceiver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.BR
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.SharedPreferenceStorage
import com.elnefen.alert2me.ui.shared.nolocationservices.NoLocationServicesActivity
import com.elnefen.alert2me.ui.welcome.splash.SplashActivity
import core.PermissionUtils
import core.PreferenceHelper
import java.util.Locale

/**
 * The screens' base: theme, language, location permission and the location-provider receiver on
 * top of app.base.ui.BaseActivity. VM and B name the screen's view model and binding types.
 */
abstract class BaseActivity<VM, B> : app.base.ui.BaseActivity() {
    companion object {
        private const val REQUEST_CODE_LOCATION_PERMISSION = 10101
    }

    private var permissionDenied = false
    private var locationReceiver: LocationProviderReceiver? = null
    private var intentBundle: Bundle? = null

    private var isResumed = true

    /**
     * Called before onCreate().
     */
    open fun onBeforeCreate() {
    }

    /**
     * Runs before the layout exists, for screens that may route on at once.
     */
    open fun checkNextScreen() {
    }

    /**
     * Runs on every resume and back press, for screens that bring their views up to date then.
     */
    open fun refreshScreen() {
    }

    /**
     * Called by a child fragment after it has asked for its map; screens that host a map override
     * it to prepare their own views around it.
     */
    open fun onMapSetup() {
    }

    /**
     * Called by a child fragment that wants the screen's collapsible header open (true) or closed;
     * screens with such a header override it.
     */
    open fun setExpanded(expanded: Boolean) {
    }

    /**
     * Called by a fragment or dialog after it has focused its text input: opens the soft keyboard
     * for it.
     */
    fun requestFocusUpdate() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /** Called by a tab fragment when it becomes the selected page; screens with tabs override it. */
    open fun onFragmentSelected() {
    }

    /** Called by a pager fragment after its page changed; screens with pages override it. */
    open fun onPageChanged() {
    }

    /**
     * Extra bundle passed into intent
     */
    protected fun getIntentBundle(): Bundle? {
        return intentBundle
    }

    // region -------------------- Location Permission --------------------
    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun requestLocationPermission() {
        if (!hasLocationPermission()) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_CODE_LOCATION_PERMISSION
            )
        }
    }

    private fun handlePermissionResult(permissions: Array<out String>, grantResults: IntArray, permission: String): Boolean {
        return PermissionUtils.instance.isPermissionGranted(permissions, grantResults, permission)
    }

    // endregion

    // region -------------------- Location Receiver --------------------
    private fun registerLocationReceiver() {
        locationReceiver = LocationProviderReceiver(this)
        // This broadcast fires whenever a location provider is switched on or off.
        val filter = IntentFilter("android.location.PROVIDERS_CHANGED")
        registerReceiver(locationReceiver, filter)
    }

    private fun unregisterLocationReceiver() {
        unregisterReceiver(locationReceiver)
    }
    // endregion

    /** Location can only be read with the location permission. */
    private fun canCheckLocation(): Boolean {
        return hasLocationPermission()
    }

    /**
     * Called by the location-provider receiver: with location switched off, the view model hears
     * onLocationUnavailable (the splash and the no-location screens are left alone).
     */
    fun onLocationProvidersChanged() {
        if (this is NoLocationServicesActivity || this is SplashActivity) return
        if (isActive && !isGpsEnabled()) {
            getViewModel().onLocationUnavailable()
        }
    }

    fun isGpsEnabled(): Boolean {
        // This stays false when canCheckLocation() fails or the provider check throws.
        var isEnabled = false
        if (canCheckLocation()) {
            val lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            try {
                isEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            } catch (ex: Exception) {
                // ignored
            }
        }
        return isEnabled
    }

    // region -------------------- Theme Helper --------------------
    private fun initTheme() {
        println("===== initTheme Base Activity")
        // SplashActivity keeps its own theme. Any themeID other than 0 or 1 leaves the manifest
        // theme, but the system bar flag is still added.
        if (this !is SplashActivity) {
            val themeID = PreferencesHelper.getValue(this, "THEME_ID_KEY", 0)
            // The window only applies statusBarColor and navigationBarColor when this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (themeID == 0) {
                setTheme(R.style.AlertToMe_LightNoActionbar)
                window.statusBarColor = ContextCompat.getColor(
                    this,
                    R.color.statusbar_black_color
                )
                window.navigationBarColor =
                    ContextCompat.getColor(
                        this,
                        R.color.tab_icon_disable_color
                    )
                // A light status bar gives dark status icons. The dark branch does not set it.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else if (themeID == 1) {
                setTheme(R.style.AlertToMe_DarkNoActionbar)
                window.statusBarColor = ContextCompat.getColor(
                    this,
                    R.color.black_out_popup_bg
                )
                window.navigationBarColor =
                    ContextCompat.getColor(this, R.color.black_out_popup_bg)
            }
        }
    }
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        println("====== OnCreate BASE CLASS")
        // The theme must be set before super.onCreate() and before any view is inflated, or the
        // manifest theme stays in effect. onBeforeCreate() also runs before super.onCreate().
        initTheme()
        onBeforeCreate()
        super.onCreate(savedInstanceState)

        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true
        registerLocationReceiver()

        // This is null when the intent has no "BUNDLE_EXTRA".
        intentBundle = intent.getBundleExtra("BUNDLE_EXTRA")

        setupView()
    }

    override fun onDestroy() {
        println("====== onDestroy BASE CLASS")
        isResumed = false
        // This pairs with the registration in onCreate(), which makes one receiver per activity
        // instance.
        super.onDestroy()
        unregisterLocationReceiver()
    }

    override fun onPause() {
        super.onPause()
        A2MApplication.appPaused()
    }

    override fun onResume() {
        super.onResume()
        A2MApplication.appResumed()

        refreshScreen()

        isResumed = true

        // The splash screen and the no-location screen are skipped, so neither starts a permission
        // request or a location-unavailable callback.
        if (this !is NoLocationServicesActivity && this !is SplashActivity) {
            // After one denial, permissionDenied stops the request repeating on every onResume().
            // The field is not saved, so a recreated activity asks again.
            if (!permissionDenied && !hasLocationPermission()) {
                requestLocationPermission()
            } else if (!isGpsEnabled()) {
                getViewModel().onLocationUnavailable()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_LOCATION_PERMISSION) {
            val isActivated = handlePermissionResult(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)
            if (!isActivated) {
                getViewModel().onLocationUnavailable()
                // This is set only for a result of this activity's own request code.
                permissionDenied = true
            }
        }
    }

    // region -------------------- Locale --------------------

    /**
     * @param retainLocale Keep the current locale and return a wrapped context; otherwise the resources are updated
     * @param localeStr example: en
     *
     * @return Context with the locale [localeStr]. When empty, the saved language or the device language is used
     */
    fun updateBaseContextLocale(context: Context, retainLocale: Boolean = false, localeStr: String = ""): Context {
        // Precedence is an explicit localeStr, then the saved language, then the device language.
        // For example, a device set to "fr" with nothing saved resolves to "en".
        var lang = SharedPreferenceStorage.getInstance()?.userSettings?.language
        if (localeStr.isNotEmpty()) {
            lang = localeStr
        }
        if (lang.isNullOrEmpty()) {
            lang =
                if (Locale.getDefault().language != "vi" && Locale.getDefault().language != "en") {
                    "en"
                } else {
                    Locale.getDefault().language
                }
            // The fallback is saved only when nothing was stored, so later launches keep it even
            // if the device language changes.
            val userSettings = SharedPreferenceStorage.getInstance()?.userSettings
            userSettings?.language = lang
            SharedPreferenceStorage.getInstance()?.userSettings = userSettings
        }

        PreferenceHelper.getInstance(this)?.setLanguageCode(lang)

        val locale = Locale(lang)
        // This changes the default locale for the whole process, not just this activity.
        Locale.setDefault(locale)

        // With retainLocale, a wrapped context is returned. Otherwise the given context's
        // resources are updated in place.
        return if (retainLocale) {
            createLocaleContext(context, locale)
        } else {
            updateResourcesLocale(context, locale)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // attachBaseContext() runs before onCreate(), so every resource this activity loads
        // already uses the chosen language.
        super.attachBaseContext(updateBaseContextLocale(newBase))
    }

    /**
     * This method keeps the current locale intact and creates a wrapped context which is required for
     * everything to take the proper effect.
     */
    private fun createLocaleContext(context: Context, locale: Locale): Context {
        val config = context.resources.configuration

        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /**
     * This method creates a configuration with the desired locale, and updates all the resources with
     * that configuration. In this scenario, any call to getString() or any other resources related
     * method will lead us to the desired locale regardless of the system locale.
     */
    private fun updateResourcesLocale(context: Context, locale: Locale): Context {
        val resources = context.resources

        val config = resources.configuration
        config.locale = locale
        resources.updateConfiguration(config, resources.displayMetrics)

        return context
    }
    // endregion

    override fun getViewModelVariableId(): Int {
        return BR.viewModel
    }


    override fun onBackPressed() {
        refreshScreen()
        super.onBackPressed()
    }
}
