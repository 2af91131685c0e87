/*
 * Stand-in for the app's own REST backend and the outside APIs it calls (Google geocode / place
 * search, weather, air quality), for running and testing the app here. Not the real service.
 *
 * OutsideApi: the third-party shapes, answered from the store's small place list and seed events.
 *   GET maps/api/geocode/json?latlng=lat,lng | place_id= | address=   (Google geocode, GoogleServices)
 *   GET maps/api/place/textsearch/json?query=                         (Google place text search)
 *   GET forecastrss?lat=&lon=&format=json                            (Yahoo weather, YahooWeatherRequest)
 *   GET feed/geo:LAT;LNG/?token=  and  GET air-quality?lat=&lng=      (aqicn-style AirQualityResponse)
 * Google answers carry their own "status" (OK, ZERO_RESULTS, INVALID_REQUEST, REQUEST_DENIED).
 */
package backend;

import backend.Http.Req;
import backend.Store.Place;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static backend.Json.arr;
import static backend.Json.obj;

/**
 * Answers requests in the shapes of Google geocoding and place text search, Yahoo weather and the
 * aqicn feed from the Store's seeded places, events and hotspots, so the weather and air quality
 * it returns are computed from latitude, the date and nearby events rather than observed.
 */
final class OutsideApi {
    private final Store s;

    OutsideApi(Store s, Http.Routes routes) {
        this.s = s;
        routes.on("GET", "maps/api/geocode/json", this::geocode);
        routes.on("GET", "maps/api/place/textsearch/json", this::textSearch);
        routes.on("GET", "forecastrss", this::yahooWeather);
        routes.on("GET", "feed/{geo}", r -> {
            String geo = r.pathParams.get("geo");
            String[] ll = geo.startsWith("geo:") ? geo.substring(4).split(";") : new String[0];
            return airQuality(ll.length == 2 ? parse(ll[0]) : null, ll.length == 2 ? parse(ll[1]) : null);
        });
        // Guess for the missing ApiService.getAirQualityByLatLng(lat, lng).
        routes.on("GET", "air-quality", r -> airQuality(r.dblParam("lat"), r.dblParam("lng")));
    }

    private static Double parse(String v) { return v.trim().matches("-?\\d+(\\.\\d+)?") ? Double.valueOf(v.trim()) : null; }

    private static JsonObject google(String status, JsonArray results) {
        JsonObject o = obj("results", results, "status", status);
        if (!status.equals("OK") && !status.equals("ZERO_RESULTS")) o.addProperty("error_message", "Request rejected: " + status);
        return o;
    }

    private static JsonObject component(String longName, String shortName, String... types) {
        return obj("long_name", longName, "short_name", shortName, "types", arr((Object[]) types));
    }

    private static JsonObject geocodeResult(Place p) {
        JsonArray comps = new JsonArray();
        if (!p.street().isEmpty()) comps.add(component(p.street(), p.street(), "route"));
        comps.add(component(p.locality(), p.locality(), "locality", "political"));
        comps.add(component(p.locality(), p.locality(), "administrative_area_level_2", "political"));
        comps.add(component(p.state(), p.stateShort(), "administrative_area_level_1", "political"));
        comps.add(component(p.country(), p.countryShort(), "country", "political"));
        comps.add(component(p.postcode(), p.postcode(), "postal_code"));
        return obj("address_components", comps, "formatted_address", p.formatted(), "place_id", p.id(), "name", p.name(),
                "geometry", obj("location", obj("lat", p.lat(), "lng", p.lng()), "location_type", "ROOFTOP"),
                "types", arr("point_of_interest", "establishment"));
    }

    /** Every word of the query occurs in the place's name or address (punctuation is ignored, as Google does). */
    private static boolean matches(Place p, String query) {
        String hay = (p.name() + " " + p.formatted()).toLowerCase(Locale.ROOT);
        return !query.isBlank() && Arrays.stream(query.toLowerCase(Locale.ROOT).trim().split("[^\\p{L}\\p{N}]+")).allMatch(hay::contains);
    }

    private JsonObject geocode(Req r) {
        if (r.param("key", "").isBlank()) return google("REQUEST_DENIED", new JsonArray());
        JsonArray results = new JsonArray();
        String latlng = r.param("latlng"), placeId = r.param("place_id"), address = r.param("address");
        if (latlng != null) {
            String[] ll = latlng.split(",");
            Double lat = ll.length == 2 ? parse(ll[0]) : null, lng = ll.length == 2 ? parse(ll[1]) : null;
            if (lat == null || lng == null || Math.abs(lat) > 90 || Math.abs(lng) > 180) return google("INVALID_REQUEST", results);
            Place p = s.nearestPlace(lat, lng);
            // A reverse lookup here gives at most one result, the nearest seeded place within 50
            // km, and ZERO_RESULTS anywhere else, whereas Google usually returns several results
            // of decreasing precision for the same point.
            if (p != null && Json.km(lat, lng, p.lat(), p.lng()) <= 50) results.add(geocodeResult(p));
        } else if (placeId != null) {
            for (Place p : s.places) if (p.id().equals(placeId)) results.add(geocodeResult(p));
            if (results.size() == 0) return google("NOT_FOUND", results);
        } else if (address != null) {
            for (Place p : s.places) if (matches(p, address)) results.add(geocodeResult(p));
        } else {
            return google("INVALID_REQUEST", results);
        }
        return google(results.size() == 0 ? "ZERO_RESULTS" : "OK", results);
    }

    private JsonObject textSearch(Req r) {
        String query = r.param("query", "");
        if (r.param("key", "").isBlank() || query.isBlank()) return google(query.isBlank() ? "INVALID_REQUEST" : "REQUEST_DENIED", new JsonArray());
        JsonArray results = new JsonArray();
        for (Place p : s.places)
            if (matches(p, query))
                results.add(obj("formatted_address", p.formatted(), "name", p.name(), "place_id", p.id(),
                        "geometry", obj("location", obj("lat", p.lat(), "lng", p.lng())), "types", arr("point_of_interest")));
        return google(results.size() == 0 ? "ZERO_RESULTS" : "OK", results);
    }

    private static double[] point(Req r) {
        Double lat = r.dblParam("lat"), lon = r.dblParam("lon");
        if (lon == null) lon = r.dblParam("lng");
        if (lat == null || lon == null) throw Http.badRequest("lat and lon are required");
        return new double[]{lat, lon};
    }

    /** Celsius from latitude and season (southern summer in January, northern in July). */
    private static double temperatureC(double lat) {
        int day = LocalDate.now().getDayOfYear();
        double season = Math.cos(2 * Math.PI * (day - (lat < 0 ? 15 : 196)) / 365.0);
        return Math.round((29 - 0.4 * Math.abs(lat) + 7 * season) * 10) / 10.0;
    }

    /** Condition (Yahoo code, text) from open events within 50 km, else from the temperature. */
    private Object[] condition(double lat, double lng, double tempC) {
        List<String> near = new ArrayList<>();
        for (JsonObject e : s.openEventsNear(lat, lng, 50)) near.add(Json.str(e, "category"));
        if (near.contains("storm")) return new Object[]{4, "Thunderstorms"};
        if (near.contains("flood")) return new Object[]{12, "Rain"};
        if (near.contains("fire")) return new Object[]{22, "Smoky"};
        return tempC >= 25 ? new Object[]{32, "Sunny"} : new Object[]{30, "Partly Cloudy"};
    }

    private JsonObject yahooWeather(Req r) {
        double[] p = point(r);
        double c = temperatureC(p[0]);
        Object[] cond = condition(p[0], p[1], c);
        Place place = s.nearestPlace(p[0], p[1]);
        boolean known = place != null && Json.km(p[0], p[1], place.lat(), place.lng()) <= 50;
        // A point within 50 km of a seeded place always gets Australia/Melbourne as its time zone,
        // even near the Sydney place, which Yahoo would report in its own zone. Forecasts are
        // always an empty array, whereas Yahoo lists the coming days.
        return obj("location", obj("city", known ? place.locality() : null, "region", known ? place.stateShort() : null,
                        "country", known ? place.country() : null, "lat", p[0], "long", p[1], "timezone_id", known ? "Australia/Melbourne" : "UTC"),
                "current_observation", obj("condition", obj("code", cond[0], "text", cond[1], "temperature", Math.round(c * 9 / 5 + 32)),
                        "wind", obj("chill", Math.round(c * 9 / 5 + 30), "direction", 180, "speed", 10),
                        "atmosphere", obj("humidity", cond[1].equals("Rain") ? 90 : 55, "visibility", cond[1].equals("Smoky") ? 3.0 : 10.0, "pressure", 1013.0),
                        "pubDate", System.currentTimeMillis() / 1000),
                "forecasts", arr());
    }

    /** AQI from smoke: open fire events and hotspots within 100 km add up to 120 each, nearer adds more. */
    private JsonObject airQuality(Double lat, Double lng) {
        if (lat == null || lng == null) return obj("status", "error", "data", "Invalid geo position");
        double aqi = 15;
        List<JsonObject> sources = new ArrayList<>(s.hotspots);
        for (JsonObject e : s.openEventsNear(lat, lng, 100)) if ("fire".equals(Json.str(e, "category"))) sources.add(e);
        for (JsonObject src : sources) {
            double d = Json.km(lat, lng, Store.lat(src), Store.lng(src));
            if (d < 100) aqi += 120 * (1 - d / 100);
        }
        int value = (int) Math.min(500, Math.round(aqi));
        Place place = s.nearestPlace(lat, lng);
        // Here idx comes from the nearest seeded place's id hash, not from a monitoring station as
        // in aqicn's feed. An unknown place gives 0.
        return obj("status", "ok", "data", obj("aqi", value, "idx", place == null ? 0 : Math.abs(place.id().hashCode() % 10000),
                "dominentpol", value > 50 ? "pm25" : "o3",
                "city", obj("name", place == null ? "Unknown" : place.locality() + ", " + place.country(), "geo", arr(lat, lng)),
                "time", obj("iso", Json.now(), "v", System.currentTimeMillis() / 1000)));
    }
}
