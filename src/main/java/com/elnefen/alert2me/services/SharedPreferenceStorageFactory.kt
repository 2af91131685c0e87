/*
 * Builds a new SharedPreferenceStorage with its own Gson, acting as a lazy initializer that runs
 * once per property.
 */
package com.elnefen.alert2me.services

import com.google.gson.Gson
import com.elnefen.alert2me.data.SharedPreferenceStorage

internal object SharedPreferenceStorageFactory : () -> SharedPreferenceStorage {
    override fun invoke(): SharedPreferenceStorage {
        return SharedPreferenceStorage(Gson())
    }
}
