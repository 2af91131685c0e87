package com.elnefen.alert2me.global

/**
 * App-wide names shared between senders and receivers.
 */
object Constant {
    /** Local broadcast action carrying a detected activity's "type" code to the location service. */
    val BROADCAST_DETECTED_ACTIVITY = "com.elnefen.alert2me.BROADCAST_DETECTED_ACTIVITY"
}
