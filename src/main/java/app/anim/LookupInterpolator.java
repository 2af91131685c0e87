/*
 * Maps animation progress through a table of evenly spaced samples, blending linearly between the
 * two entries around the input; the table needs at least two entries.
 */
package app.anim;

import android.view.animation.Interpolator;

abstract class LookupInterpolator implements Interpolator {
    private final float[] values;
    private final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.values;
        int index = Math.min((int) ((values.length - 1) * input), values.length - 2);
        float step = this.step;
        float[] table = this.values;
        float start = table[index];
        // With five entries, step is 0.25, so input 0.3 gives index 1 and returns entry 1 plus 0.2
        // of the gap to entry 2.
        return start + (input - index * step) / step * (table[index + 1] - start);
    }
}
