/*
 * Hosts the region selection screens and keeps the provinces the user has picked in one static
 * list that outlives each screen. onCreate reads two flags from the launch bundle and opens
 * RegionSelectFragment in its covid, widget or default form. The nested SelectionStore is how
 * fragments work on that list: they add to it, remove from it by code, or replace it.
 * buildRegionData turns the list into a RegionData ordered by country, and a back press that
 * finishes the activity empties it.
 */
package com.elnefen.alert2me.ui.help.region;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;

import app.ui.base.BaseActivity;
import app.base.BaseViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import com.elnefen.alert2me.data.model.ProvinceModel;
import com.elnefen.alert2me.data.model.RegionData;
import com.elnefen.alert2me.data.model.RegionModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import com.elnefen.alert2me.R;

public final class RegionActivity extends BaseActivity {
   public static final RegionActivity.SelectionStore selection = new RegionActivity.SelectionStore();
   // Provinces picked across the region screens; shared by every instance.
   private static ArrayList selectedProvinces = new ArrayList();
   private boolean covidMode;
   private boolean widgetMode;

   public static final ArrayList getSelectedProvinces() {
      return selectedProvinces;
   }

   /**
    * This replaces the reference, not the contents, so a caller still holding the old list no
    * longer sees later additions or removals.
    */
   public static final void setSelectedProvinces(ArrayList provinces) {
      selectedProvinces = provinces;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_fragment_container_layout;
   }

   @Override
   public Integer getToolbarId() {
      return R.id.binda_id_018c;
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      // The selection is static and would carry over to the next time the region screens open, so
      // it is cleared once the back press has left them; a step back inside keeps it.
      if (isFinishing()) {
         selection.clearProvinces();
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      BaseBundle extras = this.getIntentBundle();
      // A missing bundle leaves both flags false, which opens the default form.
      this.covidMode = extras != null ? extras.getBoolean("COVID_EXTRA") : false;
      BaseBundle widgetExtras = this.getIntentBundle();
      this.widgetMode = widgetExtras != null ? widgetExtras.getBoolean("WIDGET_SETTINGS") : false;
      // Covid is checked first, so a launch with both flags set opens the covid form and the
      // widget flag is ignored.
      if (this.covidMode) {
         this.getViewModel().getNavigator().showFragment(RegionSelectFragment.Companion.newInstance(true, false, 0, false, true, false, false));
      } else if (this.widgetMode) {
         this.getViewModel().getNavigator().showFragment(RegionSelectFragment.Companion.newInstance(false, false, 0, false, false, false, true));
      } else {
         this.getViewModel().getNavigator().showFragment(new RegionSelectFragment());
      }

   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean handled;
      if (item.getItemId() == android.R.id.home) {
         // The toolbar's up arrow goes through onBackPressed, so it also clears the selection when
         // that back press finishes the activity.
         this.onBackPressed();
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   @Override
   public Class getViewModelClass() {
      return BaseViewModel.class;
   }

   public static final class SelectionStore {
      private SelectionStore() {
      }

      // Bits set in mask replace the matching argument with its default value.
      public static Bundle createArgumentsDefault(RegionActivity.SelectionStore store, boolean covid, boolean widget, int mask, Object marker) {
         // For example, mask 2 with covid true and widget true gives COVID_EXTRA true and
         // WIDGET_SETTINGS false, and mask 3 gives false for both.
         return store.createArguments((mask & 1) != 0 ? false : covid, (mask & 2) != 0 ? false : widget);
      }

      public final void addProvince(ProvinceModel province) {
         // Nothing checks for a province with the same code, so adding one twice stores it twice.
         // Nothing is added while the list is null.
         ArrayList provinces = this.getProvinces();
         if (provinces != null) {
            provinces.add(province);
         }

      }

      public final void clearProvinces() {
         ArrayList provinces = this.getProvinces();
         if (provinces != null) {
            provinces.clear();
         }

      }

      public final Bundle createArguments(boolean covid, boolean widget) {
         Bundle arguments = new Bundle();
         arguments.putBoolean("COVID_EXTRA", covid);
         arguments.putBoolean("WIDGET_SETTINGS", widget);
         return arguments;
      }

      public final ArrayList getProvinces() {
         return RegionActivity.getSelectedProvinces();
      }

      // Groups the selected provinces by country code, in country code order.
      public final RegionData buildRegionData() {
         ArrayList provinces = this.getProvinces();
         // An empty selection gives null, but a null list falls through and gives an empty
         // RegionData.
         if (provinces != null && provinces.isEmpty()) {
            return null;
         }

         RegionData regionData = new RegionData();
         Iterable allProvinces = this.getProvinces();
         List sorted;
         if (allProvinces != null) {
            Collection withCountry = new ArrayList();
            for (Object item : allProvinces) {
               ProvinceModel province = (ProvinceModel) item;
               // Provinces that are null or have no country code are dropped here and never reach
               // the result.
               if ((province != null ? province.getCountryCode() : null) != null) {
                  withCountry.add(item);
               }
            }

            // sortedWith returns a new list and sorts stably, so provinces of one country keep the
            // order in which they were selected.
            sorted = CollectionsKt.sortedWith(withCountry, new CountryCodeComparator());
         } else {
            sorted = null;
         }

         ProvinceModel firstProvince;
         String countryCode;
         if (sorted != null && (firstProvince = (ProvinceModel) CollectionsKt.firstOrNull(sorted)) != null) {
            countryCode = firstProvince.getCountryCode();
         } else {
            countryCode = null;
         }

         if (sorted != null) {
            // Each province becomes its own RegionModel holding its country and a single province
            // code; how regions of one country combine is up to updateList. Example: a selection
            // of p1 in Y, p2 in X and p3 in Y is sorted to p2, p1, p3, which gives (X,[p2]),
            // (Y,[p1]), (Y,[p3]) in that order.
            for (Object item : sorted) {
               ProvinceModel province = (ProvinceModel) item;
               RegionModel region = new RegionModel();
               // Every province kept after filtering has a country code, so after this check
               // countryCode always equals the current province's country code.
               if (!Objects.equals(province != null ? province.getCountryCode() : null, countryCode)) {
                  if (province != null) {
                     countryCode = province.getCountryCode();
                  } else {
                     countryCode = null;
                  }
               }

               region.setCountry(countryCode);
               ArrayList<String> regionProvinces = region.getProvinces();
               if (regionProvinces != null) {
                  String code;
                  // A missing province code is stored as an empty string, so the region's list
                  // never holds null.
                  if (province == null || (code = province.getCode()) == null) {
                     code = "";
                  }

                  regionProvinces.add(code);
               }

               regionData.updateList(region);
            }
         }

         return regionData;
      }

      public final void removeProvince(ProvinceModel province) {
         // This matches by province code rather than by object, so a freshly loaded ProvinceModel
         // removes the stored entry with the same code. Only the first match is removed, and
         // stored entries without a code never match.
         Iterable provinces = this.getProvinces();
         Object match = null;
         if (provinces != null) {
            for (Object item : provinces) {
               ProvinceModel candidate = (ProvinceModel) item;
               if (candidate == null) {
                  continue;
               }

               String code = candidate.getCode();
               if (code != null && code.equals(province != null ? province.getCode() : null)) {
                  match = item;
                  break;
               }
            }
         }

         ArrayList current = this.getProvinces();
         if (current != null) {
            current.remove(match);
         }

      }

      public final void updateProvinces(ArrayList provinces) {
         // The only caller shown is the save callback in RegionFragment, which replaces the whole
         // selection with the list from the server.
         this.setProvinces(provinces);
      }

      public final void setProvinces(ArrayList provinces) {
         RegionActivity.setSelectedProvinces(provinces);
      }

      /**
       * Orders provinces by their country code strings in natural string order.
       */
      private static final class CountryCodeComparator implements Comparator {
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
   }
}
