/*
 * Fills one alert card binding from an Event and routes taps on it to a selection listener. The
 * constructor captures the fixed choices: whether the distance chip shows, whether time is
 * absolute or relative, and which preferences and listener to use. bind may run many times on the
 * same holder as the list recycles it, and it overwrites every view it touches. Like the detail
 * view model, it picks an area, measures distance from the last user location and stores that
 * distance on the event. EmptyViewHolder is a bare holder around a plain view with no binding.
 */
package app.alert.map;

import app.util.DistanceFormatter;
import app.util.ResourceHelper;

import app.date.DateFormatter;
import app.date.DateParser;

import app.util.MediaUrls;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AlertCardBindingBase;

import com.elnefen.alert2me.data.PreferenceStorage;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.data.model.Area;
import com.elnefen.alert2me.data.model.AreaType;
import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.data.remote.response.MeasurementEnum;
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class EventViewHolder extends RecyclerView.ViewHolder {

    private AlertCardBindingBase binding;
    private EventSelectionListener listener;
    private boolean showChip;
    private boolean absoluteTime;
    private PreferenceStorage preferences;

    public EventViewHolder(@NonNull AlertCardBindingBase binding,
                           boolean showChip,
                           PreferenceStorage pref,
                           boolean absoluteTime,
                           EventSelectionListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.showChip = showChip;
        this.preferences = pref;
        this.absoluteTime = absoluteTime;
        this.listener = listener;
    }

    public final void bind(Event event) {
        binding.eventIcon.bind(event, true);

        // dateView receives the event type string, not a date.
        binding.dateView.setText(event != null ? event.getType() : null);
        // An event whose status has no style in its category keeps a null text colour.
        int textColor = event != null && event.getTextColor() != null ? Color.parseColor(event.getTextColor()) : Color.WHITE;
        binding.subtitleView.setTextColor(textColor);
        // endCard shows only for events with audio and startCard only when mediaCount is above
        // zero; both reset to GONE otherwise, so recycled rows do not keep old state.
        binding.endCard.setVisibility((event != null && event.getHasAudio()) ? View.VISIBLE: View.GONE);
        binding.startCard.setVisibility((event != null && event.getMediaCount() > 0) ? View.VISIBLE: View.GONE);

        GradientDrawable drawable = ResourceHelper.Companion.
                gradientBackground(binding.getRoot().getContext(),
                                   textColor);
        binding.subtitleView.setBackground(drawable);
        // The chip text is still set further down even when showChip hides it.
        binding.subtitleView.setVisibility(showChip ? View.VISIBLE : View.GONE);

        // prefer the marker area when an event has several areas
        List<Area> areaList = event != null ? event.getArea() : null;
        // orElse folds the fallback in: when no area has the marker type, the first area is used.
        Area area = areaList == null || areaList.isEmpty() ? null:
                    areaList.size() == 1 ? areaList.get(0):
                    areaList.stream().
                            filter(data -> Objects.equals(data.getAreaType(), AreaType.MARKER.getValue())).
                            findFirst().orElse(areaList.get(0));
        String locationName = area == null || area.getLocation() == null ? "": area.getLocation();
        String stateName = area == null || area.getState() == null ? "": area.getState();
        binding.titleView.setText(String.format("%s %s", locationName, stateName));

        // This parsed date is used only by the absolute-time branch.
        Date updated = MediaUrls.parseDate(event != null ? event.getUpdatedAt() : null);

        // Language comes from the injected preferences, while the distance unit below is read from
        // the shared singleton.
        UserSettingRequestModel settings = preferences.getUserSettings();
        String language = settings != null && settings.getLanguage() != null ? settings.getLanguage() : "en";

        if (absoluteTime) {
            binding.timeView.setText(
                    DateFormatter.format(
                            updated,
                            "HH:mm, dd MMM yyyy",
                            new Locale(language),
                            true
                    )
            );
        }
        else {
            // When the timestamp cannot be parsed, the current time is used, so the relative label
            // counts from the moment of binding.
            Date updatedAt = DateParser.parse(event != null ? event.getUpdatedAt() : null, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault(), true);
            updatedAt = updatedAt != null ? updatedAt : new Date();
            binding.timeView.setTextLocale(
                    new Locale(language)
            );

            binding.timeView.setReferenceTime(updatedAt.getTime());

        }

        Location loc = new Location("");
        // With no area the target is latitude 0, longitude 0; unlike the detail view model, the
        // event geometry is not consulted.
        loc.setLatitude(area != null ? area.getLatitude(): 0);
        loc.setLongitude(area != null ? area.getLongitude(): 0);

        if (event != null)
            event.setDistanceTo(preferences.getLastUserLocation() != null ? (double) preferences.getLastUserLocation().distanceTo(loc) * 1 : null);

        UserSettingRequestModel userSettings = SharedPreferenceStorage.Companion.getInstance() != null ? SharedPreferenceStorage.Companion.getInstance().getUserSettings(): null;

        binding.subtitleView.setText(DistanceFormatter.INSTANCE.formatDistance(
                (event != null && event.getDistanceTo() != null) ? event.getDistanceTo(): 0.0,
                userSettings != null && userSettings.getMeasurement() != null ? userSettings.getMeasurement(): MeasurementEnum.METER.getValue()));

        // The listener is replaced on every bind so a recycled holder reports the event it
        // currently shows.
        binding.getRoot().setOnClickListener(v -> onItemClick(event));
    }

    private void onItemClick(Event event) {
        // The listener given to the constructor must be non-null, as it is called unchecked on
        // each tap.
        this.listener.onEventSelected(event);
    }

    public static final class EmptyViewHolder extends RecyclerView.ViewHolder {

        private final View view;

        public EmptyViewHolder(@NonNull View view)
        {
            super(view);
            this.view = view;
        }

        public final void recycle()
        {
        }
    }
}
