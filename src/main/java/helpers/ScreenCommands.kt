package helpers

import android.content.Intent
import app.auth.AuthRepository
import com.elnefen.alert2me.data.model.EditWatchZones
import com.elnefen.alert2me.ui.privinia.addwatchzone.AddEditStaticZoneActivity
import command.UiCommand

/** Shows the loader (true) or hides it (false). */
fun AuthRepository.showLoading(loading: Boolean) = setLoading(loading)

fun AuthRepository.hideLoading() = setLoading(false)

/** Shows the message as an error; nothing for a null or empty message. */
fun AuthRepository.showError(message: String?) = showMessage(message)

/** Opens the watch-zone editor for the zone (its ZONE_KEY extra). */
fun AuthRepository.showWatchZone(zone: EditWatchZones) {
    execute(UiCommand { activity ->
        val intent = Intent(activity, AddEditStaticZoneActivity::class.java)
        intent.putExtra(AddEditStaticZoneActivity.ZONE_KEY, zone)
        activity.startActivity(intent)
    })
}
