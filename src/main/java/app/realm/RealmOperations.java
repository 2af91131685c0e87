/*
 * Reads and writes Realm models through the realm that RealmExtensions.getRealm picks for each
 * model's class, so the model argument mostly selects class and realm. Write helpers wrap their
 * work in a small Function1 class and pass it to executeTransaction, which runs it in a
 * transaction and then closes the realm. Read helpers open the realm, let an optional callback add
 * query conditions through runQuery, copy results out as unmanaged objects and close the realm
 * whether or not the work fails.
 */
package app.realm;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public abstract class RealmOperations {

	public static final void saveOrUpdate(final RealmModel model) {

		// Captures model; invoke adapts the untyped Function1 call to apply and returns Unit, as a
		// Kotlin lambda would.
		final class SaveAction extends Lambda implements Function1 {

			SaveAction() {
				super(1);
			}

			public final void apply(final Realm it) {
				it.copyToRealmOrUpdate(model);
			}

			@Override
			public java.lang.Object invoke(java.lang.Object object) {
				apply((Realm) object);
				return Unit.INSTANCE;
			}
		}

		executeTransaction(RealmExtensions.getRealm(model), new SaveAction());
	}

	public static final void deleteWhere(final RealmModel model, final Function1 query) {

		final class DeleteAction extends Lambda implements Function1 {

			DeleteAction() {
				super(1);
			}

			public final void apply(final Realm it) {
				// runQuery hands the query to the callback and returns that same object, so
				// conditions the callback adds are applied before findAll.
				var result = ((RealmQuery) runQuery(it.where(model.getClass()), query)).findAll();
				result.deleteAllFromRealm();
			}

			@Override
			public java.lang.Object invoke(java.lang.Object object) {
				apply((Realm) object);
				return Unit.INSTANCE;
			}
		}

		executeTransaction(RealmExtensions.getRealm(model), new DeleteAction());
	}

	public static final void deleteAll(final RealmModel model) {

		final class DeleteAllAction extends Lambda implements Function1 {
			DeleteAllAction() {
				super(1);
			}

			public final void apply(final Realm it) {
				// With no conditions, every stored object of the model's class is removed.
				var result = it.where(model.getClass()).findAll();
				result.deleteAllFromRealm();
			}

			@Override
			public java.lang.Object invoke(java.lang.Object object) {
				apply((Realm) object);
				return Unit.INSTANCE;
			}
		}

		executeTransaction(RealmExtensions.getRealm(model), new DeleteAllAction());
	}

	/**
	 * Throws when the model's class name is missing from this realm's schema; otherwise reports
	 * whether that schema entry declares a primary key.
	 */
	public static final boolean hasPrimaryKey(final RealmModel model, final Realm realm) {
		if (realm.getSchema().get(model.getClass().getSimpleName()) == null) {
			throw new IllegalArgumentException(model.getClass().getSimpleName() + " is not part of the schema for this Realm. Did you added realm-android plugin in your build.gradle file?");
		}
		var local = realm.getSchema().get(model.getClass().getSimpleName());
		return local != null ? local.hasPrimaryKey() : false;
	}

	/**
	 * Gives every model whose primary key is still null the next free key,
	 * counting up from the current maximum.
	 */
	public static final <T extends RealmModel> void assignPrimaryKeys(final Collection<? extends T> models, final Realm realm) {
		// An empty collection makes first throw; every exception, checked or not, leaves through
		// sneakyThrow unchanged.
		try {
			var firstModel = CollectionsKt.first(models);
			var local = realm.getSchema().get(firstModel.getClass().getSimpleName());
			var primaryKeyFieldName = local != null ? local.getPrimaryKey() : null;
			var currentMax = realm.where(firstModel.getClass()).max(primaryKeyFieldName);
			// Keys start one above the current maximum, or at 1 for an empty table: with a maximum
			// of 7, item 0 can get 8 and item 2 can get 10.
			var firstKey = (currentMax != null ? currentMax.longValue() : 0L) + 1L;
			var index = 0;
			for (RealmModel item : models) {
				// The index advances for every item, so an item whose key is already set still
				// uses up its number.
				var nextPrimary = ((long) index) + firstKey;
				var itemSchema = realm.getSchema().get(item.getClass().getSimpleName());
				var fieldName = itemSchema != null ? itemSchema.getPrimaryKey() : null;
				var f1 = item.getClass().getDeclaredField(fieldName);
				try {
					// Private fields need setAccessible before the reflective get and set; the
					// earlier flag is put back afterwards.
					var accessibleFlag = f1.isAccessible();
					f1.setAccessible(true);
					var on = RealmOperations.isFieldNull(f1, item);
					if (on) {
						f1.set(item, Long.valueOf(nextPrimary));
					}

					f1.setAccessible(accessibleFlag);
				} catch (IllegalArgumentException e) {
					throw new IllegalArgumentException("Primary key field " + fieldName + " must be of type Long to set a primary key automatically");
				}

				index += 1;
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public static final boolean hasMarkerAnnotation(final RealmModel model) {
		// Only annotations declared directly on the runtime class are checked, compared with
		// MarkerAnnotation by Kotlin class; the first match returns true.
		var annotations = model.getClass().getDeclaredAnnotations();
		var annotation = (Annotation) null;
		for (var element : annotations) {
			if (Intrinsics.areEqual(JvmClassMappingKt.getAnnotationClass(element), Reflection.getOrCreateKotlinClass(MarkerAnnotation.class))) {
				annotation = element;
				return annotation != null;
			}
		}
		return annotation != null ? true : false;
	}

	/**
	 * A NullPointerException from Field.get, raised for an instance field when obj is null, is
	 * treated as a null value.
	 */
	public static final boolean isFieldNull(final Field field, final Object obj) throws IllegalAccessException {
		boolean is = true;
		try {
			if (field.get(obj) != null) {
				is = false;
			}
		} catch (NullPointerException e) {
			is = true;
		}
		return is;
	}

	public static final List queryList(final RealmModel model, final Function1 query) {
		List list;
		var realm = RealmExtensions.getRealm(model);
		try {
			var local = ((RealmQuery) runQuery(realm.where(model.getClass()), query)).findAll();
			// Results are copied out before the realm is closed, because managed objects cannot be
			// used after close.
			list = realm.copyFromRealm(local);
		} catch (Throwable throwable) {
			// The original failure is rethrown while closeFinally closes the realm, so the realm
			// is closed on the failure path too.
			try {
				throw throwable;
			} finally {
				CloseableKt.closeFinally(realm, throwable);
			}
		}
		CloseableKt.closeFinally(realm, null);
		return list;
	}

	public static final <T extends RealmModel> List<T> findAllCopied(final T model) {
		List<T> list;
		var realm = RealmExtensions.getRealm(model);
		try {
			var resultListUnmanaged = realm.copyFromRealm(realm.where(model.getClass()).findAll());
			list = (List<T>) resultListUnmanaged;
		} catch (Throwable throwable) {
			try {
				throw throwable;
			} finally {
				CloseableKt.closeFinally(realm, throwable);
			}
		}
		CloseableKt.closeFinally(realm, null);
		return list;
	}

	public static final RealmModel findFirstCopied(final RealmModel model, final Function1 query) {
		RealmModel realmModel;
		var realm = RealmExtensions.getRealm(model);
		try {
			var first = (RealmModel) ((RealmQuery) runQuery(realm.where(model.getClass()), query)).findFirst();
			// A missing or invalid first match gives null instead of a copy.
			if (first != null && RealmObject.isValid(first)) {
				realmModel = realm.copyFromRealm(first);
			} else {
				realmModel = null;
			}
		} catch (Throwable throwable) {
			try {
				throw throwable;
			} finally {
				CloseableKt.closeFinally(realm, throwable);
			}
		}
		CloseableKt.closeFinally(realm, null);
		return realmModel;
	}

	/**
	 * Runs the action inside a transaction (opening one if needed) and closes the realm afterwards.
	 */
	public static final void executeTransaction(final Realm realm, final Function1<? super Realm, Unit> action) {
		try {
			// Inside an already open transaction the action runs directly and joins it; otherwise
			// Realm.executeTransaction commits on success and cancels if the action throws.
			if (!realm.isInTransaction()) {
				realm.executeTransaction(new Realm.Transaction() {
					@Override
					public final void execute(final Realm it) {
						action.invoke(realm);
					}
				});
			} else {
				action.invoke(realm);
			}
		} catch (Throwable throwable) {
			try {
				throw throwable;
			} finally {
				CloseableKt.closeFinally(realm, throwable);
			}
		}
		CloseableKt.closeFinally(realm, null);
	}

	/**
	 * Returns the same query object so the caller can execute it after the callback has added its
	 * conditions.
	 */
	private static final Object runQuery(final Object query, final Function1 action) {
		action.invoke(query);
		return query;
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// The unchecked cast lets the original throwable leave unchanged; the RuntimeException
		// return type only lets callers write throw.
		throw (T) thrown;
	}
}
