/*
 * Stand-in for the app's own REST backend and the outside APIs it calls (Google geocode / place
 * search, weather, air quality), for running and testing the app here. Not the real service.
 *
 * ConfigApi: app config, countries / provinces, time zones, translations and report-type categories
 * with their version sync (items newer than the client's clientVersion).
 */
package backend;

import backend.Http.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static backend.Json.arr;
import static backend.Json.obj;
import static backend.Json.ok;

final class ConfigApi {
    private final Store s;

    ConfigApi(Store s, Http.Routes routes) {
        this.s = s;
        routes.on("GET", "devices/{deviceId}/config", r -> {
            JsonObject data = configData(r);
            // the update dialog shows the answer's errorMessage
            return data.has("checkUpdate") ? ok("data", data, "errorMessage", "Please update Alert2Me to version "
                    + s.minVersionCode + " or later to go on.") : ok("data", data);
        });
        // AccountServices.getConfigList: the map icon styles a user can choose from.
        routes.on("GET", "config", r -> ok("data", arr(obj("id", 1, "name", "Classic", "description", "Filled icons", "default", true),
                obj("id", 2, "name", "Outline", "description", "Outlined icons", "default", false)), "mapLayers", arr()));
        routes.on("GET", "config/countries/sync", r -> ok("data", sync(s.countries, r.param("clientVersion"), x -> true)));
        routes.on("GET", "config/countries/{code}", r -> {
            List<JsonObject> list = s.provinces.get(r.pathParams.get("code").toUpperCase());
            if (list == null) throw Http.notFound("Country");
            return ok("data", Json.arrOf(list));
        });
        routes.on("GET", "config/timezones/sync", this::timeZones);
        routes.on("GET", "translations/sync", this::translations);
        routes.on("GET", "report-type-categories/sync",
                r -> ok("data", Json.merge(obj("id", 1), sync(s.reportCategories, r.param("clientVersion"), c -> true))));
    }

    /** Items with a version above clientVersion, and the latest version overall. */
    static JsonObject sync(List<JsonObject> items, String clientVersion, Predicate<JsonObject> keep) {
        int client = clientVersion != null && clientVersion.matches("\\d+(\\.\\d+)?") ? (int) Double.parseDouble(clientVersion) : 0;
        int latest = 0;
        JsonArray data = new JsonArray();
        for (JsonObject it : items) {
            int v = it.get("version").getAsInt();
            latest = Math.max(latest, v);
            if (v > client && keep.test(it)) data.add(it.deepCopy());
        }
        return obj("latestVersion", String.valueOf(latest), "data", data);
    }

    private static String latest(List<JsonObject> items) { return Json.str(sync(items, null, x -> true), "latestVersion"); }

    /** ConfigData: app settings, event categories with their statuses, data versions, event groups, update check. */
    private JsonObject configData(Req r) {
        int versionCode = r.intParam("versionCode", Integer.MAX_VALUE);
        JsonArray groups = Json.arrOf(s.eventGroups);
        JsonObject data = obj("app", obj("imagePath", s.baseUrl + "uploads/", "nearMeRadius", s.nearMeRadiusKm,
                        "reportAccurateRadius", 5, "supportUrl", s.baseUrl + "support", "termsAndConditionUrl", s.baseUrl + "terms",
                        "isAds", false, "maxStateNumber", 3, "minVersionCode", s.minVersionCode),
                "category", Json.arrOf(s.eventCategories),
                "dataVersions", obj("countryVersion", latest(s.countries), "timeZoneVersion", latest(s.timeZones),
                        "translationVersion", latest(s.translations), "reportTypeCategoryVersion", latest(s.reportCategories)),
                "eventGroup", arr(obj("id", 1, "name", "Events", "eventGroups", groups, "groups", groups)));
        // the app shows its update dialog whenever checkUpdate is present: only sent to older builds
        if (versionCode < s.minVersionCode) data.add("checkUpdate", obj("updateRequired", true,
                "urlAOS", "https://play.google.com/store/apps/details?id=com.elnefen.alert2me"));
        return data;
    }


    private JsonObject timeZones(Req r) {
        List<JsonObject> list = new ArrayList<>(s.timeZones);
        Json.sortBy(list, r.param("orderBy", "timeZoneName"), "desc".equalsIgnoreCase(r.param("order_type")));
        return ok("data", sync(list, r.param("clientVersion"), x -> true));
    }

    private JsonObject translations(Req r) {
        String lang = r.param("lang", "");
        JsonObject out = sync(s.translations, r.param("clientVersion"), t -> lang.isEmpty() || lang.equalsIgnoreCase(Json.str(t, "lang")));
        return ok("data", obj("latestVersion", out.get("latestVersion"), "translations", out.get("data")));
    }

}
