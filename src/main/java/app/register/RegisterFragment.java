/*
 * Drives a sign-up details screen whose inputs (first name, surname, location, postcode, time zone
 * and phone region) live in a RegisterViewModel. initView sets up the toolbar and loads the stored
 * country list sorted by English name. For non-normal register types it also pre-fills the names.
 * It then subscribes to event-bus events and picks the shown country from the stored phone code
 * and language code. onResume binds the input layouts and attaches the view model's text watchers,
 * and onPause detaches them again. Instances come from Factory.newInstance, which sets the
 * register type, provider user and social token pair before the fragment is shown.
 */
package app.register;

import app.auth.OtpFragment;
import app.auth.OtpMode;
import app.callback.Callback;
import kotlin.collections.CollectionsKt;
import app.databinding.ItemGridBinding;
import app.event.AddressUpdateEvent;
import app.event.BackEvent;
import app.event.EventBus;
import app.event.TimeZoneChangedEvent;
import app.util.MediaUrls;
import app.event.RefreshEvent;
import app.auth.AuthRepository;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.text.StringsKt;
import app.ui.base.BaseFragment;
import app.util.DialogHelper;
import app.util.ResourceHelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elnefen.alert2me.data.model.CountryModel;
import com.elnefen.alert2me.data.model.CountryRootData;
import com.elnefen.alert2me.data.model.RegisterUser;
import com.elnefen.alert2me.data.model.User;
import com.elnefen.alert2me.data.remote.request.RegisterType;

import core.AppState;

import java.util.ArrayList;
import java.util.Iterator;
import com.elnefen.alert2me.R;

public final class RegisterFragment extends BaseFragment<RegisterViewModel, ItemGridBinding> {
   /**
    * Shared factory; callers create configured fragments through Companion.newInstance.
    */
   public static final Factory Companion = new Factory();
   /**
    * Provider-supplied user whose first name and surname pre-fill the inputs; when it is null the
    * inputs get empty strings instead.
    */
   private RegisterUser registerUser;
   /**
    * Country list held from initCountryData onward; every lookup method iterates it, so initView
    * runs initCountryData before registering events and selecting countries.
    */
   private ArrayList countries;
   /**
    * Integer value of a RegisterType; any value other than NORMAL's is handled as a social sign-up
    * by initCountryData and getViewModelStoreOwner.
    */
   private int registerType;
   /**
    * Social access token and secret, handed to the view model only for non-normal register types;
    * empty until set.
    */
   private String token;
   private String tokenSecret;

   /**
    * Defaults to a normal sign-up with no social credentials.
    */
   public RegisterFragment() {
      this.registerType = RegisterType.NORMAL.getValue();
      this.token = "";
      this.tokenSecret = "";
   }

   /**
    * Static setters let Factory.newInstance fill the private fields of a new instance.
    */
   public static final void setToken(RegisterFragment fragment, String token) {
      fragment.token = token;
   }

   public static final void setTokenSecret(RegisterFragment fragment, String tokenSecret) {
      fragment.tokenSecret = tokenSecret;
   }

   /**
    * Finds the first country whose code equals code exactly, with case mattering. An empty code
    * changes nothing. Otherwise the code is written to preference storage even when no country
    * matches. On a match, AppState's language code, the location input's input text (from
    * MediaUrls.fromCountryCode) and text (English name) and the region id are updated.
    */
   private final void selectCountryByCode(String code) {
      if (code.length() == 0) {
         return;
      }

      // Linear first-match search; element ends as null when no country in the list has the code.
      Iterator iterator = this.countries.iterator();
      Object element;
      do {
         if (!iterator.hasNext()) {
            element = null;
            break;
         }
         element = iterator.next();
      } while (!StringsKt.equals(((CountryModel)element).getCode(), code, false));

      CountryModel country = (CountryModel)element;
      // Stored before the null check, so an unmatched code still replaces the saved language code.
      this.getViewModel().getPreferenceStorage().setLanguageCode(code);
      if (country != null) {
         // Position in the sorted list, which becomes the region id below.
         int index = this.countries.indexOf(country);
         if (index >= 0) {
            AppState appState = AppState.instance;
            String countryCode = ((CountryModel)this.countries.get(index)).getCode();
            appState.setLanguageCode(countryCode == null ? "AU" : countryCode);
            this.getViewModel().getLocationInput().getInputText().set(MediaUrls.fromCountryCode(country.getCode()));
            ObservableField locationField = this.getViewModel().getLocationInput().getText();
            locationField.set(((CountryModel)this.countries.get(index)).getCountryEn());
            this.getViewModel().setRegionId(index);
         }
      }
   }

   /**
    * Loads countries from preference storage; a missing root object or missing list gives an empty
    * list, so every later lookup finds nothing. Lists of two or more are sorted in place by
    * English name, so region ids taken from indexes refer to sorted order.
    */
   private final void initCountryData() {
      CountryRootData countryData = this.getViewModel().getPreferenceStorage().getCountryData();
      ArrayList<CountryModel> data;
      if (countryData == null || (data = countryData.getData()) == null) {
         data = new ArrayList<>();
      }

      this.countries = data;
      if (data.size() > 1) {
         CollectionsKt.sortWith(data, new CountryNameComparator());
      }

      // The register type is pushed on every call, the token pair only for non-normal types.
      this.getViewModel().setRegisterType(this.registerType);
      if (this.registerType != RegisterType.NORMAL.getValue()) {
         this.getViewModel().setSocialAccessToken(this.token);
         this.getViewModel().setSocialAccessSecret(this.tokenSecret);
         // initView sets this flag false at its end, so a repeated initView on the same view model
         // leaves typed names alone.
         if (this.getViewModel().getEnabled()) {
            ObservableField firstNameField = this.getViewModel().getFirstNameInput().getText();
            RegisterUser user = this.registerUser;
            String surnameValue = "";
            String firstName;
            // A null user or a null name both give an empty first name; the surname below follows
            // the same rule.
            if (user == null || (firstName = user.getFirstName()) == null) {
               firstName = "";
            }

            firstNameField.set(firstName);
            ObservableField surnameField = this.getViewModel().getSurnameInput().getText();
            RegisterUser socialUser = this.registerUser;
            if (socialUser != null) {
               String surname = socialUser.getSurname();
               if (surname != null) {
                  surnameValue = surname;
               }
            }

            surnameField.set(surnameValue);
         }
      }
   }

   /**
    * Binds each included input layout to its view model input; called from onResume.
    */
   private final void setupInputs() {
      this.getBinding().itemB.setViewModel(this.getViewModel().getFirstNameInput());
      this.getBinding().itemD.setViewModel(this.getViewModel().getSurnameInput());
      this.getBinding().itemA.setViewModel(this.getViewModel().getLocationInput());
      // Puts a dropdown arrow at the end of the location field; the zeros leave the other three
      // sides without a drawable.
      this.getBinding().itemA.editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown_arrow, 0);
      this.getBinding().itemC.setViewModel(this.getViewModel().getPostcodeInput());
      // The postcode field takes plain text, so letters as well as digits can be entered.
      this.getBinding().itemC.editText.setInputType(InputType.TYPE_CLASS_TEXT);
   }

   /**
    * Each subscription is added to the view model's CompositeDisposable, so it lasts until that
    * set is cleared or disposed, not until this fragment goes away.
    */
   private final void registerEventListeners() {
      CompositeDisposable subscriptions = this.getViewModel().getSubscriptions();
      EventBus eventBus = EventBus.instance;
      subscriptions.add(eventBus.subscribe(AddressUpdateEvent.class, event -> onCountrySelect(this, (AddressUpdateEvent)event)));
      this.getViewModel().getSubscriptions().add(eventBus.subscribe(TimeZoneChangedEvent.class, event -> onPhoneCodeChanged(this, (TimeZoneChangedEvent)event)));
      this.getViewModel().getSubscriptions().add(eventBus.subscribe(BackEvent.class, event -> onBackEvent(this, (BackEvent)event)));
   }

   /**
    * Saves the event's postcode (null becomes "") at once, then applies it and the country 500 ms
    * later on the main thread.
    */
   private static final void onCountrySelect(RegisterFragment fragment, AddressUpdateEvent event) {
      RegisterViewModel viewModel = fragment.getViewModel();
      String postcode = event.getPostcode();
      viewModel.setPendingPostcode(postcode == null ? "" : postcode);
      // Apply the selection once the current UI pass has finished.
      new Handler(Looper.getMainLooper()).postDelayed(() -> onDelayedCountrySelect(fragment, event), 500L);
   }

   /**
    * Reads the postcode back from the view model rather than the event; a null country code
    * becomes "", which selectCountryByCode ignores.
    */
   private static final void onDelayedCountrySelect(RegisterFragment fragment, AddressUpdateEvent event) {
      fragment.getViewModel().getPostcodeInput().getText().set(fragment.getViewModel().getPendingPostcode());
      String countryCode = event.getCountryCode();
      fragment.selectCountryByCode(countryCode == null ? "" : countryCode);
   }

   /**
    * Copies the event's time zone name (null becomes "") into the view model and mirrors it into
    * the time zone input's text.
    */
   private static final void onPhoneCodeChanged(RegisterFragment fragment, TimeZoneChangedEvent event) {
      RegisterViewModel viewModel = fragment.getViewModel();
      String timeZoneId = event.getTimeZoneName();
      viewModel.setTimeZoneId(timeZoneId == null ? "" : timeZoneId);
      fragment.getViewModel().getTimeZoneInput().getText().set(fragment.getViewModel().getTimeZoneId());
   }

   /**
    * Back events that arrive while the fragment is not added are ignored.
    */
   private static final void onBackEvent(RegisterFragment fragment, BackEvent event) {
      if (fragment.isAdded()) {
         fragment.getViewModel().getAuthRepository().navigateBack();
      }
   }

   /**
    * Only first name, surname and postcode get watchers; the location field has none. onResume
    * adds and onPause removes the same watcher objects, so pause and resume cycles do not stack
    * duplicate watchers on one edit text.
    */
   private final void addTextWatchers() {
      this.getBinding().itemB.editText.addTextChangedListener(this.getViewModel().getFirstNameInput().getTextWatcher());
      this.getBinding().itemD.editText.addTextChangedListener(this.getViewModel().getSurnameInput().getTextWatcher());
      this.getBinding().itemC.editText.addTextChangedListener(this.getViewModel().getPostcodeInput().getTextWatcher());
   }

   private final void removeTextWatchers() {
      this.getBinding().itemB.editText.removeTextChangedListener(this.getViewModel().getFirstNameInput().getTextWatcher());
      this.getBinding().itemD.editText.removeTextChangedListener(this.getViewModel().getSurnameInput().getTextWatcher());
      this.getBinding().itemC.editText.removeTextChangedListener(this.getViewModel().getPostcodeInput().getTextWatcher());
   }

   /**
    * Configures the toolbar model: sign-up title, badge hidden, toolbar shown, and onNext wired to
    * leave the screen.
    */
   private final void setupCountryPicker() {
      this.getBinding().firstItem.setItemModel(this.getViewModel().getToolbarModel());
      this.getViewModel().getToolbarModel().getTitle().set(ResourceHelper.instance.getString(this.requireContext(), R.string.onboarding_sign_up_title));
      this.getViewModel().getToolbarModel().getBadgeVisibility().set(View.GONE);
      this.getViewModel().getToolbarModel().getVisibility().set(View.VISIBLE);
      // The back icon is hidden: the shown right icon, which fires onNext, leaves the screen.
      this.getViewModel().getToolbarModel().setOnNext(unit -> onCountryPickerDismissed(this, (RefreshEvent)unit));
   }

   /**
    * Ignores the event and navigates back through the auth repository.
    */
   private static final void onCountryPickerDismissed(RegisterFragment fragment, RefreshEvent event) {
      fragment.getViewModel().getAuthRepository().navigateBack();
   }

   /**
    * Searches for the first country whose phone code equals the stored phone code exactly. On a
    * match, its index becomes the secondary region id and the picker shows "+" plus the code, so
    * "61" gives "+61". With no match, the picker shows "+61" and the secondary region id is left
    * unchanged.
    */
   private final void selectCountryByPhoneCode() {
      Iterator iterator = this.countries.iterator();
      Object element;
      do {
         if (!iterator.hasNext()) {
            element = null;
            break;
         }
         element = iterator.next();
      } while (!StringsKt.equals(((CountryModel)element).getPhoneCode(), this.getViewModel().getPreferenceStorage().getPhoneCode(), false));

      CountryModel country = (CountryModel)element;
      if (country != null) {
         RegisterViewModel viewModel = this.getViewModel();
         viewModel.setSecondaryRegionId(this.countries.indexOf(country));
         String phoneCode = "+" + country.getPhoneCode();
         this.getViewModel().getRegionPickerInput().getInputText().set(phoneCode);
      } else {
         this.getViewModel().getRegionPickerInput().getInputText().set("+61");
      }
   }

   /**
    * Picks the country from the stored language code. An empty stored code is replaced by "AU", in
    * preferences as well, before searching. On a match, AppState, the location input and the
    * region id are updated as in selectCountryByCode; with no match nothing else changes.
    */
   private final void selectDefaultCountry() {
      String languageCode = this.getViewModel().getPreferenceStorage().getLanguageCode();
      int length = languageCode.length();
      String defaultCode = "AU";
      if (length == 0) {
         this.getViewModel().getPreferenceStorage().setLanguageCode("AU");
         languageCode = "AU";
      }

      Iterator iterator = this.countries.iterator();
      Object element;
      do {
         if (!iterator.hasNext()) {
            element = null;
            break;
         }
         element = iterator.next();
      } while (!StringsKt.equals(((CountryModel)element).getCode(), languageCode, false));

      CountryModel country = (CountryModel)element;
      if (country != null) {
         int index = this.countries.indexOf(country);
         if (index >= 0) {
            AppState appState = AppState.instance;
            String countryCode = ((CountryModel)this.countries.get(index)).getCode();
            appState.setLanguageCode(countryCode != null ? countryCode : defaultCode);
            this.getViewModel().getLocationInput().getInputText().set(MediaUrls.fromCountryCode(country.getCode()));
            ObservableField locationField = this.getViewModel().getLocationInput().getText();
            locationField.set(((CountryModel)this.countries.get(index)).getCountryEn());
            this.getViewModel().setRegionId(index);
         }
      }
   }

   /**
    * Runs through the view model's email-not-activated callback. It builds the register user from
    * the inputs, copies only its e-mail and password into a fresh User and navigates to an
    * OtpFragment in VerifyOtp mode.
    */
   private static final void requestOtp(RegisterFragment fragment, RefreshEvent event) {
      RegisterUser registerUser = fragment.getViewModel().buildRegisterUser();
      AuthRepository authRepository = fragment.getViewModel().getAuthRepository();
      User user = new User();
      user.setEmail(registerUser.getEmail());
      user.setPassword(registerUser.getPassword());
      authRepository.navigate(OtpFragment.Companion.newInstance(user, true, OtpMode.VerifyOtp.getValue()));
   }

   private static final void onAlertMessage(RegisterFragment fragment, String message) {
      fragment.showAlertDialog(message);
   }

   /**
    * Shows a notice dialog with the given message and an OK button; the fourth text is empty and
    * both button callbacks have empty bodies.
    */
   private final void showAlertDialog(String message) {
      DialogHelper dialogHelper = DialogHelper.instance;
      Context context = this.getContext();
      ResourceHelper resourceHelper = ResourceHelper.instance;
      String positiveText = resourceHelper.getString(this.requireContext(), R.string.ok);
      String title = resourceHelper.getString(this.requireContext(), R.string.notice_title);
      Callback negativeCallback = unit -> onDialogNegative(RefreshEvent.INSTANCE);
      dialogHelper.showDialog(context, title, message, "", positiveText, unit -> onDialogPositive(RefreshEvent.INSTANCE), negativeCallback, null, false);
   }

   private static final void onDialogNegative(RefreshEvent event) {
   }

   private static final void onDialogPositive(RefreshEvent event) {
   }

   /**
    * Used by Factory.newInstance; initCountryData and getViewModelStoreOwner read the type, so it
    * must be set before the fragment's view is created.
    */
   public static final void setRegisterType(RegisterFragment fragment, int registerType) {
      fragment.registerType = registerType;
   }

   /**
    * A null registerUser makes initCountryData fill empty names.
    */
   public static final void setRegisterUser(RegisterFragment fragment, RegisterUser registerUser) {
      fragment.registerUser = registerUser;
   }

   /**
    * The e-mail sign-up's steps (e-mail, then details) share one RegisterViewModel. A social
    * sign-up's details page has its own, so it fills in its own provider's names (initCountryData
    * fills them only while the view model is new).
    */
   @Override
   public androidx.lifecycle.ViewModelStoreOwner getViewModelStoreOwner() {
      return this.registerType == RegisterType.NORMAL.getValue() ? this.requireActivity() : this;
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_register;
   }

   @Override
   public void initView() {
      super.initView();
      RegisterViewModel viewModel = this.getViewModel();
      Context context = this.requireContext();
      viewModel.setContext(context);
      // Value 8 is View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS: the root and all its
      // descendants are left out of autofill.
      this.getBinding().getRoot().setImportantForAutofill(8);
      this.setupCountryPicker();
      // Country data must load before the country lookups below; it also sets the register type
      // and social tokens on the view model.
      this.initCountryData();
      this.getViewModel().setupInputFields();
      this.getViewModel().observeInputs();
      // Listeners are attached afresh on every initView so that they target this fragment. Any
      // set left on the same view model by an earlier fragment is disposed first.
      this.getViewModel().getSubscriptions().clear();
      this.registerEventListeners();

      // Phone-code selection sets the region picker; the default-country step then sets the
      // location field from the stored language code.
      this.selectCountryByPhoneCode();
      this.selectDefaultCountry();
      // A postcode saved by an earlier address event is written back into the input when it is not
      // empty.
      if (this.getViewModel().getPendingPostcode().length() > 0) {
         this.getViewModel().getPostcodeInput().getText().set(this.getViewModel().getPendingPostcode());
      }

      // Both callbacks capture this fragment and are replaced on each initView.
      this.getViewModel().setEmailNotActivatedCallback(unit -> requestOtp(this, (RefreshEvent)unit));
      this.getViewModel().setErrorCallback(message -> onAlertMessage(this, (String)message));
      // Clearing the flag stops initCountryData from pre-filling names again on this view model.
      this.getViewModel().setEnabled(false);
   }

   @Override
   public Class getViewModelClass() {
      return RegisterViewModel.class;
   }

   @Override
   public void onPause() {
      super.onPause();
      // Paired with addTextWatchers in onResume.
      this.removeTextWatchers();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Inputs are rebound on each resume before the watchers are attached.
      this.setupInputs();
      this.addTextWatchers();
   }

   /**
    * Its private constructor leaves Companion as the only instance.
    */
   public static final class Factory {
      private Factory() {
      }

      // Fills in defaults for the arguments whose bits are set in mask.
      public static RegisterFragment newInstance$default(Factory factory, int registerType, RegisterUser data, String token, String tokenSecret, int mask, Object marker) {
         // Bit 2 defaults data to null, bit 4 defaults token to "" and bit 8 defaults tokenSecret
         // to ""; registerType is always taken as given. For example, mask 12 keeps data and gives
         // newInstance(type, data, "", "").
         return factory.newInstance(registerType, (mask & 2) != 0 ? null : data, (mask & 4) != 0 ? "" : token, (mask & 8) != 0 ? "" : tokenSecret);
      }

      /**
       * Creates a fragment and sets all four fields through the static setters; a null data
       * argument means there are no names to pre-fill.
       */
      public final RegisterFragment newInstance(int registerType, RegisterUser data, String token, String tokenSecret) {
         RegisterFragment fragment = new RegisterFragment();
         RegisterFragment.setRegisterType(fragment, registerType);
         RegisterFragment.setRegisterUser(fragment, data);
         RegisterFragment.setToken(fragment, token);
         RegisterFragment.setTokenSecret(fragment, tokenSecret);
         return fragment;
      }
   }
}
