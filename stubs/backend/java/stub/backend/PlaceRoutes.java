// Stand-in for the Android app's backend, for runs and tests on this machine: place search
// (autocomplete, geocode) over the stores' and the user's saved addresses' names, store look-up by
// distance and by id, and the addresses kept per user.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stub.backend.StandInBackend.ApiError;
import static stub.backend.StandInBackend.J;
import static stub.backend.StandInBackend.Req;
import static stub.backend.StandInBackend.bad;

final class PlaceRoutes {
    private final StandInBackend app;
    private final State st;
    private final Data d;

    PlaceRoutes(StandInBackend app) { this.app = app; this.st = app.state; this.d = app.data; }

    void register() {
        app.route("GET", "/locator-service/ve2/autocomplete", this::autocomplete);
        app.route("GET", "/locator-service/ve2/geocodes", this::geocode);
        app.route("POST", "/locator-service/ve3/stores", this::nearbyStore);
        app.route("POST", "/locator-service/ve2/storesnew", this::nearbyStore);
        app.route("GET", "/locator-service/ve3/stores", this::storeList);
        app.route("GET", "/locator-service/ve2/storesnew", this::storeList);
        app.route("GET", "/locator-service/ve2/stores/{id}", this::storeDetails);
        app.route("GET", "/customer-service/ve2/user/{who}/addresses", this::listAddresses);
        app.route("GET", "/customer-service/ve2/user/addresses", this::listAddresses);
        app.route("POST", "/customer-service/ve2/user/{who}/addresses", this::addAddress);
        app.route("POST", "/customer-service/ve2/user/addresses", this::addAddress);
        app.route("PUT", "/customer-service/ve2/user/addresses/{id}", this::editAddress);
        app.route("DELETE", "/customer-service/ve2/user/addresses/{id}", this::deleteAddress);
    }

    // ---- places ----

    private Map<String, Object> storePlace(JsonObject s) {
        String area = J.s(s, "locality") + ", " + J.s(s, "city");
        return place("store:" + J.s(s, "id"), J.s(s, "locality"), J.s(s, "address"), J.s(s, "latitude"), J.s(s, "longitude"),
                J.s(s, "locality"), J.s(s, "city"), area);
    }

    private Map<String, Object> addressPlace(Map<String, Object> a) {
        return place("address:" + a.get("address_id"), str(a.get("customer_address_name")) + " - " + str(a.get("building_number")),
                str(a.get("formatted_address")), str(a.get("latitude")), str(a.get("longitude")),
                str(a.get("city_region")), str(a.get("city")), str(a.get("footerAddress")));
    }

    private Map<String, Object> place(String id, String main, String secondary, String lat, String lng, String locality,
                                      String city, String footer) {
        String region = J.s(d.stores, "region"), country = J.s(d.stores, "country");
        return J.o("placeId", id, "description", main + ", " + secondary,
                "structuredFormatting", J.o("mainText", main, "secondaryText", secondary),
                "types", J.a(id.startsWith("store:") ? "establishment" : "premise"),
                "addressComponents", J.a(J.o("longName", locality, "shortName", locality), J.o("longName", city, "shortName", city)),
                "latitude", lat, "longitude", lng, "formattedAddress", main + ", " + secondary,
                "locality", locality, "city", city, "state", region, "district", city, "postalCode", "", "country", country,
                "displayAddress", main, "footerAddress", footer, "geometry", J.o("location_type", "ROOFTOP"));
    }

    static String str(Object o) { return o == null ? "" : String.valueOf(o); }

    private Object autocomplete(Req r) {
        String in = r.q("input").toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        State.User u = st.optUser(r);
        if (u != null) for (Map<String, Object> a : u.addresses)
            if (!in.isEmpty() && (str(a.get("customer_address_name")) + " " + str(a.get("formatted_address"))).toLowerCase(Locale.ROOT).contains(in))
                out.add(addressPlace(a));
        for (JsonObject s : d.storeById.values())
            if (!in.isEmpty() && (J.s(s, "name") + " " + J.s(s, "locality") + " " + J.s(s, "address")).toLowerCase(Locale.ROOT).contains(in))
                out.add(storePlace(s));
        return J.o("status", "SUCCESS", "predictions", out);
    }

    /** By placeId, or the nearest known place to latitude/longitude (keeping the given point). */
    private Object geocode(Req r) {
        String placeId = r.any("placeId", "place_id");
        Map<String, Object> p = null;
        if (!placeId.isEmpty()) {
            p = resolve(r, placeId);
            if (p == null) throw StandInBackend.notFound("Place " + placeId);
        } else {
            double[] ll = point(r);
            p = nearestPlace(r, ll[0], ll[1]);
        }
        return J.o("status", "SUCCESS", "results", J.a(p), "result", p);
    }

    private Map<String, Object> resolve(Req r, String placeId) {
        if (placeId.startsWith("store:") && d.store(placeId.substring(6)) != null) return storePlace(d.store(placeId.substring(6)));
        State.User u = st.optUser(r);
        if (placeId.startsWith("address:") && u != null)
            for (Map<String, Object> a : u.addresses) if (placeId.equals("address:" + a.get("address_id"))) return addressPlace(a);
        return null;
    }

    private Map<String, Object> nearestPlace(Req r, double lat, double lng) {
        JsonObject s = d.byDistance(lat, lng).get(0);
        Map<String, Object> p = storePlace(s);
        String near = "Near " + J.s(s, "locality");
        p.put("placeId", "point:" + lat + "," + lng);
        p.put("latitude", String.valueOf(lat));
        p.put("longitude", String.valueOf(lng));
        p.put("displayAddress", near);
        p.put("description", near + ", " + J.s(s, "city"));
        p.put("formattedAddress", near + ", " + J.s(s, "city"));
        p.put("structuredFormatting", J.o("mainText", near, "secondaryText", J.s(s, "locality") + ", " + J.s(s, "city")));
        p.put("types", J.a("street_address"));
        return p;
    }

    private static double[] point(Req r) {
        String lat = r.any("latitude", "lat"), lng = r.any("longitude", "lng", "long");
        try {
            return new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
        } catch (NumberFormatException e) {
            throw bad("INVALID_LOCATION", "Location", "latitude and longitude are required");
        }
    }

    static String orderType(Req r) {
        String t = r.any("orderType", "orderDeliveryType", "deliveryType", "order_type");
        if (t.isEmpty()) t = r.h("deliveryType");
        t = t.toUpperCase(Locale.ROOT);
        return t.equals("P") || t.equals("DINEIN") ? t : "D";
    }

    // ---- stores ----

    /** StoreResponse for the app; errors are set when the store cannot serve this order type here. */
    Map<String, Object> storeJson(JsonObject s, String type, double dist) {
        boolean open = d.isOpen(s);
        List<String> types = d.orderTypes(s);
        List<Object> errors = new ArrayList<>();
        if (!types.contains(type))
            errors.add(error("ORDER_TYPE_NOT_AVAILABLE", "Not available", J.s(s, "name") + " does not take " + typeName(type) + " orders"));
        else if ("D".equals(type) && dist >= 0 && dist > d.deliveryRadius(s))
            errors.add(error("DELIVERY_NOT_AVAILABLE", "We don't deliver here yet", "This location is outside the delivery area of " + J.s(s, "name")));
        String msg = open ? "" : "Store is closed now. It opens at " + J.s(s, "open");
        Map<String, Object> comp = J.o("city", J.s(s, "city"), "locality", J.s(s, "locality"), "region", J.s(s, "region"));
        Map<String, Object> m = J.o("id", J.s(s, "id"), "storeId", J.s(s, "id"), "name", J.s(s, "name"),
                "online", open ? 1 : 0, "displayAddress", J.s(s, "address"), "address", J.s(s, "address"),
                "footerAddress", J.s(s, "locality") + ", " + J.s(s, "city"), "city", J.s(s, "city"), "locality", J.s(s, "locality"),
                "region", J.s(s, "region"), "latitude", J.d(s, "latitude", 0), "longitude", J.d(s, "longitude", 0),
                "allowedDeliveryTypeCodes", types, "addressComponent", comp, "store_code", J.s(s, "id"),
                "offline_msg", msg, "storeMsg", msg, "handleStoreOffline", !open, "edvEnable", false, "edvMixMatch", false,
                "statusCode", 200, "storeOperationalTag", open ? "OPERATIONAL" : "NON_OPERATIONAL",
                "storeOperationalNonOperational", open ? "OPERATIONAL" : "NON_OPERATIONAL",
                "stations", J.a(station(s, dist)));
        if (dist >= 0) {
            m.put("driveDistanceInKm", J.money(dist));
            m.put("timeInSeconds", d.etaMinutes(dist) * 60);
        }
        if (!errors.isEmpty()) m.put("errors", errors);
        return m;
    }

    private Map<String, Object> station(JsonObject s, double dist) {
        double km = Math.max(dist, 0);
        return J.o("id", J.s(s, "id"), "storeId", J.s(s, "id"), "name", J.s(s, "name"), "code", J.s(s, "id"),
                "address", J.s(s, "address"), "phone", J.s(s, "phone"), "latitude", J.d(s, "latitude", 0),
                "longitude", J.d(s, "longitude", 0), "status", d.isOpen(s), "operational", d.isOpen(s),
                "startTime", J.s(s, "open"), "endTime", J.s(s, "close"), "city", J.s(s, "city"),
                "aerialDistance", J.round2(km), "aerialDistanceInKm", J.money(km), "driveDistanceInKm", J.money(km),
                "driveDistanceInMeters", Math.round(km * 1000), "driveTimeInSec", d.etaMinutes(km) * 60L,
                "deliveryTypeCode", "P", "curbsideStations", J.a(), "timeSlots", J.o("data", timeSlots(s)));
    }

    static Map<String, Object> error(String code, String header, String msg) {
        return J.o("code", code, "description", msg, "displayMsg", msg, "displayOnCart", false, "header", header, "btnMsg", "OK");
    }

    static String typeName(String t) { return "P".equals(t) ? "takeaway" : "DINEIN".equals(t) ? "dine-in" : "delivery"; }

    /** Today's and tomorrow's opening window as epoch millis. */
    private List<Object> timeSlots(JsonObject s) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            java.time.LocalDate day = d.now().toLocalDate().plusDays(i);
            // epoch seconds, as the app reads them
            long start = day.atTime(java.time.LocalTime.parse(J.s(s, "open"))).atZone(d.zone).toEpochSecond();
            long end = "24:00".equals(J.s(s, "close")) ? day.plusDays(1).atStartOfDay(d.zone).toEpochSecond() - 60
                    : day.atTime(java.time.LocalTime.parse(J.s(s, "close"))).atZone(d.zone).toEpochSecond();
            l.add(J.o("day", day.getDayOfWeek().toString(), "startTime", start, "endTime", end, "conVertedTime", start));
        }
        return l;
    }

    /** The nearest store that can serve this order type at the point; else the nearest with the reason. */
    private Object nearbyStore(Req r) {
        double[] ll = point(r);
        String type = orderType(r);
        JsonObject best = null;
        for (JsonObject s : d.byDistance(ll[0], ll[1])) {
            double km = d.km(s, ll[0], ll[1]);
            boolean serves = d.orderTypes(s).contains(type) && (!"D".equals(type) || km <= d.deliveryRadius(s));
            if (serves) { best = s; break; }
        }
        JsonObject s = best != null ? best : d.byDistance(ll[0], ll[1]).get(0);
        Map<String, Object> store = storeJson(s, type, d.km(s, ll[0], ll[1]));
        store.put("placesApiResponseNew", J.o("results", J.a(nearestPlace(r, ll[0], ll[1]))));
        Map<String, Object> m = J.o("status", "SUCCESS", "data", store, "refreshCart", false,
                "selectedAddress", ((Map<?, ?>) nearestPlace(r, ll[0], ll[1])).get("displayAddress"),
                "timeSlots", J.o("data", timeSlots(s)), "localities", J.a());
        // the location screens read the reason at the top level
        if (store.containsKey("errors")) m.put("errors", store.get("errors"));
        return m;
    }

    private Object storeDetails(Req r) {
        JsonObject s = d.store(r.p("id"));
        if (s == null) throw StandInBackend.notFound("Store " + r.p("id"));
        String type = orderType(r);
        double dist = -1;
        String lat = r.any("latitude", "lat");
        if (!lat.isEmpty()) { double[] ll = point(r); dist = d.km(s, ll[0], ll[1]); }
        return J.o("status", "SUCCESS", "data", storeJson(s, type, dist), "refreshCart", false,
                "timeSlots", J.o("data", timeSlots(s)), "localities", J.a());
    }

    private Object storeList(Req r) {
        double[] ll = point(r);
        String type = orderType(r);
        double max = J.d(d.config, "maxShownDistance", 30);
        List<Object> list = new ArrayList<>();
        for (JsonObject s : d.byDistance(ll[0], ll[1])) {
            double km = d.km(s, ll[0], ll[1]);
            if (km > max || !d.orderTypes(s).contains(type)) continue;
            boolean open = d.isOpen(s);
            String msg = open ? "" : "Store is closed now. It opens at " + J.s(s, "open");
            Map<String, Object> store = J.o("id", J.s(s, "id"), "name", J.s(s, "name"), "locality", J.s(s, "locality"),
                    "region", J.s(s, "region"), "city", J.s(s, "city"), "address", J.s(s, "address"), "phone", J.s(s, "phone"),
                    "latitude", J.d(s, "latitude", 0), "longitude", J.d(s, "longitude", 0), "online", open ? 1 : 0,
                    "offline_msg", msg, "storeMsg", msg, "allowedDeliveryTypeCodes", d.orderTypes(s),
                    "deliveryEnable", J.b(s, "delivery"), "pickUpEnable", J.b(s, "takeaway"), "handleStoreOffline", !open,
                    "edvEnable", false, "edvMixMatch", false, "stations", J.a(station(s, km)));
            list.add(J.o("store", store, "refreshCart", false));
        }
        return J.o("status", "SUCCESS", "storeStationDetails", list, "nearestCity", J.s(d.stores, "city"));
    }

    // ---- addresses ----

    private State.User owner(Req r) {
        State.User u = st.user(r);
        String who = r.p("who");
        if (!who.isEmpty() && !who.equals(u.id) && !who.equals(u.mobile))
            throw new ApiError(403, "NOT_YOUR_ADDRESSES", "Addresses", "These addresses belong to another user");
        return u;
    }

    private Object listAddresses(Req r) {
        return J.o("status", "SUCCESS", "data", owner(r).addresses);
    }

    private Object addAddress(Req r) {
        State.User u = owner(r);
        Map<String, Object> a = J.o("address_id", "A" + st.next());
        fill(a, r.body(), u);
        u.addresses.add(0, a);
        return J.o("status", "SUCCESS", "data", J.a(a));
    }

    private Map<String, Object> find(State.User u, String id) {
        for (Map<String, Object> a : u.addresses) if (id.equals(a.get("address_id"))) return a;
        throw StandInBackend.notFound("Address " + id);
    }

    private Object editAddress(Req r) {
        State.User u = st.user(r);
        Map<String, Object> a = find(u, r.p("id"));
        fill(a, r.body(), u);
        return J.o("status", "SUCCESS", "data", J.a(a));
    }

    private Object deleteAddress(Req r) {
        State.User u = st.user(r);
        u.addresses.remove(find(u, r.p("id")));
        return J.o("status", "SUCCESS", "displayMsg", "Address deleted");
    }

    private static final String[] FIELDS = {"customer_address_name", "building_number", "street_name", "floor_number", "landmark",
            "city", "city_region", "area_level0", "area_level1", "area_level2", "area_level3", "district", "latitude", "longitude",
            "discovery_source", "address_type", "country", "state", "postal_code", "locality"};

    private void fill(Map<String, Object> a, JsonObject b, State.User u) {
        for (String f : FIELDS) if (b.has(f) && !b.get(f).isJsonNull()) a.put(f, J.s(b, f));
        JsonObject comp = J.obj(b, "address_component");
        if (comp.size() == 0) comp = J.obj(b, "address_components");
        if (comp.size() > 0) {
            Map<String, Object> c = J.o();
            for (Map.Entry<String, JsonElement> e : comp.entrySet()) c.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            a.put("address_components", c);
        }
        if (str(a.get("building_number")).isEmpty() && str(a.get("street_name")).isEmpty())
            throw bad("ADDRESS_INCOMPLETE", "Address", "Please enter your house / flat number and street");
        if (str(a.get("customer_address_name")).isEmpty()) a.put("customer_address_name", "Home");
        if (str(a.get("city")).isEmpty()) a.put("city", J.s(d.stores, "city"));
        String lat = str(a.get("latitude")), lng = str(a.get("longitude"));
        if (!lat.isEmpty() && !lng.isEmpty()) {
            try {
                double la = Double.parseDouble(lat), lo = Double.parseDouble(lng);
                JsonObject s = d.byDistance(la, lo).get(0);
                a.put("storeCode", d.km(s, la, lo) <= d.deliveryRadius(s) ? J.s(s, "id") : "");
                if (str(a.get("city_region")).isEmpty()) a.put("city_region", J.s(s, "locality"));
            } catch (NumberFormatException e) {
                throw bad("INVALID_LOCATION", "Address", "latitude and longitude must be numbers");
            }
        }
        String line1 = String.join(", ", nonEmpty(str(a.get("building_number")), str(a.get("street_name"))));
        String line2 = String.join(", ", nonEmpty(str(a.get("landmark")), str(a.get("city_region")), str(a.get("city"))));
        a.put("displayAddress", line1);
        a.put("footerAddress", line2);
        a.put("formatted_address", line1 + (line2.isEmpty() ? "" : ", " + line2));
        String first = J.s(b, "first_name").isEmpty() ? u.firstName : J.s(b, "first_name");
        String last = J.s(b, "last_name").isEmpty() ? u.lastName : J.s(b, "last_name");
        String mob = J.s(b, "mobile_no").isEmpty() ? u.mobile : J.s(b, "mobile_no");
        String email = J.s(b, "email").isEmpty() ? u.email : J.s(b, "email");
        a.put("mobile_no", mob);
        a.put("userDetail", J.o("firstName", first, "lastName", last, "email", email, "mobile", mob));
        a.put("address_status", "ACTIVE");
    }

    private static List<String> nonEmpty(String... s) {
        List<String> l = new ArrayList<>();
        for (String x : s) if (x != null && !x.isEmpty()) l.add(x);
        return l;
    }
}
