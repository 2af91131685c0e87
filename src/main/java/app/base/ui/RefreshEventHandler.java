package app.base.ui;

import android.support.v4.media.session.b_2;

import app.callback.Callback;

/**
 * Bus callback for RefreshEvent. The event goes only to b_2.a; dispatch receives null.
 */
public final class RefreshEventHandler implements Callback {
    public final BaseActivity activity;

    public RefreshEventHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object event) {
        BaseActivity act = this.activity;
        b_2.a(event);
        BaseActivity.dispatchRefreshEvent(act, null);
    }
}
