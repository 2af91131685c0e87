/*
 * Supplies app-wide objects: the application Context, a configured Gson, and a PreferenceStorage
 * built on that Gson. The Gson and the storage are new objects on each call.
 */
package app.di;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elnefen.alert2me.A2MApplication;
import com.elnefen.alert2me.data.PreferenceStorage;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.data.model.Geometry;
import com.elnefen.alert2me.global.AppJsonDeserializer;

public final class AppModule {
    public final Context provideContext(A2MApplication application) {
        return application.getApplicationContext();
    }

    public final Gson provideGson() {
        // setLenient makes this Gson's readers accept some malformed JSON. The adapters apply only
        // to exactly Event.EventList and Geometry, not to their subclasses.
        return new GsonBuilder()
                .setLenient()
                .registerTypeAdapter(Event.EventList.class, new AppJsonDeserializer.EventsDeserializer())
                .registerTypeAdapter(Geometry.class, new AppJsonDeserializer.GeometryDeserializer())
                .registerTypeAdapter(Geometry.class, new AppJsonDeserializer.GeometrySerializer())
                .create();
    }

    public final PreferenceStorage providePreferenceStorage(Gson gson) {
        return new SharedPreferenceStorage(gson);
    }
}
