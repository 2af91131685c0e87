package com.elnefen.alert2me.data.remote.response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.elnefen.alert2me.data.SharedPreferenceStorage;

import io.realm.RealmQuery;

/**
 * Filter used by trans(). Realm combines the three equalTo calls with AND.
 */
final class TranslationDataModel$trans$listCategory$1 extends Lambda implements Function1 {
   final TranslationDataType $type;
   final String $key;

   TranslationDataModel$trans$listCategory$1(TranslationDataType type, String key) {
      super(1);
      this.$type = type;
      this.$key = key;
   }

   /**
    * Function1 bridge. It casts the argument and returns Unit because the interface needs a return
    * value.
    */
   @Override
   public Object invoke(Object query) {
      invoke((RealmQuery<TranslationDataModel>) query);
      return Unit.INSTANCE;
   }

   public final void invoke(RealmQuery<TranslationDataModel> query) {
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

         // With no preferences, settings or language, lang is matched against "", so trans usually
         // falls back to the key.
         language = "";
      }

      query.equalTo("lang", language);
      query.equalTo("type", this.$type.getValue());
      query.equalTo("key", this.$key);
   }
}
