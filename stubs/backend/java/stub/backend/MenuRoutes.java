// Stand-in for the Android app's backend, for runs and tests on this machine: the store menu in
// both shapes the app reads, the topping map, favourites and previous orders, and the home
// content (widgets, widget pages, widget content, left menu, bottom navigation, alerts, images, web pages).
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stub.backend.StandInBackend.ApiError;
import static stub.backend.StandInBackend.J;
import static stub.backend.StandInBackend.Raw;
import static stub.backend.StandInBackend.Req;

final class MenuRoutes {
    private final StandInBackend app;
    private final State st;
    private final Data d;

    /** The app's OrderType names (order-mode widget keys) and the order-type codes of stores and headers. */
    static final Map<String, String> ORDER_TYPE_CODES = Map.of("delivery", "D", "takeaway", "P", "dinein", "DINEIN");

    MenuRoutes(StandInBackend app) { this.app = app; this.st = app.state; this.d = app.data; }

    void register() {
        app.route("GET", "/menu/stores/{store}", this::menu);
        app.route("GET", "/menu/stores/{store}/legacy", this::legacyMenu);
        app.route("GET", "/menu/stores/{store}/toppings", this::toppings);
        app.route("POST", "/users/favourites", this::favourites);
        app.route("GET", "/users/{user}/previous-products", this::previous);
        app.route("GET", "/home/stores/{store}/widgets", this::homeWidgets);
        app.route("GET", "/prod-olo-api/v1/pages/{page}", this::widgetPage);
        app.route("GET", "/content/widgetcontent/items/{store}/{category}", this::itemWidget);
        app.route("GET", "/content/{bucket}/widgetcontent/items/{store}/{category}", this::itemWidget);
        app.route("GET", "/content/widgetcontent/{name}", this::widgetContent);
        app.route("GET", "/content/{bucket}/widgetcontent/{name}", this::widgetContent);
        app.route("GET", "/content/nav/{store}/left", r -> nav(r, "leftMenu"));
        app.route("GET", "/content/nav/{store}/bottom", r -> nav(r, "bottomNav"));
        app.route("GET", "/alerts", this::alerts);
        app.route("GET", "/content/pages/{name}", this::webPage);
        app.route("GET", "/img/**", r -> Raw.PNG);
        app.route("GET", "/content/img/**", r -> Raw.PNG);
    }

    JsonObject storeOr404(String id) {
        JsonObject s = d.store(id);
        if (s == null) throw StandInBackend.notFound("Store " + id);
        return s;
    }

    static List<String> tags(JsonObject p) {
        List<String> t = new ArrayList<>();
        t.add(J.b(p, "veg") ? "VEG" : "NONVEG");
        t.addAll(J.strs(J.arr(p, "tags")));
        return t;
    }

    static List<Integer> ints(List<String> l) {
        List<Integer> out = new ArrayList<>();
        for (String s : l) out.add(Integer.parseInt(s));
        return out;
    }

    String categoryName(JsonObject p) { return J.s(d.categoryById.get(J.s(p, "categoryId")), "categoryName"); }

    /** Default-size (or plain) price of a product at this store. */
    double basePrice(String store, JsonObject p) {
        JsonObject z = d.sizeById.get(J.s(p, "defaultSizeId"));
        return d.price(store, z != null ? J.s(z, "price") : J.s(p, "price"));
    }

    Map<String, Object> crustOption(String store, JsonObject p, List<String> selected) {
        List<Object> items = new ArrayList<>();
        List<String> crusts = J.strs(J.arr(p, "crusts"));
        for (String c : crusts) {
            JsonObject cr = d.crustById.get(c);
            boolean sel = selected == null ? c.equals(crusts.get(0)) : selected.contains(c);
            if (selected != null && !sel) continue;
            items.add(J.o("defaultSelection", sel, "productId", c, "priceVisible", true, "includeInCalc", true,
                    "aggregatedRestrictionType", J.a(),
                    "products", J.o("productId", c, "code", J.s(cr, "code"), "name", J.s(cr, "name"),
                            "description", J.s(cr, "description"), "price", J.money(d.price(store, J.s(cr, "price"))),
                            "isAvailable", true, "productTags", J.a("VEG"), "productType", "CRUST")));
        }
        return J.o("title", "Choose your crust", "choiceOption", "single", "orderSeq", 1, "items", items);
    }

    /** MenuProducts for the new menu shape. */
    Map<String, Object> menuProduct(String store, JsonObject p) {
        List<Integer> toppings = ints(J.strs(J.arr(p, "toppings")));
        List<Object> sizes = new ArrayList<>();
        for (JsonObject z : J.objs(p, "sizes"))
            sizes.add(J.o("sizeCode", J.s(z, "sizeCode"), "sizeId", Integer.parseInt(J.s(z, "sizeId")), "name", J.s(z, "name"),
                    "price", J.money(d.price(store, J.s(z, "price"))), "addonIds", toppings));
        String price = J.money(basePrice(store, p));
        Map<String, Object> m = J.o("productId", J.s(p, "productId"), "itemId", J.s(p, "productId"), "code", J.s(p, "code"),
                "isAvailable", d.sells(store, J.s(p, "productId")), "name", J.s(p, "name"), "description", J.s(p, "description"),
                "price", price, "basePrice", price, "categoryName", categoryName(p), "productTags", tags(p),
                "imageName", J.s(p, "imageName"), "isBestseller", J.b(p, "bestseller"), "addonIds", toppings,
                "sizes", sizes, "ribbons", J.b(p, "bestseller") ? J.a(J.o("tag", "BESTSELLER", "description", "Bestseller")) : J.a(),
                "sortOrder", (int) J.d(p, "sortOrder", 0), "qtyModifiable", true, "freeItem", false,
                "limitPerOrder", J.s(p, "limitPerOrder").isEmpty() ? "10" : J.s(p, "limitPerOrder"),
                "limitExceedErrorMessage", "You have reached the maximum quantity for this item",
                "menuCode", J.s(p, "menuCode"), "productType", J.s(p, "productType"), "promoPerQty", J.a());
        if (!sizes.isEmpty()) m.put("defaultSizeId", Integer.parseInt(J.s(p, "defaultSizeId")));
        if (!J.arr(p, "crusts").isEmpty()) m.put("options", J.a(crustOption(store, p, null)));
        if (!J.arr(p, "combo").isEmpty()) m.put("options", comboOptions(store, p));
        return m;
    }

    /** A combo's groups: one product to choose in each, the first chosen; the combo's own price covers them. */
    List<Object> comboOptions(String store, JsonObject p) {
        List<Object> groups = new ArrayList<>();
        int seq = 1;
        for (JsonObject g : J.objs(p, "combo")) {
            List<Object> items = new ArrayList<>();
            for (String id : J.strs(J.arr(g, "productIds"))) {
                JsonObject c = d.productById.get(id);
                items.add(J.o("defaultSelection", items.isEmpty(), "productId", id, "priceVisible", false, "includeInCalc", false,
                        "aggregatedRestrictionType", J.a(),
                        "products", J.o("productId", id, "code", J.s(c, "code"), "name", J.s(c, "name"),
                                "description", J.s(c, "description"), "price", J.money(basePrice(store, c)),
                                "isAvailable", d.sells(store, id), "productTags", tags(c), "imageName", J.s(c, "imageName"),
                                "productType", J.s(c, "productType"))));
            }
            groups.add(J.o("title", J.s(g, "title"), "choiceOption", "single", "orderSeq", seq++, "items", items));
        }
        return groups;
    }

    List<Object> addons(String store) {
        List<Object> l = new ArrayList<>();
        for (JsonObject t : d.addonById.values()) {
            List<Object> variants = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : J.obj(t, "sizePrices").entrySet())
                variants.add(J.o("addonVariantId", e.getKey(), "price", J.money(d.price(store, e.getValue().getAsString()))));
            l.add(J.o("addonId", Integer.parseInt(J.s(t, "addonId")), "name", J.s(t, "name"), "imageName", J.s(t, "imageName"),
                    "price", J.money(d.price(store, J.s(t, "price"))), "description", J.s(t, "description"),
                    "addonVariants", variants, "addonTags", J.a(J.b(t, "veg") ? "VEG" : "NONVEG")));
        }
        return l;
    }

    List<Object> catalog(String store, State.User u) {
        List<Object> cats = new ArrayList<>();
        List<Object> favs = new ArrayList<>(), best = new ArrayList<>();
        for (JsonObject p : d.productById.values()) {
            if (u != null && u.favourites.contains(J.s(p, "productId"))) favs.add(menuProduct(store, p));
            if (J.b(p, "bestseller")) best.add(menuProduct(store, p));
        }
        cats.add(J.o("categoryId", "0", "categoryName", "Favourites", "products", favs, "categoryFilters", J.a()));
        cats.add(J.o("categoryId", "1", "categoryName", "Bestsellers", "products", best, "categoryFilters", J.a()));
        for (JsonObject c : d.categoryById.values()) {
            List<Object> products = new ArrayList<>();
            for (JsonObject p : d.productById.values())
                if (J.s(p, "categoryId").equals(J.s(c, "categoryId"))) products.add(menuProduct(store, p));
            List<Object> filters = new ArrayList<>();
            for (JsonObject f : J.objs(c, "categoryFilters")) filters.add(f);
            cats.add(J.o("categoryId", J.s(c, "categoryId"), "categoryName", J.s(c, "categoryName"), "products", products,
                    "categoryFilters", filters));
        }
        return cats;
    }

    /** MenuItemModel categories of the old shape: crusts each carry their sizes and prices. */
    List<Object> legacy(String store) {
        List<Object> cats = new ArrayList<>();
        for (JsonObject c : d.categoryById.values()) {
            List<Object> items = new ArrayList<>();
            for (JsonObject p : d.productById.values()) {
                if (!J.s(p, "categoryId").equals(J.s(c, "categoryId")) || !d.sells(store, J.s(p, "productId"))) continue;
                List<Object> crusts = new ArrayList<>();
                List<String> crustIds = J.strs(J.arr(p, "crusts"));
                for (String cid : crustIds) {
                    JsonObject cr = d.crustById.get(cid);
                    double cp = d.price(store, J.s(cr, "price"));
                    List<Object> sizes = new ArrayList<>();
                    for (JsonObject z : J.objs(p, "sizes")) {
                        String sp = J.money(d.price(store, J.s(z, "price")) + cp);
                        sizes.add(J.o("id", Integer.parseInt(J.s(z, "sizeId")), "sizeId", J.s(z, "sizeId"), "name", J.s(z, "name"),
                                "price", sp, "mrp", sp, "code", J.s(z, "sizeCode"), "description", J.s(z, "name")));
                    }
                    crusts.add(J.o("id", (int) J.d(cr, "num", 0), "crustId", cid, "name", J.s(cr, "name"),
                            "price", J.money(cp), "description", J.s(cr, "description"), "code", J.s(cr, "code"), "sizes", sizes));
                }
                JsonObject z = d.sizeById.get(J.s(p, "defaultSizeId"));
                String price = J.money(basePrice(store, p));
                items.add(J.o("id", J.s(p, "productId"), "itemId", J.s(p, "productId"), "code", J.s(p, "code"),
                        "name", J.s(p, "name"), "description", J.s(p, "description"), "menuCode", J.s(p, "menuCode"),
                        "price", price, "defaultPrice", price, "sizeCode", z == null ? "" : J.s(z, "sizeCode"),
                        "image", J.s(p, "imageName"), "isCustomizable", !crustIds.isEmpty(),
                        "allowedToppings", J.strs(J.arr(p, "toppings")), "defaultToppings", J.a(), "crust", crusts,
                        "default_crust", crustIds.isEmpty() ? "" : crustIds.get(0),
                        "defaultselectedCrustId", crustIds.isEmpty() ? "" : crustIds.get(0),
                        "defaultselectedSizeId", z == null ? "" : J.s(z, "sizeId"), "limitPerOrder", "10", "qtyModifiable", true,
                        "productType", crustIds.isEmpty() ? 2 : 1, "isBestSeller", J.b(p, "bestseller")));
            }
            cats.add(J.o("categoryId", J.s(c, "categoryId"), "categoryName", J.s(c, "categoryName"), "categoryType", "MENU",
                    "limitPerOrder", 10, "data", items));
        }
        return cats;
    }

    private Object menu(Req r) {
        String store = r.p("store");
        storeOr404(store);
        return J.o("status", "SUCCESS", "catalog", catalog(store, st.optUser(r)), "addons", addons(store), "data", legacy(store));
    }

    private Object legacyMenu(Req r) {
        String store = r.p("store");
        storeOr404(store);
        return J.o("status", true, "isError", false, "data", legacy(store));
    }

    private Object toppings(Req r) {
        String store = r.p("store");
        storeOr404(store);
        List<Object> l = new ArrayList<>();
        for (JsonObject t : d.addonById.values()) {
            Map<String, Object> prices = J.o();
            for (Map.Entry<String, JsonElement> e : J.obj(t, "sizePrices").entrySet())
                prices.put(e.getKey().toLowerCase(Locale.ROOT), J.money(d.price(store, e.getValue().getAsString())));
            l.add(J.o("id", Integer.parseInt(J.s(t, "addonId")), "toppingId", J.s(t, "addonId"), "name", J.s(t, "name"),
                    "description", J.s(t, "description"), "foodType", J.b(t, "veg") ? "VEG" : "NONVEG", "images", J.s(t, "imageName"),
                    "type", J.b(t, "veg") ? 1 : 2, "customizable", true, "price", prices, "custAttrField", J.s(t, "code")));
        }
        return J.o("status", "SUCCESS", "data", l);
    }

    private Object favourites(Req r) {
        State.User u = st.user(r);
        for (String id : J.strs(J.arr(r.body(), "addFVProducts"))) if (d.productById.containsKey(id)) u.favourites.add(id);
        for (String id : J.strs(J.arr(r.body(), "remFVProducts"))) u.favourites.remove(id);
        return J.o("status", "SUCCESS", "productIds", new ArrayList<>(u.favourites));
    }

    private Object previous(Req r) {
        State.User u = st.user(r);
        if (!r.p("user").equals(u.id)) throw new ApiError(403, "NOT_YOUR_ORDERS", "Orders", "These orders belong to another user");
        List<String> ids = new ArrayList<>();
        for (State.Order o : st.ordersOf(u))
            if (OrderRoutes.placed(o)) for (State.Line l : o.lines) {
                JsonObject p = d.sizeOwner.containsKey(l.key) ? d.sizeOwner.get(l.key) : d.productById.get(l.key);
                if (p != null && !ids.contains(J.s(p, "productId"))) ids.add(J.s(p, "productId"));
            }
        return J.o("status", "Success", "productIds", ids);
    }

    // ---- home content ----

    private boolean shows(String when, State.User u) {
        if (when.isEmpty()) return true;
        if (u == null) return false;
        return switch (when) {
            case "loggedIn" -> u.registered;
            case "activeOrder" -> OrderRoutes.activeOrder(st, u) != null;
            case "pastOrder" -> st.ordersOf(u).stream().anyMatch(OrderRoutes::placed);
            case "feedbackDue" -> OrderRoutes.feedbackDue(st, u) != null;
            default -> false;
        };
    }

    private Object homeWidgets(Req r) {
        JsonObject store = storeOr404(r.p("store"));
        State.User u = st.optUser(r);
        List<String> types = d.orderTypes(store);
        String current = r.h("deliveryType").isEmpty() ? "D" : r.h("deliveryType");
        List<Object> out = new ArrayList<>();
        for (JsonObject w : J.objs(d.widgets, "home")) {
            if (!shows(J.s(w, "when"), u)) continue;
            JsonObject c = J.withBase(w, r.base).getAsJsonObject();
            c.remove("when");
            JsonObject props = J.obj(c, "properties");
            if (props.has("category")) {
                com.google.gson.JsonArray cats = new com.google.gson.JsonArray();
                for (JsonObject cat : J.objs(props, "category")) {
                    // keys are the app's OrderType names; the store and header speak in order-type codes
                    String code = ORDER_TYPE_CODES.getOrDefault(J.s(cat, "key"), "");
                    if (!types.contains(code)) continue;
                    cat.addProperty("isActive", code.equals(current));
                    cats.add(cat);
                }
                props.add("category", cats);
            }
            out.add(c);
        }
        return J.o("status", "SUCCESS", "data", out);
    }

    /**
     * A widgets page (what a home_widget link opens): the home widgets it lists that this user sees,
     * in the layout shape the page reads (links, title and cta where home has link, label and properties).
     */
    private Object widgetPage(Req r) {
        List<String> ids = J.strs(J.arr(J.obj(d.widgets, "pages"), r.p("page")));
        if (ids.isEmpty()) throw StandInBackend.notFound("Page " + r.p("page"));
        State.User u = st.optUser(r);
        List<Object> widgets = new ArrayList<>();
        for (JsonObject w : J.objs(J.withBase(d.widgets, r.base).getAsJsonObject(), "home")) {
            if (!ids.contains(J.s(w, "id")) || !shows(J.s(w, "when"), u)) continue;
            List<Object> data = new ArrayList<>();
            for (JsonObject i : J.objs(w, "data"))
                data.add(J.o("id", J.s(i, "id"), "title", J.s(i, "label"), "imageUrl", J.s(i, "imageUrl"), "links", links(i)));
            JsonObject props = J.obj(w, "properties");
            widgets.add(J.o("id", J.s(w, "id"), "type", J.s(w, "type"), "label", J.s(w, "label"), "dataSrc", J.s(w, "dataSrc"),
                    "links", links(w), "appearance", props.get("appearance"), "category", props.get("category"),
                    "cta", props.get("cta"), "data", data));
        }
        return J.o("status", true, "data", J.o("widgets", widgets));
    }

    private static List<Object> links(JsonObject o) { return o.has("link") ? J.a(o.get("link")) : null; }

    private Object widgetContent(Req r) {
        JsonObject all = J.obj(d.widgets, "content");
        if (!all.has(r.p("name"))) throw StandInBackend.notFound("Widget content " + r.p("name"));
        return J.o("status", true, "data", J.withBase(all.get(r.p("name")), r.base));
    }

    private Object itemWidget(Req r) {
        String store = r.p("store");
        storeOr404(store);
        JsonObject c = d.categoryById.get(r.p("category"));
        if (c == null) throw StandInBackend.notFound("Category " + r.p("category"));
        List<Object> products = new ArrayList<>();
        for (JsonObject p : d.productById.values())
            if (J.s(p, "categoryId").equals(J.s(c, "categoryId")) && d.sells(store, J.s(p, "productId"))) products.add(menuProduct(store, p));
        return J.o("categoryId", J.s(c, "categoryId"), "categoryName", J.s(c, "categoryName"), "products", products,
                "categoryFilters", J.a());
    }

    private Object nav(Req r, String which) {
        storeOr404(r.p("store"));
        State.User u = st.optUser(r);
        List<Object> out = new ArrayList<>();
        for (JsonObject item : J.objs(d.widgets, which)) {
            if (!shows(J.s(item, "when"), u)) continue;
            JsonObject c = J.withBase(item, r.base).getAsJsonObject();
            c.remove("when");
            out.add(c);
        }
        return J.o("status", true, "data", out);
    }

    private Object webPage(Req r) {
        JsonObject page = J.obj(J.obj(d.cms, "pages"), r.p("name"));
        if (page.size() == 0) throw StandInBackend.notFound("Page " + r.p("name"));
        StringBuilder html = new StringBuilder("<html><head><title>" + J.s(page, "title") + "</title></head><body><h3>" + J.s(page, "title") + "</h3>");
        for (String p : J.strs(J.arr(page, "paragraphs"))) html.append("<p>").append(p).append("</p>");
        return Raw.html(html.append("</body></html>").toString());
    }

    private Object alerts(Req r) {
        JsonObject a = J.withBase(J.obj(d.widgets, "alerts"), r.base).getAsJsonObject();
        Map<String, Object> out = J.o("status", "SUCCESS");
        JsonObject store = d.store(r.h("storeId"));
        if (store != null && !d.isOpen(store)) {
            JsonObject home = J.obj(a, "storeClosed");
            home.addProperty("alertMessage", J.s(store, "name") + " is closed now. It opens at " + J.s(store, "open") + ".");
            out.put("Home", home);
        }
        if (a.has("ThankYou")) out.put("ThankYou", a.get("ThankYou"));
        if (a.has("Payment")) out.put("Payment", a.get("Payment"));
        return out;
    }
}
