/*
 * Keeps a nullable User together with observable copies of its fields for data binding, and mUser
 * is the state the methods share. Edits made through the observables reach the held user only when
 * getUser is called. updateUser merges or adopts incoming data and then refreshes the observables.
 * rollbackToOrigin resets the editable observables from the held user, so unsaved edits are
 * dropped.
 */
package com.elnefen.alert2me.data.model

import android.util.Pair
import androidx.databinding.ObservableField
import com.elnefen.alert2me.R

/**
 * mDeviceId is used only in the support code pair.
 */
class UserViewModel(user: User?, private val mDeviceId: Long) {

    private var mUser: User?

    var mSupportCode: ObservableField<Pair<String, String>> = ObservableField()
    var mUserEmail: ObservableField<String?> = ObservableField()
    var mFirstName: ObservableField<String?> = ObservableField()
    var mSurname: ObservableField<String?> = ObservableField()
    var mPostcode: ObservableField<String?> = ObservableField()
    var mPassword: ObservableField<String?> = ObservableField()
    var mProfileString = ObservableField<String>()
    var mPhoneNumber: ObservableField<String?> = ObservableField()
    var mPhoneCode: ObservableField<String?> = ObservableField()
    var mFullPhoneNumber: ObservableField<String?> = ObservableField()

    init {
        mUser = user
        updateObservableField(mUser)
    }

    private fun updateObservableField(user: User?) {
        if (user == null)
            return
        // Pairs the device id with the user id as text, e.g. device 7 and user 42 give ("7",
        // "42").
        mSupportCode.set(Pair(mDeviceId.toString(), user.id.toString()))
        mUserEmail.set(user.email?.trim())

        mFirstName.set(user.firstName)
        mPassword.set(user.password)
        mPostcode.set(user.postcode)
        mSurname.set(user.surname)
        mPhoneNumber.set(user.phoneNumber)
        mPhoneCode.set(user.phoneCode)

        // Full number is only set when both parts are non-empty, e.g. "61" and "400" give "61
        // 400"; otherwise it is cleared.
        if (!user.phoneCode.isNullOrEmpty() && !user.phoneNumber.isNullOrEmpty()) {
            mFullPhoneNumber.set(user.phoneCode + " " + user.phoneNumber)
        } else {
            mFullPhoneNumber.set(null)
        }

        // A null name or email shows up as an empty part.
        mProfileString.set(user.firstName.orEmpty() + "\n" + user.email?.trim().orEmpty())
    }

    // fieldId is the string resource id of the profile field
    fun getObservable(fieldId: Int): String? {
        return when (fieldId) {
            // Phone number, first name and surname are read from mUser, so pending edits in the
            // observables are not seen; postcode is read from its observable and does include
            // them. Any other id throws an Error.
            R.string.phone_number -> mUser?.phoneNumber
            R.string.firstName -> mUser?.firstName
            R.string.postcode -> mPostcode.get() as String?
            R.string.surname -> mUser?.surname
            else -> {
                throw Error("This field doesn't support")
            }
        }
    }

    fun getUser(): User? {
        // The copy is taken after the edits are written back, so the returned User holds the
        // field values, as does mUser.
        mUser?.email = mUserEmail.get()?.trim()
        mUser?.firstName = mFirstName.get()
        mUser?.surname = mSurname.get()
        mUser?.postcode = mPostcode.get()
        mUser?.password = mPassword.get()
        mUser?.phoneNumber = mPhoneNumber.get()
        mUser?.phoneCode = mPhoneCode.get()

        // When no user is held, every write above is skipped and null is returned.
        val newCopy = mUser?.copy()
        return newCopy
    }

    fun updateUser(user: User?) {
        if (user == null)
            return
        // With no user held, the incoming one is adopted as is; otherwise it is handed to
        // updateValues on the held user.
        when (mUser == null) {
            true -> mUser = user
            else -> mUser!!.updateValues(user)
        }

        // The observables are refreshed from the incoming user, not from mUser.
        updateObservableField(user)
    }

    /**
     * Email, support code and profile string are left unchanged here.
     */
    fun rollbackToOrigin() {
        mFirstName.set(mUser?.firstName)
        mPassword.set(mUser?.password)
        mPostcode.set(mUser?.postcode)
        mSurname.set(mUser?.surname)
        mPhoneNumber.set(mUser?.phoneNumber)
        mPhoneCode.set(mUser?.phoneCode)
        val phoneCode = mUser?.phoneCode
        val phoneNumber = mUser?.phoneNumber
        mFullPhoneNumber.set(if (!phoneCode.isNullOrEmpty() && !phoneNumber.isNullOrEmpty()) phoneCode + " " + phoneNumber else null)
    }
}
