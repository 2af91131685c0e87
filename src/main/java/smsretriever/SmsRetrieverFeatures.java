package smsretriever;

import feature.ApiFeature;

public abstract class SmsRetrieverFeatures {
    public static final ApiFeature smsCodeAutofill = new ApiFeature("sms_code_autofill", 2L);
    public static final ApiFeature smsRetrieve = new ApiFeature("sms_retrieve", 1L);
    public static final ApiFeature userConsent = new ApiFeature("user_consent", 3L);

    /**
     * The shared array every client advertises. It is returned as-is, so a change to it affects
     * all callers.
     */
    public static final ApiFeature[] allApiFeatures = {
        smsCodeAutofill,
        smsRetrieve,
        userConsent,
    };
}
