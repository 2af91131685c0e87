/*
 * Orders CountryModel objects by English country name using Kotlin's compareValues, which places a
 * null name before any non-null name.
 */
package app.register;

import kotlin.comparisons.ComparisonsKt;

import com.elnefen.alert2me.data.model.CountryModel;

import java.util.Comparator;

public final class CountryNameComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((CountryModel)first).getCountryEn(), ((CountryModel)second).getCountryEn());
   }
}
