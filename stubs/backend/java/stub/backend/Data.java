// Stand-in for the Android app's backend, for runs and tests on this machine: loads the JSON data
// files (stores, menu, config, CMS, widgets, offers, payments, feedback, wallet, variants) and
// answers simple questions about them (distances, open hours, menu look-ups, prices).
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.StandInBackend.J;

final class Data {
    final JsonObject stores, menu, config, cms, widgets, offers, payments, feedback, wallet, variants, cards;
    final Map<String, JsonObject> storeById = new LinkedHashMap<>(), productById = new LinkedHashMap<>(),
            sizeById = new LinkedHashMap<>(), sizeOwner = new LinkedHashMap<>(), crustById = new LinkedHashMap<>(),
            addonById = new LinkedHashMap<>(), categoryById = new LinkedHashMap<>();
    final ZoneId zone;

    Data(Path dir) {
        stores = load(dir, "stores.json");
        menu = load(dir, "menu.json");
        config = load(dir, "config.json");
        cms = load(dir, "cms.json");
        widgets = load(dir, "widgets.json");
        offers = load(dir, "offers.json");
        payments = load(dir, "payments.json");
        feedback = load(dir, "feedback.json");
        wallet = load(dir, "wallet.json");
        variants = load(dir, "variants.json");
        cards = load(dir, "cards.json");
        zone = ZoneId.of(J.s(stores, "timeZone").isEmpty() ? "UTC" : J.s(stores, "timeZone"));
        for (JsonObject s : J.objs(stores, "stores")) storeById.put(J.s(s, "id"), s);
        for (JsonObject c : J.objs(menu, "categories")) categoryById.put(J.s(c, "categoryId"), c);
        for (JsonObject c : J.objs(menu, "crusts")) crustById.put(J.s(c, "crustId"), c);
        for (JsonObject a : J.objs(menu, "toppings")) addonById.put(J.s(a, "addonId"), a);
        for (JsonObject p : J.objs(menu, "products")) {
            productById.put(J.s(p, "productId"), p);
            for (JsonObject z : J.objs(p, "sizes")) { sizeById.put(J.s(z, "sizeId"), z); sizeOwner.put(J.s(z, "sizeId"), p); }
        }
    }

    private static JsonObject load(Path dir, String name) {
        try {
            return JsonParser.parseString(Files.readString(dir.resolve(name), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("cannot read data file " + dir.resolve(name).toAbsolutePath() + ": " + e, e);
        }
    }

    JsonObject store(String id) { return storeById.get(id); }

    ZonedDateTime now() { return ZonedDateTime.now(zone); }

    /** Open when the local time is within [open, close); "24:00" means midnight at the end of the day. */
    boolean isOpen(JsonObject store) {
        LocalTime t = now().toLocalTime();
        LocalTime open = LocalTime.parse(J.s(store, "open"));
        String c = J.s(store, "close");
        boolean afterOpen = !t.isBefore(open);
        return "24:00".equals(c) ? afterOpen : afterOpen && t.isBefore(LocalTime.parse(c));
    }

    List<String> orderTypes(JsonObject store) {
        List<String> l = new ArrayList<>();
        if (J.b(store, "delivery")) l.add("D");
        if (J.b(store, "takeaway")) l.add("P");
        if (J.b(store, "dineIn")) l.add("DINEIN");
        return l;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    double km(JsonObject store, double lat, double lng) {
        return km(J.d(store, "latitude", 0), J.d(store, "longitude", 0), lat, lng);
    }

    /** Stores sorted by distance from the point. */
    List<JsonObject> byDistance(double lat, double lng) {
        List<JsonObject> l = new ArrayList<>(storeById.values());
        l.sort(Comparator.comparingDouble(s -> km(s, lat, lng)));
        return l;
    }

    double deliveryRadius(JsonObject store) {
        return J.d(store, "deliveryRadiusKm", J.d(stores, "deliveryRadiusKm", 6));
    }

    /** Minutes to deliver over this road-ish distance (drive speed and prep time from stores.json). */
    int etaMinutes(double km) {
        return (int) Math.round(J.d(stores, "prepMinutes", 15) + km * J.d(stores, "minutesPerKm", 4));
    }

    // ---- menu ----

    JsonObject storeMenu(String storeId) { return J.obj(J.obj(menu, "storeMenus"), storeId); }

    boolean sells(String storeId, String productId) {
        if (!storeById.containsKey(storeId)) return false;
        for (String u : J.strs(J.arr(storeMenu(storeId), "unavailable"))) if (u.equals(productId)) return false;
        return true;
    }

    /** A menu price adjusted by the store's price factor. */
    double price(String storeId, String base) {
        double p = base == null || base.isEmpty() ? 0 : Double.parseDouble(base);
        return J.round2(p * J.d(storeMenu(storeId), "priceFactor", 1.0));
    }

    double taxPercent() { return J.d(menu, "taxPercent", 5); }

    JsonElement setting(String name) { return J.obj(config, "standIn").get(name); }

    double settingNum(String name, double def) {
        JsonElement e = setting(name);
        return e == null || e.isJsonNull() ? def : e.getAsDouble();
    }
}
