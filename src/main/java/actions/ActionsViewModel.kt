package actions

import android.content.Context
import androidx.databinding.ObservableField
import app.base.BaseViewModel
import app.navigation.openLoggedInScreen
import app.navigation.openRegisteredDeviceScreen
import app.navigation.openSetupScreen
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage

/**
 * The terms and conditions screen: goNext accepts the terms and goes on to the screen the splash
 * would have chosen for an accepted user; goBack leaves without accepting. viewState is the
 * header's visibility.
 */
class ActionsViewModel(
    private val dataManager: DataManager,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    val viewState = ObservableField<Int>()

    var context: Context? = null

    fun getDataManager(): DataManager = dataManager

    fun goNext() {
        preferenceStorage.isAccepted = true
        if (preferenceStorage.isLoggedIn) {
            errorHandler.openLoggedInScreen()
        } else if (preferenceStorage.token.isNotEmpty()) {
            // As on the splash: a stored device whose id is 0 goes to setup.
            val deviceInfo = preferenceStorage.deviceInfo
            if (deviceInfo != null && deviceInfo.id == 0L) {
                errorHandler.openSetupScreen(true)
            } else {
                errorHandler.openRegisteredDeviceScreen()
            }
        } else {
            errorHandler.openSetupScreen(true)
        }
        errorHandler.finish()
    }

    fun goBack() {
        errorHandler.finish()
    }
}
