package smsretriever;

import api.TaskResults;

import app.tasks.TaskSource;

import com.google.android.gms.common.api.Status;

/**
 * SmsRetriever status result callback.
 */
final class StatusResultCallback extends StatusCallbackBase {

    private final TaskSource taskSource;

    StatusResultCallback(SmsRetrieverClient client, TaskSource taskSource) {
        super(/* client param is unused */);
        this.taskSource = taskSource;
    }

    /**
     * Hands the status from the service to the task created for this request.
     */
    @Override
    public final void onStatus(Status status) {
        TaskResults.complete(status, taskSource);
    }
}
