/*
 * Stand-in for the app's own REST backend and the outside APIs it calls (Google geocode / place
 * search, weather, air quality), for running and testing the app here. Not the real service.
 *
 * BackendServer: one JDK HttpServer on 127.0.0.1 serving every family from the same base URL, and
 * the uploaded media under uploads/ (the config's imagePath).
 *   BackendServer server = BackendServer.start(0);   // 0 = any free port
 *   server.baseUrl();                                // "http://127.0.0.1:PORT/"
 *   server.store();                                  // in-memory state (accounts, events, ...)
 *   server.requests();                               // "METHOD /path?query" of every call so far
 *   server.stop();
 *   java backend.BackendServer [port]                // runs alone, default port 8080
 *
 * Envelope: success is HTTP 200 {"success":true,"code":200,"message":...,<payload keys>}; errors use
 * the HTTP status (4xx, the app's 46x codes, 5xx) with {"success":false,"code","name","message",
 * "errorMessage","error_message","created"}. Google / weather / air quality use their own shapes.
 *
 * Paths guessed because the Retrofit interfaces are missing from the app tree (from the callers):
 *   CommentService   getEventComment(id) / postComment(id, userId, comment)
 *                        GET / POST events/{id}/comments     (form userId, comment)
 *                    getReportComment(id) / postReportComment(id, userId, comment)
 *                        GET / POST reports/{id}/comments
 *   DeviceServices   updateDeviceToken(UpdateDeviceTokenRequest)    PUT|POST devices/token
 *                    createUpdateProximity(deviceId, ProximityZone) POST|PUT devices/{deviceId}/proximity
 *                    updateMultiPriviNia(userId, {data:[{id,areaKm,areaMi}]})  PUT|POST access/users/{userId}/watchzones
 *   TokenService     resetToken(token, refreshToken)   POST|PUT access/refresh-token -> {"data":{accessToken,refreshToken}}
 *   NotificationService getListNotification(limit, page, order_type, order_by)   GET notifications
 *                    markReadNotification(id)   PUT|POST notifications/{id}/read
 *                    markReadAllNotification()  PUT|POST notifications/read-all
 *                    deleteNotification(id)     DELETE notifications/{id}
 *   InboxService     getListInbox(limit, page)  GET inbox
 *   CovidServices    getWorldSummary() is only used by RegionHelpViewModel.loadWorldSummary, which nothing
 *                    calls, so it is not served.
 *   ApiService (behind AppApiHelper / DataManager, also missing; only its reachable calls):
 *                    registerDevice(RegisterDeviceRequest)   POST devices -> {"device":{id,deviceToken,...}}
 *                    getConfig(deviceId, platform, appVersion, osVersion, versionCode)
 *                                                             GET devices/{deviceId}/config?... -> {"data":ConfigData}
 *                    deletePriviNia(deviceId, id)            DELETE devices/{deviceId}/watchzones/{id}
 *                    enablePriviNia(deviceId, id, action)    PUT|POST devices/{deviceId}/watchzones/{id}/{enable|disable}
 *                    createUpdateProximity(deviceId, zone)   as DeviceServices above
 *                    getAirQualityByLatLng(lat, lng)         GET air-quality?lat=&lng= (and aqicn's feed/geo:LAT;LNG/)
 *                    updateProfile(PutUserRequest)           PUT access/me (JSON)
 *                    and, so zones can exist for those: GET / POST devices/{deviceId}/watchzones.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stub");
        t.setDaemon(true);
        return t;
    });
    private final Store store = new Store();
    private final Http.Routes routes = new Http.Routes();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        new AccountApi(store, routes);
        new ConfigApi(store, routes);
        new EventApi(store, routes);
        new ReportApi(store, routes);
        new DeviceApi(store, routes);
        new OutsideApi(store, routes);
        http.createContext("/", this::serve);
        http.createContext("/uploads/", this::uploaded);
        http.setExecutor(pool);
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start backend stub on port " + port, e);
        }
    }

    public String baseUrl() { return store.baseUrl; }
    public int port() { return http.getAddress().getPort(); }

    /** The in-memory state. Requests are served while holding its lock; do the same when changing it live. */
    public Store store() { return store; }

    /** "METHOD /path?query" for every request served so far, oldest first. */
    public List<String> requests() {
        synchronized (requests) { return new ArrayList<>(requests); }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stub listening on " + s.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    /** An uploaded medium's bytes, at the address the app builds for it: the config's imagePath, "<base>/uploads/", and its url. */
    private void uploaded(HttpExchange ex) throws IOException {
        String url = ex.getRequestURI().getPath().substring("/uploads/".length());
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath());
        byte[] data = null;
        synchronized (store) {
            for (Map.Entry<Long, JsonObject> m : store.media.entrySet())
                if (url.equals(Json.str(m.getValue(), "url"))) data = store.mediaBytes.get(m.getKey());
        }
        if (data == null || !ex.getRequestMethod().equals("GET")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String type = URLConnection.guessContentTypeFromName(url);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject body;
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
            String path = ex.getRequestURI().getRawPath(), query = ex.getRequestURI().getRawQuery();
            requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            Http.Req req = new Http.Req(ex.getRequestMethod(), path, query, headers, ex.getRequestBody().readAllBytes());
            Http.Handler h = routes.match(req);
            if (h == null) throw Http.notFound("Endpoint " + req.method + " /" + req.path);
            synchronized (store) { body = h.handle(req); }
        } catch (Http.ApiError e) {
            status = e.status;
            body = Json.error(e.status, e.name, e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = Json.error(500, "SystemError", "Internal error: " + e);
        }
        byte[] out = Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
