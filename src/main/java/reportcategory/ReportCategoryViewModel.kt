/*
 * Backs the category screen with header and progress state, a network fetch of categories, and a
 * local cache of the result. Construction subscribes to connectivity events that toggle
 * progressVisibility. fetchCategories hands a successful response to the caller first and then
 * replaces the stored categories with it, which the fragment reads on its next load.
 */
package reportcategory

import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import app.callback.Callback
import app.event.ConnectivityEvent
import app.event.EventBus
import app.realm.RealmConfigCache
import app.realm.RealmExtensions
import app.realm.RealmOperations
import app.base.BaseViewModel
import app.util.UiUtils
import app.view.ButtonStateModel
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.remote.response.ReportCategoriesResponse
import com.elnefen.alert2me.data.remote.response.ReportCategory
import com.elnefen.alert2me.data.remote.service.ReportService
import com.elnefen.core.remote.provider.ServiceFactory
import io.realm.Realm

open class ReportCategoryViewModel(private val dataManager: DataManager,
                                   val preferenceStorage: PreferenceStorage) : BaseViewModel() {
    lateinit var context: Context
    val loadingState = ButtonStateModel()
    val progressVisibility = ObservableField(View.GONE)
    /**
     * The service is created on first use, which is the first fetch.
     */
    private val reportService by lazy {
        val reportService = ServiceFactory.makeService(ReportService::class.java)
        reportService
    }

    init {
        observeConnectivity()
    }

    private fun observeConnectivity() {
        // This is the starting state until the first connectivity event: hidden on tablets,
        // otherwise shown.
        if (UiUtils.isTablet())
            progressVisibility.set(View.GONE)
        else
            progressVisibility.set(View.VISIBLE)
        // The subscription is kept in disposables together with the view model's other
        // subscriptions.
        disposables.add(EventBus.subscribe(ConnectivityEvent::class.java) { e ->
            onConnectivityChanged(e)
        })
    }

    private fun onConnectivityChanged(e: ConnectivityEvent) {
        // Connected hides the indicator and disconnected shows it, on any device type.
        if (e.isConnected)
            progressVisibility.set(View.GONE)
        else
            progressVisibility.set(View.VISIBLE)
    }

    fun fetchCategories(responseConsumer: Callback<ReportCategoriesResponse>) {
        performRequest(reportService?.getReportCategory(), showLoader = true, responseConsumer = {
            if (it.success) {
                // The caller gets the data before it is cached, so the list is drawn even if
                // writing to storage throws.
                responseConsumer.accept(it)
                cacheCategories(it)
            }
        }, showToast = true)
    }

    // Replaces the locally stored categories with the fetched ones
    private fun cacheCategories(response: ReportCategoriesResponse) {
        // Deletion happens before the data check, so a successful response with a null or empty
        // list clears every stored category.
        RealmOperations.deleteAll(ReportCategory())
        val reportCategories2 = response.data?.data
        if (reportCategories2 != null && reportCategories2.size > 0) {
            val config = RealmConfigCache.LOOKUP.findConfiguration(ReportCategory::class.java)
            // Uses the Realm configuration registered for ReportCategory if there is one, and
            // otherwise the default instance.
            val realm = config?.let { RealmExtensions.openRealm(it) }
                    ?: Realm.getDefaultInstance()
            RealmOperations.executeTransaction(realm) { realm1 ->
                if (RealmOperations.hasMarkerAnnotation(reportCategories2.first())) {
                    RealmOperations.assignPrimaryKeys<ReportCategory>(reportCategories2, realm1)
                }
                for (model in reportCategories2) {
                    // Realm's copyToRealmOrUpdate needs a primary key, so models without one are
                    // inserted with plain copyToRealm.
                    if (RealmOperations.hasPrimaryKey(model, realm1)) {
                        realm1.copyToRealmOrUpdate(model)
                    } else {
                        realm1.copyToRealm(model)
                    }
                }
            }
        }
    }
}
