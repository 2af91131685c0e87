/*
 * Serves as the shared base for account screens. At construction it wraps the stored user in
 * userModel and records a phone code in preferences. saveUserProfile sends profile updates through
 * dataManager. On success the returned account goes to the subclass's provideCallback consumer,
 * then to userModel, then to preference storage; on failure userModel is rolled back and the error
 * text goes to callback.
 */
package app.user

import androidx.core.util.Consumer
import app.base.BaseViewModel
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.User
import com.elnefen.alert2me.data.model.UserViewModel
import com.elnefen.alert2me.data.remote.response.LoginResponse
import com.elnefen.core.remote.error.RetrofitException

abstract class AccountViewModel(
    private val dataManager: DataManager,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    /**
     * Assigned only when a stored user exists; with no user, any later access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userModel: UserViewModel

    // Receives the error message of a failed request
    var callback: Consumer<String?>? = null

    init {
        initUser(preferenceStorage.currentUser)
    }

    val preferences: PreferenceStorage
        get() = preferenceStorage

    private fun initUser(user: User?) {
        // Falls back to 0 when no device info is stored.
        val deviceId = preferenceStorage.deviceInfo?.id ?: 0L
        if (user != null) {
            userModel = UserViewModel(user, deviceId)
        }
        // Defaults to "61" when there is no user or no phone code; the value is written back to
        // preferences on every construction.
        val phoneCode = user?.phoneCode ?: "61"
        preferenceStorage.setPhoneCode(phoneCode)
    }

    // Receives the updated account after a successful profile update
    abstract fun provideCallback(): Consumer<User>?

    fun saveUserProfile(user: User?) {
        errorHandler.setLoading(true)
        // With a null user nothing is sent, yet loading stays on because nothing turns it off.
        user?.let {
            dataManager.updateUserProfile(it, { response -> handleLoginResponse(response as LoginResponse) }, { throwable -> handleLoginError(throwable as Throwable) })
        }
    }

    /*-----------------------------------------------Supportive Methods-----------------------------------------------*/

    private fun handleLoginResponse(response: LoginResponse) {
        if (response.getSuccess()) {
            val account = response.getAccount()
            errorHandler.setLoading(false)
            if (account != null) {
                // The subclass consumer runs before userModel and storage are updated with the
                // same account.
                provideCallback()?.accept(account)
                userModel.updateUser(account)
                preferenceStorage.saveUserInfo(account)
            }
            errorHandler.hideLoading()
            errorHandler.showMessage(response.message)
        } else {
            errorHandler.setLoading(false)
            errorHandler.hideLoading()
            errorHandler.showMessage(response.getErrorMessage())
        }
    }

    private fun handleLoginError(e: Throwable) {
        errorHandler.setLoading(false)
        userModel.rollbackToOrigin()
        // Copied to a local so the null check and the call see the same value.
        val errorCallback = callback
        if (errorCallback != null) {
            val error = (e as RetrofitException).errorData
            errorCallback.accept(error?.errorMessage)
        }
    }

    fun updateUser(user: User) {
        userModel.updateUser(user)
    }
}
