/*
 * Declares the local store's operations as RxJava types: each write returns a Completable that
 * signals only completion or an error, each list read returns a Single that emits one list, and
 * getEventCategory returns a raw Maybe that may complete with no value.
 */
package com.elnefen.alert2me.data.database;

import com.elnefen.alert2me.data.model.Category;
import com.elnefen.alert2me.data.model.EditWatchZones;
import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.data.model.EventGroup;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Local store of categories, event groups and watch zones; RoomDatabaseStorage implements it.
 */
public interface DatabaseStorage {
    Completable addPriviNia(EditWatchZones priviNia);

    Single<Integer> clearWatchZones();

    Completable deletePriviNia(long id);

    Completable editPriviNia(EditWatchZones priviNia);

    /**
     * Takes only the id and the flag, so a zone can be switched without loading it first.
     */
    Completable enablePriviNia(long id, boolean enabled);

    Single<List<Category>> getCategories();

    Single<List<Category>> getEditedCategories();

    Maybe getEventCategory(Event event);

    Single<List<EventGroup>> getEventGroups();

    Single<List<EventGroup>> getFilterOnEventGroups();

    Single<List<EditWatchZones>> getWatchZones();

    Completable saveCategories(List<Category> categories);

    Completable saveEditedCategories(List<Category> categories);

    Completable saveEditedEventGroups(List<EventGroup> eventGroups);

    Completable saveEventGroups(List<EventGroup> eventGroups);

    Completable saveWatchZones(List<EditWatchZones> watchZones);
}
