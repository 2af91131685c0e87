/*
 * Animates one filled rounded square, turned 45 degrees. It moves between a small, fully rounded
 * shape resting near the bottom of the bounds and a larger shape at the top with one sharp corner,
 * blending its colour along the way. animateToChecked and animateToUnchecked set the target,
 * record the current progress and schedule frameRunnable. frameRunnable reposts itself every 16
 * ms, eases the elapsed time through the interpolator and feeds setProgress, which rebuilds the
 * path and invalidates. When a run ends, or when none is needed, the listener is told the final
 * checked state.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public class AnimatedCheckDrawable extends ColorStateDrawable implements Animatable {
   private Interpolator interpolator = new AccelerateDecelerateInterpolator();
   private float startProgress;
   private int bottomInset;
   private AnimatedCheckDrawable.ToggleListener listener;
   private long startTime;
   /**
    * progress runs from 0 (the checked target) to 1 (the unchecked target) and drives size, corner
    * radius, vertical offset and colour.
    */
   private float progress = 0.0F;
   private boolean checked = false;
   private boolean running = false;
   /**
    * Each animateTo call recomputes this from the distance still to travel; 250 ms is a full run
    * from 0 to 1.
    */
   private int duration = 250;
   /**
    * path, rect and matrix are reset and refilled by updatePath on every frame, not allocated per
    * frame.
    */
   Path path = new Path();
   RectF rect = new RectF();
   Matrix matrix = new Matrix();
   // Advances the animation about every 16 ms until the duration has passed.
   private final Runnable frameRunnable = new Runnable() {
      public void run() {
         long now = SystemClock.uptimeMillis();
         long elapsed = now - AnimatedCheckDrawable.this.startTime;
         if (elapsed < AnimatedCheckDrawable.this.duration) {
            // The eased share of the duration that has elapsed is a 0..1 factor that setProgress
            // applies between startProgress and the target.
            float interpolation = AnimatedCheckDrawable.this.interpolator.getInterpolation((float)elapsed / AnimatedCheckDrawable.this.duration);
            AnimatedCheckDrawable.this.scheduleSelf(AnimatedCheckDrawable.this.frameRunnable, now + 16L);
            AnimatedCheckDrawable.this.setProgress(interpolation);
         } else {
            // Once the duration is reached, progress snaps to the exact target and running clears
            // before the listener is told, so a listener sees isRunning() as false.
            AnimatedCheckDrawable.this.unscheduleSelf(AnimatedCheckDrawable.this.frameRunnable);
            AnimatedCheckDrawable.this.running = false;
            AnimatedCheckDrawable.this.setProgress(1.0F);
            AnimatedCheckDrawable.this.notifyListener();
         }
      }
   };
   private float minSize;
   private int enabledColor;
   private int defaultColor;

   public AnimatedCheckDrawable(ColorStateList list, int minSize) {
      super(list);
      this.minSize = minSize;
      // The colour for the enabled-and-pressed state is the end colour at progress 1. The list's
      // default colour is the colour at progress 0 and is the fallback when no state matches.
      this.enabledColor = list.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, list.getDefaultColor());
      this.defaultColor = list.getDefaultColor();
   }

   /**
    * Mixes each channel linearly, with ratio weighting first: ratio 1 gives first and 0 gives
    * second. Ratio 0.5 of alphas 255 and 0 gives 127, because the int cast drops the .5.
    */
   private static int blendColors(int first, int second, float ratio) {
      float inverse = 1.0F - ratio;
      second = Color.argb((int)((float)Color.alpha(first) * ratio + (float)Color.alpha(second) * inverse), (int)((float)Color.red(first) * ratio + (float)Color.red(second) * inverse), (int)((float)Color.green(first) * ratio + (float)Color.green(second) * inverse), (int)((float)Color.blue(first) * ratio + inverse * (float)Color.blue(second)));
      return second;
   }

   private void notifyListener() {
      AnimatedCheckDrawable.ToggleListener toggleListener = this.listener;
      if (toggleListener != null) {
         // Reports the final state as read from checked.
         if (this.checked) {
            toggleListener.onChecked();
         } else {
            toggleListener.onUnchecked();
         }

      }
   }

   /**
    * Moves from startProgress toward 0 when checked or toward 1 when unchecked; for example, start
    * 0.4, unchecked, with fraction 0.5 gives 0.4 + 0.6 × 0.5 = 0.7.
    */
   private void setProgress(float fraction) {
      float start = this.startProgress;
      float target;
      if (this.checked) {
         target = 0.0F;
      } else {
         target = 1.0F;
      }

      this.progress = start + (target - start) * fraction;
      this.updatePath(this.getBounds());
      this.invalidateSelf();
   }

   private void updatePath(Rect bounds) {
      float currentProgress = this.progress;
      Path shapePath = this.path;
      RectF shapeRect = this.rect;
      Matrix transform = this.matrix;
      shapePath.reset();
      // The side grows from minSize at progress 0 to the shorter side of the bounds at 1. With
      // minSize 20, bounds 100 by 60 and progress 0.5, the side is 20 + 40 × 0.5 = 40.
      int minSide = Math.min(bounds.width(), bounds.height());
      float size = this.minSize;
      size += ((float)minSide - size) * currentProgress;
      float radius = size / 2.0F;
      float bottomRadius = (1.0F - currentProgress) * radius;
      // The radii pairs run top-left, top-right, bottom-right, bottom-left, so only the
      // bottom-left corner flattens, becoming square at progress 1.
      float[] radii = new float[]{radius, radius, radius, radius, radius, radius, bottomRadius, bottomRadius};
      shapeRect.set((float)bounds.left, (float)bounds.top, (float)bounds.left + size, (float)bounds.top + size);
      shapePath.addRoundRect(shapeRect, radii, Path.Direction.CCW);
      transform.reset();
      // The shape turns about its own centre, is centred horizontally in the bounds, and is
      // lowered by (1 − progress) of the space left below it less bottomInset.
      transform.postRotate(-45.0F, (float)bounds.left + radius, (float)bounds.top + radius);
      transform.postTranslate(((float)bounds.width() - size) / 2.0F, 0.0F);
      transform.postTranslate(0.0F, (1.0F - currentProgress) * ((float)bounds.bottom - size - (float)this.bottomInset));
      shapePath.transform(transform);
   }

   void drawShape(Canvas canvas, Paint paint) {
      // The path stays empty until the first bounds change or progress update, so nothing is drawn
      // before then.
      if (!this.path.isEmpty()) {
         paint.setStyle(Paint.Style.FILL);
         // The blended colour replaces the colour set in draw, scaled by the alpha set there.
         int alpha = paint.getAlpha();
         paint.setColor(blendColors(this.enabledColor, this.defaultColor, this.progress));
         // Example: a blended alpha of 255 with 128 set in draw gives 255 × 128 / 255 = 128.
         paint.setAlpha(paint.getAlpha() * alpha / 255);
         canvas.drawPath(this.path, paint);
      }
   }

   public boolean isRunning() {
      return this.running;
   }

   public void animateToChecked() {
      this.checked = true;
      // Any running animation is cancelled first, so a reversal starts from the current in-between
      // progress.
      this.unscheduleSelf(this.frameRunnable);
      float currentProgress = this.progress;
      if (currentProgress > 0.0F) {
         this.running = true;
         this.startProgress = currentProgress;
         // The time is proportional to the remaining distance to 0: from progress 0.5 the run
         // takes 250 − 125 = 125 ms. At 0 nothing animates and the listener is called at once.
         this.duration = 250 - (int)(250.0F * (1.0F - currentProgress));
         this.startTime = SystemClock.uptimeMillis();
         this.scheduleSelf(this.frameRunnable, this.startTime + 16L);
      } else {
         this.notifyListener();
      }

   }

   public void animateToUnchecked() {
      // Cancelling first lets a reversal begin from wherever the previous run stopped.
      this.unscheduleSelf(this.frameRunnable);
      this.checked = false;
      float currentProgress = this.progress;
      if (currentProgress < 1.0F) {
         this.running = true;
         this.startProgress = currentProgress;
         // The remaining distance to 1 sets the time: from 0.5 it is 125 ms and from 0 the full
         // 250 ms. At 1 the listener is called at once.
         this.duration = (int)(250.0F * (1.0F - currentProgress));
         this.startTime = SystemClock.uptimeMillis();
         this.scheduleSelf(this.frameRunnable, this.startTime + 16L);
      } else {
         this.notifyListener();
      }

   }

   protected void onBoundsChange(Rect bounds) {
      super.onBoundsChange(bounds);
      this.updatePath(bounds);
   }

   /**
    * Returns the same path object that updatePath resets and refills on every rebuild.
    */
   public Path getPath() {
      return this.path;
   }

   /**
    * The inset is only read when the path is next rebuilt by a bounds change or an animation
    * frame.
    */
   public void setBottomInset(int bottomInset) {
      this.bottomInset = bottomInset;
   }

   public void setListener(AnimatedCheckDrawable.ToggleListener listener) {
      this.listener = listener;
   }

   /**
    * Left empty: runs start only through animateToChecked or animateToUnchecked.
    */
   public void start() {
   }

   /**
    * Halts mid-way without notifying the listener, and progress keeps its last value.
    */
   public void stop() {
      this.unscheduleSelf(this.frameRunnable);
      this.running = false;
   }

   public interface ToggleListener {
      void onChecked();

      void onUnchecked();
   }
}
