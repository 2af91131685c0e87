/*
 * Shows time zone rows in a RecyclerView from two lists: a master list, and a filtered list that
 * holds the same model objects. setItems appends to the master list and resets the filtered list
 * to a copy of it, and filterTimeZones rebuilds the filtered list from the master list by a text
 * query. Row binding, click positions and selectPosition all index into the filtered list. The
 * selection flag lives on the shared models, so it survives filtering, and each change ends with
 * notifyDataSetChanged so every visible row is rebound.
 */
package app.timezone;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseRowBinding;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.remote.response.TimeZoneModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneAdapter.TimeZoneViewHolder> {
    /**
     * Master list of every loaded zone; it is only grown by setItems and never cleared, so each
     * filter starts from all data.
     */
    private final ArrayList<TimeZoneModel> allTimeZones;
    /**
     * Rows currently shown. A reset replaces it with a new copy, but a non-empty query clears and
     * refills it in place, so a list taken from getFilteredItems may change under the caller.
     */
    private ArrayList<TimeZoneModel> filteredTimeZones;
    private final TimeZoneClickListener listener;

    /**
     * Holds one row's binding and forwards taps on the row container to the listener.
     */
    public final class TimeZoneViewHolder extends RecyclerView.ViewHolder {
        private final BaseRowBinding binding;
        private final TimeZoneClickListener listener;

        public TimeZoneViewHolder(BaseRowBinding baseRowBinding, TimeZoneClickListener timeZoneClickListener) {
            super(baseRowBinding.getRoot());
            Intrinsics.checkNotNullParameter(baseRowBinding, "binding");
            Intrinsics.checkNotNullParameter(timeZoneClickListener, "itemClickListener");
            this.binding = baseRowBinding;
            this.listener = timeZoneClickListener;
        }

        /**
         * A row bound with a null model reports a new empty TimeZoneModel instead, so the listener
         * always receives a non-null model.
         */
        private static final void onItemClick(TimeZoneViewHolder timeZoneViewHolder, int i, TimeZoneModel timeZoneModel, View view) {
            Intrinsics.checkNotNullParameter(timeZoneViewHolder, "this$0");
            TimeZoneClickListener timeZoneClickListener = timeZoneViewHolder.listener;
            if (timeZoneModel == null) {
                timeZoneModel = new TimeZoneModel();
            }
            timeZoneClickListener.onTimeZoneClicked(i, timeZoneModel);
        }

        public final void bind(TimeZoneModel timeZoneModel, int i) {
            View imageView = this.binding.closeButton;
            // The mark is shown only when
            // isSelected is TRUE; null counts as not selected.
            int i2 = View.GONE;
            if (timeZoneModel == null ? false : Intrinsics.areEqual(timeZoneModel.isSelected(), Boolean.TRUE)) {
                i2 = View.VISIBLE;
            }
            imageView.setVisibility(i2);
            this.binding.titleText.setText(timeZoneModel == null ? null : timeZoneModel.getTimeZoneName());
            // The position is captured at bind time; it stays in step because each list change in
            // this adapter calls notifyDataSetChanged, which rebinds the rows.
            this.binding.container.setOnClickListener(view -> onItemClick(this, i, timeZoneModel, view));
        }
    }

    public TimeZoneAdapter(TimeZoneClickListener timeZoneClickListener) {
        Intrinsics.checkNotNullParameter(timeZoneClickListener, "mItemClicked");
        this.listener = timeZoneClickListener;
        this.allTimeZones = new ArrayList<>();
        this.filteredTimeZones = new ArrayList<>();
    }

    /**
     * Moves the selection to row i of the filtered list: the first selected model in the master
     * list is cleared, then the model at i is marked. For example, with Berlin selected and a
     * filter showing Tokyo at 0, selectPosition(0) clears Berlin and marks Tokyo. -1 leaves
     * everything unchanged; any other value must be a valid filtered index, since ArrayList.get
     * throws otherwise.
     */
    public final void selectPosition(int i) {
        if (i != -1) {
            TimeZoneModel selectedModel = null;
            if (this.allTimeZones != null) {
                Iterator<TimeZoneModel> it = this.allTimeZones.iterator();
                while (it.hasNext()) {
                    TimeZoneModel next = it.next();
                    if (Intrinsics.areEqual(next.isSelected(), Boolean.TRUE)) {
                        selectedModel = next;
                        break;
                    }
                }
            }
            if (selectedModel != null) {
                selectedModel.setSelected(Boolean.FALSE);
            }
            TimeZoneModel timeZoneModel = null;
            ArrayList<TimeZoneModel> arrayList = this.filteredTimeZones;
            if (arrayList != null) {
                timeZoneModel = arrayList.get(i);
            }
            if (timeZoneModel != null) {
                timeZoneModel.setSelected(Boolean.TRUE);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * An empty query restores a full copy of the master list. A null query becomes the text "null"
     * through String.valueOf and is searched like any other query. A non-empty query keeps each
     * zone whose name, or failing that its country code, contains the query, in master-list order.
     */
    public final void filterTimeZones(CharSequence charSequence) {
        String obj = String.valueOf(charSequence);
        if (obj.length() == 0) {
            ArrayList<TimeZoneModel> arrayList = this.allTimeZones;
            if (arrayList == null) {
                arrayList = new ArrayList<>();
            }
            this.filteredTimeZones = new ArrayList<>(arrayList);
        } else {
            ArrayList<TimeZoneModel> arrayList2 = this.allTimeZones;
            // With an empty master list, the filtered list is left as it was.
            if (!(arrayList2 == null || arrayList2.isEmpty())) {
                ArrayList<TimeZoneModel> arrayList3 = this.filteredTimeZones;
                if (arrayList3 != null) {
                    arrayList3.clear();
                }
                Iterator<TimeZoneModel> it = this.allTimeZones.iterator();
                while (it.hasNext()) {
                    TimeZoneModel timeZoneModel = it.next();
                    // Case-insensitive match on the time zone name, then on the country code
                    boolean matches = false;
                    String timeZoneName = timeZoneModel.getTimeZoneName();
                    if (timeZoneName != null) {
                        String lowerCase = timeZoneName.toLowerCase(Locale.getDefault());
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                        String lowerCase2 = obj.toLowerCase(Locale.getDefault());
                        Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                        // For example, the query "ber" matches "Europe/Berlin" here, while "de"
                        // fails on that name and then matches its country code "DE".
                        matches = StringsKt.contains(lowerCase, lowerCase2, false);
                    }
                    // The country code is checked only when the name did not match, so a zone that
                    // matches both is added once.
                    if (!matches) {
                        String countryCode = timeZoneModel.getCountryCode();
                        if (countryCode != null) {
                            String lowerCase3 = countryCode.toLowerCase(Locale.getDefault());
                            Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                            String lowerCase4 = obj.toLowerCase(Locale.getDefault());
                            Intrinsics.checkNotNullExpressionValue(lowerCase4, "toLowerCase(...)");
                            matches = StringsKt.contains(lowerCase3, lowerCase4, false);
                        }
                    }
                    if (matches) {
                        ArrayList<TimeZoneModel> arrayList4 = this.filteredTimeZones;
                        if (arrayList4 != null) {
                            arrayList4.add(timeZoneModel);
                        }
                        Log.d("timezone", String.valueOf(timeZoneModel.getTimeZoneName()));
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live filtered list rather than a copy; its order matches the row positions.
     */
    public final ArrayList<TimeZoneModel> getFilteredItems() {
        return this.filteredTimeZones;
    }

    @Override
    public TimeZoneViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The inflated item_timezone binding is cast to BaseRowBinding, so that layout must
        // produce that binding class.
        ViewDataBinding d = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_timezone, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(d, "inflate(...)");
        return new TimeZoneViewHolder((BaseRowBinding) d, this.listener);
    }

    @Override
    public void onBindViewHolder(TimeZoneViewHolder timeZoneViewHolder, int i) {
        TimeZoneModel timeZoneModel;
        Intrinsics.checkNotNullParameter(timeZoneViewHolder, "holder");
        ArrayList<TimeZoneModel> arrayList = this.filteredTimeZones;
        if (arrayList == null) {
            timeZoneModel = null;
        } else {
            timeZoneModel = arrayList.get(i);
        }
        timeZoneViewHolder.bind(timeZoneModel, i);
    }

    @Override
    public int getItemCount() {
        ArrayList<TimeZoneModel> arrayList = this.filteredTimeZones;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    /**
     * Appends to whatever was loaded before rather than replacing it, then shows all rows
     * unfiltered, so any current query is dropped. Two calls with the same three zones show six
     * rows.
     */
    public final void setItems(ArrayList<TimeZoneModel> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "data");
        ArrayList<TimeZoneModel> arrayList2 = this.allTimeZones;
        if (arrayList2 != null) {
            arrayList2.addAll(arrayList);
        }
        ArrayList<TimeZoneModel> arrayList3 = this.allTimeZones;
        if (arrayList3 == null) {
            arrayList3 = new ArrayList<>();
        }
        this.filteredTimeZones = new ArrayList<>(arrayList3);
        notifyDataSetChanged();
    }
}
