package helpers

import app.auth.AuthRepository
import com.elnefen.alert2me.data.model.EditWatchZones
import com.elnefen.alert2me.ui.privinia.addwatchzone.AddPriviNiaFragment

/** Shows the loader (true) or hides it (false). */
fun AuthRepository.showLoading(loading: Boolean) = setLoading(loading)

fun AuthRepository.hideLoading() = setLoading(false)

/** Shows the message as an error; nothing for a null or empty message. */
fun AuthRepository.showError(message: String?) = showMessage(message)

/** Opens the watch-zone editor for the zone, on top of the current screen. */
fun AuthRepository.showWatchZone(zone: EditWatchZones) {
    navigateTo(AddPriviNiaFragment.companion.newInstance(zone))
}
