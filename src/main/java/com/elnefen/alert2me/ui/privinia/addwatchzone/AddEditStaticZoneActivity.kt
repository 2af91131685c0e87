package com.elnefen.alert2me.ui.privinia.addwatchzone

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.databinding.PriviNiaBinding
import app.ui.base.BaseActivity
import app.view.ButtonStateModel
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.model.EditWatchZones

/**
 * Adds or edits a static watch zone, one step after another in the frame of
 * activity_add_static_zone: the area on the map, the name, then the notification (sound and filter
 * groups). The footer goes on to the next step and on the last one saves; the action bar's back
 * goes one step back. The zone being edited, if any, comes in the ZONE_KEY extra.
 */
class AddEditStaticZoneActivity : BaseActivity<AddPriviNiaViewModel, PriviNiaBinding>() {

    private val header = ButtonStateModel()

    override fun getViewModelClass(): Class<*> = AddPriviNiaViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_add_static_zone

    private val form get() = getViewModel() as AddPriviNiaViewModel

    /** The step shown: each later step sits on the back stack over the one before. */
    private val step get() = supportFragmentManager.backStackEntryCount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        val binding = getBinding() as PriviNiaBinding
        binding.actionBar.setItemModel(header)
        header.setOnBack { onBackPressed() }
        binding.footerText.setOnClickListener { next() }
        form.errorMessage.observe(this) { form.errorHandler.showMessage(it) }
        supportFragmentManager.addOnBackStackChangedListener { showStep() }
        if (savedInstanceState == null) {
            form.setZone(intent?.getSerializableExtra(ZONE_KEY) as? EditWatchZones)
            supportFragmentManager.beginTransaction()
                .replace(R.id.bindb_id_019e, AddPriviNiaMapFragment())
                .commit()
        }
        showStep()
    }

    private fun next() {
        when (step) {
            0 -> if (form.checkArea()) open(AddPriviNiaFragment.companion.newInstance(form.priviNiaForm.zone))
            1 -> if (form.checkName()) open(EditStaticZoneNotificationFragment())
            else -> form.save()
        }
    }

    /** The step goes over the one shown, which keeps its view (the drawn shape) for the way back. */
    private fun open(stepFragment: Fragment) {
        val shown = supportFragmentManager.findFragmentById(R.id.bindb_id_019e)
        val transaction = supportFragmentManager.beginTransaction()
        if (shown != null) transaction.hide(shown)
        transaction.add(R.id.bindb_id_019e, stepFragment).addToBackStack(null).commit()
    }

    private fun showStep() {
        val titles = intArrayOf(R.string.watch_zone_step_area, R.string.watch_zone_step_name, R.string.watch_zone_step_notification)
        header.title.set(getString(titles[step]))
        (getBinding() as PriviNiaBinding).footerText.setText(if (step < titles.size - 1) R.string.watch_zone_next else R.string.watch_zone_save)
    }

    companion object {
        const val ZONE_KEY = "ZONE_KEY"
    }
}
