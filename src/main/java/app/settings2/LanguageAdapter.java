/*
 * Lists language strings as radio rows. The adapter does not track which row is checked. Each bind
 * compares the row's string with the language in the stored user settings, falling back to "en"
 * when none is stored. A click only passes the row's string to the listener. The check therefore
 * moves only when the stored language changes and the rows are bound again.
 */
package app.settings2;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel;

import java.util.ArrayList;

import app.databinding.RadioBaseBinding;

import app.callback.Callback;
import com.elnefen.alert2me.R;

public final class LanguageAdapter extends RecyclerView.Adapter {
    private Callback itemClickListener;

    private final ArrayList languages;

    private String selectedLanguage;

    public LanguageAdapter(ArrayList languages) {
        this.languages = languages;
        this.selectedLanguage = "";
    }

    public final Callback getItemClickListener() {
        return this.itemClickListener;
    }

    public void bindItem(LanguageViewHolder holder, int positio) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList arrayList = this.languages;
        // A null list gives a null item, which never equals the compared language, so that row is
        // left unchecked.
        String str = (arrayList != null) ? (String)arrayList.get(positio) : null;
        holder.bind(str);
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(from, R.layout.item_refresh_time, parent, false);

        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(...)");
        RadioBaseBinding radioBaseBinding = (RadioBaseBinding) viewDataBinding;
        return new LanguageViewHolder(radioBaseBinding);
    }

    public final void setItemClickListener(Callback callback) {
        this.itemClickListener = callback;
    }

    @Override
    public int getItemCount() {
        ArrayList arrayList = this.languages;
        return (arrayList != null) ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((LanguageViewHolder)viewHolder, i);
    }

    /**
     * Inner class so the click lambda can capture the enclosing adapter.
     */
    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        private final RadioBaseBinding binding;

        public LanguageViewHolder(RadioBaseBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Forwards the string only. No selection is stored and nothing is redrawn, so the checked
         * row does not change here.
         */
        private static final void onItemClick(LanguageAdapter adapter, String item, View view) {
            Callback callback = adapter.getItemClickListener();
            if (callback != null)
                callback.accept(item);
        }

        public final void bind(final String item) {
            CompoundButton compoundButton = this.binding.radioButton;
            // Storage is read on every bind, so a saved language change shows the next time the
            // rows are rebound.
            SharedPreferenceStorage sharedPreferenceStorage = (SharedPreferenceStorage.Companion.getInstance());
            UserSettingRequestModel userSettingRequestModel;
            String language;
            // Falls back to "en" when no stored language is available
            if (sharedPreferenceStorage == null || (userSettingRequestModel = sharedPreferenceStorage.getUserSettings()) == null
                    || (language = userSettingRequestModel.getLanguage()) == null) {
                language = "en";
            }
            // areEqual is a null-safe equals. With "fr" stored, only the "fr" row is checked. With
            // nothing stored, the "en" row is checked.
            compoundButton.setChecked(Intrinsics.areEqual(item, language));
            this.binding.labelText.setText(item);
            View v = this.binding.getRoot();
            // The lambda captures the bound string, so the listener receives that text rather than
            // a position.
            v.setOnClickListener(view -> onItemClick(LanguageAdapter.this, item, view));
        }
    }
}
