// Stand-in for the Android app's backend, for runs and tests on this machine: order placement
// (submit from the cart, cash on delivery with its OTP, zero-pay, e-voucher), payments (billing
// services: options come from data, nothing ever turns paid), order status and tracking, order
// history, wallet, and feedback (NPS / CSAT, pre-order, home feedback widget).
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stub.backend.StandInBackend.ApiError;
import static stub.backend.StandInBackend.J;
import static stub.backend.StandInBackend.Raw;
import static stub.backend.StandInBackend.Req;
import static stub.backend.StandInBackend.bad;

/**
 * Serves the order, payment, tracking, wallet and feedback routes over the shared State, all bound
 * in register. submit turns the cart into an order, and initiate chooses its payment step: the
 * order is placed at once only when nothing is payable or a cash order passes the optional OTP. No
 * route here completes a gateway charge; status polls answer pending for backend.pendingPolls
 * polls (default 2) and then mark the order FAILED. The tracking stage comes from the time since
 * placing, divided by backend.stageSeconds (default 60) and capped at the last entry of STAGES.
 * Wallet balances are recomputed on each call from configured credits, cashback and wallet spend,
 * skipping expired credits.
 */
final class OrderRoutes {
    static final int[] STAGES = {1, 2, 4, 5};
    private final StandInBackend app;
    private final State st;
    private final Data d;
    private final CartRoutes carts;
    private final PlaceRoutes places;

    OrderRoutes(StandInBackend app) {
        this.app = app; this.st = app.state; this.d = app.data;
        this.carts = new CartRoutes(app);
        this.places = new PlaceRoutes(app);
    }

    void register() {
        app.route("POST", "/orders/submit", this::submit);
        app.route("POST", "/orders/place/{txn}", this::place);
        app.route("POST", "/orders/place", this::place);
        app.route("GET", "/orders/{txn}/cod-otp", this::codOtp);
        app.route("POST", "/orders/{txn}/cod-otp", this::codOtp);
        app.route("DELETE", "/orders/{txn}/promo/{code}", this::deletePromo);
        app.route("POST", "/vouchers/{voucher}/reset-pin", this::resetPin);
        app.route("POST", "/orders/place-evoucher/{txn}", this::placeEvoucher);
        app.route("POST", "/orders/place-wallet/{txn}", this::placeWallet);
        // payments
        app.route("GET", "/payments/options", this::paymentOptions);
        app.route("GET", "/payments/last-option", this::lastOption);
        app.route("GET", "/payments/status/{request}", this::paymentStatus);
        app.route("POST", "/payments/status/{request}", this::amazonStatus);
        app.route("POST", "/payments/status", this::amazonStatus);
        app.route("POST", "/payments/upi/{txn}/process", this::upiProcess);
        app.route("POST", "/payments/upi/status/{x}", this::upiStatus);
        app.route("GET", "/payments/page/{txn}", this::paymentPage);
        app.route("POST", "/payments/page/{txn}", this::paymentPage);
        app.route("GET", "/payments/complete/{txn}", this::paymentComplete);
        app.route("POST", "/payments/complete/{txn}", this::paymentComplete);
        app.route("POST", "/payments/amazon/{txn}", this::amazonCharge);
        app.route("GET", "/wallets/ext/balance/{mobile}/{user}/{amount}", this::extBalance);
        app.route("POST", "/wallets/ext/link/otp", this::linkOtp);
        app.route("POST", "/wallets/ext/link/verify", this::linkVerify);
        app.route("GET", "/payments/cards", this::cards);
        app.route("GET", "/users/{user}/cards", this::cards);
        app.route("DELETE", "/payments/cards/{card}", this::deleteCard);
        app.route("GET", "/tnc", this::tnc);
        // status and tracking
        app.route("GET", "/orders/confirmation/{txn}", this::confirmation);
        app.route("GET", "/orders/{id}/track", this::track);
        app.route("GET", "/orders/track", this::guestTrack);
        app.route("GET", "/orders/latest", this::latest);
        app.route("GET", "/orders/latest/{id}", this::latest);
        app.route("GET", "/content/orders/latest", this::latest);
        app.route("GET", "/content/orders/latest/{id}", this::latest);
        app.route("GET", "/orders/map/{a}/{b}", this::mapUrl);
        app.route("GET", "/orders/map/{a}/{b}/{c}", this::mapUrl);
        app.route("GET", "/orders/map-page/{id}", this::mapPage);
        app.route("POST", "/eta", this::eta);
        app.route("POST", "/orders/status-log", this::statusLog);
        app.route("GET", "/orders/history", this::recent);
        app.route("GET", "/orders/mine", this::history);
        // wallet
        app.route("GET", "/wallet", this::wallet);
        app.route("GET", "/wallet/statements/{type}", this::statements);
        // feedback
        app.route("GET", "/feedback-service/ve2/feedback/templatenew", this::npsTemplate);
        app.route("POST", "/feedback-service/ve1/feedback/submitnew", r -> submitFeedback(r, null));
        app.route("PUT", "/feedback-service/ve1/feedback/update/{id}", r -> submitFeedback(r, r.p("id")));
        app.route("GET", "/feedback-service/ve2/feedback/template", this::preOrderTemplate);
        app.route("POST", "/feedback-service/ve1/feedback", this::preOrderSubmit);
        app.route("GET", "/feedback/widget", this::feedbackWidget);
        app.route("DELETE", "/feedback/widgets/{id}", this::closeWidget);
    }

    // ---------------------------------------------------------------------------------------
    // Order state helpers

    static boolean placed(State.Order o) { return "PLACED".equals(o.state); }

    static long stageMillis() { return (long) (Double.parseDouble(System.getProperty("backend.stageSeconds", "60")) * 1000); }

    /** Tracking stage from the placing time: "1" confirmed, "2" in the kitchen, "4" out for delivery / ready, "5" delivered. */
    static int stage(State.Order o) {
        if (!placed(o)) return 0;
        long i = (System.currentTimeMillis() - o.placedAt) / Math.max(1, stageMillis());
        return STAGES[(int) Math.min(i, STAGES.length - 1)];
    }

    static State.Order activeOrder(State st, State.User u) {
        for (State.Order o : st.ordersOf(u)) if (placed(o) && stage(o) < 5) return o;
        return null;
    }

    /** The last delivered order, when its feedback is still open and its card was not closed. */
    static State.Order feedbackDue(State st, State.User u) {
        for (State.Order o : st.ordersOf(u)) {
            if (!placed(o) || stage(o) < 5) continue;
            return o.csat == null && o.nps == null && !o.feedbackClosed ? o : null;
        }
        return null;
    }

    private State.Order mine(Req r, String key) {
        State.User u = st.user(r);
        State.Order o = st.order(key);
        if (o == null || !o.userId.equals(u.id)) throw StandInBackend.notFound("Order " + key);
        return o;
    }

    /** The order named in the path, else the caller's latest order waiting for this step. */
    private State.Order pending(Req r, String key, String cartId) {
        State.User u = st.user(r);
        State.Order o = key.isEmpty() || key.equals("null") ? null : st.order(key);
        if (o != null && o.userId.equals(u.id)) return o;
        for (State.Order x : st.ordersOf(u))
            if (!placed(x) && !"FAILED".equals(x.state) && (cartId.isEmpty() || cartId.equals(st.cartOf(u).id))) return x;
        return null;
    }

    private void markPlaced(State.Order o) {
        o.state = "PLACED";
        o.placedAt = System.currentTimeMillis();
        State.User u = st.users.get(o.userId);
        State.Cart c = st.cartOf(u);
        c.lines = new ArrayList<>();
        c.promo = "";
        u.lastPaymentId = o.paymentId;
        app.log("order " + o.number + " placed (" + o.paymentId + ", ₹" + J.money(payable(o)) + ")");
    }

    static double payable(State.Order o) { return J.round2(o.totals.net - o.walletUsed); }

    // ---------------------------------------------------------------------------------------
    // Placement

    private Map<String, Object> addressFrom(State.User u, JsonObject b) {
        String id = J.s(b, "addressId");
        if (id.isEmpty()) id = J.s(b, "address_id");
        if (!id.isEmpty()) {
            for (Map<String, Object> a : u.addresses) if (id.equals(a.get("address_id"))) return a;
        }
        JsonObject a = J.obj(b, "address");
        if (a.size() == 0 && b.has("building_number")) a = b;
        if (a.size() == 0) return u.addresses.isEmpty() ? null : u.addresses.get(0);
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : a.entrySet())
            if (e.getValue().isJsonPrimitive()) m.put(e.getKey(), e.getValue().getAsString());
        if (m.get("formatted_address") == null)
            m.put("formatted_address", String.join(", ", PlaceRoutes.str(m.get("building_number")), PlaceRoutes.str(m.get("street_name")),
                    PlaceRoutes.str(m.get("city_region")), PlaceRoutes.str(m.get("city"))).replaceAll("(, )+", ", ").replaceAll("^, |, $", ""));
        return m;
    }

    /** Creates an order from the caller's cart: SubmitOrderModel with the confirm and initiate-payment parts. */
    private Object submit(Req r) {
        State.User u = st.registered(r);
        JsonObject b = r.body();
        State.Cart c = J.s(b, "cartId").isEmpty() ? st.cartOf(u) : st.cart(r, J.s(b, "cartId"));
        carts.touch(r, c);
        if (d.store(J.s(b, "storeId")) != null) c.storeId = J.s(b, "storeId");
        String type = J.s(b, "deliveryType").toUpperCase(Locale.ROOT);
        if (type.equals("D") || type.equals("P") || type.equals("DINEIN")) c.deliveryType = type;
        Pricing.Totals t = carts.totals(c);
        if (t.valid.isEmpty()) throw bad("CART_EMPTY", "Cart is empty", "Add items to your cart to place an order");
        if (!t.invalid.isEmpty()) throw bad("ITEM_NOT_AVAILABLE", "Item unavailable", t.invalid.get(0).error);
        JsonObject store = d.store(c.storeId);
        Map<String, Object> address = "D".equals(c.deliveryType) ? addressFrom(u, b) : null;
        if ("D".equals(c.deliveryType) && address == null) throw bad("ADDRESS_REQUIRED", "Address", "Please choose a delivery address");
        double dist = -1;
        try {
            if (address != null) dist = d.km(store, Double.parseDouble(PlaceRoutes.str(address.get("latitude"))),
                    Double.parseDouble(PlaceRoutes.str(address.get("longitude"))));
        } catch (NumberFormatException ignored) { }
        Map<String, Object> storeJson = places.storeJson(store, c.deliveryType, dist);
        if (!d.isOpen(store)) storeJson.put("errors", J.a(PlaceRoutes.error("STOREOFF", "Store closed",
                J.s(store, "name") + " is closed now. It opens at " + J.s(store, "open"))));
        Map<String, Object> confirm = J.o("status", "SUCCESS", "storeDetails", storeJson, "address", address,
                "paymentUrl", paymentPath(), "paymentUrlV3", paymentPath(), "cartResponse", carts.cartJson(c, u, t));
        if (storeJson.containsKey("errors")) return J.o("status", "SUCCESS", "confirmOrderBatchResponse", confirm);

        State.Order o = new State.Order();
        o.id = String.valueOf(st.next());
        o.number = String.valueOf(50_000 + st.next());
        o.txn = "T" + o.id;
        o.userId = u.id;
        o.mobile = J.s(J.obj(b, "userDetail"), "mobile").isEmpty() ? u.mobile : J.s(J.obj(b, "userDetail"), "mobile");
        o.storeId = c.storeId;
        o.deliveryType = c.deliveryType;
        o.address = address;
        o.promo = c.promo;
        o.createdAt = System.currentTimeMillis();
        for (State.Line l : c.lines) {
            State.Line x = new State.Line();
            x.itemId = l.itemId; x.key = l.key; x.qty = l.qty; x.categoryName = l.categoryName;
            x.options = new ArrayList<>(l.options); x.addons = new ArrayList<>(l.addons);
            o.lines.add(x);
        }
        t = carts.pricing.totals(c.storeId, c.deliveryType, o.lines, c.promo);
        o.totals = t;
        o.paymentId = first(J.s(b, "paymentId"), J.s(b, "primaryPaymentId"), "CASH").toUpperCase(Locale.ROOT);
        JsonObject ud = J.obj(b, "userDetail");
        if (u.firstName.isEmpty() && !J.s(ud, "firstName").isEmpty()) { u.firstName = J.s(ud, "firstName"); u.lastName = J.s(ud, "lastName"); }
        if (u.email.isEmpty() && !J.s(ud, "email").isEmpty()) u.email = J.s(ud, "email");
        if (J.b(b, "redeemWallet") || J.b(b, "isRedeemWallet")) o.walletUsed = Math.min(walletBalance(app, u), t.net);
        st.orders.put(o.id, o);
        confirm.put("orderTransactionId", o.txn);
        return J.o("status", "SUCCESS", "confirmOrderBatchResponse", confirm, "initiateOrderPaymentResponse", initiate(r, o, null));
    }

    static String first(String... s) {
        for (String x : s) if (x != null && !x.isEmpty()) return x;
        return "";
    }

    private String paymentPath() {
        return J.s(J.obj(d.config, "payment"), "paymentUrl");
    }

    /** The next payment step for the order: THANKYOU when nothing is due, COD_OTP, or a gateway step that never completes. */
    private Map<String, Object> initiate(Req r, State.Order o, String codOtp) {
        Map<String, Object> m = J.o("status", "SUCCESS", "orderTransactionId", o.txn, "orderId", o.id, "paymentId", o.paymentId,
                "paymentUrl", paymentPath(), "tenderAmount", J.money(payable(o)), "transactionAmount", J.money(payable(o)));
        if (!o.promo.isEmpty() && o.totals.offer != null && o.totals.offer.error != null) {
            Pricing.Totals without = carts.pricing.totals(o.storeId, o.deliveryType, o.lines, "");
            m.put("action", "REMOVE_PROMO");
            m.put("removePromoPayload", J.o("promoCode", o.promo, "netPrice", J.money(without.net), "tenderAmount", J.money(without.net),
                    "errorMsg", o.totals.offer.error, "header", "Offer " + o.promo + " can't be applied",
                    "amtBreakUp", J.a(J.o("label", "Item Total", "value", J.money(without.itemTotal), "asDiscount", false),
                            J.o("label", "To Pay", "value", J.money(without.net), "asDiscount", false))));
            return m;
        }
        String pid = o.paymentId, base = r.base;
        if (payable(o) <= 0) {
            o.paymentId = o.walletUsed > 0 ? "WALLET" : "ZERO_PAY";
            markPlaced(o);
            m.put("action", "THANKYOU");
        } else if (pid.equals("CASH")) {
            boolean needOtp = Boolean.getBoolean("backend.codOtp") || "true".equals(String.valueOf(d.setting("codOtpRequired")));
            if (needOtp && (codOtp == null || codOtp.isEmpty())) {
                o.state = "COD_OTP";
                sendCodOtp(o);
                m.put("action", "COD_OTP");
            } else {
                if (needOtp && !codOtp.equals(o.codOtp)) throw bad("INVALID_OTP", "Incorrect OTP", "The OTP you entered is incorrect. Please try again");
                markPlaced(o);
                m.put("action", "THANKYOU");
            }
        } else if (pid.startsWith("UPI")) {
            o.state = "PAYMENT_PENDING";
            m.put("action", "PAY_PAGE");
            m.put("gateway", "UNIFIED");
            m.put("requestId", "R" + o.txn);
            m.put("processTransactionURL", base + "/payments/page/" + o.txn);
        } else if (pid.contains("PAYTM") || pid.equals("WALLET")) {
            o.state = "PAYMENT_PENDING";
            m.put("action", "PAYTM_LINK");
        } else if (pid.contains("AMAZON")) {
            o.state = "PAYMENT_PENDING";
            m.put("action", "PROCESS_PAYMENT");
            m.put("gateway", "AMAZON_PAY");
            m.put("params", J.o("sellerOrderId", o.txn, "orderTotalAmount", J.money(payable(o)), "orderTotalCurrencyCode", "INR",
                    "isSandbox", true, "transactionTimeout", "600", "customInformation", o.number));
        } else if (pid.equals("EVOUCHER")) {
            o.state = "PAYMENT_PENDING";
            m.put("action", "EV_PIN");
        } else if (pid.equals("CC") || pid.equals("DC") || pid.contains("_NB") || pid.contains("_CASHCRD") || pid.equals("SAVED_CARD")) {
            o.state = "PAYMENT_PENDING";
            m.put("action", "PROCESS_PAYMENT");
            m.put("gateway", "GLOBALPAY");
            m.put("processTransactionURL", base + "/payments/page/" + o.txn);
            m.put("paymentCompletionUrl", base + "/payments/complete/" + o.txn);
        } else {
            st.orders.remove(o.id);
            throw bad("PAYMENT_NOT_SUPPORTED", "Payment", "Payment option " + pid + " is not available");
        }
        return m;
    }

    private void sendCodOtp(State.Order o) {
        if (o.codOtp == null) o.codOtp = State.code6();
        app.log("OTP for " + o.mobile + ": " + o.codOtp);
    }

    /** Cash on delivery and other place-order calls; the transaction may be "null" in the path (the app sends that). */
    private Object place(Req r) {
        JsonObject b = r.body();
        State.Order o = pending(r, first(r.p("txn"), J.s(b, "orderTransactionId")), "");
        String pid = first(J.s(b, "primaryPaymentId"), J.s(b, "paymentId"), "CASH").toUpperCase(Locale.ROOT);
        if (o == null) {
            State.User u = st.registered(r);
            if (st.cartOf(u).lines.isEmpty()) throw StandInBackend.notFound("Order to place");
            Map<?, ?> res = (Map<?, ?>) submit(r);
            Map<?, ?> confirm = (Map<?, ?>) res.get("confirmOrderBatchResponse");
            if (!res.containsKey("initiateOrderPaymentResponse"))
                throw bad("STOREOFF", "Store unavailable", String.valueOf(((Map<?, ?>) ((List<?>) ((Map<?, ?>) confirm.get("storeDetails")).get("errors")).get(0)).get("displayMsg")));
            o = st.order(String.valueOf(confirm.get("orderTransactionId")));
            if (o.state.equals("PLACED") || o.state.equals("COD_OTP")) return res.get("initiateOrderPaymentResponse");
        }
        if (placed(o)) throw bad("ALREADY_PLACED", "Order placed", "Order #" + o.number + " is already placed");
        o.paymentId = pid;
        return initiate(r, o, J.s(J.obj(b, "instrumentDetails"), "codOTP"));
    }

    private Object codOtp(Req r) {
        State.Order o = pending(r, r.p("txn"), "");
        if (o == null || !"CASH".equals(o.paymentId)) throw StandInBackend.notFound("Cash order waiting for an OTP");
        o.state = "COD_OTP";
        sendCodOtp(o);
        return J.o("status", "SUCCESS", "displayMsg", "OTP sent to " + o.mobile);
    }

    private Object deletePromo(Req r) {
        State.Order o = mine(r, r.p("txn"));
        if (!o.promo.equalsIgnoreCase(r.p("code"))) throw StandInBackend.notFound("Promo " + r.p("code") + " on order " + o.number);
        o.promo = "";
        o.totals = carts.pricing.totals(o.storeId, o.deliveryType, o.lines, "");
        st.cartOf(st.users.get(o.userId)).promo = "";
        return J.o("status", "SUCCESS", "orderTransactionId", o.txn, "paymentUrl", paymentPath(),
                "removePromoPayload", J.o("promoCode", r.p("code").toUpperCase(Locale.ROOT), "netPrice", J.money(o.totals.net),
                        "tenderAmount", J.money(payable(o)), "header", "Offer removed", "errorMsg", "",
                        "amtBreakUp", J.a(J.o("label", "To Pay", "value", J.money(payable(o)), "asDiscount", false))));
    }

    private Object resetPin(Req r) {
        String v = r.p("voucher");
        if (!v.matches("[0-9A-Za-z]{8,20}")) throw bad("INVALID_VOUCHER", "Gift card", "Please enter a valid gift card number");
        st.user(r);
        return J.o("status", "SUCCESS", "voucherBalance", 0f, "resetPin", true, "displayMsg", "A new PIN has been sent to your mobile",
                "data", J.a(J.o("Amount", "0.00", "CardStatus", "Activated", "CardType", "GIFT", "card_type", "GIFT",
                        "PreviousBalance", "0.00", "ReloadableAmount", "0.00", "ResponseCode", "0",
                        "ResponseMessage", "PIN reset successful", "msg", "PIN reset successful", "msg_code", "0",
                        "CardCurrencySymbol", "₹", "TransactionId", "V" + st.next())));
    }

    private Object placeEvoucher(Req r) {
        State.Order o = pending(r, r.p("txn"), "");
        String code = J.s(J.obj(r.body(), "instrumentDetails"), "evoucherCode");
        if (code.isEmpty()) throw bad("INVALID_VOUCHER", "Gift card", "Please enter a gift card number");
        throw bad("INSUFFICIENT_BALANCE", "Gift card", "This gift card has no balance left")
                .with("voucherBalance", 0f).with("orderTransactionId", o == null ? null : o.txn);
    }

    private Object placeWallet(Req r) {
        State.Order o = pending(r, r.p("txn"), "");
        if (o == null) throw StandInBackend.notFound("Order to pay");
        o.state = "PAYMENT_PENDING";
        return J.o("status", "SUCCESS", "action", "PAYTM_ADD_MONEY", "orderTransactionId", o.txn, "paytmBalance", "0.00",
                "addBalance", J.money(payable(o)), "transactionAmount", J.money(payable(o)),
                "processTransactionURL", r.base + "/payments/page/" + o.txn);
    }

    // ---------------------------------------------------------------------------------------
    // Payments (billing services: nothing turns paid)

    private Object paymentOptions(Req r) {
        State.User u = st.optUser(r);
        JsonObject opts = J.withBase(J.obj(d.payments, "options"), r.base).getAsJsonObject();
        double codMax = d.settingNum("codMaxAmount", Double.MAX_VALUE);
        double net = u == null ? 0 : carts.totals(st.cartOf(u)).net;
        com.google.gson.JsonArray pay = new com.google.gson.JsonArray();
        for (JsonObject p : J.objs(opts, "payment")) {
            if (J.s(p, "paymentId").equals("CASH") && net > codMax) p.addProperty("status", "DISABLED");
            pay.add(p);
        }
        opts.add("payment", pay);
        if (u != null && !u.cards.isEmpty()) {
            com.google.gson.JsonArray subs = new com.google.gson.JsonArray();
            for (JsonObject c : u.cards)
                subs.add(J.tree(J.o("label", J.s(c, "issuerDisplayName") + " " + J.s(c, "cardNumber"), "paymentId", J.s(c, "cardType"),
                        "paymentMode", "CARD", "status", "ENABLED", "card", c)));
            opts.add("savedCards", J.tree(J.o("label", "Saved cards", "paymentId", "SAVED_CARD", "paymentMode", "SAVEDCARD", "status", "ENABLED",
                    "subOptions", subs)));
        }
        opts.addProperty("status", "SUCCESS");
        return opts;
    }

    static JsonObject option(Data d, String id) {
        for (String group : new String[]{"payment", "wallet"})
            for (JsonObject p : J.objs(J.obj(d.payments, "options"), group)) {
                if (J.s(p, "paymentId").equals(id)) return p;
                for (JsonObject s : J.objs(p, "subOptions")) if (J.s(s, "paymentId").equals(id)) return s;
            }
        return null;
    }

    private Object lastOption(Req r) {
        State.User u = st.user(r);
        String id = first(r.h("lastSavedPaymentId"), u.lastPaymentId, J.s(d.payments, "defaultLastPaymentId"));
        JsonObject p = option(d, id);
        if (p == null) p = option(d, J.s(d.payments, "defaultLastPaymentId"));
        return J.o("status", "SUCCESS", "paymentOption", J.withBase(p, r.base), "paymentUrl", paymentPath(),
                "lastPaymentModeDisabled", "DISABLED".equals(J.s(p, "status")), "isPaymentOptionBlocked", false);
    }

    /** Pending for the first polls (backend.pendingPolls, default 2), then failed. */
    private String pollState(State.Order o) {
        o.paymentPolls++;
        if (o.paymentPolls <= Integer.parseInt(System.getProperty("backend.pendingPolls", "2"))) return "PENDING";
        if (!placed(o)) o.state = "FAILED";
        return "FAILED";
    }

    private State.Order byPayment(Req r, String key) {
        String k = key.startsWith("RT") ? key.substring(1) : key;
        State.Order o = pending(r, k, "");
        if (o == null) o = st.order(k);
        if (o == null) throw StandInBackend.notFound("Payment " + key);
        return o;
    }

    private Object paymentStatus(Req r) {
        State.Order o = byPayment(r, r.p("request"));
        String s = pollState(o);
        // The unified poll names a payment still waiting IN_PROGRESS; a failed one carries its error in both lists the app reads.
        Map<String, Object> m = J.o("status", "SUCCESS", "paymentStatus", s.equals("PENDING") ? "IN_PROGRESS" : s, "workflowContextId", "W" + o.txn,
                "merchantOrderId", o.txn, "amountDueInCurrentTransaction", payable(o), "amountDueOnOrder", payable(o), "settledAmount", 0.0);
        if (s.equals("FAILED")) {
            m.put("unifiedErrors", J.o("errorCode", "PAYMENT_FAILED", "errorMsg", "The payment was not completed"));
            m.put("errors", J.a(PlaceRoutes.error("PAYMENT_FAILED", "Payment failed", "The payment was not completed")));
        }
        return m;
    }

    private Object amazonStatus(Req r) {
        State.Order o = byPayment(r, first(r.p("request"), r.h("auth_key")));
        String s = pollState(o);
        return J.o("status", "SUCCESS", "action", s.equals("PENDING") ? "PENDING" : "FAILED", "verified", false, "amazonPayload", "");
    }

    private Map<String, Object> pollAnswer(State.Order o) {
        String s = pollState(o);
        if (s.equals("FAILED")) throw bad("PAYMENT_FAILED", "Payment failed", "The payment for order #" + o.number + " was not completed")
                .with("orderTransactionId", o.txn);
        return J.o("status", "SUCCESS", "action", "PENDING", "orderTransactionId", o.txn, "paymentId", o.paymentId);
    }

    private Object upiProcess(Req r) { return pollAnswer(byPayment(r, r.p("txn"))); }

    private Object upiStatus(Req r) { return pollAnswer(byPayment(r, first(J.s(r.body(), "ORDERID"), J.s(r.body(), "MERC_UNQ_REF")))); }

    /** The hosted payment page (card / UPI). A JSON UPI request gets an intent link; a browser gets a page that never pays. */
    private Object paymentPage(Req r) {
        State.Order o = st.order(r.p("txn"));
        if (o == null) throw StandInBackend.notFound("Payment " + r.p("txn"));
        if (r.body().has("head") || r.body().has("body")) {
            return J.o("status", "SUCCESS", "body", J.o(
                    "deepLinkInfo", J.o("orderId", o.txn, "transId", "UPI" + o.id, "cashierRequestId", "C" + o.id,
                            "deepLink", "upi://pay?pa=stand-in@upi&pn=Stand-in&tr=" + o.txn + "&am=" + J.money(payable(o)) + "&cu=INR"),
                    "resultInfo", J.o("resultStatus", "S", "resultCode", "0000", "resultMsg", "Success")));
        }
        String back = r.base + "/payments/complete/" + o.txn + "?action=FAILED&amp;msg=The%20payment%20was%20not%20completed";
        return Raw.html("<html><body><h3>Payment for order #" + o.number + " (₹" + J.money(payable(o)) + ")</h3>"
                + "<p>The payment service is not available on this machine, so this payment cannot complete.</p>"
                + "<p><a href=\"" + back + "\">Return to the app</a></p></body></html>");
    }

    private Object paymentComplete(Req r) {
        State.Order o = st.order(r.p("txn"));
        if (o == null) throw StandInBackend.notFound("Payment " + r.p("txn"));
        if (!placed(o)) o.state = "FAILED";
        return Raw.html("<html><body><p>Payment not completed for order #" + o.number + ".</p></body></html>");
    }

    private Object amazonCharge(Req r) {
        State.Order o = st.order(r.p("txn"));
        if (o == null) throw StandInBackend.notFound("Payment " + r.p("txn"));
        return J.o("status", "SUCCESS", "displayMsg", "Charge requested; waiting for the wallet");
    }

    private Object extBalance(Req r) {
        st.user(r);
        return J.o("status", "SUCCESS", "amount", "0.00", "currencyCode", "INR", "walletGrade", "BASIC", "state", "LINKED",
                "ssoId", "SSO" + r.p("user"));
    }

    private final Map<String, String[]> linkCodes = new LinkedHashMap<>();

    private Object linkOtp(Req r) {
        State.User u = st.user(r);
        String m = AuthRoutes.mobile(first(J.s(r.body(), "mobile"), u.mobile));
        String state = "LS" + st.next(), code = State.code6();
        linkCodes.put(state, new String[]{m, code});
        app.log("OTP for " + m + ": " + code);
        return J.o("status", "SUCCESS", "state", state, "displayMsg", "OTP sent to " + m);
    }

    private Object linkVerify(Req r) {
        st.user(r);
        String state = J.s(r.body(), "state");
        String[] sent = linkCodes.get(state);
        if (sent == null) for (String[] v : linkCodes.values()) if (v[0].equals(J.s(r.body(), "mobile"))) sent = v;
        if (sent == null || !sent[1].equals(J.s(r.body(), "otp"))) throw bad("INVALID_OTP", "Incorrect OTP", "The OTP you entered is incorrect");
        linkCodes.values().remove(sent);
        return J.o("status", "SUCCESS", "accessToken", State.token("WT"), "scope", "wallet", "resourceOwnerId", sent[0],
                "expiresBy", String.valueOf(System.currentTimeMillis() + 86_400_000L));
    }

    private Object cards(Req r) {
        State.User u = st.user(r);
        if (!r.p("user").isEmpty() && !r.p("user").equals(u.id)) throw new ApiError(403, "NOT_YOUR_CARDS", "Cards", "These cards belong to another user");
        return J.o("status", "SUCCESS", "action", u.cards.isEmpty() ? "BANNER" : "CARDS", "cards", u.cards,
                "banner", J.o("message", u.cards.isEmpty() ? "Save a card at checkout to pay faster next time" : "Your saved cards",
                        "otpFlowRequired", false));
    }

    private Object deleteCard(Req r) {
        State.User u = st.user(r);
        if (!u.cards.removeIf(c -> J.s(c, "cardId").equals(r.p("card")))) throw StandInBackend.notFound("Card " + r.p("card"));
        return J.o("status", "SUCCESS", "displayMsg", "Card removed");
    }

    private Object tnc(Req r) {
        String id = first(r.h("tncId"), r.q("tncId"));
        JsonObject all = J.obj(d.payments, "tnc");
        if (!all.has(id)) throw StandInBackend.notFound("Terms " + id);
        return J.o("status", "SUCCESS", "data", J.strs(all.getAsJsonArray(id)));
    }

    // ---------------------------------------------------------------------------------------
    // Order JSON, status and tracking

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH),
            TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    Map<String, Object> orderJson(State.Order o) {
        State.User u = st.users.get(o.userId);
        JsonObject s = d.store(o.storeId);
        long when = o.placedAt > 0 ? o.placedAt : o.createdAt;
        var zdt = Instant.ofEpochMilli(when).atZone(d.zone);
        int stage = stage(o);
        String state = placed(o) ? "SUCCESS" : "FAILED".equals(o.state) ? "FAILED" : "INPROCESS";
        Map<String, Object> store = J.o("id", o.storeId, "name", J.s(s, "name"), "orderId", o.number,
                "formatted_address", J.s(s, "address"), "addressLine", J.s(s, "address"), "city", J.s(s, "city"),
                "latitude", J.s(s, "latitude"), "longitude", J.s(s, "longitude"), "phoneNumber", J.s(s, "phone"),
                "orderDate", DATE.format(zdt), "orderTime", TIME.format(zdt));
        Map<String, Object> addr = null;
        if (o.address != null) {
            addr = J.o();
            for (String k : new String[]{"formatted_address", "street_name", "country", "longitude", "latitude", "city", "landmark",
                    "floor_number", "building_number", "city_region", "area_level0", "area_level1", "area_level2", "area_level3"})
                if (o.address.get(k) != null) addr.put(k, PlaceRoutes.str(o.address.get(k)));
            addr.put("id", PlaceRoutes.str(o.address.get("address_id")));
            addr.put("name", PlaceRoutes.str(o.address.get("customer_address_name")));
            addr.put("addressLine", PlaceRoutes.str(o.address.get("formatted_address")));
        }
        Pricing.Totals t = o.totals;
        List<Object> items = new ArrayList<>();
        for (Pricing.Priced p : t.valid) {
            Map<String, Object> cartItem = carts.productJson(o.storeId, p, t);
            Map<String, Object> size = p.size == null ? null : J.o("id", Integer.parseInt(J.s(p.size, "sizeId")), "sizeId", J.s(p.size, "sizeId"),
                    "name", J.s(p.size, "name"), "code", J.s(p.size, "sizeCode"), "price", J.money(d.price(o.storeId, J.s(p.size, "price"))));
            Map<String, Object> crust = p.crusts.isEmpty() ? null : J.o("id", (int) J.d(p.crusts.get(0), "num", 0),
                    "crustId", J.s(p.crusts.get(0), "crustId"), "name", J.s(p.crusts.get(0), "name"),
                    "price", J.money(d.price(o.storeId, J.s(p.crusts.get(0), "price"))));
            List<Object> tops = new ArrayList<>();
            for (JsonObject a : p.toppings)
                tops.add(J.o("id", Integer.parseInt(J.s(a, "addonId")), "toppingId", J.s(a, "addonId"), "name", J.s(a, "name"),
                        "foodType", J.b(a, "veg") ? "VEG" : "NONVEG", "customizable", true, "type", J.b(a, "veg") ? 1 : 2));
            items.add(J.o("product", cartItem.get("product"), "itemId", Long.parseLong(p.line.itemId), "productType", J.s(p.product, "productType"),
                    "size", size, "quantity", p.line.qty, "crust", crust, "additionalToppings", tops,
                    "pricePerQty", (float) p.unit, "taxAmount", (float) J.round2(p.total * d.taxPercent() / 100),
                    "taxPercentage", (float) d.taxPercent(), "pizza", !J.arr(p.product, "crusts").isEmpty(), "promoPerQty", J.a()));
        }
        JsonObject opt = option(d, o.paymentId);
        Map<String, Object> payment = J.o(o.paymentId.equals("CASH") ? "cash" : o.paymentId, J.o("paymentType", o.paymentId,
                "paymentStatus", placed(o) && !o.paymentId.equals("CASH"), "amount", (float) payable(o),
                "paymentLabel", opt == null ? o.paymentId : J.s(opt, "label")));
        if (o.walletUsed > 0) payment.put("Wallet", J.o("paymentType", "WALLET", "paymentStatus", true, "amount", (float) o.walletUsed, "paymentLabel", "Wallet"));
        int eta = d.etaMinutes(distance(o));
        Map<String, Object> m = J.o("id", o.id, "channel", "ANDROID",
                "userDetail", J.o("firstName", u.firstName, "lastName", u.lastName, "email", u.email, "mobile", o.mobile),
                "store", store, "deliveryAddress", addr, "orderId", o.number, "deliveryPhoneNumber", o.mobile,
                "orderStatus", placed(o), "orderState", state, "deliveryType", o.deliveryType, "dineInOrder", "DINEIN".equals(o.deliveryType),
                "tax", J.o("labelName", J.s(d.menu, "taxLabel"), "amount", J.money(t.tax)), "paymentResponse", payment,
                "deliveryCharges", (float) t.delivery, "discount", (float) t.discount, "netPrice", (float) t.net, "price", (float) t.itemTotal,
                "irctcOrder", false, "deliveryOrderType", J.o("name", PlaceRoutes.typeName(o.deliveryType), "oloCode", o.deliveryType,
                        "posCode", o.deliveryType, "deliveryTypeCode", o.deliveryType),
                "cancellable", false, "trackable", placed(o), "customerReachTime", TIME.format(zdt.plusMinutes(eta)),
                "orderTimeStamp", when, "isFav", false, "advanceOrder", false, "advanceOrderDeliveryTime", 0,
                "shouldShowFeedbackRating", stage == 5 && o.csat == null, "foodRatingProvided", o.csat != null,
                "deliveryRatingProvided", o.csat != null, "overallRating", o.csat == null ? -1 : (int) J.d(J.obj(o.csat, "overall"), "rating", -1),
                "items", items, "newUser", st.ordersOf(u).stream().filter(OrderRoutes::placed).count() <= 1,
                "paymentSummary", J.o("loyaltyEarnedPoints", cashback(o), "loyaltyEarnedPointsExpiry", "",
                        "paymentSummaryItem", carts.calculations(o.storeId, o.deliveryType, t)));
        if (!o.promo.isEmpty() && t.offer != null) m.put("explicitPromo", carts.promoJson(t));
        return m;
    }

    double distance(State.Order o) {
        try {
            if (o.address != null) return d.km(d.store(o.storeId), Double.parseDouble(PlaceRoutes.str(o.address.get("latitude"))),
                    Double.parseDouble(PlaceRoutes.str(o.address.get("longitude"))));
        } catch (NumberFormatException ignored) { }
        return 0;
    }

    Map<String, Object> trackJson(State.Order o, String status) {
        Map<String, Object> m = J.o("status", status, "STATUS", status, "orderSummary", orderJson(o));
        if (placed(o)) {
            int stage = stage(o);
            boolean delivery = "D".equals(o.deliveryType);
            String msg = switch (stage) {
                case 1 -> "Your order is confirmed";
                case 2 -> "Your food is being prepared";
                case 4 -> delivery ? "Your order is out for delivery" : "Your order is ready for pickup";
                default -> delivery ? "Your order has been delivered" : "Your order has been picked up";
            };
            Map<String, Object> tr = J.o("stage", String.valueOf(stage), "msg", msg, "currentTime", System.currentTimeMillis(),
                    "orderTime", o.placedAt, "trackOnMap", delivery && stage == 4, "advancedTime", 0);
            if (delivery && stage >= 4)
                tr.put("posEventRunnerInfo", J.o("name", "Delivery partner", "mobile", J.s(d.store(o.storeId), "phone"),
                        "secondaryInfo", "On the way", "otherInfo", ""));
            m.put("tracker", tr);
            m.put("timeServiceGuarantee", J.o("text", "Expected in about " + d.etaMinutes(distance(o)) + " minutes", "type", "ETA", "imageUrl", ""));
        } else if ("FAILED".equals(o.state)) {
            m.put("orderFailure", J.o("orderDateAndTime", o.createdAt, "orderId", o.number, "totalRefund", 0f, "initiateRefund", false));
        }
        return m;
    }

    /** The post-payment poll: WAIT for the first polls (backend.waitPolls, default 1), then SUCCESS for a placed order (FAILED for one that was not paid). */
    private Object confirmation(Req r) {
        State.User u = st.user(r);
        State.Order o = st.order(r.p("txn"));
        if (o == null || !o.userId.equals(u.id)) {
            o = null;
            for (State.Order x : st.ordersOf(u)) if (!"FAILED".equals(x.state)) { o = x; break; }
        }
        if (o == null) throw StandInBackend.notFound("Order " + r.p("txn"));
        o.confirmPolls++;
        if (o.confirmPolls <= Integer.getInteger("backend.waitPolls", 1) || "COD_OTP".equals(o.state)) return trackJson(o, "WAIT");
        if (placed(o)) return trackJson(o, "SUCCESS");
        o.state = "FAILED";
        return trackJson(o, "FAILED");
    }

    private Object track(Req r) { return trackJson(mine(r, r.p("id")), "SUCCESS"); }

    private Object guestTrack(Req r) {
        State.Order o = st.order(r.q("order"));
        if (o == null || !o.mobile.equals(r.q("mobile")) || !placed(o))
            throw bad("ORDER_NOT_FOUND", "Order not found", "No order " + r.q("order") + " for this mobile number");
        return trackJson(o, "SUCCESS");
    }

    private Object latest(Req r) {
        State.User u = st.user(r);
        State.Order o = r.p("id").isEmpty() ? null : st.order(r.p("id"));
        if (o == null || !o.userId.equals(u.id)) {
            o = null;
            for (State.Order x : st.ordersOf(u)) if (placed(x)) { o = x; break; }
        }
        if (o == null) throw StandInBackend.notFound("Order");
        return trackJson(o, "SUCCESS");
    }

    private Object mapUrl(Req r) {
        st.user(r);
        State.Order o = null;
        for (String k : new String[]{r.p("c"), r.p("b"), r.p("a")}) {
            String key = k.replaceFirst("^discountSource", "");
            if (o == null && !key.isEmpty()) o = st.order(key);
        }
        if (o == null) throw StandInBackend.notFound("Order for the map");
        int left = Math.max(0, d.etaMinutes(distance(o)) - (int) ((System.currentTimeMillis() - o.placedAt) / 60_000));
        return J.o("status", "SUCCESS", "mapUrl", r.base + "/orders/map-page/" + o.id, "eta", left + " mins",
                "employeeName", "Delivery partner", "employeeContact", J.s(d.store(o.storeId), "phone"));
    }

    private Object mapPage(Req r) {
        State.Order o = st.order(r.p("id"));
        if (o == null) throw StandInBackend.notFound("Order " + r.p("id"));
        return Raw.html("<html><body><h3>Order #" + o.number + "</h3><p>Stage " + stage(o) + " of 5, "
                + J.money(distance(o)) + " km from " + J.s(d.store(o.storeId), "name") + ".</p></body></html>");
    }

    /** ETA in minutes from the store's distance to the order's address. */
    private Object eta(Req r) {
        String loc = J.s(r.body(), "LocationCode");
        State.Order o = st.order(J.s(r.body(), "RequestId"));
        JsonObject store = o != null ? d.store(o.storeId) : null;
        if (store == null) for (JsonObject s : d.storeById.values()) if (loc.endsWith(J.s(s, "id"))) store = s;
        if (store == null) throw bad("UNKNOWN_LOCATION", "ETA", "Unknown location " + loc);
        int eta = d.etaMinutes(o == null ? 0 : distance(o));
        return J.o("status", "SUCCESS", "LocationCode", loc, "ETA", eta, "ResponseStatus", "SUCCESS", "ResponseStatusCode", 200);
    }

    private Object statusLog(Req r) {
        app.log("status log: order " + J.s(r.body(), "order_id") + " store " + J.s(r.body(), "store_id") + " status " + J.s(r.body(), "order_status"));
        return J.o("status", "SUCCESS");
    }

    private Object recent(Req r) {
        State.User u = st.user(r);
        long since = System.currentTimeMillis() - (long) (AuthRoutes.parseInt(r.q("days"), 1)) * 86_400_000L;
        boolean undelivered = "true".equalsIgnoreCase(r.q("confirmedundelivered"));
        List<Object> l = new ArrayList<>();
        for (State.Order o : st.ordersOf(u))
            if (placed(o) && o.placedAt >= since && (!undelivered || stage(o) < 5)) l.add(orderJson(o));
        return J.o("status", "SUCCESS", "orders", l, "hasNext", false, "nextPage", 0, "size", l.size(), "number", 0);
    }

    private Object history(Req r) {
        State.User u = st.user(r);
        int size = (int) d.settingNum("historyPageSize", 5), page = Math.max(0, AuthRoutes.parseInt(r.q("pageNo"), 0));
        List<State.Order> all = new ArrayList<>();
        for (State.Order o : st.ordersOf(u)) if (placed(o) || "FAILED".equals(o.state)) all.add(o);
        List<Object> l = new ArrayList<>();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) l.add(orderJson(all.get(i)));
        boolean more = (page + 1) * size < all.size();
        return J.o("status", "SUCCESS", "orders", l, "hasNext", more, "nextPage", more ? page + 1 : page, "size", size, "number", page);
    }

    // ---------------------------------------------------------------------------------------
    // Wallet

    double cashback(State.Order o) {
        return placed(o) ? Math.floor(o.totals.net * J.d(d.wallet, "cashbackPercent", 0) / 100) : 0;
    }

    /** Wallet entries: credits from wallet.json (by mobile, or "*"), cashback on placed orders, wallet used by orders. */
    static List<Map<String, Object>> walletEntries(StandInBackend app, State.User u) {
        Data d = app.data;
        List<Map<String, Object>> l = new ArrayList<>();
        JsonObject credits = J.obj(d.wallet, "credits");
        List<JsonObject> seeds = J.objs(credits, credits.has(u.mobile) ? u.mobile : "*");
        for (JsonObject c : seeds) {
            long at = u.created;
            l.add(J.o("type", J.s(c, "type"), "credit", J.d(c, "amount", 0), "debit", 0.0, "description", J.s(c, "description"),
                    "at", at, "expiry", at + (long) (J.d(c, "days", 30) * 86_400_000L), "order", null));
        }
        double pct = J.d(d.wallet, "cashbackPercent", 0);
        for (State.Order o : app.state.ordersOf(u)) {
            if (!placed(o)) continue;
            double cb = Math.floor(o.totals.net * pct / 100);
            if (cb > 0) l.add(J.o("type", "CASHBACK", "credit", cb, "debit", 0.0, "description", "Cashback on order #" + o.number,
                    "at", o.placedAt, "expiry", o.placedAt + (long) (J.d(d.wallet, "cashbackDays", 30) * 86_400_000L), "order", o));
            if (o.walletUsed > 0) l.add(J.o("type", "PROMOTION", "credit", 0.0, "debit", o.walletUsed, "description", "Used on order #" + o.number,
                    "at", o.placedAt, "expiry", 0L, "order", o));
        }
        l.sort((a, b) -> Long.compare((Long) b.get("at"), (Long) a.get("at")));
        return l;
    }

    static double walletBalance(StandInBackend app, State.User u) {
        if (!u.registered) return 0;
        double b = 0;
        long now = System.currentTimeMillis();
        for (Map<String, Object> e : walletEntries(app, u)) {
            long exp = (Long) e.get("expiry");
            if ((Double) e.get("credit") > 0 && exp > 0 && exp < now) continue;
            b += (Double) e.get("credit") - (Double) e.get("debit");
        }
        return J.round2(Math.max(0, b));
    }

    private double balance(State.User u, String type) {
        double b = 0;
        long now = System.currentTimeMillis();
        for (Map<String, Object> e : walletEntries(app, u)) {
            if (!type.equals(e.get("type"))) continue;
            long exp = (Long) e.get("expiry");
            if ((Double) e.get("credit") > 0 && exp > 0 && exp < now) continue;
            b += (Double) e.get("credit") - (Double) e.get("debit");
        }
        return J.round2(Math.max(0, b));
    }

    private Object wallet(Req r) {
        State.User u = st.registered(r);
        List<Object> tabs = new ArrayList<>();
        for (JsonObject t0 : J.objs(d.wallet, "tabs")) {
            JsonObject t = J.withBase(t0, r.base).getAsJsonObject();
            String type = J.s(t, "type");
            tabs.add(J.o("type", type, "title", J.s(t, "title"), "subTitle", J.s(t, "subTitle"), "leftIcon", J.s(t, "leftIcon"),
                    "detailIcon", J.s(t, "detailIcon"), "detailTitle", J.s(t, "detailTitle"), "amount", balance(u, type), "enabled", true,
                    "cta", J.o("label", "View statement", "links", J.a(J.o("href", r.base + "/wallet/statements/" + type + "?pageNo=pageNo", "action", "wallet")))));
        }
        List<Object> how = new ArrayList<>();
        for (JsonObject h : J.objs(d.wallet, "howItWorks")) how.add(J.o("title", J.s(h, "title"), "text", J.s(h, "text")));
        return J.o("status", "SUCCESS", "isLoyaltyEnabled", true, "totalBalance", walletBalance(app, u), "howItWorks", how, "data", tabs);
    }

    private Object statements(Req r) {
        State.User u = st.registered(r);
        String type = r.p("type").toUpperCase(Locale.ROOT);
        int page = Math.max(1, AuthRoutes.parseInt(r.q("pageNo"), 1)), size = 10;
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> e : walletEntries(app, u)) if (type.equals(e.get("type"))) all.add(e);
        List<Object> rows = new ArrayList<>();
        double running = balance(u, type);
        for (int i = 0; i < all.size(); i++) {
            Map<String, Object> e = all.get(i);
            State.Order o = (State.Order) e.get("order");
            long exp = (Long) e.get("expiry");
            Map<String, Object> row = J.o("amountCredited", e.get("credit"), "amountDebited", e.get("debit"), "balance", running,
                    "expired", exp > 0 && exp < System.currentTimeMillis(), "walletType", type, "walletTypeTitle", e.get("description"),
                    "transactionDate", e.get("at"), "expiryDate", exp);
            if (o != null) row.put("orderDetails", J.o("orderId", o.id, "description", e.get("description"), "storeId", o.storeId,
                    "orderAmount", o.totals.net, "orderDate", o.placedAt, "refundDate", 0L, "garrinorOrderNo", o.number));
            running = J.round2(running - (Double) e.get("credit") + (Double) e.get("debit"));
            if (i >= (page - 1) * size && i < page * size) rows.add(row);
        }
        JsonObject tab = null;
        for (JsonObject t : J.objs(d.wallet, "tabs")) if (J.s(t, "type").equals(type)) tab = t;
        if (tab == null) throw StandInBackend.notFound("Wallet " + type);
        return J.o("status", "SUCCESS", "type", type, "title", J.s(tab, "title"), "totalBalance", balance(u, type),
                "totalCount", all.size(), "hasnext", page * size < all.size(), "data", rows);
    }

    // ---------------------------------------------------------------------------------------
    // Feedback

    private Map<String, Object> orderDetails(State.Order o) {
        JsonObject s = d.store(o.storeId);
        List<Object> items = new ArrayList<>();
        for (Pricing.Priced p : o.totals.valid) {
            JsonObject pr = p.product;
            items.add(J.o("itemId", p.line.itemId, "productType", J.s(pr, "productType"), "quantity", String.valueOf(p.line.qty),
                    "taxPercentage", d.taxPercent(), "totalDiscount", 0.0, "foodType", J.b(pr, "veg") ? "VEG" : "NONVEG", "ratings", J.o(),
                    "product", J.o("id", J.s(pr, "productId"), "name", J.s(pr, "name"), "description", J.s(pr, "description"),
                            "baked", !J.arr(pr, "crusts").isEmpty(), "imageUrl", J.s(pr, "imageName"), "foodType", J.b(pr, "veg") ? "VEG" : "NONVEG",
                            "menuCode", J.s(pr, "menuCode"), "menuOpt", "", "menuCat", J.s(pr, "categoryId"), "price", p.unit, "menuCustom", "",
                            "sizeCode", p.size == null ? "" : J.s(p.size, "sizeCode"), "fmcg", false, "limitPerOrder", "10", "limitPerDay", "10")));
        }
        return J.o("id", o.id, "orderId", o.number, "deliveryPhoneNumber", o.mobile, "orderStatus", "DELIVERED",
                "orderCurrentState", stage(o) == 5 ? "DELIVERED" : "IN_PROGRESS", "price", J.money(o.totals.itemTotal), "tax", o.totals.tax,
                "charges", o.totals.delivery, "discount", o.totals.discount, "netPrice", (int) Math.round(o.totals.net), "finalPrice", o.totals.net,
                "store", J.o("orderId", o.number, "addressLine", J.s(s, "address"), "name", J.s(s, "name"), "phoneNumber", J.s(s, "phone"), "id", o.storeId),
                "deliveryTimeStamp", o.placedAt + (long) STAGES.length * stageMillis(), "orderTimeStamp", o.placedAt,
                "numberOfItems", o.lines.size(), "deliveryBoy", "Delivery partner",
                "deliveryOrderType", J.o("deliveryTypeCode", o.deliveryType, "oloCode", o.deliveryType, "posCode", o.deliveryType,
                        "name", PlaceRoutes.typeName(o.deliveryType)),
                "items", items);
    }

    /** The FOOD card gets one sub-category per ordered product. */
    private JsonObject template(String kind, State.Order o) {
        JsonObject tpl = J.obj(d.feedback, kind).deepCopy();
        JsonObject map = J.obj(tpl, "template");
        for (Map.Entry<String, JsonElement> e : map.entrySet()) {
            JsonObject card = e.getValue().getAsJsonObject();
            if (!"FOOD".equals(J.s(card, "type")) || o == null) continue;
            com.google.gson.JsonArray subs = new com.google.gson.JsonArray();
            for (Pricing.Priced p : o.totals.valid) {
                JsonObject pr = p.product;
                subs.add(J.tree(J.o("id", J.o("type", "FOOD", "placeHolder", "Tell us what you liked", "productType", J.s(pr, "productType"),
                                "deliveryType", o.deliveryType, "ratingType", "PRODUCT"),
                        "ratings", J.obj(card, "ratings"),
                        "properties", J.o("title", J.s(pr, "name"), "subTitle", p.size == null ? "" : J.s(p.size, "name"),
                                "sizeCode", p.size == null ? null : J.s(p.size, "sizeCode"), "menuCode", J.s(pr, "menuCode"),
                                "productId", J.s(pr, "productId"), "ratingType", "PRODUCT", "imageUrl", J.s(pr, "imageName"),
                                "foodType", J.b(pr, "veg") ? "VEG" : "NONVEG", "productType", J.s(pr, "productType"),
                                "quantity", p.line.qty, "tags", J.a()))));
            }
            card.add("subCategories", subs);
        }
        tpl.addProperty("status", "SUCCESS");
        if (o != null) {
            tpl.addProperty("id", kind + "-" + o.id);
            tpl.add("orderDetails", J.tree(orderDetails(o)));
            JsonObject given = "nps".equals(kind) ? o.nps : o.csat;
            if (given != null) {
                JsonObject f = J.tree(J.o("id", o.feedbackId, "orderId", o.number, "totalNumberOfItems", o.lines.size(), "userId", o.userId,
                        "mobile", o.mobile, "overall", J.o("rating", (int) J.d(J.obj(given, "overall"), "rating", 0)),
                        "food", J.arr(given, "food"), "supportTicketId", null));
                if (given.has("comments")) f.add("comments", given.get("comments"));
                tpl.add("feedback", f);
            }
        }
        return tpl;
    }

    private Object npsTemplate(Req r) {
        State.Order o = mine(r, r.q("orderId"));
        if (!placed(o)) throw bad("ORDER_NOT_PLACED", "Feedback", "Feedback opens once the order is placed");
        return J.o("status", "SUCCESS", "npsFeedback", template("nps", o), "csatFeedback", template("csat", o));
    }

    private Object submitFeedback(Req r, String id) {
        State.User u = st.user(r);
        JsonObject nps = J.obj(r.body(), "nps"), csat = J.obj(r.body(), "csat");
        String orderKey = first(J.s(csat, "orderId"), J.s(nps, "orderId"));
        State.Order o = null;
        if (id != null) for (State.Order x : st.ordersOf(u)) if (id.equals(x.feedbackId) || id.equals("csat-" + x.id) || id.equals("nps-" + x.id)) o = x;
        if (o == null) o = st.order(orderKey);
        if (o == null || !o.userId.equals(u.id)) throw StandInBackend.notFound("Order " + orderKey);
        boolean already = id == null && ((nps.size() > 0 && o.nps != null) || (csat.size() > 0 && o.csat != null));
        if (!already) {
            if (o.feedbackId == null) o.feedbackId = "F" + st.next();
            if (nps.size() > 0) o.nps = nps;
            if (csat.size() > 0) {
                if (o.csat != null && id != null) for (Map.Entry<String, JsonElement> e : csat.entrySet()) o.csat.add(e.getKey(), e.getValue());
                else o.csat = csat;
            }
        }
        boolean ticket = J.b(J.obj(csat, "comments"), "raiseTicket");
        Map<String, Object> m = J.o("status", "SUCCESS");
        Map<String, Object> ack = J.o("id", o.feedbackId, "orderId", o.number, "feedbackAlreadySubmitted", already,
                "message", already ? "You have already shared feedback for this order" : "Thank you for your feedback");
        if (nps.size() > 0) m.put("npsFeedbackResponse", ack);
        if (csat.size() > 0) {
            Map<String, Object> c = new LinkedHashMap<>(ack);
            if (ticket) { c.put("supportTicketId", "TK" + o.id); c.put("ticketMessage", "We have raised ticket TK" + o.id + " for you"); }
            m.put("csatFeedbackResponse", c);
        }
        return m;
    }

    private Object preOrderTemplate(Req r) {
        String type = r.q("type").isEmpty() ? "MENU" : r.q("type").toUpperCase(Locale.ROOT);
        JsonObject all = J.obj(d.feedback, "preOrder");
        if (!all.has(type)) throw StandInBackend.notFound("Pre-order template " + type);
        JsonObject t = all.getAsJsonObject(type).deepCopy();
        t.addProperty("status", "SUCCESS");
        return t;
    }

    private final List<JsonObject> preOrderAnswers = new ArrayList<>();

    private Object preOrderSubmit(Req r) {
        JsonObject b = r.body();
        if (J.obj(b, "overall").size() == 0 && J.s(J.obj(b, "comments"), "comment").isEmpty())
            throw bad("FEEDBACK_EMPTY", "Feedback", "Please rate us or leave a comment");
        preOrderAnswers.add(b);
        return J.o("status", "SUCCESS", "id", "PF" + st.next(), "message", "Thank you for your feedback", "feedbackAlreadySubmitted", false);
    }

    private Object feedbackWidget(Req r) {
        State.User u = st.user(r);
        State.Order o = feedbackDue(st, u);
        if (o == null) throw StandInBackend.notFound("Order waiting for feedback");
        JsonObject w = J.obj(d.feedback, "widget");
        JsonObject nps = J.obj(d.feedback, "nps");
        return J.o("status", "SUCCESS", "mobile", o.mobile, "title", J.s(w, "title"), "userId", u.id, "type", J.s(w, "type"),
                "orderId", o.id, "eventId", "E" + o.id, "homeWidgetId", o.id, "npsZeroRating", J.s(nps, "npsZeroRating"),
                "npsTenRating", J.s(nps, "npsTenRating"), "order", orderJson(o));
    }

    private Object closeWidget(Req r) {
        State.Order o = mine(r, r.p("id"));
        o.feedbackClosed = true;
        return Raw.NO_CONTENT; // the app removes the card on 204 alone
    }
}
