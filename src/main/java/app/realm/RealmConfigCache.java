/*
 * Keeps a process-wide map from Realm model classes to the RealmConfiguration their objects use.
 * LOOKUP reads it for exact runtime classes and yields null when nothing is registered; getConfigs
 * exposes the same mutable map for adding entries.
 */
package app.realm;

import io.realm.RealmConfiguration;
import io.realm.RealmModel;

import java.util.HashMap;
import java.util.Map;

public abstract class RealmConfigCache {
	
	private static String TAG = RealmConfigCache.class.getSimpleName();
	
	private static Map<Class<? extends RealmModel>, RealmConfiguration> configs =
			new HashMap<>();

	public static final Map<Class<? extends RealmModel>, RealmConfiguration> getConfigs() {
		return configs;
	}

	public final static class ConfigLookup {

		private ConfigLookup() {
		}

		public final RealmConfiguration findConfiguration(final Class<? extends RealmModel> modelClass) {
			return RealmConfigCache.getConfigs().get(modelClass);
		}
	}
	
	public static final ConfigLookup LOOKUP = new ConfigLookup();
}
