/*
 * Opens the Realm a model belongs to, using the configuration registered for its runtime class in
 * RealmConfigCache when there is one.
 */
package app.realm;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;

public abstract class RealmExtensions {

	public static final Realm getRealm(final RealmModel model) {
		Realm local;
		var realmConfig = RealmConfigCache.LOOKUP.findConfiguration(model.getClass());
		if (realmConfig != null) {
			var result = openRealm(realmConfig);
			if (result != null) {
				return result;
			}
		}
		// Reached when no configuration is registered for the class or opening returned null.
		local = Realm.getDefaultInstance();
		return local;
	}

	public static final Realm openRealm(final RealmConfiguration configuration) {
		var local = Realm.getInstance(configuration);
		return local;
	}
}
