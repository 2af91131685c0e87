/*
 * Shows a list of countries in a RecyclerView, keeping the full list in countries and the rows on
 * screen in filteredCountries, which is a shallow clone of it or a subset rebuilt by filter. Rows
 * are created from the item_register_country layout and bound by CountryViewHolder, which receives
 * the click callback and the display flags. Both lists hold the same CountryModel objects, so a
 * selection change made through either list shows in both. Until setCountries is called both lists
 * are empty, and every method that changes data ends with notifyDataSetChanged so each visible row
 * is rebound.
 */
package app.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.Callback;
import app.databinding.FileItemBinding;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.model.CountryModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class CountryAdapter extends RecyclerView.Adapter {
    /**
     * Receives the adapter position of a clicked row; handed unchanged to every holder this
     * adapter creates.
     */
    private final Callback listener;
    private final boolean multiSelect;
    private final boolean showCheckbox;
    private final boolean showPhoneCode;
    private final boolean hideCount;
    /**
     * Full source list, replaced by setCountries; it may be null, and every reader here checks for
     * that.
     */
    private ArrayList<CountryModel> countries;
    /**
     * Rows actually displayed, and the list that getItemCount and bindCountry index into;
     * positions coming from RecyclerView refer to this list, not to countries.
     */
    private ArrayList<CountryModel> filteredCountries;

    // Each set bit in mask replaces the matching flag with its default value (false)
    public CountryAdapter(Callback listener, boolean multiSelect, boolean showCheckbox, boolean showPhoneCode, boolean hideCount, int mask, DefaultConstructorMarker marker) {
        // For example mask 0x0C forces showCheckbox and showPhoneCode to false while multiSelect
        // and hideCount keep the passed values; bit 1 is not consulted.
        this(listener, (mask & 2) != 0 ? false : multiSelect, (mask & 4) != 0 ? false : showCheckbox,
                (mask & 8) != 0 ? false : showPhoneCode, (mask & 0x10) != 0 ? false : hideCount);
    }

    public CountryAdapter(Callback listener, boolean multiSelect, boolean showCheckbox, boolean showPhoneCode, boolean hideCount) {
        super();
        this.listener = listener;
        this.multiSelect = multiSelect;
        this.showCheckbox = showCheckbox;
        this.showPhoneCode = showPhoneCode;
        this.hideCount = hideCount;
        // Both lists start empty rather than null, so getItemCount returns 0 before any data is
        // set.
        this.countries = new ArrayList();
        filteredCountries = new ArrayList();
    }

    /**
     * Moves the selected flag from oldPosition to newPosition, both of them indexes into countries
     * rather than filteredCountries; a newPosition of -1 changes nothing and skips the refresh.
     */
    public final void updateSelection(int oldPosition, int newPosition) {
        if (newPosition != -1) {
            ArrayList<CountryModel> arrayList = this.countries;
            CountryModel countryModel = null;
            // The old entry is cleared before the new one is set, so when both positions are equal
            // that entry ends up selected.
            CountryModel country = arrayList != null ? arrayList.get(oldPosition) : null;
            if (country != null) {
                country.setSelected(false);
            }
            ArrayList<CountryModel> arrayList2 = this.countries;
            if (arrayList2 != null) {
                countryModel = arrayList2.get(newPosition);
            }
            CountryModel country2 = countryModel;
            if (country2 != null) {
                country2.setSelected(true);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindCountry((CountryViewHolder) viewHolder, i);
    }

    /**
     * Rebuilds filteredCountries from countries for the given query; String.valueOf turns a null
     * query into the text "null", so only a non-null empty sequence restores the full list.
     */
    public final void filter(CharSequence charSequence) {
        String nonNullString = String.valueOf(charSequence);

        ArrayList<CountryModel> clone = null;
        // Empty query: show a fresh shallow copy of countries, so a later clear() on
        // filteredCountries never empties the source list.
        if (nonNullString.length() == 0) {
            ArrayList<CountryModel> arrayList2 = this.countries;
            if (arrayList2 != null) {
                Object clone2 = arrayList2.clone();
                if (clone2 instanceof ArrayList) {
                    clone = (ArrayList<CountryModel>) clone2;
                }
            }
            this.filteredCountries = clone;
        } else {
            ArrayList<CountryModel> arrayList3 = this.countries;
            // With a null or empty source list the previous filteredCountries is kept unchanged.
            if (arrayList3 != null && !arrayList3.isEmpty()) {
                ArrayList<CountryModel> arrayList = this.filteredCountries;
                if (arrayList != null) {
                    // Cleared in place, so a list reference obtained earlier from
                    // getFilteredCountries changes as well.
                    arrayList.clear();
                }
                for (Object o : this.countries) {
                    CountryModel countryModel = (CountryModel) o;
                    // In checkbox mode a country matches on its English name or on its phone code;
                    // otherwise it matches on the name only.
                    if (this.showCheckbox) {
                        boolean matches = false;
                        String countryEn = countryModel.getCountryEn();
                        if (countryEn != null) {
                            Locale locale = Locale.getDefault();
                            String lowerCase = countryEn.toLowerCase(locale);
                            Locale locale2 = Locale.getDefault();
                            String lowerCase2 = nonNullString.toLowerCase(locale2);
                            // Both sides are lowercased with the default locale, so the
                            // case-sensitive contains acts case-insensitively: the query "EG"
                            // becomes "eg" and matches "Egypt".
                            matches = StringsKt.contains(lowerCase, lowerCase2, false);
                        }
                        // The phone code is only searched when the name did not match
                        if (!matches) {
                            String phoneCode = countryModel.getPhoneCode();
                            if (phoneCode != null) {
                                Locale locale3 = Locale.getDefault();
                                String lowerCase3 = phoneCode.toLowerCase(locale3);
                                Locale locale4 = Locale.getDefault();
                                String lowerCase4 = nonNullString.toLowerCase(locale4);
                                matches = StringsKt.contains(lowerCase3, lowerCase4, false);
                            }
                        }
                        if (matches) {
                            ArrayList<CountryModel> arrayList5 = this.filteredCountries;
                            if (arrayList5 != null) {
                                arrayList5.add(countryModel);
                            }
                        }
                    } else if (!this.showCheckbox) {
                        String countryEn2 = countryModel.getCountryEn();
                        if (countryEn2 != null) {
                            Locale locale5 = Locale.getDefault();
                            String lowerCase5 = countryEn2.toLowerCase(locale5);
                            Locale locale6 = Locale.getDefault();
                            String lowerCase6 = nonNullString.toLowerCase(locale6);
                            if (StringsKt.contains(lowerCase5, lowerCase6, false)) {
                                ArrayList<CountryModel> arrayList6 = this.filteredCountries;
                                if (arrayList6 != null) {
                                    arrayList6.add(countryModel);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The refresh runs on every path, including the one where nothing changed.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; it is replaced by setCountries and by an empty-query
     * filter, and cleared in place by other queries.
     */
    public final ArrayList<CountryModel> getFilteredCountries() {
        return this.filteredCountries;
    }

    /**
     * i is a position in filteredCountries; when that list is null the holder is bound with null.
     */
    public void bindCountry(CountryViewHolder viewHolder, int i) {
        ArrayList<CountryModel> arrayList = this.filteredCountries;
        CountryModel country = arrayList != null ? arrayList.get(i) : null;
        viewHolder.bind(country);
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        Context context = parentView.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        ViewDataBinding binding = DataBindingUtil.inflate(from, R.layout.item_register_country, parentView, false);
        // Arguments are matched by position: the holder's showCheckbox receives multiSelect,
        // showPhoneCode receives showCheckbox, hideCount receives showPhoneCode and
        // showSelectedCount receives hideCount.
        return new CountryViewHolder((FileItemBinding) binding, this.listener, this.multiSelect, this.showCheckbox, this.showPhoneCode, this.hideCount);
    }

    /**
     * Resets selectedNumber to 0 on every entry of both lists; the selected flag that
     * updateSelection sets is left as it is.
     */
    public final void clearSelection() {
        ArrayList<CountryModel> arrayList = this.filteredCountries;
        Iterator<CountryModel> it = null;
        if (arrayList != null) {
            Iterator<CountryModel> it2 = arrayList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                CountryModel countryModel = (CountryModel) it2.next();
                if (countryModel != null) {
                    countryModel.setSelectedNumber(0);
                }
            }
        }
        ArrayList<CountryModel> arrayList2 = this.countries;
        if (arrayList2 != null) {
            it = this.countries.iterator();
        }
        if (arrayList2 != null && it != null) {
            while (it.hasNext()) {
                it.next().setSelectedNumber(0);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself as countries and displays a shallow clone of it; passing null
     * makes both lists null, so the adapter shows no rows.
     */
    public final void setCountries(ArrayList<CountryModel> arrayList) {
        this.countries = arrayList;
        Object clone = arrayList != null ? arrayList.clone() : null;

        ArrayList<?> f = clone instanceof ArrayList ? (ArrayList<CountryModel>) clone : null;
        this.filteredCountries = (ArrayList<CountryModel>) f;
        notifyDataSetChanged();
    }

    /**
     * Counts the displayed rows, giving 0 when filteredCountries is null.
     */
    @Override
    public int getItemCount() {
        ArrayList<CountryModel> arrayList = this.filteredCountries;
        return (int) (arrayList != null ? arrayList.size() : 0);
    }
}
