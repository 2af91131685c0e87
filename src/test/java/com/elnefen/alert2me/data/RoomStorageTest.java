/*
 * Each test builds its own in-memory Room database, writes through the DAOs while blocking on
 * their Rx results, reads the rows back and closes the database. The first test round-trips two
 * categories. The second checks that the filter query returns only the event group with isFilterOn
 * true, that the watch-zone update and delete each report one changed row, and that the remaining
 * zone reads back disabled. @Config uses the plain Application, so the app's own application class
 * is not created.
 */
package com.elnefen.alert2me.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.elnefen.alert2me.data.database.entity.PriviNiaEntity;
import com.elnefen.alert2me.data.model.Category;
import com.elnefen.alert2me.data.model.EventGroup;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's Room database (its hand-written _Impl and DAOs) saves and reads categories, event groups and watch zones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomStorageTest {

    @Test
    public void categoriesAreSavedAndReadBack() {
        // The DAOs are called and blocked on from the test thread, which Robolectric runs as the
        // main thread, and Room rejects main-thread queries unless this option is set.
        AppRoomDatabase db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppRoomDatabase.class)
                .allowMainThreadQueries().build();
        Category fire = new Category();
        fire.setId(1);
        fire.setCategory("fire");
        fire.setNameLabel("Fire");
        Category flood = new Category();
        flood.setId(2);
        flood.setCategory("flood");
        flood.setNameLabel("Flood");
        // blockingAwait waits for the Completable, so the insert is done before the read.
        db.categoryDao().saveCategories(Arrays.asList(fire, flood)).blockingAwait();

        List<Category> read = db.categoryDao().getCategories().blockingGet();
        assertEquals(2, read.size());
        // The list was saved as fire then flood, so flood at index 1 shows that both rows came
        // back in that order.
        assertEquals("flood", read.get(1).getCategory());
        db.close();
    }

    @Test
    public void eventGroupsFilterAndWatchZonesToggleAndDelete() {
        AppRoomDatabase db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppRoomDatabase.class)
                .allowMainThreadQueries().build();
        Gson gson = new Gson();
        // Gson sets the fields straight from the JSON names, without calling setters.
        db.eventGroupDao().saveEventGroups(Arrays.asList(
                gson.fromJson("{\"id\":1,\"name\":\"Fires\",\"isFilterOn\":true}", EventGroup.class),
                gson.fromJson("{\"id\":2,\"name\":\"Floods\",\"isFilterOn\":false}", EventGroup.class))).blockingAwait();
        assertEquals(2, db.eventGroupDao().getEventGroups().blockingGet().size());
        List<EventGroup> filtered = db.eventGroupDao().getFilterOnEventGroups().blockingGet();
        assertEquals(1, filtered.size());
        // Only id 1 has isFilterOn true, so it is the only group the filter query returns.
        assertEquals(1, filtered.get(0).getId());

        PriviNiaEntity home = new PriviNiaEntity();
        home.setId(7);
        home.setName("Home");
        home.setEnable(true);
        PriviNiaEntity work = new PriviNiaEntity();
        work.setId(8);
        work.setName("Work");
        // work never calls setEnable, so it keeps the entity's default value.
        db.priviNiaDao().saveWatchZones(Arrays.asList(home, work)).blockingAwait();
        // The returned number is the count of changed rows: zone 7 exists, so exactly one row is
        // disabled.
        assertEquals(1, db.priviNiaDao().enablePriviNia(7, false));
        // Deleting zone 8 removes one row, which leaves only zone 7.
        assertEquals(1, db.priviNiaDao().deletePriviNia(8));
        List<PriviNiaEntity> zones = db.priviNiaDao().getWatchZones().blockingGet();
        assertEquals(1, zones.size());
        // The zone left is home, disabled by the earlier update even though it was saved enabled.
        assertFalse(zones.get(0).isEnable());
        // Each test builds and closes its own database, so no rows carry over to the next test.
        db.close();
    }
}
