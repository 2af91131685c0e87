package app.base.ui;

import app.event.CloseEvent;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bus callback for CloseEvent. The event is passed on to the activity.
 */
public final class CloseEventHandler implements Consumer<CloseEvent> {
    public final BaseActivity activity;

    public CloseEventHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(CloseEvent event) {
        BaseActivity act = this.activity;
        Intrinsics.checkNotNull(event);
        BaseActivity.dispatchCloseEvent(act, event);
    }
}
