/*
 * Shows the events of one map cluster in a list. A caller builds the launch intent with newIntent,
 * which writes the events as a JSON string extra. onCreate parses that string back into Event
 * objects with Gson and hands them, together with the shared preference storage, to an
 * EventListAdapter.
 */
package com.elnefen.alert2me.ui.event.clusterevents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.comment.EventListAdapter
import app.databinding.ListScreenBindingBase
import app.list.ListViewModel
import app.ui.base.BaseActivity
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.SharedPreferenceStorage
import com.elnefen.alert2me.data.model.Event
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Lists the events of one map cluster; each row opens its event as the list rows do elsewhere.
 * The events come in the intent as JSON (newIntent).
 */
class ClusterEventListActivity : BaseActivity<ListViewModel, ListScreenBindingBase>() {
    /**
     * A Kotlin property named binding would compile to a getBinding() getter that clashes with the
     * inherited method, so its JVM name is changed.
     */
    @get:JvmName("typedBinding")
    private val binding: ListScreenBindingBase get() = getBinding() as ListScreenBindingBase

    companion object {
        private const val EVENTS_EXTRA = "CLUSTER_EVENTS_EXTRA"

        fun newIntent(context: Context, events: ArrayList<Event>): Intent {
            val intent = Intent(context, ClusterEventListActivity::class.java)
            // A default Gson writes the list, and onCreate reads it back with a default Gson, so
            // both sides use the same field mapping.
            intent.putExtra(EVENTS_EXTRA, Gson().toJson(events))
            return intent
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_cluster_event_list

    override fun getViewModelClass(): Class<ListViewModel> = ListViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val json = intent.getStringExtra(EVENTS_EXTRA)
        val events: List<Event>? = if (json == null) null
            else Gson().fromJson(json, object : TypeToken<ArrayList<Event>>() {}.type)
        val adapter = EventListAdapter()
        val storage = SharedPreferenceStorage.getInstance()
        // With no storage instance, the adapter is attached empty.
        if (storage != null) adapter.populateEvents(events, storage)
        binding.recyclerView.adapter = adapter
    }
}
