/*
 * Shows one inbox item under a collapsing app bar. The Factory builds the fragment and stores the
 * Inbox and the auto-load flag through the static setters. onInitView later hands both to the view
 * model's bind, so they have to be set before the view is initialised. onViewCreated hooks the app
 * bar so that the card scales down as the bar collapses.
 */
package inbox;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.databinding.ProfileHeaderBinding;
import app.ui.base.BaseFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.elnefen.alert2me.data.model.Inbox;
import com.elnefen.alert2me.R;

public final class InboxDetailFragment extends BaseFragment<InboxDetailViewModel, ProfileHeaderBinding> {
    /**
     * The marker argument is ignored, so passing null only reaches the private constructor.
     */
    public static final Factory FACTORY = new Factory(null);
    private boolean autoLoad;
    private Inbox inbox;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final InboxDetailFragment newInstance(Inbox inbox, boolean autoLoad) {
            InboxDetailFragment fragment = new InboxDetailFragment();
            setInbox(fragment, inbox);
            setAutoLoad(fragment, autoLoad);
            return fragment;
        }

        // autoLoad falls back to false when bit 2 of the mask is set
        public static InboxDetailFragment newInstance$default(Factory factory, Inbox inbox, boolean autoLoad, int mask, Object marker) {
            // Only bit 2 is read and the Inbox is passed through whatever the mask holds: mask 2
            // gives autoLoad false, and mask 0 keeps the caller's value.
            if ((mask & 2) != 0) {
                autoLoad = false;
            }
            return factory.newInstance(inbox, autoLoad);
        }
    }

    // Shrinks the card as the app bar collapses
    private static final void onOffsetChanged(InboxDetailFragment this$0, AppBarLayout appBarLayout, int verticalOffset) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The scale is 1 minus the share of the scroll range already used. An offset of -100 on a
        // range of 400 gives 0.75, and full collapse gives 0. A range of 0 with an offset of 0
        // yields NaN from 0/0.
        float absPercent = 1 - (((float) Math.abs(verticalOffset)) / ((float) ((ProfileHeaderBinding) this$0.getBinding()).appBar.getTotalScrollRange()));
        ((ProfileHeaderBinding) this$0.getBinding()).card.setScaleX(absPercent);
        ((ProfileHeaderBinding) this$0.getBinding()).card.setScaleY(absPercent);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        getBinding().appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, offset) -> onOffsetChanged(this, layout, offset));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_inbox_detail;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // bind reads both fields. On a fragment built without the Factory, inbox is null and
        // autoLoad is false, and bind then sets every text to null.
        getViewModel().bind(this.inbox, this.autoLoad);
    }

    @Override
    public Class<InboxDetailViewModel> getViewModelClass() {
        return InboxDetailViewModel.class;
    }

    public static final void setAutoLoad(InboxDetailFragment $this, boolean value) {
        $this.autoLoad = value;
    }

    public static final void setInbox(InboxDetailFragment $this, Inbox value) {
        $this.inbox = value;
    }
}
