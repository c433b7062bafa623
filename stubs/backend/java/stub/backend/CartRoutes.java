// Stand-in for the Android app's backend, for runs and tests on this machine: the server cart per
// user (add, update, read, delete) with prices, taxes and totals from the store's menu data, upsell,
// reorder, order validation, duplicate-order check, promo removal, discount campaign, and the
// offers (cart, left navigation, payment, terms) with coupon checks against the user's cart.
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

final class CartRoutes {
    private final StandInBackend app;
    private final State st;
    private final Data d;
    final Pricing pricing;
    private final MenuRoutes menu;

    CartRoutes(StandInBackend app) {
        this.app = app; this.st = app.state; this.d = app.data;
        this.pricing = new Pricing(d);
        this.menu = new MenuRoutes(app);
    }

    void register() {
        app.route("GET", "/cart/{cart}", r -> cartAnswer(r, touch(r, st.cart(r, r.p("cart")))));
        app.route("PUT", "/cart/{cart}", r -> write(r, true));
        app.route("PUT", "/cart/{cart}/items", r -> write(r, true));
        app.route("PATCH", "/cart/{cart}", r -> write(r, false));
        app.route("PATCH", "/cart/{cart}/items", r -> write(r, false));
        app.route("DELETE", "/cart/{cart}", this::clear);
        app.route("DELETE", "/cart/{cart}/items", this::clear);
        app.route("DELETE", "/cart/{cart}/items/{item}", this::removeItem);
        app.route("GET", "/cart/{cart}/upsell", this::upsell);
        app.route("POST", "/cart/{cart}/reorder", this::reorder);
        app.route("POST", "/cart/reorder", this::reorder);
        app.route("GET", "/cart/{cart}/offers/tnc", r -> tnc(r.q("promoCode")));
        app.route("POST", "/cart/validate", this::validate);
        // After a 401 the app's authenticator rewrites the segment after "cart/" to the cart id and
        // resends as POST, so /cart/validate and /cart/discount-campaign can arrive as POST /cart/{id}.
        app.route("POST", "/cart/{cart}", r -> r.body().has("items") ? discountCampaign(r) : validate(r));
        app.route("GET", "/orders/duplicate-check", this::duplicate);
        app.route("DELETE", "/cart/promo/{code}", this::removePromo);
        app.route("POST", "/cart/discount-campaign", this::discountCampaign);
        app.route("GET", "/offers/cart/{cart}", this::cartOffers);
        app.route("GET", "/offers/cart/{cart}/coupon/{code}", this::checkCoupon);
        app.route("GET", "/offers/stores/{store}", this::storeOffers);
        app.route("GET", "/offers/stores/{store}/payment", this::paymentOffers);
        app.route("GET", "/offers/tnc/{code}", r -> tnc(r.p("code")));
    }

    // ---- cart ----

    /** Store and order type follow the headers the app sends with each cart call. */
    State.Cart touch(Req r, State.Cart c) {
        if (d.store(r.h("storeId")) != null) c.storeId = r.h("storeId");
        String t = r.h("deliveryType").toUpperCase(Locale.ROOT);
        if (t.equals("D") || t.equals("P") || t.equals("DINEIN")) c.deliveryType = t;
        if (c.storeId.isEmpty()) c.storeId = J.s(d.config, "defaultStoreId");
        return c;
    }

    static List<State.Line> parseItems(JsonObject body, State.Cart c) {
        List<State.Line> out = new ArrayList<>();
        for (JsonObject it : J.objs(body, "items")) {
            State.Line l = new State.Line();
            l.itemId = J.s(it, "itemId");
            l.key = J.s(it, "productId");
            l.qty = (int) J.d(it, "quantity", 1);
            l.categoryName = J.s(it, "categoryName");
            for (JsonObject o : J.objs(it, "options")) if (!J.s(o, "productId").isEmpty()) l.options.add(J.s(o, "productId"));
            l.addons.addAll(J.strs(J.arr(it, "addonIds")));
            if (l.key.isEmpty() && l.itemId.isEmpty()) throw bad("INVALID_ITEM", "Cart", "Each item needs a productId");
            out.add(l);
        }
        return out;
    }

    static boolean same(State.Line a, State.Line b) {
        return a.key.equals(b.key) && a.options.equals(b.options) && a.addons.equals(b.addons);
    }

    /** PUT replaces the cart's items with the payload; PATCH adds new items, updates those with an itemId (quantity 0 removes). */
    private Object write(Req r, boolean replace) {
        State.Cart c = touch(r, st.cart(r, r.p("cart")));
        List<State.Line> in = parseItems(r.body(), c);
        if (replace) c.lines = new ArrayList<>();
        for (State.Line l : in) {
            State.Line existing = null;
            for (State.Line x : c.lines) if ((!l.itemId.isEmpty() && l.itemId.equals(x.itemId)) || (l.itemId.isEmpty() && same(l, x))) existing = x;
            if (existing != null && !l.itemId.isEmpty()) {
                if (l.qty <= 0) c.lines.remove(existing);
                else { existing.qty = l.qty; if (!l.key.isEmpty()) { existing.key = l.key; existing.options = l.options; existing.addons = l.addons; } }
            } else if (existing != null) {
                existing.qty += l.qty;
            } else if (l.qty > 0 && !l.key.isEmpty()) {
                if (l.itemId.matches("[0-9]{1,9}")) c.itemSeq = Math.max(c.itemSeq, Integer.parseInt(l.itemId));
                else l.itemId = String.valueOf(++c.itemSeq);
                c.lines.add(l);
            }
        }
        JsonObject body = r.body();
        if (body.has("explicitPromo")) {
            JsonElement p = body.get("explicitPromo");
            c.promo = p.isJsonObject() ? J.s(p.getAsJsonObject(), "promoCode").toUpperCase(Locale.ROOT) : "";
        } else if (replace) {
            c.promo = "";
        }
        int max = (int) J.d(d.config, "maximumcartitems", 50), count = 0;
        for (State.Line l : c.lines) count += l.qty;
        if (count > max) throw bad("CART_LIMIT", "Cart is full", "You can add at most " + max + " items to a cart");
        return cartAnswer(r, c);
    }

    private Object clear(Req r) {
        State.Cart c = touch(r, st.cart(r, r.p("cart")));
        c.lines = new ArrayList<>();
        c.promo = "";
        return cartAnswer(r, c);
    }

    private Object removeItem(Req r) {
        State.Cart c = touch(r, st.cart(r, r.p("cart")));
        if (!c.lines.removeIf(l -> l.itemId.equals(r.p("item")))) throw StandInBackend.notFound("Cart item " + r.p("item"));
        return cartAnswer(r, c);
    }

    Pricing.Totals totals(State.Cart c) { return pricing.totals(c.storeId, c.deliveryType, c.lines, c.promo); }

    Map<String, Object> cartAnswer(Req r, State.Cart c) {
        return cartJson(c, st.users.get(c.userId), totals(c));
    }

    /** ServerCartItem: items priced from the menu, the promo, cart calculation rows and totals. */
    Map<String, Object> cartJson(State.Cart c, State.User u, Pricing.Totals t) {
        List<Object> valid = new ArrayList<>(), invalid = new ArrayList<>();
        for (Pricing.Priced p : t.valid) valid.add(productJson(c.storeId, p, t));
        for (Pricing.Priced p : t.invalid) {
            Map<String, Object> m = p.product == null ? J.o("itemId", p.line.itemId, "quantity", String.valueOf(p.line.qty))
                    : productJson(c.storeId, p, t);
            m.put("enabled", false);
            m.put("errors", J.a(PlaceRoutes.error(p.errorCode, "Item unavailable", p.error)));
            invalid.add(m);
        }
        List<Object> calcs = calculations(c.storeId, c.deliveryType, t);
        Map<String, Object> m = J.o("status", "SUCCESS", "itemId", c.id, "price", J.money(t.itemTotal),
                "discount", J.money(t.discount), "netPrice", J.money(t.net), "displayNetPrice", J.money(Math.round(t.net)),
                "strikePrice", J.money(t.net), "taxAmount", J.money(t.tax),
                "tax", J.o("labelName", J.s(d.menu, "taxLabel"), "amount", J.money(t.tax)),
                "deliveryCharges", (float) t.delivery, "orderDateTimeInSec", String.valueOf(System.currentTimeMillis() / 1000),
                "manualApplyPromo", !t.promo.isEmpty(), "validItems", valid, "invalidItems", invalid.isEmpty() ? null : invalid,
                "addons", menu.addons(c.storeId), "cartCalculations", calcs,
                "information", J.o("orderValueAmount", J.money(t.net), "description", t.quantity + " item(s) from " + J.s(d.store(c.storeId), "name")));
        if (t.offer != null) m.put("explicitPromo", promoJson(t));
        if (u != null && u.registered) {
            double bal = OrderRoutes.walletBalance(app, u);
            m.put("wallet", J.o("totalBalance", J.money(bal)));
            // what the wallet can pay, above the total; the app keeps this line while its wallet toggle is on
            if (bal > 0) calcs.add(calcs.size() - 1, J.o("label", "Garrinor Wallet", "value", J.money(Math.min(bal, t.net)), "wallet", true, "prefix", "₹"));
        }
        return m;
    }

    Map<String, Object> promoJson(Pricing.Totals t) {
        Pricing.Offer o = t.offer;
        Map<String, Object> m = J.o("id", t.promo, "promoCode", t.promo, "basePromoCode", t.promo,
                "promoType", o.data == null ? "COUPON" : J.s(o.data, "type"), "description", o.data == null ? "" : J.s(o.data, "text"),
                "discount", J.money(t.discount), "promoGroupid", "1", "potentialDiscount", (float) o.discount,
                "tnc", J.o("label", "Terms & conditions", "links", J.a(J.o("href", "/offers/tnc/" + t.promo, "action", "tnc"))));
        if (o.error != null) {
            m.put("errors", J.a(PlaceRoutes.error("PROMO_NOT_APPLICABLE", "Offer not applied", o.error)));
            m.put("nudgeMessage", o.error);
        }
        return m;
    }

    List<Object> calculations(String store, String type, Pricing.Totals t) {
        List<Object> l = new ArrayList<>();
        l.add(J.o("label", "Item Total", "value", J.money(t.itemTotal), "prefix", "₹"));
        // a discount row carries the amount; the app shows it as a deduction
        if (t.discount > 0) l.add(J.o("label", "Discount (" + t.promo + ")", "value", J.money(t.discount), "discount", true, "prefix", "₹"));
        if ("D".equals(type)) {
            JsonObject s = d.store(store);
            Map<String, Object> row = J.o("label", "Delivery Charges", "value", J.money(t.delivery), "prefix", "₹");
            if (t.delivery == 0 && s != null && t.itemTotal > 0) {
                row.put("strikeValue", J.money(J.d(s, "deliveryCharge", 0)));
                row.put("description", "Free delivery on orders above ₹" + J.money(J.d(s, "freeDeliveryAbove", 0)));
            }
            l.add(row);
        }
        double half = J.round2(t.tax / 2);
        String pct = J.money(d.taxPercent() / 2);
        l.add(J.o("label", "Taxes", "value", J.money(t.tax), "hasChild", true, "prefix", "₹", "childList", J.a(
                J.o("label", "CGST " + pct + "%", "value", J.money(half), "prefix", "₹"),
                J.o("label", "SGST " + pct + "%", "value", J.money(J.round2(t.tax - half)), "prefix", "₹"))));
        l.add(J.o("label", "Grand Total", "value", J.money(t.net), "prefix", "₹"));
        return l;
    }

    private double share(Pricing.Priced p, Pricing.Totals t) {
        if (t.discount <= 0 || t.offer == null || t.offer.eligible <= 0 || !pricing.eligible(t.offer.data, p)) return 0;
        return J.round2(t.discount * p.total / t.offer.eligible);
    }

    /** ServerCartItem.Product for one priced line. */
    Map<String, Object> productJson(String store, Pricing.Priced p, Pricing.Totals t) {
        JsonObject pr = p.product;
        boolean veg = J.b(pr, "veg");
        Map<String, Object> size = null, sizeItem = null, crustItem = null;
        if (p.size != null) {
            String sp = J.money(d.price(store, J.s(p.size, "price")));
            size = J.o("sizeCode", J.s(p.size, "sizeCode"), "sizeId", Integer.parseInt(J.s(p.size, "sizeId")), "name", J.s(p.size, "name"), "price", sp);
            sizeItem = J.o("id", J.s(p.size, "sizeId"), "name", J.s(p.size, "name"), "price", sp, "description", J.s(p.size, "name"),
                    "foodType", veg ? "VEG" : "NONVEG");
        }
        List<String> crustIds = new ArrayList<>();
        for (JsonObject c : p.crusts) crustIds.add(J.s(c, "crustId"));
        if (!p.crusts.isEmpty()) {
            JsonObject c = p.crusts.get(0);
            crustItem = J.o("id", J.s(c, "crustId"), "name", J.s(c, "name"), "price", J.money(d.price(store, J.s(c, "price"))),
                    "description", J.s(c, "description"), "foodType", "VEG");
        }
        List<Object> addons = new ArrayList<>();
        List<String> addonIds = new ArrayList<>();
        for (JsonObject a : p.toppings) {
            addonIds.add(J.s(a, "addonId"));
            addons.add(J.o("addonId", Integer.parseInt(J.s(a, "addonId")), "name", J.s(a, "name"), "imageName", J.s(a, "imageName"),
                    "price", J.money(d.price(store, J.s(a, "price"))), "description", J.s(a, "description"),
                    "addonTags", J.a(J.b(a, "veg") ? "VEG" : "NONVEG")));
        }
        double disc = p.error == null ? share(p, t) : 0;
        Map<String, Object> products = J.o("productId", J.s(pr, "productId"), "id", J.s(pr, "productId"), "name", J.s(pr, "name"),
                "description", J.s(pr, "description"), "menuCat", menu.categoryName(pr), "foodType", veg ? "VEG" : "NONVEG",
                "veg", veg, "size", size, "menuCode", J.s(pr, "menuCode"), "baked", !J.arr(pr, "crusts").isEmpty(),
                "sizeCode", p.size == null ? "" : J.s(p.size, "sizeCode"), "sizeName", p.size == null ? "" : J.s(p.size, "name"),
                "price", J.money(p.unit), "basePrice", (float) menu.basePrice(store, pr), "imageUrl", J.s(pr, "imageName"),
                "imageName", J.s(pr, "imageName"), "categoryName", menu.categoryName(pr), "productTags", MenuRoutes.tags(pr),
                "limitPerOrder", J.s(pr, "limitPerOrder").isEmpty() ? "10" : J.s(pr, "limitPerOrder"),
                "limitExceedErrorMessage", "You have reached the maximum quantity for this item");
        if (!crustIds.isEmpty()) products.put("options", J.a(menu.crustOption(store, pr, crustIds)));
        return J.o("itemId", p.line.itemId, "quantity", String.valueOf(p.line.qty), "product", products,
                "size", sizeItem, "crust", crustItem, "addonIds", addonIds, "addons", addons,
                "totalPriceBeforeDiscount", J.money(p.total), "totalPriceAfterDiscount", J.money(p.total - disc),
                "totalDiscount", J.money(disc), "pricePerQty", J.money(p.unit), "qtyModifiable", true, "enabled", true,
                "customizable", !J.arr(pr, "crusts").isEmpty() || !J.arr(pr, "toppings").isEmpty(), "nonVeg", !veg,
                "productType", J.s(pr, "productType"), "taxAmount", J.money((p.total - disc) * d.taxPercent() / 100.0),
                "freeItem", false, "groupable", false, "promoPerQty", J.a(),
                "selectedSizeId", p.size == null ? null : J.s(p.size, "sizeId"),
                "selectedCrustId", crustIds.isEmpty() ? null : crustIds.get(0));
    }

    /** Suggestions: items of categories the cart does not hold yet, then toppings for its pizzas. */
    private Object upsell(Req r) {
        State.Cart c = touch(r, st.cart(r, r.p("cart")));
        Pricing.Totals t = totals(c);
        List<String> inCart = new ArrayList<>(), cats = new ArrayList<>();
        for (Pricing.Priced p : t.valid) { inCart.add(J.s(p.product, "productId")); cats.add(J.s(p.product, "categoryId")); }
        List<Object> items = new ArrayList<>();
        int limit = (int) J.d(d.config, "maxCrossSellRecommendationShown", 5);
        for (JsonObject p : d.productById.values()) {
            if (items.size() >= limit) break;
            String id = J.s(p, "productId");
            if (!J.b(p, "upsell") || inCart.contains(id) || cats.contains(J.s(p, "categoryId")) || !d.sells(c.storeId, id)) continue;
            State.Line l = new State.Line();
            l.itemId = "";
            l.key = id;
            l.qty = 1;
            items.add(productJson(c.storeId, pricing.price(c.storeId, l), new Pricing.Totals()));
        }
        return J.o("status", "SUCCESS", "validItems", items, "addons", menu.addons(c.storeId),
                "price", J.money(t.itemTotal), "netPrice", J.money(t.net));
    }

    private Object reorder(Req r) {
        State.User u = st.user(r);
        State.Cart c = r.p("cart").isEmpty() ? st.cartOf(u) : st.cart(r, r.p("cart"));
        String orderId = r.any("orderId", "id");
        // no id (the home screen's reorder shortcut): the user's latest placed order
        State.Order o = orderId.isEmpty() ? st.ordersOf(u).stream().filter(OrderRoutes::placed).findFirst().orElse(null) : st.order(orderId);
        if (o == null || !o.userId.equals(u.id)) throw StandInBackend.notFound("Order " + orderId);
        c.lines = new ArrayList<>();
        c.promo = "";
        c.storeId = o.storeId;
        c.deliveryType = o.deliveryType;
        for (State.Line l : o.lines) {
            State.Line x = new State.Line();
            x.key = l.key; x.qty = l.qty; x.options = new ArrayList<>(l.options); x.addons = new ArrayList<>(l.addons);
            x.categoryName = l.categoryName;
            x.itemId = String.valueOf(++c.itemSeq);
            c.lines.add(x);
        }
        return J.o("status", "SUCCESS", "data", J.o("cart", cartAnswer(r, c), "customerAddress", o.address));
    }

    /** Checks the cart id, the price the app shows and the order type against the server cart. */
    private Object validate(Req r) {
        State.Cart c = touch(r, st.cart(r, J.s(r.body(), "cartId")));
        Pricing.Totals t = totals(c);
        if (t.valid.isEmpty()) throw bad("CART_EMPTY", "Cart is empty", "Add items to your cart to place an order");
        if (!t.invalid.isEmpty()) throw bad("ITEM_NOT_AVAILABLE", "Item unavailable", t.invalid.get(0).error);
        String type = J.s(r.body(), "deliveryType").toUpperCase(Locale.ROOT);
        if (J.b(r.body(), "dineInOrder")) type = "DINEIN";
        JsonObject s = d.store(c.storeId);
        if (s == null) throw bad("STORE_NOT_SELECTED", "Store", "Please choose a store");
        if (!type.isEmpty() && !d.orderTypes(s).contains(type.equals("CURB") ? "P" : type))
            throw bad("ORDER_TYPE_NOT_AVAILABLE", "Not available", J.s(s, "name") + " does not take " + PlaceRoutes.typeName(type) + " orders");
        if (!d.isOpen(s)) throw bad("STOREOFF", "Store closed", J.s(s, "name") + " is closed now. It opens at " + J.s(s, "open"));
        if (!type.isEmpty() && !type.equals(c.deliveryType) && !type.equals("CURB")) { c.deliveryType = type; t = totals(c); }
        double price = J.d(r.body(), "price", -1);
        if (price < 0 || Math.abs(price - t.net) >= 1)
            throw bad("PRICE_CHANGED", "Price updated", "Your cart total is now ₹" + J.money(t.net) + ". Please review your cart");
        if (!t.promo.isEmpty() && t.offer.error != null) throw bad("PROMO_NOT_APPLICABLE", "Offer not applied", t.offer.error);
        return J.o("status", "SUCCESS", "displayMsg", "Order is valid");
    }

    /** A placed order from the same user within duplicateOrderTimeInMin with the same items. */
    private Object duplicate(Req r) {
        State.User u = st.user(r);
        State.Cart c = st.cartOf(u);
        long window = (long) J.d(d.config, "duplicateOrderTimeInMin", 30) * 60_000L;
        for (State.Order o : st.ordersOf(u)) {
            if (!OrderRoutes.placed(o) || System.currentTimeMillis() - o.placedAt > window) continue;
            if (o.lines.size() == c.lines.size() && o.lines.stream().allMatch(l -> c.lines.stream().anyMatch(x -> same(l, x) && x.qty == l.qty)))
                return J.o("status", "SUCCESS", "duplicatePossibility", true,
                        "duplicateOrderMessage", "You placed the same order (#" + o.number + ") a few minutes ago. Do you want to order again?",
                        "lastOrderDetails", J.o("id", o.id));
        }
        return J.o("status", "SUCCESS", "duplicatePossibility", false);
    }

    private Object removePromo(Req r) {
        State.Cart c = touch(r, st.cartOf(st.user(r)));
        if (!c.promo.equalsIgnoreCase(r.p("code"))) throw StandInBackend.notFound("Promo " + r.p("code") + " on this cart");
        c.promo = "";
        return cartAnswer(r, c);
    }

    /** Implicit discounts: the best automatic offer for the posted cart, or a nudge toward the nearest one. */
    private Object discountCampaign(Req r) {
        State.User u = st.optUser(r);
        String store = d.store(r.h("storeId")) != null ? r.h("storeId") : J.s(d.config, "defaultStoreId");
        String type = r.h("deliveryType").isEmpty() ? "D" : r.h("deliveryType");
        State.Cart tmp = new State.Cart();
        tmp.lines = parseItems(r.body(), tmp);
        Pricing.Totals base = pricing.totals(store, type, tmp.lines, "");
        Pricing.Totals best = null;
        String nudge = null;
        double nearest = Double.MAX_VALUE;
        List<Object> promos = new ArrayList<>();
        for (JsonObject o : J.objs(d.offers, "offers")) {
            if (!J.b(o, "auto")) continue;
            Pricing.Totals t = pricing.totals(store, type, tmp.lines, J.s(o, "code"));
            if (t.offer.error == null) {
                if (best == null || t.discount > best.discount) best = t;
            } else {
                double gap = J.d(J.obj(o, "rule"), "minAmount", 0) - base.itemTotal;
                if (gap > 0 && gap < nearest) { nearest = gap; nudge = "Add items worth ₹" + J.money(gap) + " more to get " + J.s(o, "title"); }
            }
        }
        if (best != null) promos.add(promoJson(best));
        double after = best == null ? base.itemTotal : J.round2(best.itemTotal - best.discount);
        Map<String, Object> m = J.o("status", "SUCCESS", "totalAmountBeforeDiscount", base.itemTotal, "totalAmountAfterDiscount", after,
                "explicitPromos", promos);
        if (best != null) m.put("message", J.o("type", "SUCCESS", "description", "You saved ₹" + J.money(best.discount) + " with " + best.promo));
        else if (nudge != null) m.put("message", J.o("type", "NUDGE", "description", nudge));
        if (u != null) app.log("discount campaign for cart " + r.h("cartId") + ": " + (best == null ? "none" : best.promo));
        return m;
    }

    // ---- offers ----

    Map<String, Object> offerJson(Req r, JsonObject o0, String error) {
        JsonObject o = J.withBase(o0, r.base).getAsJsonObject();
        String code = J.s(o, "code");
        return J.o("promoCode", code, "couponCode", code, "title", J.s(o, "title"), "text", J.s(o, "text"),
                "description", J.s(o, "description"), "displayMsgOnSelection", "Offer " + code + " applied",
                "displayPopUpHeader", J.s(o, "title"), "isEnabled", error == null, "isShowError", error != null, "errorMessage", error,
                "iconUrl", J.s(o, "iconUrl"),
                "tnc", J.o("label", "T&C", "links", J.a(J.o("href", "/offers/tnc/" + code, "action", "tnc"))),
                "cta", J.o("label", error == null ? "APPLY" : "VIEW"));
    }

    private Object cartOffers(Req r) {
        State.User u = st.user(r);
        State.Cart c = touch(r, st.cart(r, r.p("cart")));
        boolean newUser = st.ordersOf(u).stream().noneMatch(OrderRoutes::placed);
        List<Object> ok = new ArrayList<>(), no = new ArrayList<>(), mine = new ArrayList<>();
        for (JsonObject o : J.objs(d.offers, "offers")) {
            if (J.b(o, "newUsersOnly") && !(newUser && u.registered)) continue;
            Pricing.Totals t = pricing.totals(c.storeId, c.deliveryType, c.lines, J.s(o, "code"));
            Map<String, Object> j = offerJson(r, o, t.offer.error);
            (J.b(o, "newUsersOnly") ? mine : t.offer.error == null ? ok : no).add(j);
        }
        Map<String, Object> m = J.o("status", "SUCCESS",
                "applicable", J.o("title", "Available offers", "subTitle", "Apply one to your cart", "data", ok),
                "nonApplicable", J.o("title", "More offers", "subTitle", "Add more to unlock", "data", no));
        if (!mine.isEmpty()) m.put("personalized", J.o("title", "Just for you", "subTitle", "On your first order", "data", mine));
        return m;
    }

    private Object storeOffers(Req r) {
        String store = r.p("store");
        if (d.store(store) == null) throw StandInBackend.notFound("Store " + store);
        List<Object> l = new ArrayList<>();
        for (JsonObject o : J.objs(d.offers, "offers")) {
            List<String> stores = J.strs(J.arr(J.obj(o, "rule"), "stores"));
            if (stores.isEmpty() || stores.contains(store)) l.add(offerJson(r, o, null));
        }
        return J.o("status", "SUCCESS", "applicable", J.o("title", "Offers", "subTitle", J.s(d.store(store), "name"), "data", l));
    }

    private Object paymentOffers(Req r) {
        if (d.store(r.p("store")) == null) throw StandInBackend.notFound("Store " + r.p("store"));
        List<Object> l = new ArrayList<>();
        for (JsonObject o : J.objs(d.offers, "paymentOffers")) {
            Map<String, Object> j = offerJson(r, o, null);
            j.put("paymentMode", J.s(o, "paymentMode"));
            j.put("paymentId", J.s(o, "paymentId"));
            j.put("paymentLabel", J.s(o, "paymentLabel"));
            j.put("paymentIcon", J.s(o, "iconUrl").replace("{BASE}", r.base));
            l.add(j);
        }
        return J.o("status", "SUCCESS", "paymentOffers", J.o("title", "Payment offers", "subTitle", "Pay with", "data", l));
    }

    private Object tnc(String code) {
        for (String list : new String[]{"offers", "paymentOffers"})
            for (JsonObject o : J.objs(d.offers, list))
                if (J.s(o, "code").equalsIgnoreCase(code)) return J.o("status", "SUCCESS", "tnc", J.strs(J.arr(o, "tnc")));
        throw StandInBackend.notFound("Terms for offer " + code);
    }

    /** Applies the coupon's rule to the caller's cart: the discount (and the coupon set on the cart), or why not. */
    private Object checkCoupon(Req r) {
        State.Cart c = touch(r, st.cart(r, r.p("cart")));
        String code = r.p("code").toUpperCase(Locale.ROOT);
        Pricing.Totals t = pricing.totals(c.storeId, c.deliveryType, c.lines, code);
        if (t.offer.error != null) throw bad("COUPON_NOT_APPLICABLE", "Coupon not applicable", t.offer.error);
        c.promo = code;
        Map<String, Object> promo = J.o("couponCode", code, "promoCode", code, "basePromoCode", code, "promoGroupid", 1,
                "promoType", J.s(t.offer.data, "type"), "discount", J.money(t.discount), "potentialDiscount", (float) t.discount,
                "nudgeMessage", J.s(t.offer.data, "text"));
        long cartId;
        try { cartId = Long.parseLong(c.id); } catch (NumberFormatException e) { cartId = 0; }
        return J.o("status", "SUCCESS", "tax", J.o("labelName", J.s(d.menu, "taxLabel"), "amount", J.money(t.tax)),
                "netPrice", J.money(t.net), "displayNetPrice", (int) Math.round(t.net), "price", J.money(t.itemTotal),
                "priceRoundMode", "HALF_UP", "explicitPromo", promo, "priceScale", 2, "explicitPromos", J.a(promo),
                "discount", J.money(t.discount), "displayNetPriceWithAddCharges", (int) Math.round(t.net),
                "deliveryCharges", J.money(t.delivery), "netPriceWithAddCharge", J.money(t.net), "cartId", cartId,
                "deliveryCharge", J.o("chargesWithTax", J.money(t.delivery * (1 + d.taxPercent() / 100)),
                        "chargeDescription", "Delivery charges", "chargesWithoutTax", J.money(t.delivery)),
                "deliveryChargeDescription", "Delivery charges", "taxAmount", J.money(t.tax),
                "displayMsg", "You saved ₹" + J.money(t.discount) + " with " + code);
    }
}
