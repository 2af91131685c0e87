/*
 * Base for drawables that fill a shape with a colour picked from a ColorStateList for the current
 * view state. setState resolves that colour and invalidates when it changes. draw loads the colour
 * into a Paint shared across draws and scales its alpha by the drawable's own alpha. It then hands
 * that paint to the subclass's drawShape.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public abstract class ColorStateDrawable extends Drawable {
   private int alpha = 255;
   private ColorStateList colorStateList;
   private final Paint paint;
   private int color;

   public ColorStateDrawable(ColorStateList colorStateList) {
      this.setColorStateList(colorStateList);
      this.paint = new Paint(1);
   }

   private boolean updateColorForState(int[] state) {
      // A state with no entry in the list keeps the current colour, so only a real change
      // invalidates and reports true.
      int stateColor = this.colorStateList.getColorForState(state, this.color);
      if (stateColor != this.color) {
         this.color = stateColor;
         this.invalidateSelf();
         return true;
      } else {
         return false;
      }
   }

   // Scales a 0-255 alpha value by the drawable's own alpha.
   int applyAlpha(int value) {
      int alpha = this.alpha;
      // Adding alpha >> 7 maps 255 to 256, so full alpha leaves the value as it is: value 200
      // stays 200 at alpha 255 and becomes 200 × 129 >> 8 = 100 at alpha 128.
      value = value * (alpha + (alpha >> 7)) >> 8;
      return value;
   }

   abstract void drawShape(Canvas canvas, Paint paint);

   public void setColorStateList(ColorStateList list) {
      this.colorStateList = list;
      // Resets the colour to the list's default without invalidating; the next setState picks the
      // colour for the current state.
      this.color = list.getDefaultColor();
   }

   public void draw(Canvas canvas) {
      this.paint.setColor(this.color);
      int paintAlpha = this.applyAlpha(Color.alpha(this.color));
      this.paint.setAlpha(paintAlpha);
      this.drawShape(canvas, this.paint);
   }

   public int getAlpha() {
      return this.alpha;
   }

   public int getOpacity() {
      byte opacity = -3;
      return opacity;
   }

   public boolean isStateful() {
      boolean stateful;
      if (!this.colorStateList.isStateful() && !super.isStateful()) {
         stateful = false;
      } else {
         stateful = true;
      }

      return stateful;
   }

   public void setAlpha(int alpha) {
      this.alpha = alpha;
      this.invalidateSelf();
   }

   /**
    * The filter goes straight onto the paint and takes effect on the next draw, since no
    * invalidate is issued here.
    */
   public void setColorFilter(ColorFilter filter) {
      this.paint.setColorFilter(filter);
   }

   public boolean setState(int[] state) {
      boolean changed = super.setState(state);
      boolean result;
      // updateColorForState runs on every call, even when the parent already reported a change,
      // because it sits to the left of the ||.
      if (this.updateColorForState(state) || changed) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
