/*
 * Adapts an event into an item for the Google Maps clustering library, which reads its position,
 * title and snippet. The position is fixed at construction: it comes from the area when one is
 * given, otherwise from the first point of the event's geometry, with 0.0 for any coordinate that
 * cannot be found. The title is always "events" and the snippet holds the count of events set
 * through setObjects, so the list and the snippet only stay in step when the list is changed
 * through that setter.
 */
package com.elnefen.alert2me.data.model;

import kotlin.collections.ArraysKt;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.util.List;

public final class ClusterMarker implements ClusterItem
{
    private Event event;
    /**
     * Final, so swapping the event later with setEvent does not move the marker.
     */
    private final LatLng mPosition;
    private List<Event> objects;
    /**
     * Stays null until setObjects is called.
     */
    private String snippet;
    private final String title;

    public ClusterMarker(Event event, Area area)
    {
        LatLng latLng;
        double areaLatitude;
        double areaLongitude;
        this.event = event;
        double latitude = 0.0d;
        // With an area, its coordinates are used as they stand, even 0.0 values; the geometry
        // fallback below only runs when area is null.
        if (area != null) {
            areaLatitude = area.getLatitude();
        }
        else {
            areaLatitude = 0.0d;
        }
        if (area != null) {
            areaLongitude = area.getLongitude();
        }
        else {
            areaLongitude = 0.0d;
        }
        LatLng areaLatLng = new LatLng(areaLatitude, areaLongitude);
        if (area != null) {
            latLng = areaLatLng;
        }
        else {
            latLng = null;
        }
        // Without an area, fall back to the first point of the event's geometry
        if (latLng == null) {
            double longitude = 0.0d;
            Event latitudeEvent = this.event;
            if (latitudeEvent != null) {
                Geometry geometry = latitudeEvent.getGeometry();
                if (geometry != null) {
                    latitude = 0.0d;
                    double[][][] coordinates = geometry.getCoordinates();
                    if (coordinates != null) {
                        double[][] firstRing = (double[][]) ArraysKt.firstOrNull(coordinates);
                        if (firstRing != null) {
                            double[] firstPoint = (double[]) ArraysKt.firstOrNull(firstRing);
                            if (firstPoint != null) {
                                // Geometry points store longitude first and latitude second, so
                                // latitude comes from index 1; a first point with fewer than two
                                // values would throw here.
                                latitude = firstPoint[1];
                            }
                        }
                    }
                }
            }
            else {
                latitude = 0.0d;
            }
            Event longitudeEvent = this.event;
            if (longitudeEvent != null) {
                Geometry longitudeGeometry = longitudeEvent.getGeometry();
                if (longitudeGeometry != null) {
                    double[][][] longitudeCoordinates = longitudeGeometry.getCoordinates();
                    if (longitudeCoordinates != null) {
                        double[][] longitudeRing = (double[][]) ArraysKt.firstOrNull(longitudeCoordinates);
                        if (longitudeRing != null) {
                            double[] longitudePoint = (double[]) ArraysKt.firstOrNull(longitudeRing);
                            if (longitudePoint != null) {
                                // Longitude is index 0, read through firstOrNull so that an empty
                                // point array gives null instead of throwing.
                                Double pointValue = ArraysKt.firstOrNull(longitudePoint);
                                if (pointValue != null)
                                {
                                    longitude = pointValue.doubleValue();
                                }
                            }
                        }
                    }
                }
            }
            // Example: a first ring starting with {151.2, -33.9} gives LatLng(-33.9, 151.2); a
            // null event, null geometry or empty ring leaves 0.0 for the missing coordinate.
            latLng = new LatLng(latitude, longitude);
        }
        this.mPosition = latLng;
        this.title = "events";
    }

    public final Event getEvent()
    {
        return event;
    }

    public final List<Event> getObjects()
    {
        return this.objects;
    }

    @Override
    public LatLng getPosition()
    {
        return this.mPosition;
    }

    @Override
    public String getSnippet()
    {
        return this.snippet;
    }

    @Override
    public String getTitle()
    {
        return this.title;
    }

    public final void setEvent(Event event)
    {
        this.event = event;
    }

    public final void setObjects(List<Event> objects)
    {
        this.objects = objects;
        Integer size;
        if (objects != null) {
            size = Integer.valueOf(objects.size());
        }
        else {
            size = null;
        }
        // String.valueOf on a null Integer gives the text "null", so a null list shows as "null"
        // and a list of three events shows as "3".
        this.snippet = String.valueOf(size);
    }
}
