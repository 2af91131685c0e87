/*
 * Backs a ViewPager with fragments and tab titles that are added in pairs through addPage. The two
 * lists stay the same length because addPage appends to both, so position i pairs the i-th
 * fragment with the i-th title.
 */
package app.comment;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * A raw list; entries are cast to Fragment when read.
     */
    private final ArrayList fragments;

    private final ArrayList titles;

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragmentManager, "manager");
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // i must be below the page count or get throws.
        Object obj = this.titles.get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (CharSequence) obj;
    }

    @Override
    public Fragment getItem(int i) {
        Object obj = this.fragments.get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (Fragment) obj;
    }

    /**
     * No change notice is sent here, so the pager is not told about a page added after it has read
     * the count.
     */
    public final void addPage(Fragment fragment, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "fragment");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "title");
        this.fragments.add(fragment);
        this.titles.add(str);
    }
}
