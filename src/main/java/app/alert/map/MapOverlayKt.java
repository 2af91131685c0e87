package app.alert.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.model.Area;
import com.elnefen.alert2me.data.model.AreaType;
import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.data.model.Geometry;
import com.elnefen.alert2me.data.remote.response.AreaProperties;
import com.elnefen.alert2me.data.remote.response.AreaStyle;
import com.elnefen.alert2me.data.remote.response.GeometryArea;
import com.elnefen.alert2me.ui.widget.EventIcon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import kotlin.collections.ArraysKt;

import app.util.MapShapeFactory;
import app.util.MarkerFactory;
import app.util.ResourceHelper;

/**
 * Each geometry kind is kept in its own MapFragment list: points in getMarkerList, polygons in
 * getNorthEastTiles, line strings in getSouthWestTiles. The matching list is searched for the key
 * before anything is drawn.
 */
public abstract class MapOverlayKt {
    // Every shape drawn for an event is tagged "<eventId>-<geometryIndex>" so it is added only once
    public static final void drawEventGeometries(MapFragment mapFragment, Event event) {
        System.out.println("===[MAP] drawEventGeometries");

        // Geometries whose area type is MARKER, null or empty are skipped. A type other than
        // point, polygon or line string draws nothing.
        Iterable geometries = event.getGeometries();
        if (geometries != null) {
            for (GeometryArea geo : (Iterable<GeometryArea>) geometries) {

                if (Objects.equals(geo.getAreaType(), AreaType.MARKER.getValue())) continue;
                CharSequence areaType = geo.getAreaType();
                if (areaType == null || areaType.length() == 0) continue;

                ArrayList geometryList = event.getGeometries();
                // The key index is the position in the full geometry list, skipped entries
                // included, so it stays the same across calls. indexOf returns the first equal
                // entry, so equal geometries share one key and only the first is drawn.
                int index = geometryList != null ? geometryList.indexOf(geo) : 0;

                String type = geo.getType();

                if (Objects.equals(type, Geometry.Companion.getPOINT_TYPE())) {
                    // Linear search for an entry whose c() as a string equals the key. element
                    // ends as null when none matches.
                    Iterator iterator = mapFragment.getMarkerList().iterator();

                    Object element;
                    do {
                        if (!iterator.hasNext()) {
                            element = null;
                            break;
                        }

                        element = iterator.next();
                    } while (!Objects.equals(String.valueOf(((Marker) element).getTag()), event.getId() + "-" + index));

                    Marker marker = (Marker) element;

                    // Draws only when no match exists; an entry already in the list is left as it
                    // is.
                    if (marker == null) {
                        Marker newMarker = null;
                        double longitude = 0.0;

                        // For WARNING areas the icon is an EventIcon bitmap built from the event,
                        // placed at the geometry's first point.
                        if (Objects.equals(geo.getAreaType(), AreaType.WARNING.getValue())) {
                            Area area = new Area();

                            // Coordinates are read as [longitude, latitude] from the first point
                            // of the first ring. Any missing level falls back to 0.0.
                            double[][][] coordinates = geo.getCoordinates();
                            double[][] ring;
                            double[] point;
                            double latitude;
                            if (coordinates != null && (ring = ArraysKt.firstOrNull(coordinates)) != null
                                    && (point = ArraysKt.firstOrNull(ring)) != null) {
                                latitude = point[1];
                            } else {
                                latitude = 0.0;
                            }
                            area.setLatitude(latitude);

                            double[][][] coordinates1 = geo.getCoordinates();
                            if (coordinates1 != null) {
                                double[][] ring1 = ArraysKt.firstOrNull(coordinates1);
                                if (ring1 != null) {
                                    double[] point1 = ArraysKt.firstOrNull(ring1);
                                    if (point1 != null) {
                                        Double first = ArraysKt.firstOrNull(point1);
                                        if (first != null) {
                                            longitude = first;
                                        }
                                    }
                                }
                            }
                            area.setLongitude(longitude);

                            MarkerOptions markerOptions = MarkerFactory.INSTANCE.createMarker(event, area);

                            Context context = mapFragment.requireContext();
                            Bitmap bitmap = new EventIcon(context, event, true, -1)
                                    .createBitmap(mapFragment.getViewModel().getPreferences().getShouldClearBitmapCache());

                            markerOptions.icon(bitmap != null ? BitmapDescriptorFactory.fromBitmap(bitmap) : null);

                            GoogleMap googleMap = mapFragment.getGoogleMap();
                            if (googleMap != null) {
                                newMarker = googleMap.addMarker(markerOptions.zIndex(event.getSeverity()));
                            }
                            if (newMarker != null) {
                                newMarker.setTag(event);
                            }
                            if (newMarker != null) {
                                mapFragment.getMarkerList().add(newMarker);
                            }

                        } else {
                            AreaProperties properties = geo.getProperties();
                            CharSequence markerImage = properties != null ? properties.getMarkerImage() : null;

                            // A marker image name maps to the drawable "ic_<name>" in DrawableIds.
                            // When getResourceId returns -1, the default drawable is used instead.
                            // Either drawable is drawn at 0.8 scale.
                            if (markerImage != null && markerImage.length() != 0) {
                                AreaProperties properties1 = geo.getProperties();
                                String resourceName = "ic_" + (properties1 != null ? properties1.getMarkerImage() : null);
                                int resourceId = ResourceHelper.INSTANCE.getResourceId(resourceName, R.drawable.class);
                                Drawable drawable = resourceId == -1
                                        ? ContextCompat.getDrawable(mapFragment.requireContext(), R.drawable.marker)
                                        : ContextCompat.getDrawable(mapFragment.requireContext(), resourceId);
                                BitmapDescriptor icon = MapShapeFactory.INSTANCE.createBitmapDescriptor(drawable, 0.8F);

                                double[][][] coordinates = geo.getCoordinates();
                                double[][] ring;
                                double[] point;
                                double latitude;
                                if (coordinates != null && (ring = ArraysKt.firstOrNull(coordinates)) != null
                                        && (point = ArraysKt.firstOrNull(ring)) != null) {
                                    latitude = point[1];
                                } else {
                                    latitude = 0.0;
                                }

                                double[][][] coordinates1 = geo.getCoordinates();
                                if (coordinates1 != null) {
                                    double[][] ring1 = ArraysKt.firstOrNull(coordinates1);
                                    if (ring1 != null) {
                                        double[] point1 = ArraysKt.firstOrNull(ring1);
                                        if (point1 != null) {
                                            Double first = ArraysKt.firstOrNull(point1);
                                            if (first != null) {
                                                longitude = first;
                                            }
                                        }
                                    }
                                }
                                LatLng position = new LatLng(latitude, longitude);

                                GoogleMap googleMap = mapFragment.getGoogleMap();
                                if (googleMap != null) {
                                    // Only this branch calls L(0.5F, 0.5F) and passes the rotate
                                    // value to e0, which is 0 when there are no properties.
                                    MarkerOptions options = new MarkerOptions().position(position).icon(icon).anchor(0.5F, 0.5F);
                                    AreaProperties properties2 = geo.getProperties();
                                    newMarker = googleMap.addMarker(options.rotation(properties2 != null ? properties2.getRotate() : 0)
                                            .zIndex(event.getSeverity()));
                                }
                                if (newMarker != null) {
                                    newMarker.setTag(event.getId() + "-" + index);
                                }
                                if (newMarker != null) {
                                    AreaProperties properties2 = geo.getProperties();
                                    // getDirectionMarker defaults to false when the geometry has
                                    // no properties.
                                    newMarker.setFlat(properties2 != null ? properties2.getDirectionMarker() : false);
                                }
                                if (newMarker != null) {
                                    mapFragment.getMarkerList().add(newMarker);
                                }

                            } else {
                                // Without a marker image the default drawable is used at 0.5
                                // scale.
                                Drawable drawable = ContextCompat.getDrawable(mapFragment.requireContext(), R.drawable.marker);
                                BitmapDescriptor icon = MapShapeFactory.INSTANCE.createBitmapDescriptor(drawable, 0.5F);

                                double[][][] coordinates = geo.getCoordinates();
                                double[][] ring;
                                double[] point;
                                double latitude;
                                if (coordinates != null && (ring = ArraysKt.firstOrNull(coordinates)) != null
                                        && (point = ArraysKt.firstOrNull(ring)) != null) {
                                    latitude = point[1];
                                } else {
                                    latitude = 0.0;
                                }

                                double[][][] coordinates1 = geo.getCoordinates();
                                if (coordinates1 != null) {
                                    double[][] ring1 = ArraysKt.firstOrNull(coordinates1);
                                    if (ring1 != null) {
                                        double[] point1 = ArraysKt.firstOrNull(ring1);
                                        if (point1 != null) {
                                            Double first = ArraysKt.firstOrNull(point1);
                                            if (first != null) {
                                                longitude = first;
                                            }
                                        }
                                    }
                                }
                                LatLng position = new LatLng(latitude, longitude);

                                GoogleMap googleMap = mapFragment.getGoogleMap();
                                if (googleMap != null) {
                                    newMarker = googleMap.addMarker(new MarkerOptions().position(position).icon(icon).zIndex(event.getSeverity()));
                                }
                                if (newMarker != null) {
                                    newMarker.setTag(event.getId() + "-" + index);
                                }
                                if (newMarker != null) {
                                    AreaProperties properties1 = geo.getProperties();
                                    newMarker.setFlat(properties1 != null ? properties1.getDirectionMarker() : false);
                                }
                                if (newMarker != null) {
                                    mapFragment.getMarkerList().add(newMarker);
                                }
                            }
                        }
                    }

                } else if (Objects.equals(type, Geometry.Companion.getPOLYGON_TYPE())) {
                    // Only the first ring is passed on; any later rings in the coordinates are not
                    // drawn.
                    double[][][] coordinates = geo.getCoordinates();
                    double[][] ring = coordinates != null ? ArraysKt.firstOrNull(coordinates) : null;

                    AreaProperties properties = geo.getProperties();
                    AreaStyle style;
                    String fill;
                    // Colors fall back to the event's primary color. Color.parseColor throws
                    // IllegalArgumentException for a string it cannot parse, which ends drawing of
                    // this event's remaining geometries.
                    if (properties == null || (style = properties.getStyle()) == null
                            || (fill = style.getFill()) == null) {
                        fill = event.getPrimaryColor();
                    }
                    int fillColor = Color.parseColor(fill);

                    AreaProperties properties1 = geo.getProperties();
                    AreaStyle style1;
                    String strokeFill;
                    if (properties1 == null || (style1 = properties1.getStyle()) == null
                            || (strokeFill = style1.getFill()) == null) {
                        strokeFill = event.getPrimaryColor();
                    }
                    int strokeColor = Color.parseColor(strokeFill);

                    AreaProperties properties2 = geo.getProperties();
                    AreaStyle style2;
                    String strokeWidth;
                    // Stroke width is a string parsed with Float.parseFloat and defaults to "3". A
                    // non-numeric value throws NumberFormatException.
                    if (properties2 == null || (style2 = properties2.getStyle()) == null
                            || (strokeWidth = style2.getStrokeWidth()) == null) {
                        strokeWidth = "3";
                    }
                    float strokeWidthValue = Float.parseFloat(strokeWidth);

                    AreaProperties properties3 = geo.getProperties();
                    AreaStyle style3;
                    float fillOpacity;
                    // 0.25 applies only when there is no style. A present style always supplies
                    // its own fill opacity.
                    if (properties3 != null && (style3 = properties3.getStyle()) != null) {
                        fillOpacity = style3.getFillOpacity();
                    } else {
                        fillOpacity = 0.25F;
                    }

                    PolygonOptions polygonOptions = MapShapeFactory.INSTANCE.createPolygon(ring, fillColor, strokeColor, strokeWidthValue, fillOpacity);
                    // When createPolygon returns null, nothing is added for this geometry.
                    PolygonOptions zIndexedOptions = polygonOptions != null ? polygonOptions.zIndex(-2.0F) : null;

                    if (zIndexedOptions != null) {
                        // The options are built before this search, so color and width parsing
                        // runs even for a polygon that is already in the list.
                        Iterator iterator = mapFragment.getNorthEastTiles().iterator();

                        Object element = null;
                        while (iterator.hasNext()) {
                            Object candidate = iterator.next();

                            Object tag = ((Polygon) candidate).getTag();
                            String tagText;
                            // An entry whose b() is null compares as the empty string, so it never
                            // matches a key, which always contains "-".
                            if (tag == null || (tagText = tag.toString()) == null) {
                                tagText = "";
                            }

                            if (Objects.equals(tagText, event.getId() + "-" + index)) {
                                element = candidate;
                                break;
                            }
                        }

                        Polygon tile = (Polygon) element;
                        // The polygon is stored in getNorthEastTiles only when getGoogleMap is
                        // non-null. With no map nothing is stored, so a later call tries again.
                        if (tile == null) {
                            Polygon polygon = null;
                            GoogleMap googleMap = mapFragment.getGoogleMap();
                            if (googleMap != null) {
                                polygon = googleMap.addPolygon(zIndexedOptions);
                            }
                            if (polygon != null) {
                                polygon.setTag(event.getId() + "-" + index);
                            }
                            if (polygon != null) {
                                polygon.setClickable(true);
                            }
                            if (polygon != null) {
                                polygon.setGeodesic(true);
                            }
                            if (polygon != null) {
                                polygon.setZIndex(event.getSeverity());
                            }
                            if (polygon != null) {
                                mapFragment.getNorthEastTiles().add(polygon);
                            }
                        }
                    }

                } else if (Objects.equals(type, Geometry.Companion.getLINE_STRING_TYPE())) {
                    // Line strings are searched by a() before any options are built, so an
                    // existing entry skips all parsing.
                    Iterator iterator = mapFragment.getSouthWestTiles().iterator();

                    Object element = null;
                    while (iterator.hasNext()) {
                        Object candidate = iterator.next();
                        if (Objects.equals(String.valueOf(((Polyline) candidate).getTag()), event.getId() + "-" + index)) {
                            element = candidate;
                            break;
                        }
                    }

                    Polyline tile = (Polyline) element;
                    if (tile == null) {
                        double[][][] coordinates = geo.getCoordinates();
                        double[][] ring = coordinates != null ? ArraysKt.firstOrNull(coordinates) : null;

                        AreaProperties properties = geo.getProperties();
                        AreaStyle style;
                        String fill;
                        if (properties == null || (style = properties.getStyle()) == null
                                || (fill = style.getFill()) == null) {
                            fill = event.getPrimaryColor();
                        }
                        int lineColor = Color.parseColor(fill);

                        AreaProperties properties1 = geo.getProperties();
                        AreaStyle style1;
                        String strokeWidth;
                        if (properties1 == null || (style1 = properties1.getStyle()) == null
                                || (strokeWidth = style1.getStrokeWidth()) == null) {
                            // Line width defaults to "0" here, not the polygon default of "3".
                            strokeWidth = "0";
                        }

                        // As with polygons, only the first ring is used, and the color falls back
                        // to the event's primary color.
                        PolylineOptions polylineOptions = MapShapeFactory.INSTANCE.createPolyline(ring, lineColor, Float.parseFloat(strokeWidth));
                        PolylineOptions zIndexedOptions = polylineOptions != null ? polylineOptions.zIndex(-2.0F) : null;

                        // A null from createPolyline leaves nothing stored, so a later call
                        // rebuilds it.
                        if (zIndexedOptions != null) {
                            Polyline polyline = null;
                            GoogleMap googleMap = mapFragment.getGoogleMap();
                            if (googleMap != null) {
                                polyline = googleMap.addPolyline(zIndexedOptions);
                            }
                            if (polyline != null) {
                                polyline.setTag(event.getId() + "-" + index);
                            }
                            if (polyline != null) {
                                mapFragment.getSouthWestTiles().add(polyline);
                            }
                        }
                    }
                }
            }
        }

    }
}
