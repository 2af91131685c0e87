/*
 * Draws a filled circle of fixed diameter centred in its bounds until the 100 ms delay started by
 * scheduleShow runs out, then draws nothing. pending marks the delay as outstanding and is what
 * isRunning reports. reset, also reached through stop, cancels the delay and brings the circle
 * back.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.os.SystemClock;

public class DelayedCircleDrawable extends ColorStateDrawable implements Animatable {
   private final int diameter;
   private boolean delayElapsed;
   private boolean pending;
   // Once the delay has passed the circle is no longer drawn.
   private Runnable delayedShow = new Runnable() {
      public void run() {
         DelayedCircleDrawable.this.delayElapsed = true;
         DelayedCircleDrawable.this.invalidateSelf();
         DelayedCircleDrawable.this.pending = false;
      }
   };

   public DelayedCircleDrawable(ColorStateList list, int diameter) {
      super(list);
      this.diameter = diameter;
   }

   public void drawShape(Canvas canvas, Paint paint) {
      if (!this.delayElapsed) {
         Rect bounds = this.getBounds();
         // Integer division: a diameter of 25 gives a radius of 12.
         float radius = (float)(this.diameter / 2);
         canvas.drawCircle((float)bounds.centerX(), (float)bounds.centerY(), radius, paint);
      }

   }

   public int getIntrinsicHeight() {
      return this.diameter;
   }

   public int getIntrinsicWidth() {
      return this.diameter;
   }

   public void stop() {
      this.reset();
   }

   public boolean isRunning() {
      return this.pending;
   }

   /**
    * Clearing both flags and unscheduling lets scheduleShow start a fresh delay from a visible
    * circle.
    */
   public void reset() {
      this.delayElapsed = false;
      this.pending = false;
      this.unscheduleSelf(this.delayedShow);
      this.invalidateSelf();
   }

   public void scheduleShow() {
      // scheduleSelf goes through the drawable's callback, so the delay only fires while a
      // callback is attached.
      this.scheduleSelf(this.delayedShow, 100L + SystemClock.uptimeMillis());
      this.pending = true;
   }

   /**
    * Left empty: the delay is started through scheduleShow.
    */
   public void start() {
   }
}
