// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (PhilJay/MPAndroidChart, served only from JitPack, not
// Maven Central). The legend's placement and text style.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private boolean wordWrapEnabled;
    private float textSize;
    private float xEntrySpace;
    private int textColor;

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        this.horizontalAlignment = alignment;
    }

    public void setWordWrapEnabled(boolean enabled) {
        this.wordWrapEnabled = enabled;
    }

    /**
     * The size is kept as given; the library's Legend clamps it to 6–24 dp and converts it to
     * pixels.
     */
    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setXEntrySpace(float space) {
        this.xEntrySpace = space;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }
}
