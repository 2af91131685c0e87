/*
 * Adapts the storage interface to the Room DAOs for watch zones, categories and event groups.
 * Watch zones pass through the mapper between EditWatchZones models and PriviNiaEntity rows, while
 * categories and event groups go to their DAOs as they are. Every method puts its upstream on the
 * io scheduler, so the DAO work runs off the caller's thread once the returned stream is
 * subscribed. The two full-replace saves empty a table and insert the new rows inside one Room
 * transaction, so readers see either the old set or the new one.
 */
package com.elnefen.alert2me.data.database;

import io.reactivex.schedulers.Schedulers;

import android.util.Log;

import com.elnefen.alert2me.data.AppRoomDatabase;
import com.elnefen.alert2me.data.Mapper;
import com.elnefen.alert2me.data.database.entity.PriviNiaEntity;
import com.elnefen.alert2me.data.model.Category;
import com.elnefen.alert2me.data.model.EditWatchZones;
import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.data.model.EventGroup;

import java.util.List;
import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Storage over the Room DAOs. Each method returns a stream that does its DAO work on the io
 * scheduler once subscribed.
 */
public final class RoomDatabaseStorage implements DatabaseStorage {

    /**
     * Room database whose DAOs serve every method here; saveCategories and saveEventGroups also
     * use it to open transactions.
     */
    private final AppRoomDatabase database;
    /**
     * Converts watch zones between model and entity form, both one at a time and as whole lists.
     */
    private final Mapper mapper;

    public RoomDatabaseStorage(AppRoomDatabase database, Mapper mapper) {
        this.database = database;
        this.mapper = mapper;
    }

    @Override
    public Completable addPriviNia(EditWatchZones priviNia) {
        // The model is mapped to an entity at call time. Only the DAO write waits for subscription
        // on io.
        return database.priviNiaDao()
                .savePriviNia(mapper.map(priviNia))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<Integer> clearWatchZones() {
        // The table is cleared only when the result is subscribed
        Single<Integer> integerApiCall = Single.fromCallable(() -> database.priviNiaDao().nukeTable());
        // The Single emits the int that nukeTable returns.
        return integerApiCall.subscribeOn(Schedulers.io());
    }

    @Override
    public Completable deletePriviNia(long id) {
        // fromAction defers the DAO delete until subscription, so calling this method alone
        // changes nothing.
        return Completable.fromAction(
                () -> database.priviNiaDao().deletePriviNia(id)
        ).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable editPriviNia(EditWatchZones priviNia) {
        return database.priviNiaDao()
                .updatePriviNia(mapper.map(priviNia))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Completable enablePriviNia(long id, boolean enabled) {
        return Completable.fromAction(
                () -> database.priviNiaDao().enablePriviNia(id, enabled)
        ).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<List<Category>> getCategories() {
        Single<List<Category>> categories = database.categoryDao().getCategories().subscribeOn(Schedulers.io());

        // doOnSuccess only logs the row count once the query emits. The list reaches the
        // subscriber unchanged.
        return categories.doOnSuccess(categories1 -> Log.e("Database", "getCategories: " + categories1.size()));
    }

    @Override
    public Single<List<Category>> getEditedCategories() {
        return database.categoryDao()
                .getFilterOnCategories()
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Maybe getEventCategory(Event event) {
        String category = event.getCategory();
        // An event with no category fails here with NullPointerException at call time, before any
        // query is built.
        Objects.requireNonNull(category);
        return database.categoryDao()
                .getEventCategory(category)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<List<EventGroup>> getEventGroups() {
        Single<List<EventGroup>> eventGroups = database.eventGroupDao().getEventGroups().subscribeOn(Schedulers.io());
        return eventGroups.doOnSuccess(eventGroups1 -> Log.e("Database", "getEventGroups: " + eventGroups1.size()));
    }

    @Override
    public Single<List<EventGroup>> getFilterOnEventGroups() {
        return database.eventGroupDao()
                .getFilterOnEventGroups()
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<List<EditWatchZones>> getWatchZones() {
        // The query emits entities, and the map step turns the whole list into EditWatchZones
        // models for the subscriber.
        return database.priviNiaDao()
                .getWatchZones()
                .subscribeOn(Schedulers.io())
                .map((List<PriviNiaEntity> list) -> mapper.mapWzEntitiesToWz(list));
    }

    @Override
    public Completable saveCategories(List<Category> categories) {
        // The clear and the new rows are written together in one transaction on subscription.
        return Completable.fromAction(() -> database.runInTransaction(() -> {
            database.categoryDao().nukeTable();
            // blockingAwait finishes the insert inside the transaction body. An insert error is
            // thrown out of runInTransaction, which rolls back the clear too, so the table is not
            // left empty.
            database.categoryDao().saveCategories(categories).blockingAwait();
        })).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable saveEditedCategories(List<Category> categories) {
        return database.categoryDao()
                .updateCategories(categories)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Completable saveEditedEventGroups(List<EventGroup> eventGroups) {
        return database.eventGroupDao()
                .updateEventGroups(eventGroups)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Completable saveEventGroups(List<EventGroup> eventGroups) {
        // Same order as saveCategories: the table is emptied and the groups are saved in one
        // transaction on subscription.
        return Completable.fromAction(() -> database.runInTransaction(() -> {
            database.eventGroupDao().nukeTable();
            // As in saveCategories, blocking here keeps the insert in the same transaction as the
            // clear.
            database.eventGroupDao().saveEventGroups(eventGroups).blockingAwait();
        })).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable saveWatchZones(List<EditWatchZones> watchZones) {
        // The whole list is converted to entities when this method is called, before subscription.
        return database.priviNiaDao()
                .saveWatchZones(mapper.mapWzToWzEntities(watchZones))
                .subscribeOn(Schedulers.io());
    }

}
