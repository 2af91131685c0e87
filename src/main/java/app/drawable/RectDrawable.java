/*
 * Fills its whole bounds with the colour the parent class resolves from the current state.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;

public class RectDrawable extends ColorStateDrawable {
   public RectDrawable(ColorStateList list) {
      super(list);
   }

   void drawShape(Canvas canvas, Paint paint) {
      canvas.drawRect(this.getBounds(), paint);
   }
}
