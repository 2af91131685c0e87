package app.report3

/**
 * A GeoJSON point as the report upload sends it: longitude first, then latitude.
 */
class LocationPayload {
    var type: String = "Point"
    var coordinates: DoubleArray? = null
}
