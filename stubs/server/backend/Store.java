/*
 * Stand-in for the app's own REST backend and the outside APIs it calls (Google geocode / place
 * search, weather, air quality), for running and testing the app here. Not the real service.
 *
 * Store: everything the server keeps in memory, plus the small seed set built in code (events,
 * hotspots and places around Melbourne, two countries, a few time zones, translations, report and
 * event categories). Tests may read and change it through BackendServer.store().
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static backend.Json.arr;
import static backend.Json.obj;

public final class Store {

    /** A registered user. Profile fields live in {@link #profile} under the app's JSON names. */
    public static final class Account {
        static final String[] PROFILE = {"firstName", "surname", "postcode", "countryCode", "phone", "phoneCode",
                "image", "timeZoneName", "deviceId"};
        public final long id;
        public String email, password, socialKey;
        /** Pending e-mail verification code and forgot-password code (4 digits), null when none. */
        public String otp, resetOtp;
        public boolean active, resetVerified;
        public final JsonObject profile = new JsonObject();
        public JsonObject settings;
        public JsonArray regionalSettings = new JsonArray();

        Account(long id) { this.id = id; }
        public String get(String key) { return Json.str(profile, key); }
        public void set(String key, String value) { profile.addProperty(key, value); }
    }

    /** A known place for the geocode / text search stand-ins. */
    public record Place(String id, String name, String street, String locality, String state, String stateShort,
                        String country, String countryShort, String postcode, double lat, double lng) {
        public String formatted() {
            return (street.isEmpty() ? "" : street + ", ") + locality + " " + stateShort + " " + postcode + ", " + country;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;
    String baseUrl = "http://127.0.0.1/";

    public final Map<Long, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Long> accessTokens = new LinkedHashMap<>(), refreshTokens = new LinkedHashMap<>();
    /** Access tokens past their time: the app's protocol answers them 423 (renew with the refresh token). */
    public final Set<String> expiredTokens = new HashSet<>();
    /** E-mail most recently named by a plain (unencrypted) account call; used by the sign-in stand-in. */
    public String signInEmail;
    /** phoneCode + phone (its digits, a leading 0 dropped) -> pending SMS code. */
    public final Map<String, String> smsOtps = new LinkedHashMap<>();
    /** Devices and watch zones by id; proximity zones by device id. */
    public final Map<Long, JsonObject> devices = new LinkedHashMap<>(), watchZones = new LinkedHashMap<>();
    public final Map<String, JsonObject> proximity = new LinkedHashMap<>();
    public final Map<Long, JsonObject> events = new LinkedHashMap<>(), reports = new LinkedHashMap<>(), media = new LinkedHashMap<>();
    /** The uploaded bytes of each medium, by media id. */
    public final Map<Long, byte[]> mediaBytes = new LinkedHashMap<>();
    /** reportId -> (userId -> "thumb_up" / "thumb_down"). */
    public final Map<Long, Map<Long, String>> votes = new LinkedHashMap<>();
    public final List<JsonObject> hotspots = new ArrayList<>(), violationReports = new ArrayList<>(),
            eventComments = new ArrayList<>(), reportComments = new ArrayList<>(), notifications = new ArrayList<>(),
            inbox = new ArrayList<>(), feedback = new ArrayList<>();
    /** Reference data (seeded; the versioned lists carry a "version" used by the sync endpoints). */
    public final List<Place> places = new ArrayList<>();
    public final List<JsonObject> countries = new ArrayList<>(), timeZones = new ArrayList<>(), translations = new ArrayList<>(),
            reportCategories = new ArrayList<>(), violationTypes = new ArrayList<>(), eventCategories = new ArrayList<>(),
            eventGroups = new ArrayList<>();
    public final Map<String, List<JsonObject>> provinces = new LinkedHashMap<>();
    /** Radius (km) of "near me" queries (widget summary, communities); whole, as the app's Gson parses ints strictly. */
    public int nearMeRadiusKm = 50;
    /** App builds with a lower versionCode are told to update (config checkUpdate). */
    public int minVersionCode = 1;

    Store() { seed(); }
    synchronized long newId() { return ++nextId; }
    String code4() { return String.format(Locale.ROOT, "%04d", random.nextInt(10000)); }

    public Account byEmail(String email) {
        return email == null ? null : accounts.values().stream().filter(a -> email.trim().equalsIgnoreCase(a.email)).findFirst().orElse(null);
    }

    public Account byToken(String token) {
        Long id = token == null ? null : accessTokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    /** The pending e-mail verification code for an address (what the app's OTP screen expects). */
    public String otpFor(String email) {
        Account a = byEmail(email);
        return a == null ? null : a.otp != null ? a.otp : a.resetOtp;
    }

    public Account newAccount(String email) {
        Account a = new Account(newId());
        a.email = email == null ? null : email.trim();
        a.settings = defaultSettings();
        accounts.put(a.id, a);
        return a;
    }

    /** Ends an access token's time, as the real service does after a while. */
    public synchronized void expire(String token) {
        if (accessTokens.remove(token) != null) expiredTokens.add(token);
    }

    /** Issues a fresh access / refresh token pair; tests may call it to act as a signed-in user. */
    public synchronized String[] issueTokens(Account a) {
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        accessTokens.put(access, a.id);
        refreshTokens.put(refresh, a.id);
        return new String[]{access, refresh};
    }

    static JsonObject defaultSettings() {
        return obj("layers", arr("event", "hotspots", "wind", "aircraft"), "measurement", "km", "receiveAlertThroughEmail", true,
                "receiveAlertThroughSms", false, "refreshEventTimer", 5, "refreshReportTimer", 12, "eventFilters", arr(),
                "showWatchZones", true, "language", "en", "widgetSettings", obj("nearMe", false, "region", null));
    }

    long unread(long userId) {
        return notifications.stream().filter(n -> Json.lng(n, "userId") == userId && !n.get("status").getAsBoolean()).count();
    }

    public JsonObject userJson(Account a, String[] tokens) {
        JsonObject u = obj("id", a.id, "email", a.email, "activeStatus", a.active ? "active" : "inactive");
        for (String k : Account.PROFILE) u.add(k, Json.el(a.get(k)));
        Json.merge(u, obj("regionalSettings", a.regionalSettings, "totalUnreadNotification", String.valueOf(unread(a.id)),
                "settings", a.settings));
        return tokens == null ? u : Json.merge(u, obj("token", tokens[0], "accessToken", tokens[0], "refreshToken", tokens[1]));
    }

    /** Gives a newly activated account its welcome inbox message and one notification per open event. */
    void welcome(Account a) {
        String now = Json.now();
        inbox.add(obj("id", newId(), "userId", a.id, "title", "Welcome to Alert2Me",
                "description", "Hello " + (a.get("firstName") == null ? "" : a.get("firstName")) + ", your account is ready.",
                "url", baseUrl + "help", "createdAt", now, "updatedAt", now));
        for (JsonObject e : events.values())
            if (!"all_clear".equals(Json.str(e, "statusCode")))
                notifications.add(obj("id", newId(), "userId", a.id, "eventId", Json.lng(e, "id"),
                        "title", Json.str(e, "status") + ": " + Json.str(e, "title"),
                        "description", Json.str(e, "location"), "status", false,
                        "createdAt", Json.str(e, "updatedAt"), "updatedAt", Json.str(e, "updatedAt")));
    }

    public JsonObject deviceByToken(String token) {
        return token == null || token.isEmpty() ? null
                : devices.values().stream().filter(d -> token.equals(Json.str(d, "deviceToken"))).findFirst().orElse(null);
    }

    /** Registers a push token, or returns the device that already holds it. */
    public JsonObject registerDevice(String token, JsonObject details) {
        JsonObject d = deviceByToken(token);
        if (d != null) return d;
        d = Json.merge(obj("platform", "android"), details);
        Json.merge(d, obj("id", newId(), "deviceToken", token, "createdAt", Json.now(), "updatedAt", Json.now()));
        devices.put(Json.lng(d, "id"), d);
        return d;
    }

    /** Moves a device from its old push token to a new one (registering it if unknown). */
    JsonObject moveDeviceToken(String oldToken, String newToken, JsonObject details) {
        JsonObject d = deviceByToken(oldToken);
        if (d == null && (newToken == null || newToken.isEmpty())) return null;
        if (d == null) return registerDevice(newToken, details);
        if (newToken != null && !newToken.isEmpty()) d.addProperty("deviceToken", newToken);
        for (String k : new String[]{"platform", "deviceName", "version", "systemName", "systemVersion", "model", "tablet"})
            if (details != null && details.has(k)) d.add(k, details.get(k));
        d.addProperty("updatedAt", Json.now());
        return d;
    }

    /** Latitude / longitude of anything with a GeoJSON point "geom" (events, hotspots, reports). */
    static double lat(JsonObject item) { return item.getAsJsonObject("geom").getAsJsonArray("coordinates").get(1).getAsDouble(); }
    static double lng(JsonObject item) { return item.getAsJsonObject("geom").getAsJsonArray("coordinates").get(0).getAsDouble(); }

    /** Open (not "All Clear") events within km of the point. */
    List<JsonObject> openEventsNear(double lat, double lng, double km) {
        return events.values().stream().filter(e -> !"all_clear".equals(Json.str(e, "statusCode"))
                && Json.km(lat, lng, lat(e), lng(e)) <= km).toList();
    }

    Place nearestPlace(double lat, double lng) {
        // Gives the seeded place closest to the point by Json.km, however far away the point lies,
        // and null only when places is empty. Google's reverse geocoding instead resolves an
        // address at the point itself.
        return places.stream().min(Comparator.comparingDouble(p -> Json.km(lat, lng, p.lat(), p.lng()))).orElse(null);
    }

    private void seed() {
        String[][] pl = {
                {"place-fed-square", "Federation Square", "Swanston St & Flinders St", "Melbourne", "3000", "-37.8180", "144.9691"},
                {"place-carlton", "Carlton Gardens", "1-111 Carlton St", "Carlton", "3053", "-37.8060", "144.9714"},
                {"place-st-kilda", "St Kilda Beach", "Jacka Blvd", "St Kilda", "3182", "-37.8679", "144.9740"},
                {"place-dandenong", "Dandenong Market", "Cleeland St", "Dandenong", "3175", "-37.9875", "145.2149"},
                {"place-geelong", "Geelong Waterfront", "Eastern Beach Rd", "Geelong", "3220", "-38.1472", "144.3700"},
                {"place-ballarat", "Ballarat Town Hall", "225 Sturt St", "Ballarat", "3350", "-37.5622", "143.8503"}};
        for (String[] p : pl)
            places.add(new Place(p[0], p[1], p[2], p[3], "Victoria", "VIC", "Australia", "AU", p[4], Double.parseDouble(p[5]), Double.parseDouble(p[6])));
        places.add(new Place("place-sydney", "Sydney Opera House", "Bennelong Point", "Sydney", "New South Wales", "NSW", "Australia", "AU", "2000", -33.8568, 151.2153));

        long hour = 3_600_000L, now = System.currentTimeMillis();
        addEvent(101, "fire", "Grass fire", "Watch and Act", "Dandenong", -37.9840, 145.2100, now - 2 * hour, "Move to a safer location if you are in the area.");
        addEvent(102, "fire", "Bushfire", "Emergency Warning", "Ballarat", -37.5500, 143.8800, now - hour, "Leave now. It is too late to leave if the fire is near.");
        addEvent(103, "flood", "Riverine flooding", "Advice", "Geelong", -38.1499, 144.3617, now - 3 * hour, "Avoid the Barwon River banks and do not drive through floodwater.");
        addEvent(104, "storm", "Severe thunderstorm", "Advice", "Melbourne", -37.8136, 144.9631, now - 4 * hour, "Damaging winds and large hail are possible.");
        addEvent(105, "heat", "Extreme heat", "All Clear", "St Kilda", -37.8670, 144.9800, now - 6 * hour, "Temperatures have eased.");
        hotspots.add(obj("id", 9001L, "confidence", 87, "datetime", Json.iso(now - hour), "geom", Json.point(-37.9850, 145.2120), "power", 35.5, "radius", 375, "tempK", 331.2));
        hotspots.add(obj("id", 9002L, "confidence", 92, "datetime", Json.iso(now - hour), "geom", Json.point(-37.5520, 143.8790), "power", 61.0, "radius", 375, "tempK", 345.8));

        String iso = Json.iso(now);
        countries.add(obj("id", 1, "code", "AU", "countryEn", "Australia", "emoji", "\uD83C\uDDE6\uD83C\uDDFA", "phoneCode", "61", "updatedAt", iso, "deletedAt", null, "version", 1));
        countries.add(obj("id", 2, "code", "NZ", "countryEn", "New Zealand", "emoji", "\uD83C\uDDF3\uD83C\uDDFF", "phoneCode", "64", "updatedAt", iso, "deletedAt", null, "version", 2));
        String[][] pr = {{"11", "AU-VIC", "Victoria", "VIC"}, {"12", "AU-NSW", "New South Wales", "NSW"}, {"13", "AU-QLD", "Queensland", "QLD"},
                {"21", "NZ-AUK", "Auckland", "AUK"}, {"22", "NZ-WGN", "Wellington", "WGN"}};
        for (String[] p : pr)
            provinces.computeIfAbsent(p[1].substring(0, 2), k -> new ArrayList<>()).add(obj("id", Integer.parseInt(p[0]), "code", p[1],
                    "countryCode", p[1].substring(0, 2), "nameEn", p[2], "short", p[3], "category", "state"));
        String[][] tz = {{"AU", "Australia/Melbourne", "1"}, {"AU", "Australia/Sydney", "1"}, {"NZ", "Pacific/Auckland", "2"}};
        for (int i = 0; i < tz.length; i++)
            timeZones.add(obj("id", i + 1, "countryCode", tz[i][0], "timeZoneName", tz[i][1], "updatedAt", iso, "deletedAt", null,
                    "isSelected", false, "version", Integer.parseInt(tz[i][2])));
        String[][] tr = {{"en", "report_type_category", "1", "Fire"}, {"en", "report_type_category", "2", "Flood"},
                {"en", "report_type", "11", "Smoke"}, {"en", "report_type", "12", "Flames"}, {"en", "report_type", "21", "Road flooded"},
                {"en", "media_violation_type", "1", "Spam"}, {"fr", "report_type_category", "1", "Feu"},
                {"fr", "report_type_category", "2", "Inondation"}, {"fr", "report_type", "11", "Fum\u00e9e"}, {"fr", "media_violation_type", "1", "Spam"},
                {"vi", "report_type_category", "1", "Ch\u00e1y"}, {"vi", "report_type_category", "2", "L\u0169 l\u1ee5t"}};
        for (int i = 0; i < tr.length; i++)
            translations.add(obj("id", i + 1, "lang", tr[i][0], "type", tr[i][1], "key", tr[i][2], "value", tr[i][3],
                    "deletedAt", null, "updatedAt", iso, "version", i < 6 ? 1 : 2));
        String[][] rc = {{"1", "Fire", "11", "Smoke", "12", "Flames"}, {"2", "Flood", "21", "Road flooded", "22", "Rising water"}};
        for (String[] c : rc) {
            int id = Integer.parseInt(c[0]);
            JsonArray types = new JsonArray();
            for (int t = 2; t < c.length; t += 2)
                types.add(obj("id", Integer.parseInt(c[t]), "name", c[t + 1], "categoryTypeId", id, "updatedAt", iso, "deletedAt", null));
            reportCategories.add(obj("id", id, "name", c[1], "icon", "icons/" + c[1].toLowerCase(Locale.ROOT) + ".png", "hidden", false,
                    "updatedAt", iso, "deletedAt", null, "version", id, "types", types));
        }
        String[] violations = {"Spam", "Offensive content", "Misleading information"};
        for (int i = 0; i < violations.length; i++)
            violationTypes.add(obj("id", i + 1, "name", violations[i], "description", violations[i], "displayIndex", i,
                    "isHidden", false, "createdAt", iso, "updatedAt", iso));
        String[] cats = {"fire", "flood", "storm", "heat", "report"};
        for (int i = 0; i < cats.length; i++) {
            String label = Character.toUpperCase(cats[i].charAt(0)) + cats[i].substring(1);
            eventCategories.add(obj("id", i + 1, "category", cats[i], "nameLabel", label, "isDisplayOnly", false,
                    "filterDescription", label + " events", "filterOrder", String.valueOf(i + 1), "types", arr(obj("code", cats[i], "status", arr("Emergency Warning", "Watch and Act", "Advice", "All Clear"))),
                    "statuses", arr(status("Emergency Warning", "#D32F2F"), status("Watch and Act", "#F57C00"),
                            status("Advice", "#FBC02D"), status("All Clear", "#388E3C"))));
        }
        String[][] groups = {{"Fires", "Bush and grass fires", "fire"}, {"Floods", "Flood warnings", "flood"}, {"Weather", "Storms and heat", "storm,heat"}};
        for (int i = 0; i < groups.length; i++)
            eventGroups.add(obj("id", i + 1, "name", groups[i][0], "description", groups[i][1], "order", i + 1, "isDisplayOn", true,
                    "isDisplayToggle", true, "isDisplayOnly", false, "isFilterOn", true, "isFilterToggle", true,
                    "displayFilter", arr(obj("layers", Json.arrOf(List.of(groups[i][2].split(",")))))));
    }

    /** Status codes are derived from the level name: "Watch and Act" -> "watch_and_act". */
    static String code(String status) { return status.toLowerCase(Locale.ROOT).replace(' ', '_'); }

    private void addEvent(long id, String category, String title, String status, String location, double lat, double lng,
                          long created, String advice) {
        String iso = Json.iso(created);
        JsonObject geom = Json.point(lat, lng);
        JsonObject area = obj("areaType", "point", "geom", geom, "latitude", lat, "longitude", lng, "location", location, "state", "VIC",
                "properties", obj("direction-marker", false, "marker-image", "markers/" + category + ".png", "rotate", 0,
                        "style", obj("fill", "#FF0000", "fill-opacity", 0.25, "stroke-width", "2")));
        // an emergency warning carries its spoken message; a fire its burnt area (the app reads
        // "area_type" and "audio_url" through its snake-case naming, "section" and "geometries" by name)
        boolean audio = "Emergency Warning".equals(status);
        double d = 0.01;
        JsonArray burnt = "fire".equals(category) ? arr(obj("type", "Polygon", "area_type", "burnt-area",
                "coordinates", arr(arr(arr(lng - d, lat - d), arr(lng + d, lat - d), arr(lng + d, lat + d), arr(lng - d, lat + d), arr(lng - d, lat - d))),
                "properties", obj("style", obj("fill", "#B71C1C", "fill-opacity", 0.3, "stroke-width", "2")))) : arr();
        events.put(id, obj("id", id, "title", title, "name", status, "category", category, "layer", category, "status", status,
                "statusCode", code(status), "severity", 4 - List.of(EventApi.STATUSES).indexOf(status), "type", title, "eventTypeCode", category,
                "icon", "icons/" + category + ".png", "group", category, "location", location, "state", "VIC", "regionCode", "AU-VIC",
                "postcode", null, "timeZoneId", "Australia/Melbourne", "profileName", "State Emergency Service",
                "profileLink", "https://ses.example/", "temporal", false, "alwaysOn", false, "hasAudio", audio, "surveyUrl", "",
                "issued", iso, "createdAt", iso, "updatedAt", iso, "geom", geom, "area", arr(area), "geometries", burnt, "widgets", arr(),
                "section", arr(obj("name", "Advice", "icon", "icons/advice.png", "audio_url", audio ? "audio/" + id + ".mp3" : null, "entries", arr(obj("type", "block", "value", advice)))),
                "channel", obj("name", "Emergency Services", "url", "https://emergency.example/", "logo", "logos/es.png", "official", true),
                "user", null));
    }

    private static JsonObject status(String name, String color) {
        return obj("code", code(name), "name", name, "iconColor", color, "textHeaderColor", color, "textColor", "#FFFFFF",
                "iconLine", color, "iconInner", "#FFFFFF");
    }
}
