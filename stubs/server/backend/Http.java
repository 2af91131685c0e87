/*
 * Stand-in for the app's own REST backend and the outside APIs it calls (Google geocode / place
 * search, weather, air quality), for running and testing the app here. Not the real service.
 *
 * Http: the parsed request (query, form, JSON or multipart body), the error type handlers throw,
 * and the route table that maps "METHOD path/{param}" patterns to handlers.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Http {
    private Http() {
    }

    /** A handler returns the JSON body sent with status 200, or throws {@link ApiError}. */
    interface Handler {
        JsonObject handle(Req r);
    }

    /** An error answer: HTTP status plus the error envelope built from name and message. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String name;

        ApiError(int status, String name, String message) {
            super(message);
            this.status = status;
            this.name = name;
        }
    }

    static ApiError notFound(String what) { return new ApiError(404, "NotFound", what + " not found"); }
    static ApiError badRequest(String message) { return new ApiError(400, "SomethingWentWrong", message); }

    /** One multipart part: text parts keep their text, file parts their name, type, size and bytes. */
    record Part(String name, String filename, String contentType, int size, String text, byte[] data) { }

    static final class Req {
        final String method, path;
        final Map<String, String> query, headers;
        final Map<String, String> form = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        Map<String, String> pathParams = new LinkedHashMap<>();
        JsonObject json;
        /** "json", "form", "multipart" or "none": what the body turned out to be. */
        String bodyKind = "none";

        Req(String method, String rawPath, String rawQuery, Map<String, String> headers, byte[] body) {
            this.method = method.toUpperCase(Locale.ROOT);
            this.path = trimSlashes(rawPath == null ? "" : rawPath);
            this.query = parseForm(rawQuery);
            this.headers = headers;
            if (body != null && body.length > 0) parseBody(body);
        }

        /** Path parameter, then query, then form / multipart text, then top-level JSON field. */
        String param(String name) {
            if (pathParams.containsKey(name)) return pathParams.get(name);
            if (query.containsKey(name)) return query.get(name);
            if (form.containsKey(name)) return form.get(name);
            return Json.str(json, name);
        }

        String param(String name, String dflt) { return param(name) == null || param(name).isEmpty() ? dflt : param(name); }

        /** First non-empty of several names (the app sends camelCase or snake_case keys). */
        String any(String... names) {
            for (String n : names) if (param(n, null) != null) return param(n);
            return null;
        }

        /** A numeric parameter, or null when absent or not a number (e.g. "null"). */
        Double dblParam(String name) {
            String v = param(name, "").trim();
            return v.matches("[-+]?\\d*\\.?\\d+([eE][-+]?\\d+)?") ? Double.valueOf(v) : null;
        }

        int intParam(String name, int dflt) { return dblParam(name) == null ? dflt : dblParam(name).intValue(); }

        long pathId(String name) {
            if (!String.valueOf(pathParams.get(name)).matches("\\d{1,18}")) throw badRequest("Invalid " + name);
            return Long.parseLong(pathParams.get(name));
        }

        String header(String name) { return headers.get(name.toLowerCase(Locale.ROOT)); }

        /** The body as a JSON object, or an empty object. */
        JsonObject jsonBody() { return json != null ? json : new JsonObject(); }

        /** Only the multipart parts that carried a file name. */
        List<Part> fileParts() { return parts.stream().filter(p -> p.filename() != null).toList(); }

        // The app's interceptor may relabel every body as JSON, so the body itself is sniffed too.
        private void parseBody(byte[] body) {
            String ct = String.valueOf(header("content-type"));
            String text = new String(body, StandardCharsets.ISO_8859_1), trimmed = text.trim();
            if (ct.toLowerCase(Locale.ROOT).contains("multipart/") || (trimmed.startsWith("--") && text.contains("Content-Disposition"))) {
                bodyKind = "multipart";
                parseMultipart(text, ct);
            } else if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                    if (e.isJsonArray()) json.add("data", e);
                    bodyKind = "json";
                } catch (RuntimeException ex) {
                    throw badRequest("Malformed JSON body");
                }
            } else if (text.contains("=")) {
                bodyKind = "form";
                form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
        }

        /** Splits on the boundary (from the header, else the first line); ISO-8859-1 keeps bytes 1:1. */
        private void parseMultipart(String text, String ct) {
            int b = ct.indexOf("boundary=");
            String boundary = b < 0 ? null : ct.substring(b + 9).split(";")[0].replace("\"", "").trim();
            if (boundary == null || !text.contains("--" + boundary)) {
                String first = text.trim().split("\r?\n", 2)[0];
                boundary = first.startsWith("--") ? first.substring(2).trim() : "";
            }
            if (boundary.isEmpty()) return;
            String delimiter = "--" + boundary;
            for (int pos = text.indexOf(delimiter); pos >= 0; ) {
                int start = pos + delimiter.length(), next = text.indexOf(delimiter, start);
                if (text.startsWith("--", start) || next < 0) break;
                String chunk = text.substring(start, next).replaceFirst("^\r?\n", "").replaceFirst("\r?\n\\z", "");
                int sep = chunk.indexOf("\r\n\r\n"), skip = 4;
                if (sep < 0) {
                    sep = chunk.indexOf("\n\n");
                    skip = 2;
                }
                if (sep >= 0) addPart(chunk.substring(0, sep), chunk.substring(sep + skip));
                pos = next;
            }
        }

        private void addPart(String head, String content) {
            String name = null, filename = null, type = null;
            for (String line : head.split("\r?\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-type:")) type = line.substring(13).trim();
                if (!lower.startsWith("content-disposition:")) continue;
                for (String piece : line.split(";")) {
                    String p = piece.trim();
                    if (p.startsWith("name=")) name = p.substring(5).replace("\"", "");
                    if (p.startsWith("filename=")) filename = p.substring(9).replace("\"", "");
                }
            }
            if (name == null) return;
            byte[] raw = content.getBytes(StandardCharsets.ISO_8859_1);
            String value = filename == null ? new String(raw, StandardCharsets.UTF_8) : null;
            if (value != null) form.put(name, value);
            parts.add(new Part(name, filename, type, raw.length, value, filename == null ? null : raw));
        }
    }

    static String trimSlashes(String p) { return p.replaceAll("^/+|/+$", ""); }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        return out;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** Route table. Patterns use {name} for one path segment; the most literal match wins. */
    static final class Routes {
        private record Route(List<String> methods, String[] segs, Handler h, int wild) { }

        private final List<Route> routes = new ArrayList<>();

        /** methods may list several, e.g. "PUT,POST", for paths that had to be guessed. */
        void on(String methods, String pattern, Handler h) {
            String[] segs = trimSlashes(pattern).split("/");
            int wild = 0;
            for (String s : segs) if (s.startsWith("{")) wild++;
            routes.add(new Route(List.of(methods.split(",")), segs, h, wild));
        }

        /** The handler for the request with its path parameters filled in; null if no path matches. */
        Handler match(Req r) {
            String[] parts = r.path.split("/");
            Route best = null;
            boolean pathKnown = false;
            for (Route rt : routes) {
                boolean ok = rt.segs.length == parts.length;
                for (int i = 0; ok && i < parts.length; i++)
                    ok = rt.segs[i].startsWith("{") ? !parts[i].isEmpty() : rt.segs[i].equals(parts[i]);
                if (!ok) continue;
                pathKnown = true;
                if (rt.methods.contains(r.method) && (best == null || rt.wild < best.wild)) best = rt;
            }
            if (best == null && pathKnown) throw new ApiError(405, "MethodNotAllowed", r.method + " not allowed on " + r.path);
            if (best == null) return null;
            for (int i = 0; i < parts.length; i++)
                if (best.segs[i].startsWith("{"))
                    r.pathParams.put(best.segs[i].substring(1, best.segs[i].length() - 1), decode(parts[i].replace("+", "%2B")));
            return best.h;
        }
    }
}
