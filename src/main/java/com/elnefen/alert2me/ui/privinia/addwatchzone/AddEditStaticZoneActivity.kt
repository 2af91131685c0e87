package com.elnefen.alert2me.ui.privinia.addwatchzone

import android.os.Bundle
import app.databinding.PriviNiaBinding
import app.ui.base.BaseActivity
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.model.EditWatchZones

/**
 * Adds or edits a static watch zone: hosts AddPriviNiaFragment in the frame of
 * activity_add_static_zone. The zone being edited, if any, comes in the ZONE_KEY extra.
 */
class AddEditStaticZoneActivity : BaseActivity<AddPriviNiaViewModel, PriviNiaBinding>() {

    override fun getViewModelClass(): Class<*> = AddPriviNiaViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_add_static_zone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        if (savedInstanceState == null) {
            val zone = intent?.getSerializableExtra(ZONE_KEY) as? EditWatchZones
            supportFragmentManager.beginTransaction()
                .replace(R.id.bindb_id_019e, AddPriviNiaFragment.companion.newInstance(zone))
                .commit()
        }
    }

    companion object {
        const val ZONE_KEY = "ZONE_KEY"
    }
}
