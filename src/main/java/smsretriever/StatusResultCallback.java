/*
 * Completes the retriever Task from the service's reply: a successful Status sets the result, and
 * any other Status fails the Task with an ApiException.
 */
package smsretriever;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * SmsRetriever status result callback.
 */
final class StatusResultCallback extends StatusCallbackBase {

    private final TaskCompletionSource taskSource;

    StatusResultCallback(SmsRetrieverClient client, TaskCompletionSource taskSource) {
        super(/* client param is unused */);
        this.taskSource = taskSource;
    }

    @Override
    public final void onStatus(Status status) {
        TaskUtil.setResultOrApiException(status, taskSource);
    }
}
