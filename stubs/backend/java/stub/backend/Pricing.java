// Stand-in for the Android app's backend, for runs and tests on this machine: prices cart lines
// from the store's menu data (size, crust, toppings, store price factor), applies an offer's rule
// (minimum amount, item or category, percent or flat) and adds delivery charge and tax.
package stub.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static stub.backend.StandInBackend.J;

final class Pricing {
    static final class Priced {
        State.Line line;
        JsonObject product, size;
        final List<JsonObject> crusts = new ArrayList<>(), toppings = new ArrayList<>();
        double unit, total;
        String error, errorCode;
    }

    static final class Offer {
        JsonObject data;
        double discount, eligible;
        String error;
    }

    static final class Totals {
        final List<Priced> valid = new ArrayList<>(), invalid = new ArrayList<>();
        double itemTotal, discount, delivery, tax, net;
        int quantity;
        String promo = "";
        Offer offer;
    }

    final Data d;

    Pricing(Data d) { this.d = d; }

    Priced price(String storeId, State.Line l) {
        Priced p = new Priced();
        p.line = l;
        p.size = d.sizeById.get(l.key);
        p.product = p.size != null ? d.sizeOwner.get(l.key) : d.productById.get(l.key);
        if (p.product == null) return fail(p, "ITEM_NOT_FOUND", "This item is not on the menu");
        if (p.size == null && !J.arr(p.product, "sizes").isEmpty()) p.size = d.sizeById.get(J.s(p.product, "defaultSizeId"));
        if (!d.sells(storeId, J.s(p.product, "productId")))
            return fail(p, "ITEM_NOT_AVAILABLE", J.s(p.product, "name") + " is not available at this store");
        if (l.qty < 1) return fail(p, "INVALID_QUANTITY", "Quantity must be at least 1");
        int limit = (int) J.d(p.product, "limitPerOrder", 10);
        if (l.qty > limit) return fail(p, "LIMIT_EXCEEDED", "You can order at most " + limit + " of " + J.s(p.product, "name"));
        double unit = d.price(storeId, p.size != null ? J.s(p.size, "price") : J.s(p.product, "price"));
        List<String> allowedCrusts = J.strs(J.arr(p.product, "crusts"));
        for (String c : l.options) {
            JsonObject crust = d.crustById.get(c);
            if (crust == null || !allowedCrusts.contains(c)) continue;
            p.crusts.add(crust);
            unit += d.price(storeId, J.s(crust, "price"));
        }
        List<String> allowedToppings = J.strs(J.arr(p.product, "toppings"));
        String sizeName = p.size == null ? "" : J.s(p.size, "name").toLowerCase(Locale.ROOT);
        for (String a : l.addons) {
            JsonObject t = d.addonById.get(a);
            if (t == null || !allowedToppings.contains(a)) continue;
            p.toppings.add(t);
            String sp = J.s(J.obj(t, "sizePrices"), sizeName);
            unit += d.price(storeId, sp.isEmpty() ? J.s(t, "price") : sp);
        }
        p.unit = J.round2(unit);
        p.total = J.round2(unit * l.qty);
        return p;
    }

    private static Priced fail(Priced p, String code, String msg) { p.errorCode = code; p.error = msg; return p; }

    Totals totals(String storeId, String deliveryType, List<State.Line> lines, String promo) {
        Totals t = new Totals();
        for (State.Line l : lines) {
            Priced p = price(storeId, l);
            (p.error == null ? t.valid : t.invalid).add(p);
            if (p.error == null) { t.itemTotal += p.total; t.quantity += l.qty; }
        }
        t.itemTotal = J.round2(t.itemTotal);
        if (promo != null && !promo.isEmpty()) {
            t.promo = promo.toUpperCase(Locale.ROOT);
            t.offer = evaluate(offer(t.promo), storeId, deliveryType, t);
            if (t.offer.error == null) t.discount = t.offer.discount;
        }
        JsonObject store = d.store(storeId);
        double after = t.itemTotal - t.discount;
        if ("D".equals(deliveryType) && store != null && t.itemTotal > 0 && after < J.d(store, "freeDeliveryAbove", Double.MAX_VALUE))
            t.delivery = J.d(store, "deliveryCharge", 0);
        t.tax = J.round2((after + t.delivery) * d.taxPercent() / 100.0);
        t.net = J.round2(after + t.delivery + t.tax);
        return t;
    }

    JsonObject offer(String code) {
        for (JsonObject o : J.objs(d.offers, "offers")) if (J.s(o, "code").equalsIgnoreCase(code)) return o;
        return null;
    }

    /** Whether a priced line counts toward the offer (its category / product restriction). */
    boolean eligible(JsonObject offer, Priced p) {
        if (offer == null || p.product == null) return false;
        JsonObject rule = J.obj(offer, "rule");
        String category = J.s(rule, "category");
        List<String> items = J.strs(J.arr(rule, "productIds"));
        return (category.isEmpty() || category.equals(J.s(p.product, "categoryId")))
                && (items.isEmpty() || items.contains(J.s(p.product, "productId")));
    }

    /** Applies an offer's rule to priced lines; sets the discount, or the reason it does not apply. */
    Offer evaluate(JsonObject offer, String storeId, String deliveryType, Totals t) {
        Offer r = new Offer();
        r.data = offer;
        if (offer == null) { r.error = "This coupon code is not valid"; return r; }
        JsonObject rule = J.obj(offer, "rule");
        List<String> stores = J.strs(J.arr(rule, "stores"));
        if (!stores.isEmpty() && !stores.contains(storeId)) { r.error = "This offer is not valid at the selected store"; return r; }
        List<String> types = J.strs(J.arr(rule, "deliveryTypes"));
        if (!types.isEmpty() && !types.contains(deliveryType)) { r.error = "This offer is valid only for " + String.join(" / ", types) + " orders"; return r; }
        String category = J.s(rule, "category");
        List<String> items = J.strs(J.arr(rule, "productIds"));
        int qty = 0;
        for (Priced p : t.valid) if (eligible(offer, p)) { r.eligible += p.total; qty += p.line.qty; }
        if (t.valid.isEmpty()) { r.error = "Add items to your cart to use this offer"; return r; }
        if (r.eligible <= 0) {
            String what = !category.isEmpty() ? J.s(d.categoryById.get(category), "categoryName") + " item"
                    : !items.isEmpty() ? J.s(d.productById.get(items.get(0)), "name") : "paid item";
            r.error = "Add a " + what + " to use this offer";
            return r;
        }
        double min = J.d(rule, "minAmount", 0);
        if (t.itemTotal < min) { r.error = "Add items worth ₹" + J.money(min - t.itemTotal) + " more to use this offer"; return r; }
        int minQty = (int) J.d(rule, "minQty", 0);
        if (qty < minQty) { r.error = "Add " + (minQty - qty) + " more eligible item(s) to use this offer"; return r; }
        double disc = rule.has("percent") ? r.eligible * J.d(rule, "percent", 0) / 100.0 : J.d(rule, "flat", 0);
        if (rule.has("maxDiscount")) disc = Math.min(disc, J.d(rule, "maxDiscount", disc));
        r.discount = J.round2(Math.min(disc, r.eligible));
        return r;
    }
}
