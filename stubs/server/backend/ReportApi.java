/*
 * Stand-in for the app's own REST backend and the outside APIs it calls (Google geocode / place
 * search, weather, air quality), for running and testing the app here. Not the real service.
 *
 * ReportApi: the ReportService family (multipart create / update with media, list, details, related
 * media, votes, violation types and violation reports), the event reports of EventServices, and the
 * guessed CommentService paths for comments on events and reports.
 */
package backend;

import backend.Http.ApiError;
import backend.Http.Part;
import backend.Http.Req;
import backend.Store.Account;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.Json.obj;
import static backend.Json.ok;

final class ReportApi {
    private final Store s;

    ReportApi(Store s, Http.Routes routes) {
        this.s = s;
        routes.on("POST", "reports", r -> create(r, null));
        routes.on("POST", "events/{eventId}/reports", r -> create(r, r.pathId("eventId")));
        routes.on("GET", "events/{id}/reports", this::eventReports);
        routes.on("GET", "reports/list", this::list);
        routes.on("GET", "reports/{reportId}", r -> { // each read counts as a view
            JsonObject rep = report(r.pathId("reportId"));
            rep.addProperty("viewTotal", rep.get("viewTotal").getAsLong() + 1);
            return ok("data", view(s, rep, AccountApi.optionalUser(s, r)));
        });
        routes.on("PUT", "reports/{reportId}", this::addMedia);
        routes.on("GET", "reports/{reportId}/related-media", this::relatedMedia);
        routes.on("POST", "reports/{id}/vote", r -> vote(r, r.param("type")));
        routes.on("DELETE", "reports/{id}/vote", r -> vote(r, null));
        routes.on("GET", "reports/violation-types", r -> ok("data", Json.arrOf(s.violationTypes)));
        routes.on("POST", "reports/media/{id}/report-violation", this::violation);
        // Guesses for the missing CommentService.
        routes.on("GET", "events/{id}/comments", r -> comments(r, s.eventComments, true));
        routes.on("POST", "events/{id}/comments", r -> postComment(r, s.eventComments, true));
        routes.on("GET", "reports/{id}/comments", r -> comments(r, s.reportComments, false));
        routes.on("POST", "reports/{id}/comments", r -> postComment(r, s.reportComments, false));
    }

    private static JsonObject findType(Store s, long typeId) {
        for (JsonObject c : s.reportCategories)
            for (JsonElement t : c.getAsJsonArray("types"))
                if (t.getAsJsonObject().get("id").getAsLong() == typeId) {
                    JsonObject type = t.getAsJsonObject().deepCopy();
                    type.add("categoryType", obj("id", c.get("id"), "name", c.get("name"), "icon", c.get("icon")));
                    return type;
                }
        return null;
    }

    static JsonObject userBrief(Account a) {
        return a == null ? null : obj("id", a.id, "email", a.email, "firstName", a.get("firstName"), "surname", a.get("surname"),
                "image", a.get("image"));
    }

    private static JsonArray mediaOf(Store s, long reportId) {
        JsonArray out = new JsonArray();
        for (JsonObject m : s.media.values()) if (Json.lng(m, "reportId") == reportId) out.add(m);
        return out;
    }

    /** A report as the app reads it (Report / ReportMap): stored fields plus type, user, media, locations, votes. */
    static JsonObject view(Store s, JsonObject rep, Account viewer) {
        long id = Json.lng(rep, "id");
        JsonObject v = rep.deepCopy();
        v.add("type", findType(s, Json.lng(rep, "reportTypeId")));
        boolean pub = rep.get("isPublic").getAsBoolean();
        v.add("user", pub ? userBrief(s.accounts.get(Json.lng(rep, "userId"))) : null);
        v.add("media", mediaOf(s, id));
        JsonObject geom = rep.getAsJsonObject("geom");
        v.add("locations", Json.arr(obj("id", id, "reportId", id, "address", rep.get("address"), "locationType", 1,
                "location", rep.get("location"), "country", rep.get("country"), "postcode", rep.get("postCode"),
                "state", rep.get("state"), "geom", geom)));
        v.add("area", Json.arr(obj("areaType", "point", "geom", geom, "latitude", Store.lat(rep), "longitude", Store.lng(rep),
                "location", rep.get("location"), "address", rep.get("address"), "state", rep.get("state"))));
        Map<Long, String> votes = s.votes.getOrDefault(id, Map.of());
        v.add("voteInformation", obj("currentUserVoted", viewer == null ? null : votes.get(viewer.id),
                "totalThumbUp", votes.values().stream().filter("thumb_up"::equals).count(),
                "totalThumbDown", votes.values().stream().filter("thumb_down"::equals).count()));
        return v;
    }

    private JsonObject report(long id) {
        JsonObject rep = s.reports.get(id);
        if (rep == null || rep.get("hidden").getAsBoolean()) throw Http.notFound("Report");
        return rep;
    }

    /** Parses a GeoJSON-like part ({"coordinates":[lng,lat]}); null when absent or unreadable. */
    private static JsonObject geom(String raw) {
        try {
            JsonObject o = JsonParser.parseString(raw).getAsJsonObject();
            JsonArray c = o.getAsJsonArray("coordinates");
            return Json.point(c.get(1).getAsDouble(), c.get(0).getAsDouble());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Multipart create (ReportService part names); on an event when eventId is given. */
    private JsonObject create(Req r, Long eventId) {
        Account a = AccountApi.user(s, r);
        if (eventId != null && !s.events.containsKey(eventId)) throw Http.notFound("Event");
        long typeId = r.intParam("reportTypeId", 0), related = r.intParam("relatedId", 0);
        if (findType(s, typeId) == null) throw Http.badRequest("Unknown report type " + typeId);
        JsonObject geom = geom(r.param("geom", ""));
        if (geom == null) throw Http.badRequest("A report location (geom) is required");
        if (related != 0 && !s.reports.containsKey(related)) throw Http.notFound("Related report");
        int pastMinutes = Math.max(0, r.intParam("pastMinutes", 0));
        long id = s.newId(), now = System.currentTimeMillis();
        JsonObject rep = obj("id", id, "category", "report", "reportTypeId", typeId, "pastMinutes", pastMinutes,
                "otherLocation", "true".equalsIgnoreCase(r.param("otherLocation")),
                "isPublic", !"false".equalsIgnoreCase(r.param("isPublic")), "hidden", false, "userId", a.id,
                "eventId", eventId, "relatedId", related == 0 ? null : related, "geom", geom, "userGeom", geom(r.param("userGeom", "")),
                "observedAt", Json.iso(now - pastMinutes * 60_000L), "createdAt", Json.iso(now), "updatedAt", Json.iso(now), "viewTotal", 0);
        for (String k : new String[]{"reportGroup", "content", "address", "location", "postCode", "state", "country",
                "userAddress", "userLocation", "userPostCode", "userState", "userCountry"}) rep.addProperty(k, r.param(k));
        s.reports.put(id, rep);
        return saved(r, rep, a, "Report created");
    }

    /** Stores the uploaded files as media and answers the report; empty files come back in imagesErros. */
    private JsonObject saved(Req r, JsonObject rep, Account a, String message) {
        List<String> failed = new ArrayList<>();
        String now = Json.now();
        for (Part p : r.fileParts()) {
            if (p.size() == 0) {
                failed.add(p.filename());
                continue;
            }
            boolean video = String.valueOf(p.contentType()).startsWith("video/") || p.filename().toLowerCase().endsWith(".mp4");
            long id = s.newId();
            // relative to the config's imagePath ("<base>/uploads/"), where BackendServer serves the bytes
            String url = "reports/" + Json.lng(rep, "id") + "/" + id + "-" + p.filename();
            s.media.put(id, obj("id", id, "reportId", Json.lng(rep, "id"), "type", video ? 2 : 1, "url", url,
                    "thumbnail", url + (video ? ".jpg" : ""), "fileName", p.filename(), "size", p.size(), "createdAt", now, "updatedAt", now));
            s.mediaBytes.put(id, p.data());
        }
        JsonObject v = view(s, rep, a);
        v.add("imagesErros", Json.arrOf(failed));
        return ok("message", message, "data", v);
    }

    /** PUT with file parts only: the author re-uploads media (e.g. images that failed). */
    private JsonObject addMedia(Req r) {
        Account a = AccountApi.user(s, r);
        JsonObject rep = report(r.pathId("reportId"));
        if (Json.lng(rep, "userId") != a.id) throw new ApiError(403, "Forbidden", "Only the author can update this report");
        if (r.fileParts().isEmpty()) throw Http.badRequest("No files uploaded");
        rep.addProperty("updatedAt", Json.now());
        return saved(r, rep, a, "Report updated");
    }

    /** Visible reports, nearest first when lat/lng are given, else by order_by / order_type; paged. */
    private JsonObject list(Req r) {
        Account viewer = AccountApi.optionalUser(s, r);
        Double lat = r.dblParam("lat"), lng = r.dblParam("lng");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rep : s.reports.values()) {
            if (rep.get("hidden").getAsBoolean()) continue;
            JsonObject v = view(s, rep, viewer);
            if (lat != null && lng != null) v.addProperty("distance", Json.km(lat, lng, Store.lat(rep), Store.lng(rep)));
            out.add(v);
        }
        if (lat != null && lng != null) Json.sortBy(out, "distance", false);
        else Json.sortBy(out, r.param("order_by", "createdAt"), !"asc".equalsIgnoreCase(r.param("order_type", "desc")));
        return ok("data", Json.page(out, r.intParam("limit", 20), r.intParam("page", 1)));
    }

    /** Media (EventReportModel shape: media plus its report) of the visible reports passing the filter, sorted. */
    private JsonArray mediaItems(Req r, Predicate<JsonObject> reportFilter) {
        Account viewer = AccountApi.optionalUser(s, r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : s.media.values()) {
            JsonObject rep = s.reports.get(Json.lng(m, "reportId"));
            if (rep == null || rep.get("hidden").getAsBoolean() || !reportFilter.test(rep)) continue;
            JsonObject item = m.deepCopy();
            item.add("report", view(s, rep, viewer));
            out.add(item);
        }
        Json.sortBy(out, r.param("order_by", "createdAt"), !"asc".equalsIgnoreCase(r.param("order_type", "desc")));
        return Json.arrOf(out);
    }

    /** Media of the report and of the reports related to it (same event, or the same related chain). */
    private JsonObject relatedMedia(Req r) {
        JsonObject rep = report(r.pathId("reportId"));
        String id = Json.str(rep, "id"), root = Json.str(rep, "relatedId") == null ? id : Json.str(rep, "relatedId");
        String eventId = Json.str(rep, "eventId");
        return ok("media", mediaItems(r, o -> List.of(id, root).contains(Json.str(o, "id"))
                || List.of(id, root).contains(String.valueOf(Json.str(o, "relatedId")))
                || (eventId != null && eventId.equals(Json.str(o, "eventId")))));
    }

    private JsonObject eventReports(Req r) {
        String eventId = Json.str(event(r), "id");
        return ok("data", mediaItems(r, rep -> eventId.equals(Json.str(rep, "eventId"))));
    }

    private JsonObject vote(Req r, String type) {
        Account a = AccountApi.user(s, r);
        long id = Json.lng(report(r.pathId("id")), "id");
        Map<Long, String> votes = s.votes.computeIfAbsent(id, k -> new LinkedHashMap<>());
        if (type == null) votes.remove(a.id);
        else if (type.equals("thumb_up") || type.equals("thumb_down")) votes.put(a.id, type);
        else throw Http.badRequest("Vote type must be thumb_up or thumb_down");
        return ok("data", view(s, s.reports.get(id), a).get("voteInformation"));
    }

    private JsonObject violation(Req r) {
        Account a = AccountApi.user(s, r);
        long mediaId = r.pathId("id");
        if (!s.media.containsKey(mediaId)) throw Http.notFound("Media");
        int typeId = r.intParam("violationTypeId", 0);
        if (s.violationTypes.stream().noneMatch(v -> v.get("id").getAsInt() == typeId))
            throw Http.badRequest("Unknown violation type " + typeId);
        s.violationReports.add(obj("id", s.newId(), "mediaId", mediaId, "violationTypeId", typeId, "userId", a.id, "createdAt", Json.now()));
        return ok("message", "Thank you, the media has been reported");
    }

    private JsonObject event(Req r) {
        JsonObject e = s.events.get(r.pathId("id"));
        if (e == null) throw Http.notFound("Event");
        return e;
    }

    /** The comment target's id: an event, or a visible report. */
    private long target(Req r, boolean onEvent) { return Json.lng(onEvent ? event(r) : report(r.pathId("id")), "id"); }

    private JsonObject comments(Req r, List<JsonObject> store, boolean onEvent) {
        long id = target(r, onEvent);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store) if (Json.lng(c, "eventId") == id) out.add(c);
        Json.sortBy(out, "createdAt", false);
        return ok("data", Json.arrOf(out));
    }

    /** Form userId + comment; the author is the signed-in user, else the account named by userId. */
    private JsonObject postComment(Req r, List<JsonObject> store, boolean onEvent) {
        long id = target(r, onEvent);
        Account a = AccountApi.optionalUser(s, r);
        if (a == null && r.param("userId", "").matches("\\d+")) a = s.accounts.get(Long.parseLong(r.param("userId")));
        if (a == null) throw new ApiError(401, "Unauthorized", "Sign in to comment");
        String text = r.param("comment", "").trim(), now = Json.now();
        if (text.isEmpty()) throw Http.badRequest("Comment is empty");
        JsonObject c = obj("id", s.newId(), "eventId", id, "userId", a.id, "comment", text, "user", userBrief(a), "createdAt", now);
        store.add(c);
        long owner = onEvent ? a.id : Json.lng(s.reports.get(id), "userId");
        if (owner != a.id) // tell the report's author
            s.notifications.add(obj("id", s.newId(), "userId", owner, "eventId", id, "title", "New comment on your report",
                    "description", text, "status", false, "createdAt", now, "updatedAt", now));
        return ok("message", "Comment posted", "data", c);
    }
}
