/*
 * Stand-in for the app's own REST backend and the outside APIs it calls (Google geocode / place
 * search, weather, air quality), for running and testing the app here. Not the real service.
 *
 * DeviceApi: devices and push tokens, watch zones and the proximity zone, notifications and inbox.
 * All of these paths are guesses for services missing from the app tree (ApiService,
 * DeviceServices, NotificationService, InboxService); BackendServer's header lists them.
 */
package backend;

import backend.Http.ApiError;
import backend.Http.Req;
import backend.Store.Account;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Json.obj;
import static backend.Json.ok;

final class DeviceApi {
    private final Store s;

    DeviceApi(Store s, Http.Routes routes) {
        this.s = s;
        routes.on("POST", "devices", this::registerDevice);
        routes.on("PUT,POST", "devices/token", this::updateToken);
        routes.on("GET", "devices/{deviceId}/watchzones", this::listZones);
        routes.on("POST", "devices/{deviceId}/watchzones", this::createZone);
        routes.on("DELETE", "devices/{deviceId}/watchzones/{id}", r -> {
            s.watchZones.remove(Json.lng(zone(r), "id"));
            return ok("message", "Watch zone deleted");
        });
        routes.on("PUT", "devices/{deviceId}/watchzones/{id}", this::updateZone);
        routes.on("PUT,POST", "devices/{deviceId}/watchzones/{id}/{action}", this::toggleZone);
        routes.on("PUT,POST", "access/users/{userId}/watchzones", this::updateZoneAreas);
        routes.on("POST,PUT", "devices/{deviceId}/proximity", this::saveProximity);
        routes.on("PUT", "devices/{deviceId}/proximity/location", this::saveProximity);
        routes.on("PUT", "devices/{deviceId}/proximity/{action}", r -> {
            JsonObject p = proximity(device(r));
            p.addProperty("enable", action(r));
            return ok("message", action(r) ? "Proximity zone enabled" : "Proximity zone disabled", "proximity", p);
        });
        routes.on("GET", "notifications", this::notifications);
        routes.on("PUT,POST", "notifications/{id}/read", this::markRead);
        routes.on("PUT,POST", "notifications/read-all", this::markRead);
        routes.on("DELETE", "notifications/{id}", this::deleteNotification);
        routes.on("GET", "inbox", this::inbox);
    }

    private JsonObject registerDevice(Req r) {
        String token = r.any("deviceToken", "token", "device_token", "newDeviceToken", "new_device_token");
        if (token == null) throw new ApiError(460, "NoDeviceId", "A device token is required");
        JsonObject details = r.jsonBody().deepCopy();
        details.remove("token");
        return ok("device", s.registerDevice(token, details));
    }

    private JsonObject updateToken(Req r) {
        String newToken = r.any("newDeviceToken", "new_device_token");
        if (newToken == null) throw new ApiError(460, "NoDeviceId", "newDeviceToken is required");
        JsonObject d = s.moveDeviceToken(r.any("oldDeviceToken", "old_device_token"), newToken, r.jsonBody());
        Account a = AccountApi.optionalUser(s, r);
        if (a != null) a.set("deviceId", Json.str(d, "id"));
        return ok("message", "Device token updated", "device", d);
    }

    /** The path's device id; 460 for an unknown one (e.g. "null" from an app that never registered). */
    private String device(Req r) {
        String id = r.pathParams.get("deviceId");
        if (id.matches("\\d{1,18}") && s.devices.containsKey(Long.parseLong(id))) return id;
        throw new ApiError(460, "NoDeviceId", "Unknown device " + id);
    }

    private JsonObject zone(Req r) {
        String device = device(r);
        JsonObject z = s.watchZones.get(r.pathId("id"));
        if (z == null || !device.equals(Json.str(z, "deviceId"))) throw Http.notFound("Watch zone");
        return z;
    }

    private JsonObject listZones(Req r) {
        String device = device(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject z : s.watchZones.values()) if (device.equals(Json.str(z, "deviceId"))) out.add(z);
        return ok("watchzones", Json.arrOf(out));
    }

    private JsonObject createZone(Req r) {
        String device = device(r);
        JsonObject body = r.jsonBody();
        if (body.size() == 0) throw Http.badRequest("Watch zone details are required");
        JsonObject z = Json.merge(obj("isEnable", true), body);
        Json.merge(z, obj("id", s.newId(), "deviceId", device, "createTimeStamp", System.currentTimeMillis()));
        s.watchZones.put(Json.lng(z, "id"), z);
        return ok("message", "Watch zone created", "privinia", z);
    }

    /** The zone's new details (name, geometry, sound, ...); its id, device and creation time stay. */
    private JsonObject updateZone(Req r) {
        JsonObject z = zone(r), body = r.jsonBody().deepCopy();
        if (body.size() == 0) throw Http.badRequest("Watch zone details are required");
        for (String k : new String[]{"id", "deviceId", "createTimeStamp"}) body.remove(k);
        Json.merge(z, body);
        return ok("message", "Watch zone updated", "privinia", z);
    }

    private static boolean action(Req r) {
        String a = r.pathParams.get("action");
        if (!a.equals("enable") && !a.equals("disable")) throw Http.notFound("Action " + a);
        return a.equals("enable");
    }

    private JsonObject toggleZone(Req r) {
        JsonObject z = zone(r);
        boolean on = action(r);
        z.addProperty(z.has("is_enable") ? "is_enable" : "isEnable", on);
        return ok("message", on ? "Watch zone enabled" : "Watch zone disabled", "privinia", z);
    }

    /** Body {data:[{id, areaKm, areaMi}]}: sets the computed areas of the user's zones. */
    private JsonObject updateZoneAreas(Req r) {
        if (!s.accounts.containsKey(r.pathId("userId"))) throw new ApiError(461, "NoUserId", "User not found");
        JsonElement data = r.jsonBody().get("data");
        int updated = 0;
        if (data != null && data.isJsonArray())
            for (JsonElement el : data.getAsJsonArray()) {
                JsonObject u = el.getAsJsonObject();
                JsonObject z = s.watchZones.get(Json.lng(u, "id"));
                if (z == null) continue;
                if (u.has("areaKm")) z.add("areaKm", u.get("areaKm"));
                if (u.has("areaMi")) z.add("areaMi", u.get("areaMi"));
                updated++;
            }
        return ok("message", updated + " watch zones updated", "updated", updated);
    }

    // proximity (answers how many open events lie within its radius, km)

    private JsonObject proximity(String device) {
        return s.proximity.computeIfAbsent(device, d -> obj("id", s.newId(), "device_id", d, "enable", true, "radius", 0,
                "latitude", 0.0, "longitude", 0.0, "sound", "Minuet"));
    }

    private JsonObject saveProximity(Req r) {
        JsonObject p = proximity(device(r));
        JsonObject body = r.jsonBody().deepCopy();
        body.remove("id");
        Json.merge(p, body);
        p.addProperty("updatedAt", Json.now());
        return ok("message", "Proximity zone saved", "proximity", p, "eventsInRange",
                s.openEventsNear(Json.dbl(p, "latitude", 0), Json.dbl(p, "longitude", 0), Json.dbl(p, "radius", 0)).size());
    }

    private List<JsonObject> mine(List<JsonObject> items, Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : items) if (Json.lng(n, "userId") == a.id) out.add(n);
        return out;
    }

    private JsonObject notifications(Req r) {
        List<JsonObject> list = mine(s.notifications, AccountApi.user(s, r));
        Json.sortBy(list, r.param("order_by", "createdAt"), !"asc".equalsIgnoreCase(r.param("order_type", "desc")));
        return ok("data", Json.page(list, r.intParam("limit", 20), r.intParam("page", 1)));
    }

    private JsonObject notification(Req r) {
        long id = r.pathId("id");
        for (JsonObject n : mine(s.notifications, AccountApi.user(s, r))) if (Json.lng(n, "id") == id) return n;
        throw Http.notFound("Notification");
    }

    /** Marks one notification (id given) or all of the user's unread ones as read. */
    private JsonObject markRead(Req r) {
        List<JsonObject> targets = r.pathParams.containsKey("id") ? List.of(notification(r)) : mine(s.notifications, AccountApi.user(s, r));
        int changed = 0;
        for (JsonObject n : targets)
            if (!n.get("status").getAsBoolean()) {
                n.addProperty("status", true);
                n.addProperty("updatedAt", Json.now());
                changed++;
            }
        return ok("message", changed + " notification(s) marked as read", "updated", changed);
    }

    private JsonObject deleteNotification(Req r) {
        s.notifications.remove(notification(r));
        return ok("message", "Notification deleted");
    }

    private JsonObject inbox(Req r) {
        List<JsonObject> list = mine(s.inbox, AccountApi.user(s, r));
        Json.sortBy(list, "createdAt", true);
        return ok("data", Json.page(list, r.intParam("limit", 20), r.intParam("page", 1)));
    }
}
