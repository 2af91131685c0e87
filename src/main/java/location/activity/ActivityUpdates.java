/*
 * Static helpers that take a BaseLocationService as receiver and turn detected-activity broadcasts
 * into a MovementState on that service. initMovementUpdates stores a receiver on the service and
 * registers it for the detected-activity action. Each matching broadcast's integer type is passed
 * to applyDetectedActivity, which maps it to a state and calls setMovement.
 */
package location.activity;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elnefen.alert2me.global.Constant;
import com.elnefen.alert2me.services.BaseLocationService;

/**
 * Activity recognition helpers for BaseLocationService:
 * applyDetectedActivity(type: Int)
 * initMovementUpdates()
 * removeActivityUpdates()
 */
public abstract class ActivityUpdates {

    /**
     * Any type without a case, such as 6, and the -1 used for a missing extra fall to WALKING. The
     * listed codes 2, 4 and 7 also give WALKING, while 3 and 5 both give NOT_MOVING.
     */
    public static final void applyDetectedActivity(BaseLocationService $this, int type) {
        Intrinsics.checkNotNullParameter($this, "<this>");
        MovementState state = MovementState.WALKING;
        switch (type) {
            case 0: state = MovementState.ON_VEHICLE; break;
            case 1: state = MovementState.ON_BICYCLE; break;
            case 2: state = MovementState.WALKING; break;
            case 3: state = MovementState.NOT_MOVING; break;
            case 4: state = MovementState.WALKING; break;
            case 5: state = MovementState.NOT_MOVING; break;
            case 7: state = MovementState.WALKING; break;
            case 8: state = MovementState.RUNNING; break;
            default: state = MovementState.WALKING; break;
        }
        $this.setMovement(state);
    }

    public static final void initMovementUpdates(BaseLocationService $this) {
        Intrinsics.checkNotNullParameter($this, "<this>");
        Log.d("Proxy App", "BaseLocationService.initMovementRelated");
        $this.setMovementReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                // The action is checked again inside the receiver, so only detected-activity
                // intents change the movement state.
                if (Intrinsics.areEqual(intent.getAction(), Constant.INSTANCE.getBROADCAST_DETECTED_ACTIVITY())) {
                    // When the intent has no "type" extra, -1 is used, which maps to WALKING.
                    int type = intent.getIntExtra("type", -1);
                    applyDetectedActivity($this, type);
                }
            }
        });
        // The receiver is read back through getMovementReceiver, so the stored object is the one
        // registered; with LocalBroadcastManager it receives only broadcasts sent within this
        // app's process.
        LocalBroadcastManager.getInstance($this).registerReceiver($this.getMovementReceiver(), new IntentFilter(Constant.INSTANCE.getBROADCAST_DETECTED_ACTIVITY()));
    }

    public static final void removeActivityUpdates(BaseLocationService $this) {
        Intrinsics.checkNotNullParameter($this, "<this>");
        Log.d("BaseLocationService", "Remove Activity Updates");
        if ($this.getPendingIntent() != null) {
            $this.getBaseCallback();
        }
    }
}
