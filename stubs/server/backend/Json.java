/*
 * Stand-in for the app's own REST backend and the outside APIs it calls (Google geocode / place
 * search, weather, air quality), for running and testing the app here. Not the real service.
 *
 * Json: small helpers for building and reading Gson trees, the response envelope and paging.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private Json() {
    }

    /** Builds an object from key/value pairs; values are converted with {@link #el}. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... items) { return arrOf(Arrays.asList(items)); }

    static JsonArray arrOf(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object it : items) a.add(el(it));
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Collection) return arrOf((Collection<?>) v);
        return GSON.toJsonTree(v);
    }

    /** Success envelope: success/code/message plus the given payload keys (which may override message). */
    static JsonObject ok(Object... kv) { return merge(obj("success", true, "code", 200, "message", "OK"), obj(kv)); }

    /** Error envelope, read by the app as BaseResponse (errorMessage) and AppErrorResponse (message). */
    static JsonObject error(int code, String name, String message) {
        return obj("success", false, "code", code, "name", name, "message", message, "errorMessage", message,
                "error_message", message, "created", System.currentTimeMillis() / 1000);
    }

    /** One page in the paging shape: currentPage/totalPages/total/limit (also snake_case) plus data. */
    static JsonObject page(List<JsonObject> all, int limit, int page) {
        limit = limit <= 0 ? 20 : limit;
        page = Math.max(page, 1);
        int total = all.size(), pages = Math.max(1, (total + limit - 1) / limit);
        List<JsonObject> slice = all.subList(Math.min(total, (page - 1) * limit), Math.min(total, page * limit));
        return obj("currentPage", page, "totalPages", pages, "total", total, "limit", limit,
                "current_page", page, "total_pages", pages, "data", arrOf(slice));
    }

    static String iso(long millis) { return ISO.format(Instant.ofEpochMilli(millis)); }
    static String now() { return iso(System.currentTimeMillis()); }

    /** A field as text (primitives as their string, objects / arrays as JSON); null when absent. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String key, double dflt) {
        try {
            String s = str(o, key);
            return s == null ? dflt : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static long lng(JsonObject o, String key) { return (long) dbl(o, key, 0); }

    /** Copies every key of src onto dst (shallow) and returns dst. */
    static JsonObject merge(JsonObject dst, JsonObject src) {
        if (src != null) for (String k : src.keySet()) dst.add(k, src.get(k));
        return dst;
    }

    /** Sorts by a field (numbers numerically, other values as text), ascending unless desc; missing first. */
    static void sortBy(List<JsonObject> list, String field, boolean desc) {
        Comparator<JsonObject> c = (a, b) -> {
            JsonElement x = a.get(field), y = b.get(field);
            boolean xn = x == null || x.isJsonNull(), yn = y == null || y.isJsonNull();
            if (xn || yn) return xn == yn ? 0 : xn ? -1 : 1;
            if (x.isJsonPrimitive() && x.getAsJsonPrimitive().isNumber() && y.isJsonPrimitive() && y.getAsJsonPrimitive().isNumber())
                return Double.compare(x.getAsDouble(), y.getAsDouble());
            return str(a, field).compareToIgnoreCase(str(b, field));
        };
        list.sort(desc ? c.reversed() : c);
    }

    /** A JSON array of strings or a comma separated list; null or blank gives an empty list. */
    static List<String> stringList(String raw) {
        List<String> out = new ArrayList<>();
        if (raw == null || raw.isBlank()) return out;
        try {
            JsonElement e = JsonParser.parseString(raw);
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(x.getAsString());
                return out;
            }
        } catch (RuntimeException notJson) {
            // fall through to the comma split
        }
        for (String s : raw.replaceAll("[\\[\\]\"]", "").split("[,;|]")) if (!s.isBlank()) out.add(s.trim());
        return out;
    }

    /** Great-circle distance in kilometres. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dp = Math.toRadians(lat2 - lat1), dl = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dp / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dl / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static JsonObject point(double lat, double lng) { return obj("type", "Point", "coordinates", arr(lng, lat)); }
}
