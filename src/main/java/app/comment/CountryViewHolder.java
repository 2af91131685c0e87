/*
 * Binds one CountryModel to a row of the country list and reports clicks by adapter position
 * through the callback. The four flags fixed at construction decide which views appear: the radio
 * button, the selection-count badge in dateText, and whether sizeText carries the phone code or
 * the count.
 */
package app.comment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.Callback;
import app.databinding.FileItemBinding;
import app.util.MediaUrls;

import com.elnefen.alert2me.data.model.CountryModel;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
    private final FileItemBinding binding;
    private final Callback listener;
    private final boolean showCheckbox;
    private final boolean showPhoneCode;
    private final boolean hideCount;
    private final boolean showSelectedCount;

    /**
     * The adapter fills these flags in argument order from its own multiSelect, showCheckbox,
     * showPhoneCode and hideCount.
     */
    public CountryViewHolder(FileItemBinding fileItemBinding, Callback listener, boolean showCheckbox, boolean showPhoneCode, boolean hideCount, boolean showSelectedCount) {
        super(fileItemBinding.getRoot());
        this.binding = fileItemBinding;
        this.listener = listener;
        this.showCheckbox = showCheckbox;
        this.showPhoneCode = showPhoneCode;
        this.hideCount = hideCount;
        this.showSelectedCount = showSelectedCount;
    }

    /**
     * getAdapterPosition gives the row's current place in the adapter, or RecyclerView.NO_POSITION
     * (-1) while the row has no bound position.
     */
    private static final void onItemClick(CountryViewHolder this$0, View it) {
        Callback cb = this$0.listener;
        cb.accept(Integer.valueOf(this$0.getAdapterPosition()));
    }

    public final void bind(CountryModel country) {
        TextView textView = this.binding.nameText;

        textView.setText(MediaUrls.formatCountryCode(country != null ? country.getCode() : null));

        this.binding.radioButton.setChecked(country != null ? country.getSelected() : false);

        String countryName = null;
        if (this.showPhoneCode) {
            Object countryEn = country != null ? country.getCountryEn() : null;
            Object phoneCode = country != null ? country.getPhoneCode() : null;
            // String concatenation prints a null field as "null"; phone code "20" with name
            // "Egypt" gives "(+20) Egypt".
            countryName = "(+" + phoneCode + ") " + countryEn;
        } else if (country != null) {
            countryName = country.getCountryEn();
        }

        TextView textView2 = this.binding.sizeText;
        // When hideCount is set the selected number is appended to the name
        String str = this.hideCount ? null : countryName;
        // With hideCount set, a name of "Egypt" and a selectedNumber of 3, the text reads "Egypt -
        // 3".
        textView2.setText(str != null ? str : countryName + " - " + (country != null ? Integer.valueOf(country.getSelectedNumber()) : null));

        this.binding.radioButton.setVisibility(this.showCheckbox ? View.GONE : View.VISIBLE);
        // The count badge shows only in checkbox mode and only for a count above zero;
        // showSelectedCount below can still hide it.
        this.binding.dateText.setVisibility((!this.showCheckbox || (country != null ? country.getSelectedNumber() : 0) <= 0) ? View.GONE : View.VISIBLE);
        this.binding.dateText.setText(String.valueOf(country != null ? Integer.valueOf(country.getSelectedNumber()) : null));
        this.binding.checkBox.setVisibility(View.GONE);

        if (this.showSelectedCount) {
            this.binding.dateText.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, replacing the one left from the item this recycled
        // row showed before.
        binding.rootLayout.setOnClickListener(view -> onItemClick(CountryViewHolder.this,view));
    }
}
