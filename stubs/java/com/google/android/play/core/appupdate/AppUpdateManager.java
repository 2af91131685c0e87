// Stand-in for com.google.android.play.core.appupdate.AppUpdateManager (Play in-app update): the
// Play Store can't run here, so the store answers "no update available" unless a test has made an
// update available (setUpdateAvailable); an update flow then opens the store's page of the app for
// a result. Tasks are real com.google.android.gms.tasks Tasks, as in app-update 2.x. See README.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateManager {
    private static boolean updateAvailable;

    AppUpdateManager() {
    }

    /** A test's own call: the store offers an update (true) or answers "no update" again (false). */
    public static void setUpdateAvailable(boolean available) {
        updateAvailable = available;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(updateAvailable ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    /** Returns whether an update flow was started: only for an update the store offers. */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) {
        if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) return false;
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
        return true;
    }
}
