/*
 * Feature names and versions for the SMS retriever API; allApiFeatures lists all three, and
 * startRetriever requires sms_retrieve.
 */
package smsretriever;

import com.google.android.gms.common.Feature;

public abstract class SmsRetrieverFeatures {
    public static final Feature smsCodeAutofill = new Feature("sms_code_autofill", 2L);
    public static final Feature smsRetrieve = new Feature("sms_retrieve", 1L);
    public static final Feature userConsent = new Feature("user_consent", 3L);

    public static final Feature[] allApiFeatures = {
        smsCodeAutofill,
        smsRetrieve,
        userConsent,
    };
}
