package com.elnefen.alert2me.ui.help.region;

import com.elnefen.alert2me.data.model.ProvinceModel;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class RegionActivity$SelectionStore$CountryCodeComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      ProvinceModel firstProvince = (ProvinceModel) first;
      String firstCode = firstProvince != null ? firstProvince.getCountryCode() : null;
      ProvinceModel secondProvince = (ProvinceModel) second;
      // A null province compares as a null country code. The order itself, nulls included, comes
      // from ComparisonsKt.compareValues: nulls first.
      return ComparisonsKt.compareValues(firstCode, secondProvince != null ? secondProvince.getCountryCode() : null);
   }
}
