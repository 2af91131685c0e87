/*
 * Backs an icon style picker: it fetches the config list of icon styles, marks one as selected and
 * keeps them in iconStyles for the view. initEmptyState wires the empty-state buttons: back goes
 * to errorHandler.retry, and skip goes to loadIconStyles. loadIconStyles saves the selected style,
 * reloads config through DataManager, then clears the EventIcon bitmap cache and posts a
 * ThemeChangedEvent. loadingVisibility follows connectivity: it is set at construction and on each
 * ConnectivityEvent, through a subscription held in the inherited disposables.
 */
package app.iconstyle

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import app.event.ConnectivityEvent
import app.event.EventBus
import app.event.ThemeChangedEvent
import app.preferences.PreferencesHelper
import app.base.BaseViewModel
import app.util.ResourceHelper2
import app.util.UiUtils
import app.view.ButtonStateModel
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.IconStyleModel
import com.elnefen.alert2me.data.remote.response.ConfigListResponse
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.alert2me.ui.widget.EventIcon
import com.elnefen.core.remote.provider.ServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

open class IconStyleViewModel(
    mPreferenceStorage: PreferenceStorage,
    private val mDataManager: DataManager,
) : BaseViewModel() {


    /**
     * Must be assigned before any read, or Kotlin throws UninitializedPropertyAccessException;
     * nothing in this class reads it.
     */
    lateinit var appContext: Context
    val preferences = mPreferenceStorage

    /**
     * Filled by handleConfigResponse; loadIconStyles saves the first entry whose isSelected is
     * true.
     */
    var iconStyles: ArrayList<IconStyleModel>? = ArrayList()
        private set
    val emptyState: ButtonStateModel = ButtonStateModel()


    /**
     * VISIBLE means offline and GONE means online, so this tracks connectivity, not request
     * progress.
     */
    var loadingVisibility: ObservableField<Int> = ObservableField(View.GONE)
        private set

    /**
     * Created on first use; being nullable, a null service passes a null request to
     * performRequest.
     */
    private val accountServices: AccountServices? by lazy {
        ServiceFactory.makeService(
            AccountServices::class.java
        )
    }


    init {
        observeConnectivity()
    }


    /**
     * When offline nothing is sent and successConsumer is never called.
     */
    fun fetchConfigList(successConsumer: Consumer<ConfigListResponse>) {
        if (UiUtils.isNetworkAvailable()) {
            performRequest(
                accountServices?.getConfigList(), true,
                { response -> handleConfigResponse(successConsumer, response) }
            )
        }

    }

    private fun handleConfigResponse(
        successConsumer: Consumer<ConfigListResponse>,
        response: ConfigListResponse
    ) {
        // An unsuccessful response stores nothing and does not call successConsumer.
        if (response.success) {
            val mSavedIconStyle = preferences.getCurrentIconStyle()
            // Mark the saved style as selected, or the default one if nothing is saved yet
            if (mSavedIconStyle == null) {
                response.data?.find { it.default }
                    ?.isSelected = true
            } else {
                // For example, with saved id 3 and data ids [1, 3, 5], only the entry with id 3 is
                // marked; if no id matches, nothing is marked.
                response.data?.find { it.id == mSavedIconStyle.id }
                    ?.isSelected = true

            }

            // A null data list adds nothing, but the consumer is still called.
            response.data?.forEach {
                iconStyles?.add(it)
            }
            successConsumer.accept(response)
        }
    }

    @SuppressLint("VisibleForTests", "CheckResult")
    private fun observeConnectivity() {
        // Seeds the field from the current network state before any ConnectivityEvent is received.
        if (UiUtils.isNetworkAvailable())
            loadingVisibility.set(View.GONE)
        else
            loadingVisibility.set(View.VISIBLE)

        disposables.add(
            EventBus.subscribe(
                ConnectivityEvent::class.java,
                Consumer { updateLoadingVisibility(it) })
        )
    }

    private fun updateLoadingVisibility(event: ConnectivityEvent) {
        if (event.isConnected)
            loadingVisibility.set(View.GONE)
        else
            loadingVisibility.set(View.VISIBLE)
    }

    @SuppressLint("RestrictedApi")
    fun initEmptyState(context: Context) {
        emptyState.title.set(ResourceHelper2.getString(context, R.string.app_forest_fire))
        // Back steps back; skip saves the selected style.
        emptyState.setOnBack(::retryLoad)
        emptyState.subtitle.set(ResourceHelper2.getString(context, R.string.apply_icon))
        // The lambda captures this context, and the success message in loadIconStyles later
        // resolves its string from it.
        emptyState.setOnSkip { loadIconStyles(context) }
    }

    /**
     * The parameter is ignored; it only lets the function reference fit setOnBack.
     */
    private fun retryLoad(unit: Any?) {
        errorHandler.retry()
    }


    // Saves the selected icon style and reloads the config; the previous style is restored on failure
    private fun loadIconStyles(context: Context) {
        errorHandler.setLoading(true)

        // Read before it is overwritten, so the failure branch can restore it.
        val mSavedIconStyle = preferences.getCurrentIconStyle()
        val selectedStyle = iconStyles?.firstOrNull { it.isSelected }
        // Saved before the request finishes; if no style is selected, null is stored.
        preferences.setCurrentIconStyle(selectedStyle)

        disposables.add(
            mDataManager.loadConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Icons cached in the old style are dropped, and the preference flag records
                    // that the cache needs clearing.
                    EventIcon.bitmapCache.clear()
                    preferences.setShouldClearBitmapCache(true)
                    // Any non-zero THEME_ID_KEY posts true. For example, 2 posts true, while a
                    // missing key defaults to 0 and posts false.
                    val themeId = PreferencesHelper.getInt(A2MApplication.getInstance().applicationContext, "THEME_ID_KEY", 0)

                    EventBus.post(ThemeChangedEvent(themeId != 0))
                    errorHandler.setLoading(false)
                    // The success text goes through showError, after any earlier error is hidden.
                    errorHandler.hideError()
                    errorHandler.showError(
                        ResourceHelper2.getString(context, R.string.icon_style_success)
                    )
                }) {
                    // If the network request has FAILED, show the error to the user
                    errorHandler.setLoading(false)
                    errorHandler.showError(it.message)
                    preferences.setCurrentIconStyle(mSavedIconStyle)
                }
        )
    }


}
