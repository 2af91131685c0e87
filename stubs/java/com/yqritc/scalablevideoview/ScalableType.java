// Stand-in for com.yqritc.scalablevideoview.ScalableType (yqritc/Android-ScalableVideoView, served
// only from JCenter): the scale types the app sets on ScalableVideoView.
package com.yqritc.scalablevideoview;

public enum ScalableType {
    NONE,
    CENTER_CROP
}
