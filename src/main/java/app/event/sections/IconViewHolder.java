/*
 * Binds one widget data item to an icon row: the name with a trailing colon, the value, and an
 * icon chosen from drawables named after the item's icon key. The icon lookup falls back twice,
 * first to ic_people and then to ic_risk_level_selected, and the chosen image is tinted white.
 */
package app.event.sections;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.IconTextsBinding;
import app.util.ResourceHelper;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.model.WidgetData;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class IconViewHolder extends RecyclerView.ViewHolder {
    private final IconTextsBinding binding;

    public IconViewHolder(IconTextsBinding binding2) {
        super(binding2.getRoot());
        this.binding = binding2;
    }

    /**
     * Reports whether the id resolves to a drawable by loading it and catching NotFoundException.
     */
    private final boolean hasResource(Context context, int resourceId) {
        try {
            context.getResources().getDrawable(resourceId, (Resources.Theme) null);
            return true;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    public final void bind(WidgetData data) {
        // A null data item still binds, showing "null: " as title and an empty subtitle.
        this.binding.titleText.setText((data != null ? data.getName() : null) + ": ");
        this.binding.subtitleText.setText(data != null ? data.getValue() : null);
        // Builds the drawable name from the icon key, e.g. icon "fire" gives "ic_fire"; a null key
        // gives "ic_null".
        String sourceName = String.format("ic_%s", Arrays.copyOf(new Object[]{data != null ? data.getIcon() : null}, 1));
        Intrinsics.checkNotNullExpressionValue(sourceName, "format(...)");
        ResourceHelper.Companion helper = ResourceHelper.Companion;
        int layoutResource2 = helper.getResourceId(sourceName, R.drawable.class);
        // -1 marks a name with no matching drawable field.
        if (layoutResource2 == -1) {
            layoutResource2 = helper.getResourceId("ic_people", R.drawable.class);
        }
        Context context = this.binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The id is checked again against the resources, so an id that no drawable resolves falls
        // back to ic_risk_level_selected and logs an error.
        if (hasResource(context, layoutResource2)) {
            this.binding.icon.setImageResource(layoutResource2);
        } else {
            Log.e("WidgetViewHolder", "Invalid resource ID: " + layoutResource2 + " for sourceName: " + sourceName);
            this.binding.icon.setImageResource(R.drawable.ic_risk_level_selected);
        }
        // SRC_IN keeps the icon's shape and paints it solid white.
        this.binding.icon.setColorFilter(ContextCompat.getColor(this.binding.getRoot().getContext(), R.color.colorWhite), PorterDuff.Mode.SRC_IN);
    }
}
