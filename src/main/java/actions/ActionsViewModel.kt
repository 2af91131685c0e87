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
 * The terms and conditions screen: goNext accepts the terms and goes on home (signed in), to
 * sign-in (device registered) or to device registration then sign-in; goBack leaves without accepting. viewState is the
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
        } else if ((preferenceStorage.deviceInfo?.id ?: 0L) != 0L) {
            errorHandler.openRegisteredDeviceScreen()
        } else {
            // no device registered yet (a new install): register it on the sign-in screen
            errorHandler.openSetupScreen(true)
        }
        errorHandler.finish()
    }

    fun goBack() {
        errorHandler.finish()
    }
}
