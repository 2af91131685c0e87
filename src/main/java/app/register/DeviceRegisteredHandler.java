/*
 * Stateless success callback for device-token registration: it logs a debug line and returns Unit,
 * and its single shared INSTANCE is what DeviceRegistrationViewModel passes to subscribe.
 */
package app.register;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.util.Log;

import com.elnefen.alert2me.data.model.DeviceInfo;

final class DeviceRegisteredHandler extends Lambda implements Function1 {
   public static final DeviceRegisteredHandler INSTANCE = new DeviceRegisteredHandler();

   DeviceRegisteredHandler() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      invoke((DeviceInfo)o);
      return Unit.INSTANCE;
   }

   public final void invoke(DeviceInfo deviceInfo) {
      Log.d("SignInViewModel", "register device successful");
   }
}
