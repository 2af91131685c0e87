package app.di;

import android.content.Context;

import androidx.room.Room;

import com.elnefen.alert2me.data.AppDataManager;
import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.Mapper;
import com.elnefen.alert2me.data.PreferenceStorage;
import com.elnefen.alert2me.data.AppRoomDatabase;
import com.elnefen.alert2me.data.database.DatabaseStorage;
import com.elnefen.alert2me.data.database.RoomDatabaseStorage;
import com.elnefen.alert2me.data.remote.ApiHelper;

public final class DataModule {
    /**
     * RoomDatabaseStorage receives both the database and the mapper given here.
     */
    public final DatabaseStorage provideDatabaseStorage(AppRoomDatabase database, Mapper mapper) {
        return new RoomDatabaseStorage(database, mapper);
    }

    public final Mapper provideMapper() {
        return new Mapper();
    }

    public final AppRoomDatabase provideAppRoomDatabase(Context context) {
        // The file name fixes where Room keeps the data. Changing it opens a different file, and
        // rows in the old one are no longer read. A schema change without a migration drops and
        // recreates the tables.
        return Room.databaseBuilder(context, AppRoomDatabase.class, "ea_database.dbroom")
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * AppDataManager is built from exactly these three collaborators, in the order preferences,
     * database storage, API.
     */
    public final DataManager provideDataManager(PreferenceStorage pref, DatabaseStorage db, ApiHelper api) {
        return new AppDataManager(pref, db, api);
    }
}
