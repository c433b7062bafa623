// Stand-in for the Android app's backend, for runs and tests on this machine: the in-memory state
// (users, sessions and tokens, carts, orders, codes) and the look-up of the calling user from the
// request headers the app sends (authToken / accesskeyid).
package stub.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.backend.StandInBackend.ApiError;
import static stub.backend.StandInBackend.Req;

final class State {
    static final SecureRandom RND = new SecureRandom();

    static final class User {
        String id, mobile = "", firstName = "", lastName = "", email = "", cartId, lastPaymentId = "";
        boolean registered;
        final long created = System.currentTimeMillis();
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final Set<String> favourites = new LinkedHashSet<>();
        final List<JsonObject> cards = new ArrayList<>();
        final List<JsonObject> walletEntries = new ArrayList<>();
    }

    static final class Session {
        String access, secret, refresh;
        User user;
        long expires;
    }

    static final class Line {
        String itemId, key, categoryName = "";
        int qty;
        List<String> options = new ArrayList<>();
        List<String> addons = new ArrayList<>();
    }

    static final class Cart {
        String id, userId, storeId = "", deliveryType = "D", promo = "";
        List<Line> lines = new ArrayList<>();
        int itemSeq;
    }

    static final class Order {
        String id, number, txn, userId, mobile, storeId, deliveryType, paymentId = "", promo = "", state = "CREATED";
        Map<String, Object> address;
        List<Line> lines = new ArrayList<>();
        Pricing.Totals totals;
        long createdAt, placedAt;
        int confirmPolls, paymentPolls;
        String codOtp;
        double walletUsed;
        boolean feedbackClosed;
        JsonObject nps, csat;
        String feedbackId;
    }

    static final class Otp { String code; long expires; int tries; }

    final StandInBackend app;
    final Map<String, User> users = new HashMap<>(), usersByMobile = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>(), byRefresh = new HashMap<>();
    final Map<String, Cart> carts = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    private long seq = 1000;

    State(StandInBackend app) { this.app = app; }

    long next() { return ++seq; }

    static String token(String prefix) {
        byte[] b = new byte[18];
        RND.nextBytes(b);
        StringBuilder s = new StringBuilder(prefix);
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String code6() { return String.format("%06d", RND.nextInt(1_000_000)); }

    long ttlMillis() { return (long) (Double.parseDouble(System.getProperty("backend.tokenTtlSeconds", "3600")) * 1000); }

    User newUser() {
        User u = new User();
        u.id = "U" + next();
        Cart c = newCart(u);
        u.cartId = c.id;
        users.put(u.id, u);
        return u;
    }

    Cart newCart(User u) {
        Cart c = new Cart();
        c.id = String.valueOf(100_000_000L + next());
        c.userId = u.id;
        carts.put(c.id, c);
        return c;
    }

    /** An anonymous session (accessKeyId / secretKey / sessionToken). */
    Session anonymousSession(User u) {
        Session s = new Session();
        s.user = u;
        s.access = token("AK");
        s.secret = token("SK");
        s.refresh = token("ST");
        s.expires = System.currentTimeMillis() + ttlMillis();
        sessions.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return s;
    }

    /** A logged-in session (accessToken / refreshToken); the refresh token is kept when given. */
    Session loginSession(User u, String keepRefresh) {
        Session s = new Session();
        s.user = u;
        s.access = token("AT");
        s.refresh = keepRefresh == null ? token("RT") : keepRefresh;
        s.expires = System.currentTimeMillis() + ttlMillis();
        sessions.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return s;
    }

    /** The caller's session. A missing token, or an unknown or expired one, is HTTP 401 when required. */
    Session session(Req r, boolean required) {
        String t = r.h("authToken");
        if (t.isEmpty()) t = r.h("accesskeyid");
        Session s = t.isEmpty() ? null : sessions.get(t);
        if (s != null && s.expires < System.currentTimeMillis()) s = null;
        if (s == null && required)
            throw new ApiError(401, "UNAUTHORIZED", "Session expired", t.isEmpty() ? "Sign-in token missing" : "Token is stale or unknown");
        return s;
    }

    User user(Req r) { return session(r, true).user; }

    /** The caller when the token is valid, else null (never 401). */
    User optUser(Req r) {
        Session s = session(r, false);
        return s == null ? null : s.user;
    }

    /** The caller, who must be signed in with a mobile number. */
    User registered(Req r) {
        User u = user(r);
        if (!u.registered) throw new ApiError(403, "LOGIN_REQUIRED", "Please log in", "Log in with your mobile number to continue");
        return u;
    }

    Cart cartOf(User u) {
        Cart c = carts.get(u.cartId);
        if (c == null) { c = newCart(u); u.cartId = c.id; }
        return c;
    }

    /** The cart in the path, which must be the caller's. */
    Cart cart(Req r, String cartId) {
        User u = user(r);
        Cart c = carts.get(cartId);
        if (c == null) throw StandInBackend.notFound("Cart " + cartId);
        if (!c.userId.equals(u.id)) throw new ApiError(403, "CART_NOT_YOURS", "Cart", "This cart belongs to another session");
        return c;
    }

    List<Order> ordersOf(User u) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders.values()) if (o.userId.equals(u.id)) l.add(o);
        l.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        return l;
    }

    /** An order by id, transaction id or display number. */
    Order order(String key) {
        if (key == null || key.isEmpty()) return null;
        Order o = orders.get(key);
        if (o != null) return o;
        for (Order x : orders.values()) if (key.equals(x.txn) || key.equals(x.number)) return x;
        return null;
    }
}
