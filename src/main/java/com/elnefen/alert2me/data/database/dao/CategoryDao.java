/*
 * Declares the Category table access the app uses: list reads and a lookup by name as Rx types,
 * batch save and update as Completables, and a synchronous clear.
 */
package com.elnefen.alert2me.data.database.dao;

import com.elnefen.alert2me.data.model.Category;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

public interface CategoryDao {

    Single<List<Category>> getCategories();

    Single<List<Category>> getFilterOnCategories();

    Maybe getEventCategory(String categoryName);

    Completable saveCategories(List<Category> categories);

    Completable updateCategories(List<Category> categories);

    int nukeTable();
}
