// Stand-in for the Android app's backend, for runs and tests on this machine: sessions and login
// (anonymous auth, token refresh, OTP send / validate, profile edit), app config, CMS screen
// elements, deep-link actions and the A/B variants that the XLabs client fetches.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stub.backend.StandInBackend.ApiError;
import static stub.backend.StandInBackend.J;
import static stub.backend.StandInBackend.Req;
import static stub.backend.StandInBackend.bad;

final class AuthRoutes {
    private final StandInBackend app;
    private final State st;
    private final Data d;

    AuthRoutes(StandInBackend app) { this.app = app; this.st = app.state; this.d = app.data; }

    void register() {
        app.route("POST", "/loginhandler/anonymoususer", this::anonymous);
        app.route("POST", "/loginhandler/refreshtokenanonymous", this::refreshAnonymous);
        app.route("POST", "/loginhandler/refreshtoken", this::refreshLogin);
        app.route("POST", "/loginhandler/forgotpassword", this::sendOtp);
        app.route("POST", "/loginhandler/validatecode", this::validateOtp);
        app.route("POST", "/profile", this::editProfile);
        app.route("GET", "/api/ve1/app-config", this::config);
        app.route("GET", "*-discovery-service/ve1/api/public/sites/v1/load-data", this::cms);
        app.route("GET", "/deeplinks", this::deeplink);
        app.route("GET", "/xlabs/variants", this::variants);
        app.route("POST", "/xlabs/variants", this::variants);
    }

    // ---- sessions ----

    private Object anonymous(Req r) {
        State.User u = st.newUser();
        return anonymousAnswer(st.anonymousSession(u));
    }

    private static Map<String, Object> anonymousAnswer(State.Session s) {
        return J.o("status", "SUCCESS", "userId", s.user.id, "cartId", s.user.cartId,
                "credentials", J.o("accessKeyId", s.access, "secretKey", s.secret, "sessionToken", s.refresh));
    }

    private Object refreshAnonymous(Req r) {
        State.User u = st.users.get(J.s(r.body(), "userId"));
        if (u == null || u.registered) throw new ApiError(401, "UNAUTHORIZED", "Session expired", "Unknown anonymous user");
        String sessionToken = r.h("sessiontoken");
        State.Session old = sessionToken.isEmpty() ? null : st.byRefresh.get(sessionToken);
        if (!sessionToken.isEmpty() && (old == null || old.user != u))
            throw new ApiError(401, "UNAUTHORIZED", "Session expired", "Session token does not belong to this user");
        return anonymousAnswer(st.anonymousSession(u));
    }

    private Object refreshLogin(Req r) {
        State.Session old = st.byRefresh.get(J.s(r.body(), "refreshToken"));
        if (old == null || !old.user.registered) throw new ApiError(401, "UNAUTHORIZED", "Session expired", "Unknown refresh token");
        return loginAnswer(st.loginSession(old.user, old.refresh));
    }

    Map<String, Object> loginAnswer(State.Session s) {
        State.User u = s.user;
        int orders = st.ordersOf(u).size();
        Map<String, Object> attrs = J.o("sub", u.id, "userId", u.id, "firstName", u.firstName, "lastName", u.lastName,
                "email", u.email, "phoneNumberVerified", "true", "cognitoLoggedin", "true", "mobile", u.mobile,
                "refreshToken", s.refresh, "idToken", s.access, "accessToken", s.access, "cartId", u.cartId,
                "frequency", String.valueOf(orders));
        return J.o("status", "SUCCESS", "cognitoId", u.id,
                "credentials", J.o("accessToken", s.access, "refreshToken", s.refresh), "attributes", attrs);
    }

    // ---- OTP login ----

    static String mobile(String m) {
        if (!m.matches("[1-9][0-9]{9}")) throw bad("INVALID_MOBILE", "Invalid number", "Please enter a valid 10-digit mobile number");
        return m;
    }

    private Object sendOtp(Req r) {
        String m = mobile(J.s(r.body(), "mobile"));
        State.Otp o = st.otps.get(m);
        long now = System.currentTimeMillis();
        if (o == null || o.expires < now) {
            o = new State.Otp();
            o.code = State.code6();
            st.otps.put(m, o);
        }
        o.expires = now + 10 * 60_000L;
        o.tries = 0;
        app.log("OTP for " + m + ": " + o.code);
        return J.o("status", "SUCCESS", "displayMsg", "OTP sent to " + m);
    }

    private Object validateOtp(Req r) {
        String m = mobile(J.s(r.body(), "mobile"));
        String code = J.s(r.body(), "code");
        State.Otp o = st.otps.get(m);
        if (o == null || o.expires < System.currentTimeMillis() || o.tries >= 5) {
            st.otps.remove(m);
            throw bad("OTP_EXPIRED", "OTP expired", "This OTP has expired. Please request OTP again");
        }
        if (!o.code.equals(code)) {
            o.tries++;
            throw bad("CodeMismatchException", "Incorrect OTP", "The OTP you entered is incorrect. Please try again");
        }
        st.otps.remove(m);
        State.User anon = st.optUser(r);
        State.User u = st.usersByMobile.get(m);
        if (u == null) {
            u = anon != null && !anon.registered ? anon : st.newUser();
            u.registered = true;
            u.mobile = m;
            st.usersByMobile.put(m, u);
            for (JsonObject c : J.objs(J.obj(d.payments, "savedCards"), m)) u.cards.add(c.deepCopy());
        } else if (anon != null && anon != u && !anon.registered) {
            State.Cart from = st.cartOf(anon), to = st.cartOf(u);
            if (to.lines.isEmpty() && !from.lines.isEmpty()) {
                to.lines = from.lines;
                to.promo = from.promo;
                to.storeId = from.storeId;
                to.deliveryType = from.deliveryType;
                to.itemSeq = from.itemSeq;
                from.lines = new ArrayList<>();
            }
            u.addresses.addAll(anon.addresses);
            anon.addresses.clear();
        }
        return loginAnswer(st.loginSession(u, null));
    }

    private Object editProfile(Req r) {
        State.Session s = st.session(r, true);
        State.User u = s.user;
        if (!u.registered) throw new ApiError(403, "LOGIN_REQUIRED", "Please log in", "Log in to edit your profile");
        String first = J.s(r.body(), "firstName"), email = J.s(r.body(), "email");
        if (first.isEmpty()) throw bad("INVALID_NAME", "Name required", "Please enter your name");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw bad("INVALID_EMAIL", "Invalid email", "Please enter a valid email address");
        u.firstName = first;
        if (r.body().has("lastName")) u.lastName = J.s(r.body(), "lastName");
        u.email = email;
        Map<String, Object> a = loginAnswer(s);
        a.put("displayMsg", "Profile updated");
        return a;
    }

    // ---- config, CMS, deep links ----

    private Object config(Req r) {
        JsonObject c = J.withBase(d.config, r.base).getAsJsonObject();
        c.remove("standIn");
        c.remove("_about");
        JsonObject up = J.obj(c, "upgrade");
        c.remove("upgrade");
        int version = parseInt(r.q("version"), Integer.MAX_VALUE);
        if (up.size() > 0 && version < parseInt(J.s(up, "updatedVersion"), 0)) c.add("upgrade", up);
        c.addProperty("status", "SUCCESS");
        return c;
    }

    static int parseInt(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return def; }
    }

    /** One CMS category: modules kept as objects in cms.json, sent with each moduleProps value as a JSON string. */
    private Object cms(Req r) {
        String category = r.q("category");
        JsonObject page = J.obj(d.cms, category);
        if (page.size() == 0) throw StandInBackend.notFound("CMS category '" + category + "'");
        page = J.withBase(page, r.base).getAsJsonObject();
        List<Object> hooks = new ArrayList<>();
        for (Map.Entry<String, JsonElement> h : page.entrySet()) {
            List<Object> modules = new ArrayList<>();
            int pos = 0;
            for (JsonElement m : h.getValue().getAsJsonArray()) {
                JsonObject mod = m.getAsJsonObject().deepCopy();
                JsonObject props = new JsonObject();
                J.obj(mod, "moduleProps").entrySet().forEach(e -> props.addProperty(e.getKey(),
                        e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
                mod.add("moduleProps", props);
                if (!mod.has("name")) mod.addProperty("name", J.s(mod, "viewName"));
                mod.addProperty("position", ++pos);
                modules.add(mod);
            }
            hooks.add(J.o("name", h.getKey(), "alias", h.getKey(), "modules", modules));
        }
        Map<String, Object> meta = J.o("metaRobots", "noindex",
                "site", J.o("name", r.q("site"), "id", 1),
                "category", J.o("name", category, "linkRewrite", category, "title", category, "id", 1),
                "lang", J.o("isoCode", r.q("lang").isEmpty() ? "en" : r.q("lang"), "languageCode", r.q("lang")),
                "platform", J.o("name", r.q("platform"), "linkRewrite", r.q("platform")),
                "theme", J.o("name", "stand-in", "alias", "stand-in", "id", 1, "hooks", hooks));
        return J.o("status", "SUCCESS", "meta", meta);
    }

    private Object deeplink(Req r) {
        String link = r.q("link").toLowerCase(Locale.ROOT);
        for (JsonObject rule : J.objs(d.widgets, "deeplinks")) {
            String p = J.s(rule, "contains").toLowerCase(Locale.ROOT);
            if (!p.isEmpty() && link.contains(p)) {
                JsonObject l = J.obj(rule, "link").deepCopy();
                String id = link.replaceAll(".*" + java.util.regex.Pattern.quote(p) + "/?([A-Za-z0-9_-]*).*", "$1");
                if (J.b(rule, "idAsHref") && !id.isEmpty()) l.addProperty("href", id);
                return J.o("status", true, "data", J.o("links", J.a(l)));
            }
        }
        return J.o("status", false, "data", J.o("links", J.a()));
    }

    // ---- A/B variants ----

    /** FNV-1a, so a device id always maps to the same bucket. */
    static long fnv(String s) {
        long h = 0x811c9dc5L;
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) { h ^= (b & 0xff); h = (h * 0x01000193L) & 0xffffffffL; }
        return h;
    }

    private Object variants(Req r) {
        String device = r.any("deviceId", "device_id");
        if (device.isEmpty()) device = r.h("deviceId");
        if (device.isEmpty()) device = r.h("x-device-id");
        if (device.isEmpty()) throw bad("DEVICE_ID_REQUIRED", "Device id", "deviceId is required");
        Map<String, Object> byExperiment = J.o();
        for (JsonObject ex : J.objs(d.variants, "experiments")) {
            List<JsonObject> vs = J.objs(ex, "variations");
            double total = 0;
            for (JsonObject v : vs) total += J.d(v, "weight", 1);
            double point = (fnv(J.s(ex, "key") + ":" + device) % 10000) / 10000.0 * total, acc = 0;
            JsonObject chosen = vs.get(vs.size() - 1);
            for (JsonObject v : vs) { acc += J.d(v, "weight", 1); if (point < acc) { chosen = v; break; } }
            List<Object> vars = new ArrayList<>();
            for (JsonObject x : J.objs(chosen, "variables")) vars.add(J.o("key", J.s(x, "key"), "value", J.s(x, "value")));
            Map<String, Object> variation = J.o("name", J.s(chosen, "name"), "identifier", J.s(chosen, "identifier"),
                    "variables", vars, "winner", J.b(chosen, "winner"));
            @SuppressWarnings("unchecked")
            Map<String, Object> keys = (Map<String, Object>) byExperiment.computeIfAbsent(J.s(ex, "experimentId"), k -> J.o());
            keys.put(J.s(ex, "key"), J.o("variableList", vars, "variation", variation));
        }
        return J.o("mainAccountInfo", J.o("accountId", J.s(d.variants, "accountId")),
                "tenantInfo", J.o("tenantId", J.s(d.variants, "tenantId")),
                "variationResponse", byExperiment);
    }
}
