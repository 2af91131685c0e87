/*
 * Callback for a tapped time zone row, with its shown position and model.
 */
package app.timezone;

import com.elnefen.alert2me.data.remote.response.TimeZoneModel;

public interface TimeZoneClickListener {
    void onTimeZoneClicked(int position, TimeZoneModel timeZoneModel);
}
