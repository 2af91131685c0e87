/*
 * Shows the province list for one country inside the region screens, in one of two modes set by
 * Factory.create. onViewReady asks the view model for the country's provinces. When they arrive,
 * onProvincesLoaded marks those already in RegionActivity.selection and only then builds the list.
 * In the default mode each tap toggles a province in the shared selection, and Done saves the
 * region; the server's answer then replaces both the selection and the stored user. In widget mode
 * the user picks one province. It is written into the widget settings at once, both widgets are
 * refreshed and the screen closes.
 */
package com.elnefen.alert2me.ui.help.region;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProvinceAdapter;
import app.adapter.SelectionHandler;
import app.databinding.RegionSearchBinding;
import app.event.RefreshEvent;
import app.ui.base.BaseFragment;
import app.util.ResourceHelper2;
import app.widget.WidgetUpdater;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.model.CountryModel;
import com.elnefen.alert2me.data.model.ProvinceModel;
import com.elnefen.alert2me.data.model.ProvinceSettingWidgetModel;
import com.elnefen.alert2me.data.model.User;
import com.elnefen.alert2me.data.remote.response.ProvinceResponse;
import com.elnefen.alert2me.data.remote.response.RegionResponse;
import com.elnefen.alert2me.data.remote.response.SettingsResponse;
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel;
import com.elnefen.alert2me.data.remote.response.WidgetSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class RegionFragment extends BaseFragment<RegionViewModel, RegionSearchBinding> {
   public static final RegionFragment.Factory Companion = new RegionFragment.Factory();
   private ProvinceAdapter adapter;
   /**
    * Filled only by onProvincesLoaded and null until the load answers.
    */
   private ArrayList provinces;
   private boolean widgetMode;
   /**
    * Set only by Factory.create. loadProvinces sends its code as the key for the load.
    */
   private CountryModel country;

   private static final void onCancelClicked(RegionFragment fragment, RefreshEvent event) {
      fragment.getViewModel().getNavigator().goBack();
   }

   private static final void onDoneClicked(RegionFragment fragment, RefreshEvent event) {
      fragment.getViewModel().saveRegion();
   }

   private static final void onRegionSaved(RegionFragment fragment, RegionResponse response) {
      // Runs after Done. The response data replaces both the shared selection and the current
      // user's region data, and the user is stored again before the screen goes back.
      RegionActivity.selection.updateProvinces(response.getData());
      User currentUser = fragment.getViewModel().getPreferenceStorage().getCurrentUser();
      if (currentUser != null) {
         currentUser.updateRegionData(response.getData());
      }

      fragment.getViewModel().getPreferenceStorage().saveUserInfo(currentUser);
      fragment.getViewModel().getNavigator().goBack();
   }

   private final void setupAdapter() {
      // Widget mode uses the view model's SelectionHandler for a single choice. The default mode
      // uses a ProvinceAdapter whose taps call onProvinceClicked with the row position.
      if (this.widgetMode) {
         this.setupWidgetSelection();
      } else {
         (this.adapter = new ProvinceAdapter(position -> onProvinceClicked(this, (Integer) position))).setItems(this.provinces);
         // The 1 is LinearLayoutManager's vertical orientation, and the list is not reversed.
         this.getBinding().recyclerList.setLayoutManager(new LinearLayoutManager(this.getHostActivity(), 1, false));
         this.getBinding().recyclerList.setAdapter(this.adapter);
      }

   }

   // Toggles the clicked province and keeps the shared selection in step with it.
   private static final void onProvinceClicked(RegionFragment fragment, Integer position) {
      ProvinceAdapter provinceAdapter = fragment.adapter;
      ProvinceModel province = null;
      ArrayList items;
      ProvinceModel clicked;
      if (provinceAdapter != null && (items = provinceAdapter.getItems()) != null) {
         clicked = (ProvinceModel) items.get(position);
      } else {
         clicked = null;
      }

      if (clicked != null) {
         ProvinceAdapter current = fragment.adapter;
         boolean selected;
         if (current != null) {
            ArrayList currentItems = current.getItems();
            if (currentItems != null) {
               ProvinceModel currentProvince = (ProvinceModel) currentItems.get(position);
               if (currentProvince != null) {
                  selected = currentProvince.getSelected();
               } else {
                  selected = false;
               }
            } else {
               selected = false;
            }
         } else {
            selected = false;
         }

         // The new state is the inverse of the state read before the change. While the adapter
         // exists, clicked and the re-read row are the same object.
         clicked.setSelected(!selected);
      }

      ProvinceAdapter updated = fragment.adapter;
      if (updated != null) {
         ArrayList updatedItems;
         ProvinceModel updatedProvince;
         if (updated != null && (updatedItems = updated.getItems()) != null) {
            updatedProvince = (ProvinceModel) updatedItems.get(position);
         } else {
            updatedProvince = null;
         }

         // Only this row is redrawn, so its check mark follows the new state.
         updated.updateItem(updatedProvince, position);
      }

      ProvinceAdapter checked = fragment.adapter;
      if (checked != null) {
         ArrayList checkedItems = checked.getItems();
         if (checkedItems != null) {
            ProvinceModel checkedProvince = (ProvinceModel) checkedItems.get(position);
            // A province that is now selected is added to the shared list. Otherwise control falls
            // through to removeProvince, which matches by code, so unselecting a province from a
            // later load still removes the stored entry. Example: tapping an unselected row adds
            // it, and a second tap removes it again.
            if (checkedProvince != null && checkedProvince.getSelected()) {
               RegionActivity.SelectionStore store = RegionActivity.selection;
               ProvinceAdapter source = fragment.adapter;
               if (source != null) {
                  ArrayList sourceItems = source.getItems();
                  if (sourceItems != null) {
                     province = (ProvinceModel) sourceItems.get(position);
                  }
               }

               store.addProvince(province);
               return;
            }
         }
      }

      RegionActivity.SelectionStore store = RegionActivity.selection;
      ProvinceAdapter source = fragment.adapter;
      if (source != null) {
         ArrayList sourceItems = source.getItems();
         if (sourceItems != null) {
            province = (ProvinceModel) sourceItems.get(position);
         }
      }

      store.removeProvince(province);
   }

   private final void setupFilters() {
      // Widget mode saves on each tap, so it gets no Done action.
      if (!this.widgetMode) {
         this.getViewModel().getCache().getSubtitle().set(ResourceHelper2.Helper.getString(this.requireContext(), R.string.action_done));
         // The "Done" word and its save are one pair: the header's text slot shows the word and fires onSkip.
         this.getViewModel().getCache().setOnSkip(event -> onDoneClicked(this, (RefreshEvent) event));
      }

      // Back leaves without saving, but every change made by tapping is already in
      // RegionActivity.selection and stays there.
      this.getViewModel().getCache().setOnBack(event -> onCancelClicked(this, (RefreshEvent) event));
      this.getViewModel().getCache().getTitle().set(ResourceHelper2.Helper.getString(this.requireContext(), R.string.select_province));
      this.getBinding().header.setItemModel(this.getViewModel().getCache());
   }

   // Single choice list for the widget; preselects the region saved in the user settings.
   private final void setupWidgetSelection() {
      // The click listener captures this settings object and edits it in place before sending it.
      UserSettingRequestModel userSettings = this.getViewModel().getPreferenceStorage().getUserSettings();
      this.getViewModel().setSelectionHandler(new SelectionHandler(position -> onWidgetProvinceClicked(this, userSettings, (Integer) position)));
      SelectionHandler handler = this.getViewModel().getSelectionHandler();
      if (handler != null) {
         handler.setItems(this.provinces);
      }

      RecyclerView recyclerView = this.getBinding().recyclerList;
      int selectedIndex = 0;
      recyclerView.setLayoutManager(new LinearLayoutManager(this.getHostActivity(), 1, false));
      this.getBinding().recyclerList.setAdapter(this.getViewModel().getSelectionHandler());
      SelectionHandler searched = this.getViewModel().getSelectionHandler();
      Object savedProvince = null;
      if (searched != null) {
         Iterable items = searched.getItems();
         if (items != null) {
            // Finds the first item whose code equals the saved widget region code. With no saved
            // region the saved code is null, so a province without a code would match.
            for (Object item : items) {
               ProvinceModel province = (ProvinceModel) item;
               String code = province != null ? province.getCode() : null;
               WidgetSettings widgetSettings;
               ProvinceSettingWidgetModel region;
               String savedCode;
               if (userSettings != null && (widgetSettings = userSettings.getWidgetSettings()) != null
                       && (region = widgetSettings.getRegion()) != null) {
                  savedCode = region.getCode();
               } else {
                  savedCode = null;
               }

               if (Objects.equals(code, savedCode)) {
                  savedProvince = item;
                  break;
               }
            }
         }
      }

      SelectionHandler indexed = this.getViewModel().getSelectionHandler();
      if (indexed != null) {
         ArrayList items = indexed.getItems();
         if (items != null) {
            // indexOf gives -1 when no item matched, and that -1 is passed on as the selected
            // position.
            selectedIndex = items.indexOf(savedProvince);
         }
      }

      SelectionHandler selecting = this.getViewModel().getSelectionHandler();
      if (selecting != null) {
         selecting.setSelectedPosition(selectedIndex);
      }

   }

   private static final void onWidgetProvinceClicked(RegionFragment fragment, UserSettingRequestModel settings, Integer position) {
      SelectionHandler handler = fragment.getViewModel().getSelectionHandler();
      WidgetSettings widgetSettings = null;
      ArrayList items;
      ProvinceModel province;
      if (handler != null && (items = handler.getItems()) != null) {
         province = (ProvinceModel) items.get(position);
      } else {
         province = null;
      }

      // Copies the tapped province's fields into the widget settings form; a missing province
      // gives id 0 and null fields.
      ProvinceSettingWidgetModel region = new ProvinceSettingWidgetModel();
      region.setId(province != null ? province.getId() : 0);
      region.setCode(province != null ? province.getCode() : null);
      region.setCountryCode(province != null ? province.getCountryCode() : null);
      region.setShort(province != null ? province.getShort() : null);
      region.setNameEn(province != null ? province.getNameEn() : null);
      region.setCategory(province != null ? province.getCategory() : null);
      SelectionHandler current = fragment.getViewModel().getSelectionHandler();
      if (current != null) {
         current.setSelectedPosition(position);
      }

      // A settings object that has no widget settings gets a fresh one, so the region has
      // somewhere to go.
      if ((settings != null ? settings.getWidgetSettings() : null) == null && settings != null) {
         settings.setWidgetSettings(new WidgetSettings());
      }

      if (settings != null) {
         widgetSettings = settings.getWidgetSettings();
      }

      if (widgetSettings != null) {
         widgetSettings.setRegion(region);
      }

      // The whole settings object is sent, and onSettingsSaved runs with the answer.
      fragment.getViewModel().updateSettings(settings, response -> onSettingsSaved(fragment, (SettingsResponse) response));
   }

   private static final void onSettingsSaved(RegionFragment fragment, SettingsResponse response) {
      // The server's copy replaces the stored settings before both widgets are redrawn, and then
      // the screen closes.
      fragment.getViewModel().getPreferenceStorage().setUserSettings(response.getData());
      WidgetUpdater updater = WidgetUpdater.INSTANCE;
      Context context = fragment.requireContext();
      updater.updateEmergencyWidget(context);
      Context widgetContext = fragment.requireContext();
      updater.updateCountryWidget(widgetContext);
      fragment.getViewModel().getNavigator().close();
   }

   private final void loadProvinces() {
      RegionViewModel viewModel = this.getViewModel();
      CountryModel selectedCountry = this.country;
      String code;
      if (selectedCountry == null || (code = selectedCountry.getCode()) == null) {
         code = "";
      }

      viewModel.loadProvinces(code, response -> onProvincesLoaded(this, (ProvinceResponse) response));
   }

   // Marks the loaded provinces that are already in the shared selection.
   private static final void onProvincesLoaded(RegionFragment fragment, ProvinceResponse response) {
      ArrayList<ProvinceModel> data = response.getData();
      fragment.provinces = data;
      int size = data != null ? data.size() : 0;
      outer:
      for (int index = 0; index < size; index++) {
         ArrayList selected = RegionActivity.selection.getProvinces();
         if (selected != null && !selected.isEmpty()) {
            Iterator iterator = selected.iterator();
            String selectedCode;
            String code;
            do {
               if (!iterator.hasNext()) {
                  // No selected province shares this code, so the loop moves to the next loaded
                  // index and leaves this one's flag as it came from the server.
                  continue outer;
               }

               ProvinceModel selectedProvince = (ProvinceModel) iterator.next();
               selectedCode = selectedProvince != null ? selectedProvince.getCode() : null;
               ArrayList loaded = fragment.provinces;
               ProvinceModel loadedProvince;
               if (loaded != null && (loadedProvince = (ProvinceModel) loaded.get(index)) != null) {
                  code = loadedProvince.getCode();
               } else {
                  code = null;
               }
            } while (!Objects.equals(selectedCode, code));

            ProvinceModel province = null;
            ArrayList loaded = fragment.provinces;
            if (loaded != null) {
               province = (ProvinceModel) loaded.get(index);
            }

            if (province == null) {
               continue;
            }

            province.setSelected(true);
         }
      }

      // The list is built only here, after marking, so rows show their selected state from the
      // start.
      fragment.setupAdapter();
   }

   public final boolean isWidgetMode() {
      return this.widgetMode;
   }

   public final void setWidgetMode(boolean widgetMode) {
      this.widgetMode = widgetMode;
   }

   @Override
   public Class getViewModelClass() {
      return RegionViewModel.class;
   }

   @Override
   public int getLayoutResId() {
      return R.layout.fragment_province;
   }

   @Override
   public void onViewReady() {
      super.onViewReady();
      // The load is only started here, and its callback builds the list later.
      this.loadProvinces();
      this.setupFilters();
      this.getBinding().searchInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence text, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Each change filters with the full current text. In the default mode the adapter is
            // null until the load answers, so text typed before then filters nothing.
            if (RegionFragment.this.isWidgetMode()) {
               SelectionHandler handler = ((RegionViewModel) RegionFragment.this.getViewModel()).getSelectionHandler();
               if (handler != null) {
                  handler.filter(String.valueOf(text));
               }
            } else {
               ProvinceAdapter provinceAdapter = RegionFragment.this.adapter;
               if (provinceAdapter != null) {
                  provinceAdapter.filter(String.valueOf(text));
               }
            }

         }
      });
      this.getViewModel().setOnRegionSaved(response -> onRegionSaved(this, (RegionResponse) response));
      RegionViewModel viewModel = this.getViewModel();
      Context context = this.requireContext();
      viewModel.setMContext(context);
   }

   public static final class Factory {
      private Factory() {
      }

      public final RegionFragment create(CountryModel country, boolean widgetMode) {
         RegionFragment fragment = new RegionFragment();
         // country and widgetMode are set as plain fields, not fragment arguments, so only
         // fragments made here have them.
         fragment.country = country;
         fragment.setWidgetMode(widgetMode);
         return fragment;
      }
   }
}
