/*
 * Static helpers that read styled attributes, preferring AppCompat resource loading, plus
 * font-scale checks. The color, drawable and font readers all follow one path. If the attribute is
 * present with a nonzero resource id, they load it by that id. Otherwise the color and drawable
 * readers return the array's own value, and the font reader returns null.
 */
package appcompat.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.resources.TextAppearance;

public abstract class ThemeResources {

    public static ColorStateList resolveColorStateList(Context context, TypedArray array, int i) {

        int id;
        // A zero id means the attribute holds an inline value such as a literal color rather than
        // a resource. Inline values fall through to the array's own reader, and so does a null
        // result from AppCompat.
        if (array.hasValue(i) && (id = array.getResourceId(i, 0)) != 0) {

            ColorStateList cl = AppCompatResources.getColorStateList(context, id);
            if (cl != null) return cl;
        }

        return array.getColorStateList(i);
    }

    /**
     * Same lookup as the overload above, for AppCompat's TintTypedArray wrapper.
     */
    public static ColorStateList resolveColorStateList(Context context, TintTypedArray attributes, int i) {

        int id;
        if (attributes.hasValue(i) && (id = attributes.getResourceId(i, 0)) != 0) {

            ColorStateList cl = AppCompatResources.getColorStateList(context, id);
            if (cl != null) return cl;
        }

        return attributes.getColorStateList(i);
    }

    // Resolves theme attribute references before reading the dimension.
    public static int resolveDimensionPixelSize(Context context, TypedArray array, int i, int def) {

        int px;
        TypedValue value = new TypedValue();
        // A TYPE_ATTRIBUTE value is a theme reference, and its data field holds the referenced
        // attribute id. That id is resolved against the context's theme, and def applies if the
        // theme does not define it.
        if (array.getValue(i, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {

            Resources.Theme theme = context.getTheme();
            TypedArray styled = theme.obtainStyledAttributes(new int[] {value.data});
            px = styled.getDimensionPixelSize(0, def);
            // The temporary styled array must be recycled once it has been read.
            styled.recycle();

        } else px = array.getDimensionPixelSize(i, def);

        return px;
    }

    public static Drawable resolveDrawable(Context context, TypedArray array, int i) {

        int id;
        if (array.hasValue(i) && (id = array.getResourceId(i, 0)) != 0) {

            Drawable d = AppCompatResources.getDrawable(context, id);
            if (d != null) return d;
        }

        return array.getDrawable(i);
    }

    static int resolveAttributeIndex(TypedArray array, int i, int eq) {

        // Returns i when that attribute is set, and otherwise the fallback index eq.
        return array.hasValue(i) ? i : eq;
    }

    public static TextAppearance resolveFont(Context context, TypedArray array, int i) {

        int id;
        return (array.hasValue(i) && (id = array.getResourceId(i, 0)) != 0) ? new TextAppearance(context, id) : null;
    }

    public static boolean isLargeFontScale(Context context) {

        Configuration conf = context.getResources().getConfiguration();
        // Example: a fontScale of 1.5 passes this check but fails the 2.0 check below, and exactly
        // 1.3 counts as large.
        return conf.fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {

        Configuration conf = context.getResources().getConfiguration();
        return conf.fontScale >= 2.0f;
    }
}
