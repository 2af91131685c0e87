package app.base.ui;

import android.support.v4.media.session.b_2;

import app.callback.Callback;

/**
 * Bus callback for CloseEvent. The event goes only to b_2.a; dispatch receives null.
 */
public final class CloseEventHandler implements Callback {
    public final BaseActivity activity;

    public CloseEventHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object event) {
        BaseActivity act = this.activity;
        b_2.a(event);
        BaseActivity.dispatchCloseEvent(act, null);
    }
}
