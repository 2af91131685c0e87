/*
 * Feeds a RecyclerView from a list of Event objects in which null entries stand for placeholder
 * cards. getItemViewType marks each null as type 1 and each Event as type 0. onCreateViewHolder
 * turns type 0 into a data-bound event card holder that carries the adapter's detail and marker
 * flags, preference storage and selection listener, and turns any other type into an empty holder;
 * onBindViewHolder then binds or recycles to match. A null list counts as empty, and
 * addLoadingPlaceholder edits that same list in place, so the nulls it inserts show up through
 * these view-type checks.
 */
package app.alert.map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.data.PreferenceStorage;
import com.elnefen.alert2me.data.model.Event;

import java.util.ArrayList;
import java.util.Iterator;

import app.databinding.AlertCardBindingBase;
import kotlin.random.Random;
import com.elnefen.alert2me.R;

public final class EventListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and may be null, which every reader here treats as zero items.
     */
    private ArrayList events;
    private boolean showDetails;
    private PreferenceStorage preferences;
    private boolean showMarkers;
    private EventSelectionListener listener;

    /**
     * The flags, storage and listener are kept unchanged and handed to each event card holder
     * created later.
     */
    public EventListAdapter(ArrayList events, boolean showDetails, PreferenceStorage pref, boolean showMarkers, EventSelectionListener listener) {
        super();

        this.events = events;
        this.showDetails = showDetails;
        this.preferences = pref;
        this.showMarkers = showMarkers;
        this.listener = listener;
    }

    public final ArrayList getEvents() {
        return events;
    }

    /**
     * Replaces the whole list and redraws every row, since no finer change is known.
     */
    public final void setEvents(ArrayList value) {
        this.events = value;
        notifyDataSetChanged();
    }

    // Inserts a null entry (shown as a dummy card) when there are fewer than one per 20 events
    public final void addLoadingPlaceholder() {
        // Existing nulls are counted so that repeated calls add at most as many placeholders as
        // the list has full blocks of 20 entries.
        ArrayList events = this.events;
        Integer nullCount = null;
        if (events != null) {
            int count = 0;
            Iterator iterator = events.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    ++count;
                }
            }
            nullCount = count;
        }

        ArrayList currentEvents = this.events;
        int eventCount = currentEvents != null ? currentEvents.size() : 0;
        int placeholderCount = nullCount != null ? nullCount.intValue() : 0;

        // Integer division, with the size including existing nulls: 19 entries give 0 and never
        // get a placeholder, and 45 entries with one null give 2 > 1, so one more is added. This
        // method sends no change notification itself.
        if (eventCount / 20 > placeholderCount) {
            final ArrayList events1 = this.events;
            if ((events1 != null ? events1.size() : 0) <= 30) {
                // nextInt(2, 7) yields 2 to 6. Reaching this branch needs at least 20 entries, so
                // the index always fits.
                final int previewPosition = Random.Default.nextInt(2, 7);

                final ArrayList events2 = this.events;
                if ((events2 != null ? events2.size() : 0) >= previewPosition) {
                    ArrayList eventsList = this.events;
                    if (eventsList != null) {
                        eventsList.add(previewPosition, null);
                    }
                }

            } else {
                final ArrayList events2 = this.events;
                // Above 30 entries, the placeholder goes 15 from the end, so 45 entries put it at
                // index 30.
                final int previewPosition = (events2 != null ? events2.size() : 0) - 15;

                final ArrayList events3 = this.events;
                if ((events3 != null ? events3.size() : 0) >= previewPosition) {
                    final ArrayList events4 = this.events;
                    if (events4 != null) {
                        events4.add(previewPosition, null);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        ArrayList arrayList = this.events;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList arrayList = this.events;
        // The cast fails for a non-null entry that is not an Event.
        return (arrayList != null ? (Event) arrayList.get(position) : null) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not an EventViewHolder is taken to be the empty holder built for type
        // 1.
        if (holder instanceof EventViewHolder) {
            ((EventViewHolder) holder).bind(this.events != null ? (Event) this.events.get(position) : null);
        } else {
            ((EventViewHolder.EmptyViewHolder) holder).recycle();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // The generated binding for item_event must be an AlertCardBindingBase for the cast below
        // to succeed.
        if (viewType == 0) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_event, parent, false);

            AlertCardBindingBase cardBinding = (AlertCardBindingBase) binding;
            holder = new EventViewHolder(
                    cardBinding,
                    this.showDetails,
                    this.preferences,
                    this.showMarkers,
                    this.listener
            );
        } else {
            // Every other view type, here the null placeholder, gets a plain view with no data
            // binding.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_event, parent, false);

            holder = new EventViewHolder.EmptyViewHolder(view);
        }

        return holder;
    }
}
