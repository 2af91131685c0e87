/*
 * Opens the inbox list screen, optionally for one message. A caller builds the launch Bundle with
 * factory.buildArgs, which stores the Inbox as JSON. onCreate parses that JSON back and hands the
 * result to InboxFragment. A missing bundle, a missing key or a parse failure leaves the message
 * null.
 */
package com.elnefen.alert2me.ui.help.inbox;

import android.os.Bundle;

import app.ui.base.BaseActivity;
import app.base.BaseViewModel;

import com.google.gson.Gson;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.model.Inbox;

public final class InboxActivity extends BaseActivity {

    public static final InboxBundleFactory factory = new InboxBundleFactory();

    public static final class InboxBundleFactory {
        private static final String INBOX_EXTRA = "INBOX_EXTRA";

        private InboxBundleFactory() {
        }


        public final  Bundle buildArgs(Inbox inbox) {
            Bundle bundle = new Bundle();
            // A new Gson is made per call, and the JSON string is the only form the message takes
            // in the Bundle.
            bundle.putString(INBOX_EXTRA, new Gson().toJson(inbox));
            return bundle;
        }
    }


    @Override
    public Integer getContainerId() {
        return R.id.fl_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Inbox inbox;
        try {
            Gson gson = new Gson();
            // The literal must match INBOX_EXTRA. A null string makes Gson return null rather than
            // throw.
            inbox = gson.fromJson(getIntentBundle() != null ? getIntentBundle().getString("INBOX_EXTRA") : null, Inbox.class);
        } catch (Exception e) {
            inbox = null;
        }
        getViewModel().getNavigator().showFragment(InboxFragment.factory.newInstance(inbox));
    }

    @Override
    public Class getViewModelClass() {
        return BaseViewModel.class;
    }
}
