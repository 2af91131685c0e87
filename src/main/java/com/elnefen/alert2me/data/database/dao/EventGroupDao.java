/*
 * Reads of event groups return Singles and list writes return Completables for callers to
 * subscribe to, while nukeTable returns its int directly, so it runs on the calling thread.
 */
package com.elnefen.alert2me.data.database.dao;

import com.elnefen.alert2me.data.model.EventGroup;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Room access to the EventGroup table; EventGroupDao_AppRoomDatabase_1_Impl implements it.
 */
public interface EventGroupDao {
    Single<List<EventGroup>> getEventGroups();

    Single<List<EventGroup>> getFilterOnEventGroups();

    Completable saveEventGroups(List<EventGroup> eventGroups);

    Completable updateEventGroups(List<EventGroup> eventGroups);

    int nukeTable();
}
