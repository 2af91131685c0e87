package com.elnefen.alert2me.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.elnefen.alert2me.data.model.Category;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's Room database (its hand-written _Impl and DAO) saves and reads categories. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomStorageTest {

    @Test
    public void categoriesAreSavedAndReadBack() {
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
        db.categoryDao().saveCategories(Arrays.asList(fire, flood)).blockingAwait();

        List<Category> read = db.categoryDao().getCategories().blockingGet();
        assertEquals(2, read.size());
        assertEquals("flood", read.get(1).getCategory());
        db.close();
    }
}
