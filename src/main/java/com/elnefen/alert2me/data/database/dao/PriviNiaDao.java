/*
 * Declares reads and writes of PriviNiaEntity rows: list and save operations return a Single or
 * Completable, while enable, delete and table-wide delete return an int directly.
 */
package com.elnefen.alert2me.data.database.dao;

import com.elnefen.alert2me.data.database.entity.PriviNiaEntity;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface PriviNiaDao {
    Single<List<PriviNiaEntity>> getWatchZones();

    Completable saveWatchZones(List<PriviNiaEntity> watchZones);

    Completable savePriviNia(PriviNiaEntity priviNia);

    Completable updatePriviNia(PriviNiaEntity priviNia);

    int enablePriviNia(long id, boolean enabled);

    int deletePriviNia(long id);

    int nukeTable();
}
