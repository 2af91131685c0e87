package app.base.ui;

import app.event.ErrorEvent;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bus callback for ErrorEvent. The event is passed on to the activity.
 */
public final class ErrorEventHandler implements Consumer<ErrorEvent> {
    public final BaseActivity activity;

    public ErrorEventHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(ErrorEvent event) {
        BaseActivity act = this.activity;
        Intrinsics.checkNotNull(event);
        BaseActivity.dispatchErrorEvent(act, event);
    }
}
