/*
 * Backs a profile screen. It fills eight row models from the stored user and the cached country
 * list, and gives most rows an action that opens an editor or picker. It also drives an offline
 * indicator from network state and uploads a new avatar. `mContext` must be assigned before
 * `populateFields` runs. `populateFields` also records the country's position in the sorted list,
 * which the country row's action reads later when it is tapped.
 */
package app.user

import app.event.ConnectivityEvent
import app.event.EventBus
import app.util.MediaUrls
import app.auth.AuthRepository
import androidx.databinding.ObservableField
import android.content.Context
import android.view.View
import app.address.search.AddressSearchFragment
import app.callback.Callback
import app.password.PasswordFragment
import app.profile.edit.ProfileEditFragment
import app.timezone.TimeZoneFragment
import app.util.ResourceHelper2
import app.util.UiUtils
import app.view.SignUpViewModel
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.CountryModel
import com.elnefen.alert2me.data.model.User
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.alert2me.ui.help.profile.editphone.EditPhoneActivity
import com.elnefen.alert2me.ui.help.region.RegionSelectFragment
import com.elnefen.core.remote.provider.ServiceFactory
import com.elnefen.alert2me.data.remote.response.LoginResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileNotFoundException

class ProfileViewModel(
    dataManager: DataManager, preferenceStorage: PreferenceStorage
) : AccountViewModel(dataManager, preferenceStorage) {

    /**
     * Left uninitialised until the host assigns it. Calling `populateFields` before that throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var mContext: Context
    /**
     * Built on first use, so a service is created only when `uploadImage` runs.
     */
    private val accountServices by lazy {
        ServiceFactory.makeService(AccountServices::class.java)
    }
    /**
     * Each row model is configured in `populateFields`. `regionItem` holds the password row, not a
     * region.
     */
    val firstNameItem = SignUpViewModel()
    val surnameItem = SignUpViewModel()
    val emailItem = SignUpViewModel()
    val countryItem = SignUpViewModel()
    val postcodeItem = SignUpViewModel()
    val phoneItem = SignUpViewModel()
    val timezoneItem = SignUpViewModel()
    val regionItem = SignUpViewModel()
    /**
     * Position of the user's country in the sorted country list. It stays 0 when no country
     * matches, and the region picker receives it.
     */
    private var selectedCountryIndex: Int = 0
    private var profileCallback: Callback<Unit>? = null
    private var providedCallback: androidx.core.util.Consumer<User>? = null
    /**
     * Starts hidden; `init` immediately replaces it with the real network state.
     */
    val visibility = ObservableField(View.GONE)

    init {
        setupVisibilityBinding()
    }

    /**
     * Sets the indicator from the current network state, then follows each `ConnectivityEvent`.
     * The subscription goes into the inherited `disposables`, so it is released along with them.
     */
    private fun setupVisibilityBinding() {
        if (UiUtils.isNetworkAvailable()) {
            visibility.set(View.GONE)
        } else {
            visibility.set(View.VISIBLE)
        }

        val disposable = EventBus.subscribe(
            ConnectivityEvent::class.java
        ) { connectivityEvent ->
            if (connectivityEvent.isConnected) {
                visibility.set(View.GONE)
            } else {
                visibility.set(View.VISIBLE)
            }
        }
        disposables.add(disposable)
    }
    /**
     * Passing null removes the callback, which makes `callback()` do nothing.
     */
    fun setCallback(callback: Callback<Unit>?) {
        this.profileCallback = callback
    }

    fun reportError(message: String?, callback: Callback<Unit>?) {
        try {
            Unit
        } catch (thrown: FileNotFoundException) {
            navigator().showError(thrown.localizedMessage)
        }
    }

    override fun provideCallback(): androidx.core.util.Consumer<User>? {
        return providedCallback
    }

    fun callback() {
        profileCallback?.accept(Unit)
    }

    /**
     * With no stored user, every user-derived value falls back to an empty string.
     */
    fun populateFields() {
        val user: User? = preferences.currentUser
        firstNameItem.setContext(mContext)
        // The lambda here opens the profile editor for the first name. Each row passes its own
        // string resource to pick the field to edit.
        firstNameItem.configure(ResourceHelper2.getString(mContext,R.string.first_name), false, (user?.firstName ?: ""),
            "", false, false, false,
            false, false, false, false, false, false, null, null, null,
            { navigator().navigate(ProfileEditFragment.FACTORY.create(R.string.firstName)) }, false);

        surnameItem.setContext(mContext)
        surnameItem.configure(ResourceHelper2.getString(mContext,R.string.surname), false, (user?.surname ?: ""),
            "", false, false, false,
            false, false, false, false, false, false, null, null, null,
            { navigator().navigate(ProfileEditFragment.FACTORY.create(R.string.surname)) }, false);

        emailItem.setContext(mContext)
        // The email row is given no action lambda, and its value is trimmed of surrounding
        // whitespace.
        emailItem.configure(ResourceHelper2.getString(mContext,R.string.email_address), false, (user?.email?.trim() ?: ""),
            "", false, false, false, false, false, false, false,
            false, false, null, null, null, null, false);

        var userCountry: CountryModel? = null
        val countryRootData = preferences.countryData
        var countries: ArrayList<CountryModel>? = null
        if (countryRootData != null) {
            countries = countryRootData.data
        }
        // Sorts the list in place by English name before searching, so `selectedCountryIndex`
        // counts positions in sorted order.
        if (countries != null && countries.size > 1) {
            countries.sortWith(CountryNameComparator())
        }
        if (countries != null) {
            for (country in countries) {
                // The match is case-sensitive, and the first matching country wins.
                if (country.code.equals(user?.countryCode, false)) {
                    userCountry = country
                    break
                }
            }
        }
        userCountry?.let {
            // `countries!!` cannot fail here, because `userCountry` is set only inside the
            // non-null branch above.
            selectedCountryIndex = countries!!.indexOf(it)
        }

        countryItem.setContext(mContext)
        // The helper slot shows the flag; with no country it hides (its hint is Edit phone's picker's word).
        val flag = MediaUrls.flagUrl(user?.countryCode)
        // An empty flag string hides the helper slot, because its visibility argument is
        // `flag.isNotEmpty()`.
        countryItem.configure(
            ResourceHelper2.getString(mContext,R.string.country),
            false,
            if (userCountry != null) userCountry!!.countryEn ?: "" else "",
            flag,
            flag.isNotEmpty(),
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            null,
            null,
            null,
            {
                // The lambda reads `selectedCountryIndex` when it is tapped, so it uses the value
                // from the latest `populateFields`.
                navigator().navigate(
                    RegionSelectFragment.newInstance(
                        true,
                        false,
                        selectedCountryIndex,
                        true,
                        false,
                        true
                    )
                )
            },
            false
        );


        postcodeItem.setContext(mContext)
        // The postcode row gets two actions: one opens address search and the other opens the
        // profile editor for the postcode.
        postcodeItem.configure(ResourceHelper2.getString(mContext,R.string.zip_postal_code), false, (user?.postcode ?: ""),
            "", false, false, false,
            false, false, false, false, false, true, null, null,
            { navigator().navigate(AddressSearchFragment.newInstance(true)) },
            { navigator().navigate(ProfileEditFragment.FACTORY.create(R.string.postcode)) },
            false
        );

        val s: String
        val s1: String?
        phoneItem.setContext(mContext)
        // For example, a stored code "44" becomes "+44" and "+44" stays as is. A null or empty
        // code gives "", which also hides the helper slot below.
        val phoneCode = !user?.phoneCode.isNullOrEmpty()
        if (phoneCode) {
            // Prefix the dialling code with "+" when it does not carry one yet
            s1 = if (user?.phoneCode?.startsWith("+") == true) {
                user?.phoneCode
            } else {
                "+" + user?.phoneCode
            }
        } else {
            s1 = ""
        }
        val phoneNumber = !user?.phoneNumber.isNullOrEmpty()
        if (phoneNumber) {
            // This yields the stored number as a string, or "" when there is no user.
            s = ""+ if (user != null) user!!.phoneNumber else ""
        } else {
            s = ""
        }
        // The helper slot shows the dialling code; with none it hides, as the country row's does.
        phoneItem.configure(ResourceHelper2.getString(mContext,R.string.phone_number), false, s,
            s1 ?: "", !s1.isNullOrEmpty(), false, false, false,
            false, false, false, false, false, null, null, null,
            {
                navigator().startActivity(
                    EditPhoneActivity::class.java
                )
            }, false
        )

        val timezone: String
        timezoneItem.setContext(mContext)
        // A missing user or zone name leaves the row's value empty.
        if (user != null && user!!.timeZoneName != null) {
            timezone = user!!.timeZoneName!!
        } else {
            timezone = ""
        }
        // Both action lambdas open the same time zone picker.
        timezoneItem.configure(ResourceHelper2.getString(mContext,R.string.time_zone), false, timezone,
            "", false, false, false, false,
            false, false, false, false, true, null, null,
            { navigator().navigate(TimeZoneFragment.COMPANION_INSTANCE.newInstance(true, null)) },
            { navigator().navigate(TimeZoneFragment.COMPANION_INSTANCE.newInstance(true, null)) }, false
        )


        val changePassword = ResourceHelper2.getString(mContext,R.string.password)
        val hiddenPassword =  ResourceHelper2.getString(mContext,R.string.text_asterisks)

        regionItem.setContext(mContext)
        // The value is the masked asterisks text, never the password itself. Tapping the row opens
        // `PasswordFragment`.
        regionItem.configure(changePassword, false, hiddenPassword,
            "", false, false, false, false,
            false, false, false, false, false, null, null, null,
            { navigator().navigate(PasswordFragment()) }, false
        );

        // A row with no value yet shows its label once, as the value's hint (FormItemBinding):
        // its title shows only over a value.
        for (item in listOf(firstNameItem, surnameItem, emailItem, countryItem, postcodeItem, phoneItem, timezoneItem, regionItem))
            item.themeMode.set(if (item.hintText.get()?.toString().isNullOrEmpty()) View.GONE else View.VISIBLE)
    }

    /**
     * Sends the image file at the path as the new avatar (multipart PUT to access/me). On success
     * the returned account is stored and the callback gets the response.
     */
    fun uploadImage(path: String?, callback: Callback<LoginResponse?>) {
        // A null path becomes an empty path before the `File` is built.
        val file = File(path.orEmpty())
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        performRequest(accountServices?.uploadUserAvatar(part), true, { response: LoginResponse ->
            response.getAccount()?.let { preferences.saveUserInfo(it) }
            callback.accept(response)
        })
    }

    /**
     * Orders countries by English name using `compareValues`. A null name sorts before any name,
     * and the string comparison is case-sensitive, so "Zambia" comes before "albania".
     */
    class CountryNameComparator  : Comparator<CountryModel> {
        override fun compare(obj: CountryModel, obj2: CountryModel): Int {
            return compareValues(obj.countryEn, obj2.countryEn)
        }

    }

}
