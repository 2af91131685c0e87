package app.base.ui;

import app.event.RefreshEvent;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bus callback for RefreshEvent. The event is passed on to the activity.
 */
public final class RefreshEventHandler implements Consumer<RefreshEvent> {
    public final BaseActivity activity;

    public RefreshEventHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(RefreshEvent event) {
        BaseActivity act = this.activity;
        Intrinsics.checkNotNull(event);
        BaseActivity.dispatchRefreshEvent(act, event);
    }
}
