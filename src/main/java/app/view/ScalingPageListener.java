/*
 * Scales the two pages taking part in a ViewPager swipe between 0.8 and 1.0 as the scroll offset
 * changes, but only while active is set. The constructor registers the object as a page-change
 * listener, onPageScrolled finds the page views through the adapter and sets their scale, and
 * lastOffset carries the previous offset between calls to tell the swipe direction. setActive
 * animates the current page down to 0.8 when switched off and back to 1.0 when switched on.
 */
package app.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.model.media.MediaPagerAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Page listener that scales the pages of a ViewPager down and up while it is scrolled.
 */
public final class ScalingPageListener implements
        ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    @NonNull
    private final ViewPager viewPager;
    @NonNull
    private final MediaPagerAdapter adapter;
    private float lastOffset;
    private boolean active;

    @NonNull
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Only onPageScrolled acts; selection and scroll-state changes are ignored.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.adapter.getScale();
        int nextPosition;
        float offset;
        // Either branch gives the same scales to the same pair of pages: at position 2 with offset
        // 0.25, a rising offset sets page 2 to 0.95 and page 3 to 0.85; a falling one (from 0.3)
        // swaps the two indices and flips the offset to 0.75, again giving page 2 0.95 and page 3
        // 0.85.
        if (this.lastOffset > positionOffset) {
            nextPosition = position + 1;
            offset = 1.0F - positionOffset;
        } else {
            nextPosition = position;
            offset = positionOffset;
            ++position;
        }

        // On the last page either branch yields an index equal to the item count, past the end, so
        // nothing is scaled and lastOffset stays unchanged.
        if (position <= this.adapter.getItemCount() - 1 && nextPosition <= this.adapter.getItemCount() - 1) {
            float baseElevation = 0.8F;
            // 0.19999999F spans the range, so scales run from 0.8 at offset 1 to about 1.0 at
            // offset 0.
            float scaleCurrent = (1.0F - offset) * 0.19999999F + baseElevation;
            float scaleNext = offset * 0.19999999F + baseElevation;

            View next = this.adapter.getPageView(nextPosition);
            if (next != null && this.active) {
                next.setScaleX(scaleCurrent);
                next.setScaleY(scaleCurrent);
            }

            View current = this.adapter.getPageView(position);
            if (current != null && this.active) {
                current.setScaleX(scaleNext);
                current.setScaleY(scaleNext);
            }

            this.lastOffset = positionOffset;
        }

    }

    public final void setActive(boolean active) {
        // Only a change of state animates; calling with the current value just reassigns active.
        if (this.active && !active) {
            View currentView = this.adapter.getPageView(this.viewPager.getCurrentItem());
            if (currentView != null) {
                currentView.animate().scaleY(0.8F);
                currentView.animate().scaleX(0.8F);
            }
        } else if (!this.active && active) {
            View currentView = this.adapter.getPageView(this.viewPager.getCurrentItem());
            if (currentView != null) {
                currentView.animate().scaleY(1.0F);
                currentView.animate().scaleX(1.0F);
            }
        }

        this.active = active;
    }

    public ScalingPageListener(@NonNull ViewPager mViewPager,
                               @NonNull MediaPagerAdapter mAdapter) {
        this.viewPager = mViewPager;
        this.adapter = mAdapter;
        mViewPager.addOnPageChangeListener(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
