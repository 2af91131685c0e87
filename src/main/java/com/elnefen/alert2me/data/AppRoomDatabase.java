/*
 * A Room database declaration whose abstract accessors expose the event group, category and
 * PriviNia DAOs. Room supplies the concrete implementation.
 */
package com.elnefen.alert2me.data;

import androidx.room.RoomDatabase;

import com.elnefen.alert2me.data.database.dao.CategoryDao;
import com.elnefen.alert2me.data.database.dao.EventGroupDao;
import com.elnefen.alert2me.data.database.dao.PriviNiaDao;

public abstract class AppRoomDatabase extends RoomDatabase {

    public abstract EventGroupDao eventGroupDao();

    public abstract CategoryDao categoryDao();

    public abstract PriviNiaDao priviNiaDao();

}
