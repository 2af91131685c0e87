/*
 * Screen for editing the user's phone number and country calling code, backed by OtpViewModel. A
 * task posted 300 ms after onViewReady loads and sorts the stored country list and picks the
 * country whose code matches the saved one. That task then fills the view model's code, label and
 * input fields and sets up the number input. When the view model's completion callback fires, the
 * screen navigates to region selection with the chosen country's index.
 */
package app.otp;

import app.databinding.ButtonEditTextBinding;
import app.ui.base.BaseFragment;
import app.util.ResourceHelper2;
import kotlin.collections.CollectionsKt;

import app.event.RefreshEvent;

import app.util.MediaUrls;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import kotlin.text.StringsKt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;

import com.elnefen.alert2me.data.model.CountryModel;
import com.elnefen.alert2me.data.model.CountryRootData;
import com.elnefen.alert2me.data.model.User;
import com.elnefen.alert2me.ui.help.region.RegionSelectFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import com.elnefen.alert2me.R;

public final class CountryCodeFragment extends BaseFragment<OtpViewModel, ButtonEditTextBinding> {
    /**
     * Country list from preferences, sorted by English name in bindCountries; null when no country
     * data is stored.
     */
    private ArrayList countries;
    /**
     * Position of the matched country in the sorted list; -1 when nothing matched.
     */
    private int selectedCountryIndex;
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());
    private final Runnable refreshRunnable = () -> refreshDelayed(this);

    private final void bindCountries() {
        CountryRootData countryData = getViewModel().getPreferences().getCountryData();
        this.countries = countryData != null ? countryData.getData() : null;
        ArrayList sortedCountries = this.countries;
        // Lists of zero or one entries are left as they are; sortWith sorts the stored list in
        // place, so this.countries itself becomes ordered.
        if (sortedCountries != null && sortedCountries.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(sortedCountries, new CountryNameComparator());
        }
        User user = getViewModel().getUserModel().getUser();
        CountryModel country = null;
        String phoneCode = user != null ? user.getPhoneCode() : null;
        // A user with no phone code gets "61" and the profile is saved; the match below reads the
        // code from preferences, not from this user.
        if (phoneCode == null || phoneCode.length() == 0) {
            User savedUser = getViewModel().getUserModel().getUser();
            if (savedUser != null) {
                savedUser.setPhoneCode("61");
            }
            getViewModel().saveUserProfile(savedUser);
        }
        Iterable iterable = this.countries;
        if (iterable != null) {
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                String countryPhoneCode = ((CountryModel) next).getPhoneCode();
                // A leading "+" is removed from the stored code before comparing, so "+61" matches
                // a country whose code is "61"; the first match ends the loop.
                if (countryPhoneCode != null
                        && countryPhoneCode.equals(StringsKt.removePrefix(getViewModel().getPreferences().getPhoneCode(), "+"))) {
                    country = (CountryModel) next;
                    break;
                }
            }
        }
        ArrayList countryList = this.countries;
        // indexOf(null) gives -1 when no country matched, unless the list holds a null entry; with
        // no list the index is 0.
        this.selectedCountryIndex = countryList != null ? kotlin.collections.CollectionsKt.indexOf(countryList, country) : 0;
        androidx.databinding.ObservableField phoneCodeField = getViewModel().getPhoneCodeField();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Yields "+" plus the matched code, e.g. "+61", or an empty string when no country
        // matched.
        String format = String.format(country != null ? "+" + country.getPhoneCode() : "", Arrays.copyOf(new Object[0], 0));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        phoneCodeField.set(format);
        // The label is MediaUrls.countryLabel of the country code, then " +" and the phone code,
        // e.g. "<label> +61"; it becomes "" when no country matched.
        String countryLabel = MediaUrls.countryLabel(country != null ? country.getCode() : null) + " +"
                + (country != null ? country.getPhoneCode() : null);
        if (country == null) {
            countryLabel = null;
        }
        if (countryLabel == null) {
            countryLabel = "";
        }
        getViewModel().getOtpField().set(countryLabel);
        OtpViewModel otpViewModel = getViewModel();
        String selectedPhoneCode = country != null ? country.getPhoneCode() : null;
        if (selectedPhoneCode == null) {
            selectedPhoneCode = "";
        }
        otpViewModel.setPhoneCode(selectedPhoneCode);
        // Runs once per set canResend flag. Submit is enabled only when the matched code differs
        // from the user's code without "+" and MediaUrls.hasValue accepts the phone number field;
        // the flag is then cleared.
        if (getViewModel().getCanResend()) {
            String selectedCode = country != null ? country.getPhoneCode() : null;
            User currentUser = getViewModel().getUserModel().getUser();
            String userCode = currentUser != null ? currentUser.getPhoneCode() : null;
            if (userCode != null) {
                userCode = StringsKt.removePrefix(userCode, "+");
            }
            if (!Intrinsics.areEqual(selectedCode, userCode) && MediaUrls.hasValue((String) getViewModel().getPhoneNumberField().get())) {
                getViewModel().getSubmitEnabled().set(true);
            } else {
                getViewModel().getSubmitEnabled().set(false);
            }
            getViewModel().setCanResend(false);
        }
    }

    /**
     * Paired with detachPhoneWatcher through onResume and onPause, so the same watcher is not
     * stacked on the input.
     */
    private final void attachPhoneWatcher() {
        getBinding().actionBar.nameInput.addTextChangedListener(getViewModel().getOtpState().getTextWatcher());
    }

    private final void detachPhoneWatcher() {
        getBinding().actionBar.nameInput.removeTextChangedListener(getViewModel().getOtpState().getTextWatcher());
    }

    private final void setupInputViews() {
        getViewModel().getOtpState().getHintText().set(ResourceHelper2.Helper.getString(requireContext(), R.string.phone_number));
        getBinding().actionBar.setViewModel(getViewModel().getOtpState());
        getViewModel().getOtpState().getText().set(getViewModel().getPhoneNumberField().get());
        getViewModel().getOtpState().getInputText().set(getViewModel().getOtpField().get());
        getBinding().actionBar.nameInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        getViewModel().getOtpState().getEnabledFlag().set(true);
    }

    private static final void refreshDelayed(CountryCodeFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.bindCountries();
        fragment.setupInputViews();
        // Order matters: bindCountries fills the OTP field that setupInputViews copies into the
        // input state, and the OTP state is initialised and observed only after both.
        fragment.getViewModel().initOtpState();
        fragment.getViewModel().observeOtpState();
    }

    private static final void postCountryEvent(CountryCodeFragment fragment, RefreshEvent data) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Navigates through the view model's navigator, passing selectedCountryIndex together with
        // fixed flag values.
        fragment.getViewModel().getNavigator().navigate(
                RegionSelectFragment.Companion.newInstance(true, true, fragment.selectedCountryIndex, true, false, false, false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_phone;
    }

    @Override
    public void onViewReady() {
        OtpViewModel otpViewModel = getViewModel();
        User currentUser = getViewModel().getPreferences().getCurrentUser();
        otpViewModel.setLastPhone(currentUser != null ? currentUser.getPhoneNumber() : null);
        OtpViewModel contextViewModel = getViewModel();
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        contextViewModel.setContext(context);
        // The context is set before this post, so the delayed refresh finds it on the view model.
        refreshHandler.postDelayed(refreshRunnable, 300);
        getViewModel().setOnCompleteCallback(data -> postCountryEvent(this, RefreshEvent.INSTANCE));
    }

    @Override
    public Class getViewModelClass() {
        return OtpViewModel.class;
    }

    @Override
    public void onDestroyView() {
        // Cancels a refresh that is still pending, so it cannot touch the binding after the view
        // is destroyed.
        refreshHandler.removeCallbacks(refreshRunnable);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        detachPhoneWatcher();
    }

    @Override
    public void onResume() {
        super.onResume();
        attachPhoneWatcher();
    }
}
