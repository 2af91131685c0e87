/*
 * Supplies the nine pages of a wheel menu, each a row with an icon and a label. Pages repeat a
 * cycle of three kinds by remainder of three (0 hazard, 1 safety net, 2 crash), so page 5 shows
 * crash. The icon tint and text color come from the page's WheelDataModel: a clicked item gets
 * fixed highlight colors, and the others follow the saved theme. Each page is inflated fresh, and
 * the binding field is left pointing at the page built last.
 */
package app.comment;

import com.elnefen.alert2me.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.SimpleRowBindingBase;
import app.preferences.PreferencesHelper;
import app.util.ResourceHelper2;
import app.wheel.WheelMenuItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.elnefen.alert2me.data.model.WheelDataModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class WheelAdapter extends WheelMenuItem.Item {

    private final Context context;
    /**
     * Entries are cast to WheelDataModel and read by page index, so the list needs at least nine
     * of them or get throws for the later pages.
     */
    private ArrayList items;

    /**
     * Overwritten by every createPageView, so it refers only to the most recently built page.
     */
    public SimpleRowBindingBase binding;


    public WheelAdapter(Context context, ArrayList arrayList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "dataList");
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public int getPageCount() {
        // Fixed at nine, whatever the number of items passed in.
        return 9;
    }

    @Override
    public View createPageView(View view, int i) {
        Context context = this.context;
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_wheel_layout, null, false);

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        setBinding((SimpleRowBindingBase) inflate);
        Object obj = items.get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        WheelDataModel wheelDataModel = (WheelDataModel) obj;


        // A stored theme of 0, or no stored theme, uses equipe_color_2; any other value uses
        // dark_start_color.
        int value = Intrinsics.areEqual(PreferencesHelper.instance.get(context, "THEME_ID_KEY", 0), 0) ?
                R.color.equipe_color_2 : R.color.dark_start_color;


        // A clicked item's icon is tinted dark_heading_color; otherwise it takes the theme color.
        getBinding().imageView.setColorFilter(
                ContextCompat.getColor(context, wheelDataModel.isClicked() ? R.color.dark_heading_color : value)
        );


        // The label follows the same rule: text_color when clicked, otherwise the theme color.
        getBinding().textView.setTextColor(
                ContextCompat.getColor(context, wheelDataModel.isClicked() ? R.color.text_color : value)
        );

        // centerInside scales the icon down to fit the image view without cropping, and never
        // enlarges it.
        BaseRequestOptions<RequestOptions> baseRequestOptionsCenterInside = new RequestOptions().centerInside();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(baseRequestOptionsCenterInside, "centerInside(...)");
        RequestOptions apply = (RequestOptions) baseRequestOptionsCenterInside;


        // Every page from 0 to 8 falls into one case below, so each page gets a label and an icon.
        switch (i) {

            case 1:
            case 4:
            case 7:
                getBinding().textView.setText(ResourceHelper2.Helper.getString(getBinding().getRoot().getContext(), R.string.str_safetynet));
                Glide.with(context).load(Integer.valueOf(R.drawable.ic_safety_net)).apply(apply).into(getBinding().imageView);
                break;

            case 2:
            case 5:
            case 8:
                getBinding().textView.setText(ResourceHelper2.Helper.getString(getBinding().getRoot().getContext(), R.string.str_crash));
                Glide.with(context).load(Integer.valueOf(R.drawable.ic_crash)).apply(apply).into(getBinding().imageView);
                break;

            case 0:
            case 3:
            case 6:
                getBinding().textView.setText(ResourceHelper2.Helper.getString(getBinding().getRoot().getContext(), R.string.str_hazard));
                Glide.with(context).load(Integer.valueOf(R.drawable.ic_hazard)).apply(apply).into(getBinding().imageView);
                break;

        }


        View root = getBinding().getRoot();
        // The row's word stays on it while the selected style hides its label.
        root.setContentDescription(getBinding().textView.getText());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public final SimpleRowBindingBase getBinding() {
        SimpleRowBindingBase simpleRowBindingBase = this.binding;
        if (simpleRowBindingBase != null) {
            return simpleRowBindingBase;
        }
        // Throws when no createPageView has set a binding yet; the null return below is never
        // reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(SimpleRowBindingBase simpleRowBindingBase) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(simpleRowBindingBase, "<set-?>");
        this.binding = simpleRowBindingBase;
    }
}
