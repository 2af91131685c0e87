/*
 * Turns one possibly null Event into observable display values for an event detail view, all
 * computed once in the constructor and never recomputed. It picks one area of the event,
 * preferring the marker area. From that area it builds the location text and the point used to
 * measure distance from the last user location. It also formats the update time in the user's
 * language and the distance in the user's unit. As a side effect it writes the measured distance
 * back onto the Event, and the getters hand the fields to data binding.
 */
package app.alert.map;

import app.base.BaseViewModel;

import app.date.DateFormatter;
import app.date.DateParser;

import app.util.DistanceFormatter;

import android.graphics.Color;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elnefen.alert2me.data.PreferenceStorage;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.data.model.Area;
import com.elnefen.alert2me.data.model.AreaType;
import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.data.model.Geometry;
import com.elnefen.alert2me.data.remote.response.MeasurementEnum;
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel;

import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class EventDetailViewModel extends BaseViewModel {

    private ObservableField<Event> event = new ObservableField<>();
    private ObservableField<Integer> textColor;
    private ObservableField<String> locationText;
    private ObservableField<String> updatedText;
    private ObservableField<String> distanceText;
    private ObservableField<Boolean> hasAudio;
    private ObservableBoolean expanded;

    /**
     * A null event still yields usable fields: the location text is a single space, the updated
     * text stays null, the distance is formatted from 0.0 and hasAudio is false.
     */
    public EventDetailViewModel(@Nullable Event event, boolean isExpanded, @NonNull PreferenceStorage pref, boolean distance) {

        super();

        expanded = new ObservableBoolean(true);
        locationText = new ObservableField<>();
        updatedText = new ObservableField<>();
        distanceText = new ObservableField<>();
        textColor = new ObservableField<>();
        hasAudio = new ObservableField<>(false);

        this.event.set(event);

        // textColor stays null when the event has no colour string; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (event != null && event.getTextColor() != null)
            textColor.set(Color.parseColor(event.getTextColor()));

        expanded.set(isExpanded);

        // prefer the marker area when an event has several areas
        Area area = null;
        // With areas [polygon, marker] the marker area is chosen; with [polygon, polygon] the
        // first one is; a single area is taken as is.
        if (event != null)
            if (event.getArea() == null || event.getArea().isEmpty()) {
                area = null;
            } else if (event.getArea() != null && event.getArea().size() == 1) {
                area = event.getArea().get(0);
            } else {
                area = event.getArea() != null ? event.getArea().stream().filter(data -> Objects.equals(data.getAreaType(), AreaType.MARKER.getValue())).findFirst().orElse(null) : null;
                area = area != null ? area : event.getArea() != null ? event.getArea().get(0) : null;
            }
        String oc = area != null && area.getLocation() != null ? area.getLocation() : "";
        String st = area != null && area.getState() != null ? area.getState() : "";
        // Missing parts become empty strings, so an area with only a location gives that location
        // plus a trailing space.
        locationText.set(String.format("%s %s", oc, st));
        // The pattern expects a UTC timestamp with milliseconds and a literal Z; when parsing
        // yields null, updatedText is left unset.
        Date updated = DateParser.parse(event != null ? event.getUpdatedAt() : null, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault(), true);
        if (updated != null) {
            SharedPreferenceStorage storage = SharedPreferenceStorage.Companion.getInstance();
            UserSettingRequestModel settings = storage != null ? storage.getUserSettings() : null;
            // The language code only picks month names for the formatter and falls back to "en"
            // when the shared settings or their language are absent.
            String language = settings != null && settings.getLanguage() != null ? settings.getLanguage() : "en";
            updatedText.set(
                    DateFormatter.format(
                            updated,
                            "HH:mm, dd MMM yyyy",
                            new Locale(language),
                            false
                    )
            );
        }

        // The provider string is irrelevant here; the Location only carries coordinates for
        // distanceTo.
        Location loc = new Location("");
        if (area != null) {
            loc.setLatitude(area.getLatitude());
            loc.setLongitude(area.getLongitude());
        } else {
            // fall back to the first point of the event geometry
            Geometry geometry = event != null ? event.getGeometry() : null;
            // Geometry coordinates are read as rings of points, each point ordered longitude then
            // latitude, so the first point of the first ring is used.
            double[][][] coordinates = geometry != null ? geometry.getCoordinates() : null;
            double[][] ring = coordinates != null && coordinates.length > 0 ? coordinates[0] : null;
            double[] point = ring != null && ring.length > 0 ? ring[0] : null;
            loc.setLatitude(point != null ? point[1] : 0.0);
            loc.setLongitude(point != null && point.length > 0 ? point[0] : 0.0);
        }

        if (event != null) {
            // Location.distanceTo gives metres; the value is stored on the event and is null when
            // no last user location is known.
            event.setDistanceTo(pref.getLastUserLocation() != null ? (double) pref.getLastUserLocation().distanceTo(loc) * 1 : null);
        }

        UserSettingRequestModel userSettings = SharedPreferenceStorage.Companion.getInstance() != null ? SharedPreferenceStorage.Companion.getInstance().getUserSettings() : null;
        // The unit comes from the shared settings singleton, defaulting to the metre value, and an
        // unknown distance is formatted as 0.0.
        distanceText.set(DistanceFormatter.INSTANCE.formatDistance(
                (event != null && event.getDistanceTo() != null) ? event.getDistanceTo() : 0.0,
                userSettings != null && userSettings.getMeasurement() != null ? userSettings.getMeasurement() : MeasurementEnum.METER.getValue()));

        hasAudio.set(event != null && event.getHasAudio());

    }

    public ObservableField<Event> getEvent() {
        return event;
    }

    public ObservableField<Integer> getTextColor() {
        return textColor;
    }

    public ObservableField<String> getDistanceText() {
        return distanceText;
    }

    public ObservableField<String> getLocationText() {
        return locationText;
    }

    public ObservableField<String> getUpdatedText() {
        return updatedText;
    }

    public ObservableBoolean getExpanded() {
        return expanded;
    }

    public ObservableField<Boolean> getHasAudio() {
        return hasAudio;
    }
}
