/*
 * Builds a two-line row per country for an AdapterView. The title shows the formatted country
 * code, and the subtitle shows the phone code with a leading plus; the subtitle can be hidden for
 * every row by one flag. A null list counts as empty, and each row is built fresh from the
 * two_text2 binding.
 */
package app.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.TwoTextBinding2;
import app.util.MediaUrls;
import com.elnefen.alert2me.R;

import com.elnefen.alert2me.data.model.CountryModel;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CountryCodeAdapter extends BaseAdapter {

    private final Context context;

    private final ArrayList<CountryModel> countries;

    /**
     * When true, the subtitle is GONE on every row, so only the code line shows.
     */
    private final boolean hidePhoneCode;

    public CountryCodeAdapter(Context context2, ArrayList<CountryModel> arrayList, boolean z) {
        this.context = context2;
        this.countries = arrayList;
        this.hidePhoneCode = z;
    }

    /**
     * Fills in a default for the third argument: when the bit with value 4 is set in i, z is
     * ignored and the phone code is hidden. For example, i = 4 gives true even when z is false,
     * while i = 0 keeps z.
     */
    public CountryCodeAdapter(Context context2, ArrayList arrayList, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context2, arrayList, (i & 4) != 0 ? true : z);
    }

    @Override
    public int getCount() {
        ArrayList<CountryModel> arrayList = this.countries;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the CountryModel.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is not used; a new row is inflated with no parent on each
        // call.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.two_text2, null, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        TwoTextBinding2 twoTextBinding2 = (TwoTextBinding2) inflate;
        TextView textView = twoTextBinding2.titleText;
        ArrayList<CountryModel> arrayList = this.countries;
        // A null list or a null entry at i passes null to formatCountryCode instead of a code.
        textView.setText(MediaUrls.formatCountryCode(arrayList != null && arrayList.get(i) != null ? ((CountryModel) arrayList.get(i)).getCode() : null));
        TextView textView2 = twoTextBinding2.subtitleText;
        ArrayList<CountryModel> arrayList2 = this.countries;
        textView2.setText("+" + (arrayList2 != null && arrayList2.get(i) != null ? ((CountryModel) arrayList2.get(i)).getPhoneCode() : null));
        // Set on every row so each one follows the flag.
        twoTextBinding2.subtitleText.setVisibility(this.hidePhoneCode ? View.GONE : View.VISIBLE);
        View root = twoTextBinding2.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
