/*
 * Abstract IntentService base that keeps one static enabled flag, shared by every instance in the
 * process. The flag can be set directly or through Companion.setEnabled, which only forwards the
 * call, and the constructor gives IntentService a null name.
 */
package com.elnefen.alert2me.services;

import android.app.IntentService;

public abstract class AlertIntentService extends IntentService {
    public static final Companion Companion = new Companion();
    private static final String TAG = AlertIntentService.class.getSimpleName();
    private static boolean enabled = true;

    public static final void setEnabled(boolean enabled) {
        AlertIntentService.enabled = enabled;
    }

    protected AlertIntentService() {
        super(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void setEnabled(boolean enabled) {
            AlertIntentService.setEnabled(enabled);
        }
    }
}
