package app.snap

/**
 * Told the adapter position of the item a SnapHelper has snapped to.
 */
interface OnSnapPositionChangedListener {
    fun onPositionSelected(position: Int)
}
