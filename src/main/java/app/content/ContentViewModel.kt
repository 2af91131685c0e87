package app.content

import app.base.BaseViewModel
import com.elnefen.alert2me.data.DataManager

/**
 * View model of the "no location services" screen: it only hands the screen the data manager,
 * where a location found once access is back is saved.
 */
class ContentViewModel(private val dataManager: DataManager) : BaseViewModel() {

    fun getLocationRepository(): DataManager = dataManager
}
