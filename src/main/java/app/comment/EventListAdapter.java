/*
 * Fills a ListAdapter2 with one EventDetailViewModel per Event, and each item is drawn with the
 * list_item_place_event layout. Every item is built with the same preference storage.
 */
package app.comment;

import com.elnefen.alert2me.R;
import app.alert.map.EventDetailViewModel;
import app.ui.base.ListAdapter2;

import com.elnefen.alert2me.data.PreferenceStorage;
import com.elnefen.alert2me.data.model.Event;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EventListAdapter extends ListAdapter2 {
    @Override
    protected int getItemLayoutId(int i) {
        return R.layout.list_item_place_event;
    }

    public final void populateEvents(List<Event> list, PreferenceStorage preferenceStorage) {
        Intrinsics.checkNotNullParameter(preferenceStorage, "pref");
        // Clearing comes first, so each call replaces the items, and a null list leaves the
        // adapter empty rather than keeping old events.
        getItems().clear();
        if (list != null) {
            for (Event event : list) {
                // the fourth argument (distance) is left false
                EventDetailViewModel eventDetailViewModel = new EventDetailViewModel(event, true, preferenceStorage, false);
                getItems().add(eventDetailViewModel);
            }
        }
    }
}
