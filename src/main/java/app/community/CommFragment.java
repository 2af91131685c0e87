/*
 * Shows a pager with a summary tab and an events tab, and drives a refresh icon from the view
 * model's summary-loaded stream. onViewCreated gives the view model its context and subscribes the
 * icon to that stream. The pager is built once, by whichever of loadCommunity or
 * setMenuVisibility(true) runs first. The refreshEnabled flag links the page listener, the icon
 * observer and updateRefreshVisibility, and it is true only while the first tab is selected.
 */
package app.community;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.comment.TabPagerAdapter;
import app.databinding.TabPagerBindingBase;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;

public final class CommFragment extends BaseFragment<CommunityViewModel, TabPagerBindingBase> {

    /**
     * The child fragment manager, captured in onAttach; setupViewPager fetches it again if this is
     * still null.
     */
    private FragmentManager fragmentManager;
    /**
     * Set only after loadInitialData and setupViewPager have both returned, so neither caller
     * repeats them.
     */
    private boolean pagerSetupDone;

    private Animation refreshAnimation;
    /**
     * Starts true because the pager opens on the first tab; the page listener rewrites it on every
     * selection.
     */
    private boolean refreshEnabled = true;

    /**
     * Adapts a Kotlin Function1 to the RxJava subscribe callback and discards the Unit it returns.
     */
    private static final void invokeCallback(Function1 tmp0, Object p0) {

        tmp0.invoke(p0);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();

        System.out.println((Object)"======== setupView Comm Fragment" );
        System.out.println( android.R.id.content );
        System.out.println( com.elnefen.alert2me.R.layout.fragment_community );
        System.out.println((Object)"===========" );

        CommunityViewModel vm = getViewModel();
        Context requireContext = requireContext();
        vm.setContext(requireContext);
        // Loaded before the subscription below, because the observer starts this animation as soon
        // as a false value arrives.
        this.refreshAnimation = AnimationUtils.loadAnimation(getHostActivity(), com.elnefen.alert2me.R.anim.rotation);
        // The subscription goes into the view model's own disposable container, so its lifetime
        // follows that container.
        CompositeDisposable disposables = getViewModel().getDisposables();
        Observable u = getViewModel().getSummaryLoaded().toObservable();
        // Spins the refresh icon while loading and stops it when done.
        final class RefreshObserver extends Lambda implements Function1 {
            RefreshObserver()
            {
                super(1);
            }

            /**
             * The argument is the summary-loaded value: false starts the rotation and blocks taps,
             * and true stops it and makes the icon tappable again. For example, on the events tab
             * refreshEnabled is false, so a false value is ignored while a true value still stops
             * a running spin.
             */
            public final void onRefreshChanged(Boolean refreshing) {

                View v = getBinding().iconImage;
                // On the events tab the icon is only updated when loading finishes.
                if (refreshEnabled || refreshing) {

                    if (!refreshing) {
                        v.setClickable(false);
                        // Clearing first makes the rotation restart from its beginning if one was
                        // already running.
                        v.clearAnimation();
                        v.startAnimation(refreshAnimation);
                    } else {
                        v.setClickable(true);
                        v.clearAnimation();
                    }
                }
            }

            @Override
            public Object invoke(Object obj) {

                onRefreshChanged( (Boolean) obj );
                return Unit.INSTANCE;
            }
        }
        Function1 refreshCallback = new RefreshObserver();

        disposables.add(u.subscribe(value -> invokeCallback(refreshCallback, value)));
    }

    public final void setupViewPager() {

        System.out.println((Object)"======== setupViewPager Comm Fragment" );

        // Held in a Ref so the anonymous listener can set it; each setupViewPager call gets a
        // fresh flag.
        Ref.BooleanRef eventsRequested = new Ref.BooleanRef();
        FragmentManager manager = this.fragmentManager;
        if (manager == null) {

            manager = getChildFragmentManager();
        }

        TabPagerAdapter summaryTab = new TabPagerAdapter(manager );

        SummaryFragment summary = new SummaryFragment();

        String title = getString(com.elnefen.alert2me.R.string.comm_summary);

        summaryTab.addPage(summary, title);

        // The order of the addPage calls fixes the positions: summary is 0 and events is 1, and
        // the listener below depends on both.
        EventsFragment events = new EventsFragment();

        String title2 = getString(com.elnefen.alert2me.R.string.comm_events);

        summaryTab.addPage(events, title2);

        getBinding().viewPager.setAdapter(summaryTab);
        getBinding().viewPager.setOffscreenPageLimit(2);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                refreshEnabled = position == 0;

                BaseActivity<?, ?> hostActivity = getHostActivity();
                // getHostActivity may return null, and the instanceof test also serves as the null
                // check before the host is notified.
                BaseActivity baseActivity = hostActivity instanceof BaseActivity ? (BaseActivity) hostActivity : null;
                if (baseActivity != null) {

                    baseActivity.onPageChanged();
                }

                // Runs after refreshEnabled is updated, so the icon matches the new tab; for
                // example, selecting position 1 sets the flag to false and hides the icon.
                updateRefreshVisibility();
                // The second tab triggers its first load only once.
                if (!eventsRequested.element && position == 1) {

                    getViewModel().getRefreshRunnable().run();
                    eventsRequested.element = true;
                }
            }
        });
        // Called after the adapter is set, so the tab layout builds its tabs from these two pages.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
    }

    // The refresh icon is only shown while the first tab is selected.
    private final void updateRefreshVisibility() {
        // Any other case maps to GONE, so the hidden icon takes no space.
        Integer valueOf = refreshEnabled ? View.VISIBLE : null;
        View v = getBinding().iconImage;
        v.setVisibility(valueOf != null ? valueOf : View.GONE);
    }

    @Override
    public int getLayoutId() {

        return com.elnefen.alert2me.R.layout.fragment_community;
    }

    @Override
    public Class getViewModelClass() {

        return CommunityViewModel.class;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.fragmentManager = getChildFragmentManager();
    }

    /**
     * Called by the home screen the first time the community tab is shown: the same one-time load
     * and pager setup as when the fragment first becomes visible.
     */
    public final void loadCommunity() {
        // Uses the same guarded sequence as setMenuVisibility. If either call throws, the flag
        // stays false and a later call retries the setup.
        if (!this.pagerSetupDone) {
            getViewModel().loadInitialData();
            setupViewPager();
            this.pagerSetupDone = true;
        }
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // Only a change to visible starts the setup; hiding the fragment does nothing beyond the
        // superclass call.
        if (visible && !this.pagerSetupDone) {
            getViewModel().loadInitialData();
            setupViewPager();
            this.pagerSetupDone = true;
        }
    }
}
