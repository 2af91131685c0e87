/*
 * Single-method callback for a chosen Event, passed into each event card holder.
 */
package app.alert.map;

import com.elnefen.alert2me.data.model.Event;

public interface EventSelectionListener {
    void onEventSelected(Event event);
}
