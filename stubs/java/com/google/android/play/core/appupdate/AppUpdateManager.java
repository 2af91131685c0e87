// Stand-in for com.google.android.play.core.appupdate.AppUpdateManager (Play in-app update): the
// Play Store can't run here, so the store answers "no update available" and never starts an update
// flow. Tasks are real com.google.android.gms.tasks Tasks, as in app-update 2.x. See README.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateManager {

    AppUpdateManager() {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    /**
     * Returns whether an update flow was started. No update flow exists here, and this store never
     * reports an update, so none is started.
     */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) {
        return false;
    }
}
