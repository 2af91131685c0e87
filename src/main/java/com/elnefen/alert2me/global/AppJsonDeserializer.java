/*
 * Gson adapters that turn the server's event payload into an Event.EventList, and convert GeoJSON
 * geometries to and from Geometry's fixed three-level coordinate array. The geometry reader
 * measures how deeply the coordinates nest and flattens them into rings. The writer rebuilds the
 * nesting from the type string, so the two directions must agree on that mapping. All three
 * adapter classes have no fields and keep no state between calls.
 */
package com.elnefen.alert2me.global;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.data.model.Geometry;

import java.lang.reflect.Type;

/**
 * Gson adapters for the event list and for GeoJSON geometries.
 *
 * Geometry keeps its coordinates as double[][][] whatever the GeoJSON type: a Point becomes
 * [[[x, y]]], a LineString or MultiPoint [[p1, p2, ...]], a Polygon or MultiLineString stays as
 * it is, and a MultiPolygon keeps the rings of all its polygons one after another. The serializer
 * writes the type's own nesting back.
 */
public final class AppJsonDeserializer {

    /**
     * Only a holder for the nested adapters; it is never instantiated.
     */
    private AppJsonDeserializer() {
    }

    /** Reads an array of events (or an object holding it under "events" or "data"). */
    public static final class EventsDeserializer implements JsonDeserializer<Event.EventList> {
        @Override
        public Event.EventList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // An empty list, not null, is returned whenever no array is found, so {"data": {}} or
            // a bare string both give an empty list.
            Event.EventList events = new Event.EventList();
            JsonElement array = json;
            if (json != null && json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                // "events" is preferred when both keys exist; with neither key, array becomes null
                // and the empty list is returned.
                array = object.has("events") ? object.get("events") : object.get("data");
            }
            if (array == null || !array.isJsonArray()) {
                return events;
            }
            for (JsonElement element : array.getAsJsonArray()) {
                // Each element goes through the context, so any adapter registered for Event
                // applies; an element that yields null is skipped rather than added.
                Event event = context.deserialize(element, Event.class);
                if (event != null) {
                    events.add(event);
                }
            }
            return events;
        }
    }

    public static final class GeometryDeserializer implements JsonDeserializer<Geometry> {
        @Override
        public Geometry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // A non-object value, such as a JSON null or a string, gives a null Geometry instead
            // of an exception.
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            Geometry geometry = new Geometry();
            String type = object.has("type") && !object.get("type").isJsonNull() ? object.get("type").getAsString() : null;
            geometry.setType(type);
            JsonElement coordinates = object.get("coordinates");
            // Without a coordinates array, the geometry keeps only its type and its coordinates
            // are never set.
            if (coordinates != null && coordinates.isJsonArray()) {
                geometry.setCoordinates(toRings(coordinates.getAsJsonArray()));
            }
            return geometry;
        }

        /** Brings any GeoJSON nesting depth to a list of rings of points. */
        private static double[][][] toRings(JsonArray array) {
            // The depth picks the GeoJSON shape: [1,2] is 1 (Point), [[1,2],[3,4]] is 2
            // (LineString or MultiPoint), a Polygon is 3 and a MultiPolygon is 4.
            int depth = depth(array);
            if (depth <= 1) {
                // An empty coordinates array also lands here, giving a single point with no
                // values: [[[]]].
                return new double[][][] {{point(array)}};
            }
            if (depth == 2) {
                return new double[][][] {points(array)};
            }
            if (depth == 3) {
                double[][][] rings = new double[array.size()][][];
                for (int i = 0; i < array.size(); i++) {
                    rings[i] = points(array.get(i).getAsJsonArray());
                }
                return rings;
            }
            // Depth 4 and above is read as polygons of rings; the rings are counted first to size
            // the array, so polygons of 1 and 2 rings give 3 rings.
            int count = 0;
            for (JsonElement polygon : array) {
                count += polygon.getAsJsonArray().size();
            }
            double[][][] rings = new double[count][][];
            int i = 0;
            for (JsonElement polygon : array) {
                for (JsonElement ring : polygon.getAsJsonArray()) {
                    rings[i++] = points(ring.getAsJsonArray());
                }
            }
            return rings;
        }

        /**
         * Only the first element of each level is followed, and an empty array stops the count;
         * [[[]]] measures 3.
         */
        private static int depth(JsonArray array) {
            int depth = 1;
            JsonElement element = array.size() > 0 ? array.get(0) : null;
            while (element != null && element.isJsonArray()) {
                depth++;
                JsonArray inner = element.getAsJsonArray();
                element = inner.size() > 0 ? inner.get(0) : null;
            }
            return depth;
        }

        private static double[][] points(JsonArray array) {
            double[][] points = new double[array.size()][];
            for (int i = 0; i < array.size(); i++) {
                points[i] = point(array.get(i).getAsJsonArray());
            }
            return points;
        }

        /**
         * Every value of the position is kept, so a third (altitude) value survives as point[2].
         */
        private static double[] point(JsonArray array) {
            double[] point = new double[array.size()];
            for (int i = 0; i < array.size(); i++) {
                point[i] = array.get(i).getAsDouble();
            }
            return point;
        }
    }

    public static final class GeometrySerializer implements JsonSerializer<Geometry> {
        @Override
        public JsonElement serialize(Geometry src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject object = new JsonObject();
            object.addProperty("type", src.getType());
            double[][][] rings = src.getCoordinates();
            // With null coordinates, only the type is written.
            if (rings == null) {
                return object;
            }
            // A null type falls through to the last branch and writes the rings unchanged.
            String type = src.getType() != null ? src.getType() : "";
            JsonElement coordinates;
            if (type.equals(Geometry.POINT_TYPE)) {
                // A Point writes only its first position, [x, y]; without one it writes [].
                coordinates = rings.length > 0 && rings[0].length > 0 ? context.serialize(rings[0][0]) : new JsonArray();
            } else if (type.equals(Geometry.LINE_STRING_TYPE) || type.equals(Geometry.MULTI_POINT_TYPE)) {
                coordinates = rings.length > 0 ? context.serialize(rings[0]) : new JsonArray();
            } else if (type.equals(Geometry.MULTI_POLYGON_TYPE)) {
                JsonArray polygons = new JsonArray();
                for (double[][] ring : rings) {
                    JsonArray polygon = new JsonArray();
                    polygon.add(context.serialize(ring));
                    polygons.add(polygon);
                }
                coordinates = polygons;
            } else {
                // Polygon, MultiLineString and any other type write the three levels exactly as
                // stored.
                coordinates = context.serialize(rings);
            }
            object.add("coordinates", coordinates);
            return object;
        }
    }
}
