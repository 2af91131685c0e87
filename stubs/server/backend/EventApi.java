/*
 * Stand-in for the app's own REST backend and the outside APIs it calls (Google geocode / place
 * search, weather, air quality), for running and testing the app here. Not the real service.
 *
 * EventApi: the EventServices family - event by id, events by map tiles / by distance / by order
 * with paging, widget summary, share link, communities (highlights and chart summary), fire danger
 * by location and resource tracking - plus the guessed ApiService.getAllEvents (GET events/all).
 */
package backend;

import backend.Http.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static backend.Json.obj;
import static backend.Json.ok;

final class EventApi {
    static final String[] STATUSES = {"Emergency Warning", "Watch and Act", "Advice", "All Clear"};
    private static final Pattern INT = Pattern.compile("\\d+");
    private final Store s;

    EventApi(Store s, Http.Routes routes) {
        this.s = s;
        routes.on("GET", "events", this::events);
        routes.on("GET", "events/{id}", r -> ok("event", event(r.pathId("id"))));
        routes.on("GET", "events/{eventId}/share-link",
                r -> ok("data", obj("shareLink", s.baseUrl + "share/events/" + Json.lng(event(r.pathId("eventId")), "id"))));
        routes.on("GET", "events/widget/summary", this::widgetSummary);
        routes.on("GET", "communities", r -> ok("data", Json.page(community(r), r.intParam("limit", 20), r.intParam("page", 1))));
        routes.on("GET", "communities/chart/summary-events-by-locations", this::communitySummary);
    }

    private JsonObject event(long id) {
        JsonObject e = s.events.get(id);
        if (e == null) throw Http.notFound("Event");
        return e;
    }

    /** layers: the user's map layers (events shown when empty or containing "event"); filteredLayers: event-group layers. */
    private static boolean layerOk(JsonObject e, List<String> layers, List<String> filtered) {
        if (!layers.isEmpty() && !layers.contains("event")) return false;
        return filtered.isEmpty() || filtered.contains(Json.str(e, "layer")) || filtered.contains(Json.str(e, "category"));
    }

    private double[] point(Req r) {
        Double lat = r.dblParam("lat"), lng = r.dblParam("lng");
        if (lat == null || lng == null) throw Http.badRequest("lat and lng are required");
        return new double[]{lat, lng};
    }

    private List<JsonObject> near(double[] p, double radiusKm) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.events.values()) {
            double d = Json.km(p[0], p[1], Store.lat(e), Store.lng(e));
            if (d <= radiusKm) {
                JsonObject c = e.deepCopy();
                c.addProperty("distance", Math.round(d * 1000) / 1000.0);
                out.add(c);
            }
        }
        return out;
    }

    /** GET events: by tiles (map), by distance (lat/lng) or by order_by, the last two paged. */
    private JsonObject events(Req r) {
        List<String> layers = Json.stringList(r.param("layers"));
        List<String> filtered = Json.stringList(r.param("filteredLayers"));
        if (r.param("tiles") != null) return tiles(r, layers, filtered);
        List<JsonObject> list = new ArrayList<>();
        if (r.param("lat") != null || r.param("lng") != null) {
            for (JsonObject e : near(point(r), Double.MAX_VALUE)) if (layerOk(e, layers, filtered)) list.add(e);
            Json.sortBy(list, "distance", false);
        } else {
            for (JsonObject e : s.events.values()) if (layerOk(e, layers, filtered)) list.add(e);
            Json.sortBy(list, r.param("order_by", "updatedAt"), !"asc".equalsIgnoreCase(r.param("order_type", "desc")));
        }
        return ok("events", Json.page(list, r.intParam("limit", 20), r.intParam("page", 1)));
    }

    private JsonObject tiles(Req r, List<String> layers, List<String> filtered) {
        List<double[]> boxes = tileBoxes(r.param("tiles"), r.intParam("zoom", 5));
        JsonArray events = new JsonArray(), hotspots = new JsonArray(), reports = new JsonArray();
        for (JsonObject e : s.events.values())
            if (layerOk(e, layers, filtered) && inAny(boxes, Store.lat(e), Store.lng(e))) events.add(e);
        if (layers.isEmpty() || layers.contains("hotspots"))
            for (JsonObject h : s.hotspots) if (inAny(boxes, Store.lat(h), Store.lng(h))) hotspots.add(h);
        for (JsonObject rep : s.reports.values())
            if (!rep.get("hidden").getAsBoolean() && inAny(boxes, Store.lat(rep), Store.lng(rep)))
                reports.add(ReportApi.view(s, rep, null));
        return ok("events", events, "hotspots", hotspots, "reports-test", reports);
    }

    /**
     * Tiles are slippy-map tiles: "x_y" (or x/y, x-y, [x,y]) at the given zoom, or "z/x/y", separated
     * by commas. Returns {south, west, north, east} boxes; unreadable input gives no boxes.
     */
    static List<double[]> tileBoxes(String tiles, int zoom) {
        List<double[]> boxes = new ArrayList<>();
        List<int[]> coords = new ArrayList<>();
        boolean perToken = true;
        for (String tok : tiles.split(",")) {
            List<Integer> n = ints(tok);
            if (n.size() == 2) coords.add(new int[]{zoom, n.get(0), n.get(1)});
            else if (n.size() == 3) coords.add(new int[]{n.get(0), n.get(1), n.get(2)});
            else if (!tok.isBlank()) perToken = false;
        }
        if (!perToken) {
            coords.clear();
            List<Integer> n = ints(tiles);
            for (int i = 0; i + 1 < n.size(); i += 2) coords.add(new int[]{zoom, n.get(i), n.get(i + 1)});
        }
        for (int[] c : coords) {
            double n = Math.pow(2, c[0]);
            double west = c[1] / n * 360 - 180, east = (c[1] + 1) / n * 360 - 180;
            double north = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * c[2] / n))));
            double south = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * (c[2] + 1) / n))));
            boxes.add(new double[]{south, west, north, east});
        }
        return boxes;
    }

    private static List<Integer> ints(String s) { return INT.matcher(s).results().map(m -> Integer.parseInt(m.group())).toList(); }

    private static boolean inAny(List<double[]> boxes, double lat, double lng) {
        for (double[] b : boxes) if (lat >= b[0] && lat <= b[2] && lng >= b[1] && lng <= b[3]) return true;
        return false;
    }

    /** Counts per warning level, near a point (within nearMeRadiusKm) or in the given regions. */
    private JsonObject widgetSummary(Req r) {
        List<JsonObject> scope = r.param("regions") == null ? near(point(r), s.nearMeRadiusKm) : new ArrayList<>();
        List<String> regions = Arrays.asList(r.param("regions", "").toUpperCase().split("[^A-Z0-9-]+"));
        for (JsonObject e : r.param("regions") == null ? List.<JsonObject>of() : s.events.values())
            if (regions.contains(Json.str(e, "regionCode")) || regions.contains(Json.str(e, "state"))) scope.add(e);
        JsonArray data = new JsonArray();
        for (String st : STATUSES) {
            int n = 0;
            for (JsonObject e : scope) if (st.equals(Json.str(e, "status"))) n++;
            data.add(obj("status", st, "numberOfEvents", n));
        }
        return ok("data", data);
    }

    /** Events near the point whose issued date falls within issued|gte .. issued|lte (yyyy-MM-dd, inclusive). */
    private List<JsonObject> community(Req r) {
        String from = r.param("issued|gte", "0000-00-00"), to = r.param("issued|lte", "9999-99-99");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : near(point(r), s.nearMeRadiusKm)) {
            String day = Json.str(e, "issued").substring(0, 10);
            if (day.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0
                    && day.compareTo(to.substring(0, Math.min(10, to.length()))) <= 0) out.add(e);
        }
        Json.sortBy(out, "issued", true);
        return out;
    }

    private JsonObject communitySummary(Req r) {
        Map<String, Integer> byType = new LinkedHashMap<>();
        List<JsonObject> list = community(r);
        for (JsonObject e : list) byType.merge(Json.str(e, "category"), 1, Integer::sum);
        JsonArray events = new JsonArray();
        byType.forEach((type, n) -> events.add(obj("type", type, "total", n)));
        return ok("data", obj("total", list.size(), "events", events));
    }
}
