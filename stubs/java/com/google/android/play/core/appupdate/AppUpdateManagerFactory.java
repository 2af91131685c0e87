// Stand-in for com.google.android.play.core.appupdate.AppUpdateManagerFactory (Play in-app update):
// the Play Store can't run here; the manager it makes answers "no update available" unless a test
// has made an update available. See README.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
