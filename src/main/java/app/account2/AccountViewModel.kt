/*
 * Holds the preference storage it is given, a lazily built account service client, and an optional
 * map location that callers set and read.
 */
package app.account2

import app.base.BaseViewModel
import com.google.android.gms.maps.model.LatLng
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.core.remote.provider.ServiceFactory

class AccountViewModel(val pref: PreferenceStorage) : BaseViewModel() {

    private val accountServices by lazy { ServiceFactory.makeService(AccountServices::class.java) }

    var location : LatLng? = null
}
