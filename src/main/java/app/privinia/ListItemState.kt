package app.privinia

import app.ui.base.ListAdapter2
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.model.EditWatchZones

/**
 * The watch-zone list: each item is a PriviNiaViewModel2 shown with item_static_watch_zone.
 * Listener hears which zone's row asked to be edited.
 */
class ListItemState : ListAdapter2() {

    interface Listener {
        fun onItemClick(data: EditWatchZones)
    }

    override fun getItemLayoutId(i: Int): Int = R.layout.item_static_watch_zone
}
