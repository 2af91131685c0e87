/*
 * Screen for picking a time zone from the cached list, with a search box and a header whose back
 * and Done actions go to the view model. newInstance stores a mode flag and an initial zone name
 * in the arguments, and initViews reads them back. initViews then builds the header, a fresh
 * adapter filled from preference storage and the search watcher, in that order. In user mode the
 * stored user's zone is preselected, otherwise the initial zone is, and row taps are passed to the
 * view model.
 */
package app.timezone;

import app.ui.base.BaseFragment;

import app.util.ResourceHelper;

import app.base.ui.ActivityBase;

import app.databinding.SearchFieldBinding2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.model.User;
import com.elnefen.alert2me.data.remote.response.TimeZoneModel;
import com.elnefen.alert2me.data.remote.response.TimezoneRootData;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class TimeZoneFragment extends BaseFragment<TimeZoneViewModel, SearchFieldBinding2> implements TimeZoneClickListener {

    public static final Companion COMPANION_INSTANCE = new Companion();
    /**
     * When true, the stored user's zone is preselected instead of initialTimeZone; defaults to
     * false.
     */
    private boolean useUserTimeZone;
    private String initialTimeZone;
    private static final String ARG_USE_USER_TIME_ZONE = "use_user_time_zone";
    private static final String ARG_INITIAL_TIME_ZONE = "initial_time_zone";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_time_zone;
    }

    @Override
    public Class getViewModelClass() {
        return TimeZoneViewModel.class;
    }

    @Override
    public void initViews() {
        TimeZoneViewModel viewModel = getViewModel();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        viewModel.setMContext(requireContext);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The current field values are the fallbacks when a key is absent, so a fragment built
            // without newInstance keeps false and null.
            useUserTimeZone = arguments.getBoolean(ARG_USE_USER_TIME_ZONE, useUserTimeZone);
            initialTimeZone = arguments.getString(ARG_INITIAL_TIME_ZONE, initialTimeZone);
        }
        setupToolbar();
        getViewModel().setRemoteSync(useUserTimeZone);
        if (useUserTimeZone) {
            // Only user mode marks the host activity as a child screen; a null activity is
            // skipped.
            ActivityBase activity = getBaseActivity();
            if (activity != null) {
                activity.setChildScreen(true);
            }
        }
        setupTimeZoneList();
        setupSearch();
    }

    private final void setupToolbar() {
        ResourceHelper.Companion resourceHelper = ResourceHelper.INSTANCE;
        getViewModel().getTimeZoneList().getTitle().set(resourceHelper.getString(requireContext(), R.string.title_timezone));
        // The "Done" word below and its save are one pair: the header's text slot shows the word and fires onSkip.
        getViewModel().getTimeZoneList().setOnSkip(event -> getViewModel().saveSelectedTimeZone());
        getViewModel().getTimeZoneList().setOnBack(event -> getViewModel().getNavigator().goBack());
        getViewModel().getTimeZoneList().getSubtitle().set(resourceHelper.getString(requireContext(), R.string.action_done));
        getBinding().actionBar.setItemModel(getViewModel().getTimeZoneList());
    }

    private final void setupSearch() {
        getBinding().searchInput.addTextChangedListener(getViewModel().getSearchWatcher());
    }

    private final void setupTimeZoneList() {
        Object obj;
        // A new adapter is made on each initViews and stored in the view model, so every later
        // getTimeZoneAdapter call here, including those in selectTimeZone, reaches this instance.
        getViewModel().setTimeZoneAdapter(new TimeZoneAdapter(this));
        TimeZoneAdapter timeZoneAdapter = getViewModel().getTimeZoneAdapter();
        // Rows come from cached preference data. A missing root or missing data gives an empty
        // list, so the screen opens empty instead of failing.
        TimezoneRootData timeZoneData = getViewModel().getPreferenceStorage().getTimeZoneData();
        if (timeZoneData != null) {
            obj = timeZoneData.getData();
        } else {
            obj = null;
        }
        if (obj == null) {
            obj = new ArrayList();
        }
        timeZoneAdapter.setItems((ArrayList) obj);
        // Orientation 1 is vertical, not reversed.
        getBinding().suggestionList.setLayoutManager(new LinearLayoutManager(getBaseActivity(), 1, false));
        getBinding().suggestionList.setAdapter(getViewModel().getTimeZoneAdapter());
        // Preselection relies on the adapter being filled above; a null or empty name skips it.
        if (this.useUserTimeZone) {
            User currentUser = getViewModel().getPreferenceStorage().getCurrentUser();
            String timeZoneName = null;
            if (currentUser != null) {
                timeZoneName = currentUser.getTimeZoneName();
            }
            if (!Intrinsics.areEqual(TextUtils.isEmpty(timeZoneName), Boolean.TRUE)) {
                if (currentUser != null) {
                    timeZoneName = currentUser.getTimeZoneName();
                }
                selectTimeZone(timeZoneName);
            }
        } else if (!Intrinsics.areEqual(TextUtils.isEmpty(this.initialTimeZone), Boolean.TRUE)) {
            selectTimeZone(this.initialTimeZone);
        }
    }

    /**
     * Selects and scrolls to the first shown row whose name equals str exactly, case included. For
     * example, if "Asia/Tokyo" is at index 5, both selectPosition and scrollToPosition get 5. With
     * no match and no null rows, indexOf returns -1 and selectPosition changes nothing.
     */
    private final void selectTimeZone(String str) {
        TimeZoneModel timeZoneModel = null;
        ArrayList filteredItems = getViewModel().getTimeZoneAdapter().getFilteredItems();
        if (filteredItems != null) {
            Iterator it = filteredItems.iterator();
            while (it.hasNext()) {
                TimeZoneModel timeZoneModel2 = (TimeZoneModel) it.next();
                if (Intrinsics.areEqual(timeZoneModel2 != null ? timeZoneModel2.getTimeZoneName() : null, str)) {
                    timeZoneModel = timeZoneModel2;
                    break;
                }
            }
        }
        TimeZoneAdapter timeZoneAdapter = getViewModel().getTimeZoneAdapter();
        ArrayList list = getViewModel().getTimeZoneAdapter().getFilteredItems();
        timeZoneAdapter.selectPosition(list != null ? list.indexOf(timeZoneModel) : 0);
        ArrayList list1 = getViewModel().getTimeZoneAdapter().getFilteredItems();
        getBinding().suggestionList.scrollToPosition(list1 != null ? list1.indexOf(timeZoneModel) : 0);
    }

    @Override
    public void onTimeZoneClicked(int i, TimeZoneModel timeZoneModel) {
        Intrinsics.checkNotNullParameter(timeZoneModel, "timeZoneModel");
        getViewModel().selectTimeZone(i, timeZoneModel);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Default-argument bridge. Bit 1 of i sets the flag to false and bit 2 sets the name to
         * null; for example, mask 3 yields newInstance(false, null).
         */
        public static TimeZoneFragment newInstance$default(Companion companion, boolean z2, String str, int i, Object obj) {
            if ((i & 1) != 0) {
                z2 = false;
            }
            if ((i & 2) != 0) {
                str = null;
            }
            return companion.newInstance(z2, str);
        }

        /**
         * The options are kept in the fragment arguments and read later in initViews.
         */
        public final TimeZoneFragment newInstance(boolean z2, String str) {
            TimeZoneFragment timeZoneFragment = new TimeZoneFragment();
            // The fields are set as well, so the values hold even before initViews reads them back
            // from the Bundle.
            timeZoneFragment.useUserTimeZone = z2;
            timeZoneFragment.initialTimeZone = str;
            Bundle bundle = new Bundle();
            bundle.putBoolean(ARG_USE_USER_TIME_ZONE, z2);
            bundle.putString(ARG_INITIAL_TIME_ZONE, str);
            timeZoneFragment.setArguments(bundle);
            return timeZoneFragment;
        }
    }
}
