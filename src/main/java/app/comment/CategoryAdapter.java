/*
 * Shows a list of Category entries as plain text rows for an AdapterView. getCount reports the
 * list size, and getView fills each row with the name label of the category at that position,
 * reusing a recycled row when one is passed in.
 */
package app.comment;

import com.elnefen.alert2me.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnefen.alert2me.data.model.Category;

import java.util.List;

public final class CategoryAdapter extends BaseAdapter {
    private final List<Category> categories;

    /**
     * The list is kept as given, not copied, and a null list throws here.
     */
    public CategoryAdapter(List<Category> arrayList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "category_data");
        this.categories = arrayList;
    }

    @Override
    public int getCount() {
        return this.categories.size();
    }

    /**
     * Returns the boxed position, not the Category, so callers that need the entry must look it up
     * by index.
     */
    @Override
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (view == null) {
            // Inflated with no parent, so the container's layout params are not applied to the
            // row's root.
            view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.event_category_row, null);
        } else {
            view2 = view;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNull(view2);
        ((TextView) view2.findViewById(R.id.text)).setText(this.categories.get(i).getNameLabel());
        return view2;
    }
}
