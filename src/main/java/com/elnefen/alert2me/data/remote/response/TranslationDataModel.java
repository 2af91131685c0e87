/*
 * Stores translated strings in Realm, each row keyed by an int id and tagged with language, type
 * and key, and resolves text at run time. trans queries Realm through RealmOperations.queryList
 * with a TranslationFilter, which reads the user's language from SharedPreferenceStorage on each
 * call and adds three equality conditions. The first matching row's value is returned, or the key
 * when no usable value exists. Field access follows the Realm accessor pattern, where public
 * methods call realmGet$/realmSet$ so a managed proxy can redirect them.
 */
package com.elnefen.alert2me.data.remote.response;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.realm.RealmOperations;

import com.elnefen.alert2me.data.SharedPreferenceStorage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.annotations.PrimaryKey;
import io.realm.com_elnefen_alert2me_data_remote_response_TranslationDataModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

public class TranslationDataModel extends RealmObject
        implements com_elnefen_alert2me_data_remote_response_TranslationDataModelRealmProxyInterface {

    /**
     * Primitive int primary key: a row missing "id" in JSON parses as 0, and Realm allows one row
     * per id value.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("lang")
    @Expose
    private String lang;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("value")
    @Expose
    private String value;

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("deletedAt")
    @Expose
    private String deletedAt;

    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;

    /**
     * Only proxy instances need their Realm context injected; trans creates plain instances, which
     * skip it.
     */
    public TranslationDataModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String getDeletedAt() {
        return realmGet$deletedAt();
    }

    public final int getId() {
        return realmGet$id();
    }

    public final String getKey() {
        return realmGet$key();
    }

    public final String getLang() {
        return realmGet$lang();
    }

    public final String getType() {
        return realmGet$type();
    }

    public final String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public final String getValue() {
        return realmGet$value();
    }

    @Override
    public String realmGet$deletedAt() {
        return this.deletedAt;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$key() {
        return this.key;
    }

    @Override
    public String realmGet$lang() {
        return this.lang;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public String realmGet$updatedAt() {
        return this.updatedAt;
    }

    @Override
    public String realmGet$value() {
        return this.value;
    }

    @Override
    public void realmSet$deletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$lang(String lang) {
        this.lang = lang;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }

    public final void setDeletedAt(String deletedAt) {
        realmSet$deletedAt(deletedAt);
    }

    public final void setId(int id) {
        realmSet$id(id);
    }

    public final void setKey(String key) {
        realmSet$key(key);
    }

    public final void setLang(String lang) {
        realmSet$lang(lang);
    }

    public final void setType(String type) {
        realmSet$type(type);
    }

    public final void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public final void setValue(String value) {
        realmSet$value(value);
    }

    // Looks up the stored translation for the key in the user's language; falls back to the key itself.
    public final String trans(TranslationDataType type, String key) {
        // The new instance is a plain object handed to queryList together with the filter; the
        // receiver this is not used, so any instance can serve as the entry point.
        List list = RealmOperations.queryList(new TranslationDataModel(), new TranslationFilter(type, key));
        // Takes the first match only; if several rows share lang, type and key, which one wins
        // depends on the order of the query result.
        CharSequence value = ((TranslationDataModel)CollectionsKt.firstOrNull(list) == null ? null : ((TranslationDataModel)CollectionsKt.firstOrNull(list)).realmGet$value());
        // A null or empty value counts as missing. For example, key "title" with a stored value ""
        // returns "title", not an empty label.
        return value != null && value.length() != 0 ? ((TranslationDataModel)CollectionsKt.firstOrNull(list) == null ? null : ((TranslationDataModel)CollectionsKt.firstOrNull(list)).realmGet$value()) : key;
    }
    /**
     * A Kotlin-style one-argument lambda that configures the RealmQuery; super(1) records its
     * arity.
     */
    private static final class TranslationFilter extends Lambda implements Function1 {
        final TranslationDataType type;
        final String key;

        TranslationFilter(TranslationDataType type, String key) {
            super(1);
            this.type = type;
            this.key = key;
        }

        /**
         * The untyped entry point required by Function1; it casts, delegates to the typed overload
         * and returns Unit.
         */
        @Override
        public Object invoke(Object query) {
            invoke((RealmQuery<TranslationDataModel>) query);
            return Unit.INSTANCE;
        }

        public final void invoke(RealmQuery<TranslationDataModel> query) {
            // Each level may be missing: no storage instance, no saved settings, or no language in
            // them.
            UserSettingRequestModel userSettings = null;
            SharedPreferenceStorage instance = SharedPreferenceStorage.Companion.getInstance();
            if (instance != null) {
                userSettings = instance.getUserSettings();
            }

            String language;
            resolveLanguage: {
                if (userSettings != null) {
                    String settingsLanguage = userSettings.getLanguage();
                    if (settingsLanguage != null) {
                        language = settingsLanguage;
                        break resolveLanguage;
                    }
                }

                // Any missing level falls through to an empty string rather than null, so equalTo
                // always receives a non-null language.
                language = "";
            }

            // The three conditions are combined with AND, so a row must match the language, the
            // type value and the key exactly.
            query.equalTo("lang", language);
            query.equalTo("type", this.type.getValue());
            query.equalTo("key", this.key);
        }
    }
}
