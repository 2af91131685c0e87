package smsretriever;

import api.ServiceCall;

import app.tasks.TaskSource;

/**
 * Asks the connected service to start SMS retrieval.
 */
final class SmsRetrieverRequestHandler implements ServiceCall {
    private final SmsRetrieverClient client;

    SmsRetrieverRequestHandler(SmsRetrieverClient client) {
        this.client = client;
    }

    /**
     * service must be a connected SmsRetrieverClientImpl and result a TaskSource. Any other type
     * fails the casts with ClassCastException.
     */
    @Override
    public final void accept(Object service, Object result) {
        var retrieverService = (SmsRetrieverCallbackApi) ((SmsRetrieverClientImpl) service).getService();
        retrieverService.requestSmsRetrieve(new StatusResultCallback(client, (TaskSource) result));
    }
}
