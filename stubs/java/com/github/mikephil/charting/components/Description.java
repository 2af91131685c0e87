// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (PhilJay/MPAndroidChart, served only from JitPack, not
// Maven Central). The chart's description text.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;
    private String text = "Description Label";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
