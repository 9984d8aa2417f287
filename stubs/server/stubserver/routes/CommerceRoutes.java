// The stub backend's endpoints for the Commerce part (see stubserver.StubServer): gift cards,
// cart, payment, orders and vouchers, deals, addresses, campaigns and the league. State lives in
// server.state under "commerce.*", seeded from stubs/server/data/commerce.json. No payment is ever
// taken: a gateway's answer always leaves the order unpaid (status "failure").
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer;
import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class CommerceRoutes implements StubServer.Routes {
    private static final String V = "/v2";

    private JsonObject data;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, Cart> carts = new LinkedHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(5000);
    private StubServer server;

    /** One cart per owner (bearer token, else guest id). */
    public static final class Cart {
        public String owner;
        public final Map<String, Integer> lines = new LinkedHashMap<>();
        public String coupon;
        public boolean useWallet = true, gift;
        public JsonObject recipient;
        public Integer addressId;
        public final List<JsonObject> giftCards = new ArrayList<>();
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        data = StubServer.data("commerce").getAsJsonObject();
        for (JsonElement s : data.getAsJsonArray("gift_card_stores")) {
            JsonObject store = s.getAsJsonObject();
            for (JsonElement p : store.getAsJsonArray("products")) {
                JsonObject product = p.getAsJsonObject();
                product.addProperty("store_name", store.get("name").getAsString());
                product.addProperty("store_slug", store.get("slug").getAsString());
                product.addProperty("cart_type", "gift_card");
                for (String k : new String[]{"how_to_redeem", "where_to_redeem"}) product.add(k, store.get(k));
                products.put(product.get("id").getAsString(), product);
            }
        }
        for (JsonElement d : data.getAsJsonArray("deals")) {
            JsonObject deal = d.getAsJsonObject();
            deal.addProperty("end_at", System.currentTimeMillis() + 86_400_000L);
            deal.addProperty("start_at", System.currentTimeMillis() - 3_600_000L);
            JsonObject product = deal.deepCopy();
            product.addProperty("id", deal.get("product_id").getAsString());
            product.addProperty("store_name", deal.get("seller_name").getAsString());
            product.addProperty("cart_type", "product");
            products.put(product.get("id").getAsString(), product);
        }
        server.state.put("commerce.carts", carts);
        server.state.put("commerce.orders", orders);
        server.state.put("commerce.addresses", addresses);
        server.state.put("commerce.firebase", data.getAsJsonObject("firebase").deepCopy());

        // Gift-card brands and their cards
        server.on("GET", V + "/gift-card-stores\\.json", this::giftCardStores);
        server.on("GET", V + "/gift-card-stores/([^/]+)\\.json", this::giftCardStore);
        server.on("POST", V + "/carts\\.json", this::addToCart);
        server.on("PUT", V + "/line-item\\.json", this::updateLineItem);
        // The cart
        server.on("GET", V + "/carts\\.json", r -> Response.ok(cartJson(cart(r))));
        server.on("DELETE", V + "/line-item/(\\d+)\\.json", this::deleteLineItem);
        server.on("GET", V + "/apply-coupon-code\\.json", this::applyCoupon);
        server.on("GET", V + "/remove-coupon-code\\.json", this::removeCoupon);
        server.on("GET", V + "/update-wallet-amount\\.json", this::updateWallet);
        server.on("PUT", V + "/update_gift_flag\\.json", this::updateGiftFlag);
        server.on("GET", V + "/mobile-details\\.json", this::mobileDetails);
        // Payment
        server.on("POST", V + "/orders\\.json", this::generateOrder);
        server.on("GET", V + "/payment-gateways\\.json", r -> Response.ok(gateways(cart(r))));
        server.on("GET", V + "/payment-gateways/(\\d+)\\.json", r -> Response.ok(gateways(cart(r))));
        server.on("GET", V + "/payment-gateways/([^/]+)/offer\\.json", this::paymentOffer);
        server.on("POST", V + "/gift_cards/apply\\.json", this::applyStoreGiftCard);
        server.on("POST", V + "/gift_cards/remove\\.json", this::removeStoreGiftCard);
        server.on("POST", V + "/orders/(\\d+)/generate-payu-sdk-hash\\.json", this::payuHash);
        server.on("POST", V + "/payu-return\\.json", this::paymentReturn);
        server.on("POST", V + "/payment-gateway-return\\.json", this::paymentReturn);
        server.on("POST", V + "/payment-gateways/ipn", this::paymentIpn);
        server.on("GET", V + "/order-detail/(\\d+)\\.json", this::orderDetail);
        // Orders, vouchers, products
        server.on("GET", V + "/orders\\.json", this::listOrders);
        server.on("GET", V + "/orders/(\\d+)\\.json", this::getOrder);
        server.on("GET", V + "/vouchers\\.json", this::listVouchers);
        server.on("GET", V + "/vouchers/(\\d+)\\.json", this::getVoucher);
        server.on("GET", V + "/order-details/(\\d+)\\.json", this::getOrderDetails);
        server.on("POST", V + "/order-details/(\\d+)/redeem\\.json", this::redeem);
        server.on("POST", V + "/order-details/(\\d+)/dispute\\.json", this::dispute);
        server.on("POST", V + "/order-details/(\\d+)/cancel\\.json", this::cancel);
        server.on("GET", V + "/order-details/(\\d+)/tracking\\.json", this::tracking);
        server.on("GET", V + "/my-products\\.json", this::myProducts);
        // Deals and addresses
        server.on("GET", V + "/zing-of-the-day\\.json", this::deals);
        server.on("GET", V + "/([^/]+)/zpr/([^/]+)\\.json", this::deal);
        server.on("POST", V + "/buzzer/(\\d+)/buzzer-activities/([^/]+)\\.json", this::buzzer);
        // The realtime database the app reads buyers and buzzers from (its REST form)
        server.on("GET", "/firebase/(.*)\\.json", this::firebase);
        server.on("GET", V + "/pincodes/([^/]+)\\.json", this::pincode);
        server.on("GET", V + "/addresses\\.json", r -> Response.ok(obj("addresses", arr(addresses))));
        server.on("POST", V + "/addresses\\.json", this::addAddress);
        server.on("GET", V + "/addresses/(\\d+)\\.json", this::getAddress);
        server.on("PUT", V + "/addresses/(\\d+)\\.json", this::updateAddress);
        server.on("DELETE", V + "/addresses/(\\d+)\\.json", this::deleteAddress);
        server.on("POST", V + "/link-address/(\\d+)\\.json", this::linkAddress);
        // Campaigns and the league
        server.on("GET", V + "/occasions\\.json", this::occasions);
        server.on("GET", V + "/occasions/([^/]+)\\.json", this::occasion);
        server.on("GET", V + "/ipl\\.json", r -> Response.ok(league(r)));
        server.on("POST", V + "/campaigns/ipl-bid\\.json", this::placeBid);
    }

    // ---------------------------------------------------------------- helpers

    private static String owner(Request r) {
        String token = r.token();
        if (token != null && !token.isEmpty()) return "token:" + token;
        String guest = r.get("guest_id");
        return guest == null || guest.isEmpty() ? "guest" : "guest:" + guest;
    }

    public synchronized Cart cart(Request r) {
        Cart cart = carts.computeIfAbsent(owner(r), k -> new Cart());
        cart.owner = owner(r);
        return cart;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static Response error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errors", message);
        o.addProperty("message", message);
        return Response.json(status, o);
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : Double.parseDouble(e.getAsString());
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static int intParam(Request r, String name, int fallback) {
        String v = r.get(name);
        try {
            return v == null ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private JsonObject wallet() {
        return data.getAsJsonObject("wallet");
    }

    // ---------------------------------------------------------------- cart rules

    /** Sum of line prices; the coupon discount for that sum, or an error message. */
    public static final class Totals {
        public double amount, mrp, discount, giftCards, walletUsed, payable;
        public int quantity;
    }

    /** The coupon's discount on amount, or throws IllegalArgumentException with the reason. */
    public double couponDiscount(String code, double amount) {
        JsonObject coupon = data.getAsJsonObject("coupons").getAsJsonObject(code.trim().toUpperCase());
        if (coupon == null) throw new IllegalArgumentException("Invalid coupon code");
        String type = coupon.get("type").getAsString();
        if ("expired".equals(type)) throw new IllegalArgumentException("This coupon has expired");
        double min = num(coupon, "min_amount");
        if (amount <= 0) throw new IllegalArgumentException("Your cart is empty");
        if (amount < min) throw new IllegalArgumentException("Minimum order amount for this coupon is Rs " + (int) min);
        double value = num(coupon, "value");
        double discount = "percent".equals(type) ? amount * value / 100 : value;
        if (coupon.has("max_discount")) discount = Math.min(discount, num(coupon, "max_discount"));
        return round(Math.min(discount, amount));
    }

    public synchronized Totals totals(Cart cart) {
        Totals t = new Totals();
        for (Map.Entry<String, Integer> line : cart.lines.entrySet()) {
            JsonObject p = products.get(line.getKey());
            t.amount += num(p, "selling_price") * line.getValue();
            t.mrp += num(p, "mrp") * line.getValue();
            t.quantity += line.getValue();
        }
        t.amount = round(t.amount);
        t.mrp = round(t.mrp);
        if (cart.coupon != null) {
            try {
                t.discount = couponDiscount(cart.coupon, t.amount);
            } catch (IllegalArgumentException e) {
                cart.coupon = null; // no longer valid for this cart
            }
        }
        double left = t.amount - t.discount;
        for (JsonObject gc : cart.giftCards) t.giftCards += num(gc, "amount");
        t.giftCards = round(Math.min(t.giftCards, left));
        left -= t.giftCards;
        double available = walletLeft(cart.owner);
        t.walletUsed = cart.useWallet ? round(Math.min(available, left)) : 0;
        t.payable = round(left - t.walletUsed);
        return t;
    }

    private JsonObject lineItem(String id, int qty) {
        JsonObject p = products.get(id);
        JsonObject li = new JsonObject();
        li.addProperty("product_id", Integer.parseInt(id));
        li.addProperty("product_name", p.get("name").getAsString());
        JsonObject noOffers = obj("offers", new JsonArray());
        noOffers.addProperty("count", 0);
        li.add("offers", obj("payment_gateways", noOffers));
        li.addProperty("store_name", p.get("store_name").getAsString());
        li.addProperty("store_slug", p.has("store_slug") ? p.get("store_slug").getAsString() : "");
        li.addProperty("amount", String.valueOf(num(p, "selling_price")));
        li.addProperty("mrp", String.valueOf(num(p, "mrp")));
        li.addProperty("total_product", qty);
        li.addProperty("in_stock", p.get("is_instock").getAsBoolean());
        li.addProperty("validity", p.has("expiry_date") ? p.get("expiry_date").getAsString() : "");
        li.addProperty("delivery_note", p.has("delivery_note") ? p.get("delivery_note").getAsString() : "");
        for (String k : new String[]{"how_to_redeem", "where_to_redeem"}) if (p.has(k)) li.add(k, p.get(k));
        li.addProperty("is_gb", "product".equals(p.get("cart_type").getAsString()));
        return li;
    }

    private JsonObject walletJson(Totals t) {
        JsonObject w = new JsonObject();
        w.addProperty("total_used_amount", t.walletUsed);
        w.addProperty("total_payable_amount", t.payable);
        w.addProperty("non_bonus_amount", t.walletUsed);
        w.addProperty("gcCharges", 0.0);
        return w;
    }

    /** The owner's cashback wallet: the seeded balance less what paid orders took from it. */
    private synchronized double walletLeft(String owner) {
        double spent = 0;
        for (JsonObject o : orders) {
            if (o.get("owner").getAsString().equals(owner) && "success".equals(o.get("status").getAsString())) spent += num(o, "wallet_used");
        }
        return round(num(wallet(), "bank_amount") + num(wallet(), "generic_amount") - spent);
    }

    private JsonObject redemptionWallet(Cart cart) {
        JsonObject w = new JsonObject();
        double bank = num(wallet(), "bank_amount"), generic = num(wallet(), "generic_amount");
        w.addProperty("total_non_bonus_amount", String.valueOf(walletLeft(cart.owner)));
        w.addProperty("bank_amount", bank);
        w.addProperty("generic_amount", generic);
        w.addProperty("enableUseWallet", wallet().get("enable_use_wallet").getAsBoolean());
        w.add("exclusive_stores", new JsonArray());
        return w;
    }

    private JsonArray appliedGiftCards(Cart cart) {
        JsonArray a = new JsonArray();
        for (JsonObject gc : cart.giftCards) {
            JsonObject o = new JsonObject();
            o.addProperty("id", gc.get("id").getAsInt());
            o.addProperty("code", gc.get("code").getAsString());
            o.addProperty("amount", String.valueOf(num(gc, "amount")));
            a.add(o);
        }
        return a;
    }

    public synchronized JsonObject cartJson(Cart cart) {
        Totals t = totals(cart);
        JsonObject c = new JsonObject();
        c.addProperty("amount", String.valueOf(t.amount));
        c.addProperty("product_discount", String.valueOf(round(t.mrp - t.amount)));
        c.addProperty("handling_fees", "0.0");
        c.addProperty("direct_discount", String.valueOf(t.discount));
        c.addProperty("total_amount", String.valueOf(round(t.amount - t.discount)));
        c.addProperty("effective_price", String.valueOf(round(t.amount - t.discount)));
        c.addProperty("total_cashback", "0");
        c.addProperty("total_quantity", t.quantity);
        c.addProperty("coupon_code", cart.coupon == null ? "" : cart.coupon);
        c.addProperty("use_wallet", cart.useWallet);
        c.addProperty("is_gift", cart.gift);
        c.addProperty("is_gift_allowed", true);
        c.addProperty("remaining_seconds", 0);
        boolean product = cart.lines.keySet().stream().anyMatch(id -> "product".equals(products.get(id).get("cart_type").getAsString()));
        c.addProperty("cart_type", product ? "product" : "gift_card");
        c.addProperty("appliedGcAmount", String.valueOf(t.giftCards));
        c.add("appliedGiftCards", appliedGiftCards(cart));
        if (cart.addressId != null) addresses.stream().filter(a -> a.get("id").getAsInt() == cart.addressId).findFirst().ifPresent(a -> c.add("address", a));
        JsonObject list = new JsonObject();
        list.add("cart", c);
        JsonArray lines = new JsonArray();
        cart.lines.forEach((id, qty) -> lines.add(lineItem(id, qty)));
        list.add("line_items", lines);
        list.add("wallet", walletJson(t));
        list.add("valririo_wallet", redemptionWallet(cart));
        list.addProperty("cart_quantity_count", String.valueOf(t.quantity));
        list.addProperty("status", 200);
        return list;
    }

    // ---------------------------------------------------------------- gift-card brands and their cards

    private Response giftCardStores(Request r) {
        int page = intParam(r, "page", 1), perPage = intParam(r, "per_page", 10);
        String sort = r.get("sort_by"), categories = r.get("category_ids[]"), storeIds = r.get("store_ids[]");
        server.log("gift-card stores page " + page + (sort == null ? "" : " sort_by=" + sort) + (categories == null ? "" : " category_ids[]=" + categories) + (storeIds == null ? "" : " store_ids[]=" + storeIds));
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement s : data.getAsJsonArray("gift_card_stores")) {
            JsonObject store = s.getAsJsonObject().deepCopy();
            store.remove("products");
            // The filter screen's comma-joined category and shop ids: a brand in any of them stays.
            if (!inAny(store, "category_ids", categories) || !inAny(store, "store_ids", storeIds)) continue;
            stores.add(store);
        }
        if ("discount".equals(sort)) stores.sort((a, b) -> Double.compare(num(b, "discount_percent"), num(a, "discount_percent")));
        if ("name".equals(sort)) stores.sort((a, b) -> a.get("name").getAsString().compareTo(b.get("name").getAsString()));
        List<JsonObject> pageItems = stores.subList(Math.min(stores.size(), (page - 1) * perPage), Math.min(stores.size(), page * perPage));
        JsonObject o = obj("stores", arr(pageItems));
        o.add("sort_captions", data.get("sort_captions"));
        o.addProperty("total_count", stores.size());
        return Response.ok(o);
    }

    /** True when ids (comma-joined) is empty or the store's id list under field holds one of them. */
    private static boolean inAny(JsonObject store, String field, String ids) {
        if (ids == null || ids.isEmpty()) return true;
        return store.has(field) && java.util.Arrays.stream(ids.split(","))
                .anyMatch(id -> store.getAsJsonArray(field).contains(new com.google.gson.JsonPrimitive(Integer.parseInt(id.trim()))));
    }

    private Response giftCardStore(Request r) {
        for (JsonElement s : data.getAsJsonArray("gift_card_stores")) {
            JsonObject store = s.getAsJsonObject();
            if (!store.get("slug").getAsString().equals(r.param(1))) continue;
            int page = intParam(r, "page", 1);
            JsonObject o = new JsonObject();
            JsonObject head = store.deepCopy();
            head.remove("products");
            o.add("store", head);
            JsonArray list = new JsonArray();
            if (page == 1) store.getAsJsonArray("products").forEach(list::add);
            // Every card carries its payment-gateway offers, none here; the card row reads them.
            JsonObject none = obj("offers", new JsonArray());
            none.addProperty("count", 0);
            for (JsonElement p : list) p.getAsJsonObject().add("offers", obj("payment_gateways", none));
            o.add("products", list);
            return Response.ok(o);
        }
        return error(404, "Store not found");
    }

    /** POST carts.json: cart[product_id], cart[quantity] add to the cart. */
    private synchronized Response addToCart(Request r) {
        String id = r.get("cart[product_id]");
        JsonObject p = id == null ? null : products.get(id);
        if (p == null) return error(422, "Product not found");
        if (!p.get("is_instock").getAsBoolean()) return error(422, "This product is out of stock");
        Cart cart = cart(r);
        int qty = cart.lines.getOrDefault(id, 0) + Math.max(1, intParam(r, "cart[quantity]", 1));
        if (qty > p.get("available_qty").getAsInt()) return error(422, "Only " + p.get("available_qty").getAsInt() + " left in stock");
        cart.lines.put(id, qty);
        server.log("cart " + owner(r) + " add " + id + " -> " + qty);
        return Response.ok(cartJson(cart));
    }

    /** PUT line-item.json: product_id with an absolute quantity, or -1 to take one away. */
    private synchronized Response updateLineItem(Request r) {
        String id = r.get("product_id");
        Cart cart = cart(r);
        if (id == null || !cart.lines.containsKey(id)) return error(422, "Item is not in your cart");
        int quantity = intParam(r, "quantity", 0);
        int qty = quantity < 0 ? cart.lines.get(id) + quantity : quantity;
        JsonObject p = products.get(id);
        if (qty > p.get("available_qty").getAsInt()) return error(422, "Only " + p.get("available_qty").getAsInt() + " left in stock");
        if (qty <= 0) cart.lines.remove(id);
        else cart.lines.put(id, qty);
        return Response.ok(cartJson(cart));
    }

    // ---------------------------------------------------------------- the cart

    private synchronized Response deleteLineItem(Request r) {
        Cart cart = cart(r);
        if (cart.lines.remove(r.param(1)) == null) return error(422, "Item is not in your cart");
        return Response.ok(cartJson(cart));
    }

    private JsonObject couponJson(Cart cart, String success) {
        Totals t = totals(cart);
        JsonObject c = new JsonObject();
        c.addProperty("code", cart.coupon == null ? "" : cart.coupon);
        if (success != null) c.addProperty("success", success);
        c.addProperty("direct_discount", t.discount);
        c.addProperty("effective_price", round(t.amount - t.discount));
        c.addProperty("total_amount", round(t.amount - t.discount));
        c.addProperty("cashback", 0.0);
        c.add("wallet", walletJson(t));
        c.add("valririo_wallet", redemptionWallet(cart));
        c.addProperty("appliedGcAmount", String.valueOf(t.giftCards));
        c.add("appliedGiftCards", appliedGiftCards(cart));
        return c;
    }

    private synchronized Response applyCoupon(Request r) {
        String code = r.get("coupon_code");
        if (code == null || code.trim().isEmpty()) return error(422, "Please enter a coupon code");
        Cart cart = cart(r);
        try {
            couponDiscount(code, totals(cart).amount);
        } catch (IllegalArgumentException e) {
            return error(422, e.getMessage());
        }
        cart.coupon = code.trim().toUpperCase();
        return Response.ok(couponJson(cart, "Coupon applied successfully"));
    }

    private synchronized Response removeCoupon(Request r) {
        Cart cart = cart(r);
        if (cart.coupon == null) return error(422, "No coupon is applied");
        cart.coupon = null;
        return Response.ok(couponJson(cart, null));
    }

    private synchronized Response updateWallet(Request r) {
        Cart cart = cart(r);
        cart.useWallet = Boolean.parseBoolean(r.get("use_wallet"));
        return Response.ok(cartJson(cart));
    }

    private synchronized Response updateGiftFlag(Request r) {
        Cart cart = cart(r);
        // The app sends only the flag here (GiftRecipientActivity); the recipient comes with the order.
        cart.gift = Boolean.parseBoolean(r.get("gift_flag"));
        if (!cart.gift) cart.recipient = null;
        return Response.ok(cartJson(cart));
    }

    private Response mobileDetails(Request r) {
        JsonObject m = new JsonObject();
        boolean loggedIn = r.token() != null;
        // The user's earnings account, made on first use from its data file as EarningsRoutes makes it.
        JsonObject earnings = loggedIn ? server.<JsonObject>map("earnings.accounts").computeIfAbsent(r.token(),
                k -> StubServer.data("earnings").getAsJsonObject().getAsJsonObject("account").deepCopy()) : null;
        // Verified as the user's record says: the account's user, else the earnings account's summary.
        JsonObject user = loggedIn ? AccountsRoutes.accountUser(server, r.token()) : null;
        JsonObject record = user != null ? user : earnings != null ? earnings.getAsJsonObject("summary") : null;
        m.addProperty("mobile_verified", String.valueOf(record != null && record.has("mobile_verified") && record.get("mobile_verified").getAsBoolean()));
        m.addProperty("mobile_no_expire_msg", user != null && user.has("mobile_no_expire_msg") ? user.get("mobile_no_expire_msg").getAsString() : "Please verify your mobile number to continue");
        // Read by the cashback claim (CashbackRedemptionPresenter): an active account.
        m.addProperty("active_user", "true");
        // Over the claim limit when the user's earnings summary says so; documents count as verified once the app's KYC is done.
        m.addProperty("claimed_cashback_limit_exceed", String.valueOf(earnings != null && earnings.getAsJsonObject("summary").get("claimed_cashback_limit_exceed").getAsBoolean()));
        JsonObject kyc = loggedIn ? server.<JsonObject>map("kyc.appUsers").get(r.token()) : null;
        m.addProperty("user_doc_verified", kyc != null && kyc.has("verified"));
        return Response.ok(m);
    }

    // ---------------------------------------------------------------- payment

    private JsonObject gateways(Cart cart) {
        Totals t = totals(cart);
        // An empty cart may still hold the prepaid card's load-money cart, as in generateOrder.
        Object loadMoney = cart.lines.isEmpty() && cart.owner.startsWith("token:") ? server.state.get("prepaid.cart:" + cart.owner.substring(6)) : null;
        if (loadMoney != null) t.payable = num((JsonObject) loadMoney, "total_payable");
        JsonObject pg = new JsonObject();
        JsonArray single = new JsonArray();
        data.getAsJsonArray("payment_modes").forEach(single::add);
        pg.add("single", single);
        pg.add("multiple", new JsonArray());
        JsonObject gc = new JsonObject();
        gc.addProperty("id", 99);
        gc.addProperty("name", "gift_card");
        gc.addProperty("title", "Store Gift Card");
        gc.addProperty("type", "gift_card");
        pg.add("single_gift_card", gc);
        // The app reads the gateway offers under payment_gateways (PaymentGateway.PaymentGateways.offers).
        pg.add("offers", data.get("payment_offers"));
        JsonObject c = new JsonObject();
        c.addProperty("total_payable_amount", t.payable);
        c.addProperty("valririo_wallet_amount", t.walletUsed);
        c.addProperty("applied_gc_amount", t.giftCards);
        c.addProperty("handling_fees", 0.0);
        c.addProperty("total_cashback", 0.0);
        c.addProperty("remaining_seconds", 0);
        JsonArray lines = new JsonArray();
        cart.lines.forEach((id, qty) -> lines.add(lineItem(id, qty)));
        c.add("line_items", lines);
        c.add("applied_gift_cards", appliedGiftCards(cart));
        JsonObject o = new JsonObject();
        o.add("payment_gateways", pg);
        o.add("cart", c);
        return o;
    }

    private Response paymentOffer(Request r) {
        for (JsonElement e : data.getAsJsonArray("payment_offers")) {
            JsonObject offer = e.getAsJsonObject();
            if (offer.get("slug").getAsString().equals(r.param(1)) || offer.get("id").getAsString().equals(r.param(1))) {
                return Response.ok(obj("offer", offer));
            }
        }
        return error(404, "Offer not found");
    }

    private synchronized Response applyStoreGiftCard(Request r) {
        String code = r.get("code"), pin = r.get("pin");
        Cart cart = cart(r);
        for (JsonElement e : data.getAsJsonArray("store_gift_cards")) {
            JsonObject gc = e.getAsJsonObject();
            if (gc.get("code").getAsString().equals(code) && gc.get("pin").getAsString().equals(pin)) {
                if (cart.giftCards.stream().anyMatch(g -> g.get("code").getAsString().equals(code))) return error(422, "This gift card is already applied");
                JsonObject applied = gc.deepCopy();
                applied.addProperty("id", ids.incrementAndGet());
                cart.giftCards.add(applied);
                return Response.ok(gateways(cart));
            }
        }
        return error(422, "Invalid gift card code or pin");
    }

    private synchronized Response removeStoreGiftCard(Request r) {
        Cart cart = cart(r);
        String id = r.get("applied_gift_card_id");
        if (!cart.giftCards.removeIf(g -> g.get("id").getAsString().equals(id))) return error(422, "Gift card is not applied");
        return Response.ok(gateways(cart));
    }

    private JsonObject order(long id) {
        synchronized (this) {
            return orders.stream().filter(o -> o.get("id").getAsLong() == id).findFirst().orElse(null);
        }
    }

    /** POST orders.json: without a gateway (and something to pay) the app is sent to choose one. */
    private synchronized Response generateOrder(Request r) {
        Cart cart = cart(r);
        // An empty cart may still hold the prepaid card's load-money cart (SellingRoutes.loadMoney).
        Object loadMoney = cart.lines.isEmpty() && r.token() != null ? server.state.get("prepaid.cart:" + r.token()) : null;
        if (cart.lines.isEmpty() && loadMoney == null) return error(422, "Your cart is empty");
        if (r.token() == null) return error(401, "Please sign in to place the order");
        if (cart.gift) {
            // The recipient the app sends with the order (CartActivityNew.buildPaymentParams).
            String name = r.get("name"), email = r.get("email");
            if (name == null || name.trim().isEmpty()) return error(422, "Please add the gift recipient's details");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error(422, "Please enter a valid email for the gift recipient");
            JsonObject rec = new JsonObject();
            for (String k : new String[]{"name", "email", "mobile_number", "message"}) rec.addProperty(k, r.get(k));
            cart.recipient = rec;
        }
        boolean product = "product".equals(cartJson(cart).getAsJsonObject("cart").get("cart_type").getAsString());
        if (product && cart.addressId == null) return error(422, "Please add a delivery address");
        Totals t = totals(cart);
        if (loadMoney != null) {
            JsonObject lm = (JsonObject) loadMoney;
            t.amount = num(lm, "amount");
            t.payable = num(lm, "total_payable");
            t.walletUsed = round(t.amount - t.payable);
            t.quantity = 1;
        }
        String gateway = r.get("payment_gateway_name");
        // Without a choice from the app, the merchant's checkout gateway setting (state "commerce.checkout_gateway", none by default) takes the order.
        if (gateway == null || gateway.isEmpty()) gateway = (String) server.state.get("commerce.checkout_gateway");
        JsonObject answer = new JsonObject();
        if (t.payable > 0 && (gateway == null || gateway.isEmpty())) {
            answer.addProperty("redirect_pg", true);
            return Response.ok(answer);
        }
        long id = ids.incrementAndGet();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("owner", owner(r));
        order.addProperty("amount", String.valueOf(t.amount));
        order.addProperty("total_amount", String.valueOf(round(t.amount - t.discount)));
        order.addProperty("coupon_code", cart.coupon == null ? "" : cart.coupon);
        order.addProperty("coupon_direct_discount", t.discount);
        order.addProperty("purchased_date", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")));
        order.addProperty("quantity", t.quantity);
        order.addProperty("is_gift", cart.gift);
        order.addProperty("is_gb", product);
        order.addProperty("payable", t.payable);
        order.addProperty("wallet_used", t.walletUsed);
        order.addProperty("payment_mode", t.payable > 0 ? gateway : "wallet");
        order.addProperty("status", t.payable > 0 ? "pending" : "success");
        JsonArray details = new JsonArray();
        for (Map.Entry<String, Integer> line : cart.lines.entrySet()) {
            JsonObject p = products.get(line.getKey());
            for (int i = 0; i < line.getValue(); i++) {
                JsonObject d = new JsonObject();
                long detailId = ids.incrementAndGet();
                d.addProperty("order_detail_id", detailId);
                d.addProperty("order_id", id);
                d.addProperty("product_id", line.getKey());
                d.addProperty("product_name", p.get("name").getAsString());
                d.addProperty("store_name", p.get("store_name").getAsString());
                d.addProperty("amount", String.valueOf(num(p, "mrp")));
                d.addProperty("validity", p.has("expiry_date") ? p.get("expiry_date").getAsString() : "");
                d.addProperty("redemption_type", p.has("redemption_type") ? p.get("redemption_type").getAsString() : "");
                d.addProperty("is_redeemed", false);
                d.addProperty("is_disputed", false);
                d.addProperty("is_gb", product);
                details.add(d);
            }
        }
        order.add("details", details);
        if (cart.recipient != null) order.add("gift_recipient", cart.recipient);
        orders.add(order);
        server.log("order " + id + " created for " + owner(r) + ": payable " + t.payable + " via " + order.get("payment_mode").getAsString());

        JsonObject placed = new JsonObject();
        placed.addProperty("id", id);
        placed.addProperty("amount", String.valueOf(t.payable));
        if (t.payable <= 0) {
            fulfil(order);
            carts.remove(owner(r));
            placed.addProperty("full_paid", true);
        } else {
            placed.addProperty("full_paid", false);
            placed.addProperty("payment_gateway_name", gateway);
            placed.addProperty("txnid", "TXN" + id);
            // The fields key, mid, txnToken, merchantId and clientId set here are fixed texts. A
            // real payment gateway issues the merchant key and the per-transaction token itself,
            // so a live gateway SDK would not accept these.
            placed.addProperty("key", "stub-key");
            placed.addProperty("productinfo", "Order " + id);
            placed.addProperty("firstname", "Customer");
            placed.addProperty("email", "customer@localhost");
            placed.addProperty("phone", "9000000000");
            placed.addProperty("udf1", String.valueOf(id));
            placed.addProperty("udf2", "");
            placed.addProperty("user_credential", "stub:" + owner(r));
            placed.addProperty("upi_expiry_seconds", 300);
            placed.addProperty("interval_seconds", 10);
            JsonObject payload = new JsonObject();
            payload.addProperty("zo_id", String.valueOf(id));
            payload.addProperty("amount", String.valueOf((long) Math.round(t.payable * 100)));
            payload.addProperty("order_id", "rp_" + id);
            payload.addProperty("orderId", String.valueOf(id));
            payload.addProperty("mid", "stub-mid");
            payload.addProperty("txnToken", "stub-token-" + id);
            payload.addProperty("TXN_AMOUNT", String.valueOf(t.payable));
            payload.addProperty("currency", "INR");
            payload.addProperty("name", "Order " + id);
            placed.add("payload", payload);
            JsonObject sdk = new JsonObject();
            sdk.addProperty("requestId", "req-" + id);
            sdk.addProperty("service", "in.juspay.hyperpay");
            JsonObject inner = new JsonObject();
            inner.addProperty("orderId", String.valueOf(id));
            inner.addProperty("merchantId", "stub-merchant");
            inner.addProperty("clientId", "stub-client");
            inner.addProperty("environment", "sandbox");
            sdk.add("payload", inner);
            placed.add("sdkPayload", sdk);
        }
        answer.add("order", placed);
        return Response.ok(answer);
    }

    /** A paid order gets its voucher codes and PINs. */
    private void fulfil(JsonObject order) {
        for (JsonElement e : order.getAsJsonArray("details")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("is_gb").getAsBoolean()) continue;
            long detailId = d.get("order_detail_id").getAsLong();
            d.addProperty("voucher_code", String.format("GC%014d", detailId));
            d.addProperty("voucher_pin", String.format("%06d", detailId % 1_000_000));
        }
    }

    private Response payuHash(Request r) throws Exception {
        JsonObject order = order(Long.parseLong(r.param(1)));
        if (order == null) return error(404, "Order not found");
        String hashString = r.get("payu_hash_string");
        if (hashString == null || hashString.isEmpty()) return error(422, "Hash string is missing");
        MessageDigest md = MessageDigest.getInstance("SHA-512");
        StringBuilder hex = new StringBuilder();
        // A real PayU hash is the SHA-512 hex of the hash string followed by the merchant's secret
        // salt. This one appends the fixed text stub-salt instead, so it matches no real merchant
        // account.
        for (byte b : md.digest((hashString + "stub-salt").getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return Response.ok(obj("sdk_hash", new com.google.gson.JsonPrimitive(hex.toString())));
    }

    /** A gateway's answer: no payment is ever taken here, so the order is marked failed. */
    private synchronized Response paymentReturn(Request r) {
        String id = null;
        for (String key : new String[]{"response[order_id]", "payu_response[udf1]", "payu_response[order_id]", "order_id"}) {
            String v = r.form.containsKey(key) ? r.form.get(key) : null;
            if (v != null && !v.isEmpty()) { id = v; break; }
        }
        JsonObject order = null;
        try {
            order = id == null ? null : order(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (order == null) {
            order = orders.stream().filter(o -> owner(r).equals(o.get("owner").getAsString()) && "pending".equals(o.get("status").getAsString()))
                    .reduce((a, b) -> b).orElse(null);
        }
        if (order == null) return error(422, "Order not found");
        if ("pending".equals(order.get("status").getAsString())) order.addProperty("status", "failure");
        server.log("payment return for order " + order.get("id").getAsLong() + ": unpaid, status " + order.get("status").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("status", order.get("status").getAsString());
        o.addProperty("order_id", order.get("id").getAsLong());
        o.addProperty("is_gb", order.get("is_gb").getAsBoolean());
        return Response.ok(o);
    }

    private Response paymentIpn(Request r) {
        JsonObject order = order(Long.parseLong(r.get("order_id")));
        if (order == null) return error(404, "Order not found");
        server.log("payment status asked for order " + order.get("id").getAsLong() + ": " + order.get("status").getAsString());
        // Answered only once the payment is settled; while it is pending the app keeps asking.
        if ("pending".equals(order.get("status").getAsString())) return error(422, "Payment is not complete yet");
        return Response.ok(obj("status", new com.google.gson.JsonPrimitive(order.get("status").getAsString())));
    }

    private Response orderDetail(Request r) {
        JsonObject order = order(Long.parseLong(r.param(1)));
        if (order == null) return error(404, "Order not found");
        JsonObject info = new JsonObject();
        info.addProperty("id", order.get("id").getAsString());
        info.addProperty("total_amount", order.get("total_amount").getAsString());
        info.addProperty("coupon_code", order.get("coupon_code").getAsString());
        JsonArray ps = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("details")) {
            JsonObject d = e.getAsJsonObject(), p = new JsonObject();
            p.addProperty("id", d.get("product_id").getAsString());
            p.addProperty("name", d.get("product_name").getAsString());
            p.addProperty("mrp", num(d, "amount"));
            p.addProperty("quantity", 1);
            ps.add(p);
        }
        JsonObject answer = obj("order", info);
        answer.add("products", ps);
        return Response.ok(answer);
    }

    // ---------------------------------------------------------------- orders, vouchers, products

    private List<JsonObject> mine(Request r) {
        String me = owner(r);
        synchronized (this) {
            List<JsonObject> list = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) if (me.equals(orders.get(i).get("owner").getAsString())) list.add(orders.get(i));
            return list;
        }
    }

    private static <T> List<T> page(List<T> list, Request r) {
        int page = intParam(r, "page", 1), perPage = intParam(r, "per_page", 10);
        return list.subList(Math.min(list.size(), (page - 1) * perPage), Math.min(list.size(), page * perPage));
    }

    private JsonObject orderJson(JsonObject order) {
        JsonObject o = order.deepCopy();
        o.remove("owner");
        o.remove("payable");
        o.remove("wallet_used");
        JsonArray lines = o.getAsJsonArray("details"); // none for a prepaid card load
        o.addProperty("store_name", lines.size() == 0 ? "Prepaid card" : lines.get(0).getAsJsonObject().get("store_name").getAsString());
        o.addProperty("voucher_count", o.getAsJsonArray("details").size());
        // The status in the words the order screen compares ("Success", "Failure", "In Progress").
        String status = order.get("status").getAsString();
        o.addProperty("status", "pending".equals(status) ? "In Progress" : Character.toUpperCase(status.charAt(0)) + status.substring(1));
        // What the order screen shows as paid: nothing until the order succeeds (no gateway takes money here).
        boolean paid = "success".equals(status);
        JsonObject payment = new JsonObject();
        payment.addProperty("item_total", order.get("total_amount").getAsString());
        payment.addProperty("total_paid_amount", String.valueOf(paid ? num(order, "wallet_used") + num(order, "payable") : 0));
        if (paid && num(order, "wallet_used") > 0) payment.addProperty("paid_by_valririo_wallet", String.valueOf(num(order, "wallet_used")));
        o.add("payment_detail", payment);
        return o;
    }

    private Response listOrders(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : page(mine(r), r)) list.add(orderJson(o));
        JsonObject answer = obj("orders", arr(list));
        answer.addProperty("total_count", mine(r).size());
        return Response.ok(answer);
    }

    private JsonObject mineById(Request r, long id) {
        return mine(r).stream().filter(o -> o.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    private Response getOrder(Request r) {
        JsonObject order = mineById(r, Long.parseLong(r.param(1)));
        return order == null ? error(404, "Order not found") : Response.ok(obj("order", orderJson(order)));
    }

    private List<JsonObject> vouchers(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : mine(r)) {
            for (JsonElement e : order.getAsJsonArray("details")) {
                JsonObject d = e.getAsJsonObject();
                if (!d.get("is_gb").getAsBoolean()) list.add(voucherView(order, d));
            }
        }
        return list;
    }

    /** A gift-card line of an order as the vouchers list shows it. */
    private static JsonObject voucherView(JsonObject order, JsonObject d) {
        JsonObject v = d.deepCopy();
        v.addProperty("status", order.get("status").getAsString());
        v.addProperty("order_success", "success".equals(order.get("status").getAsString()));
        v.addProperty("is_gift", order.get("is_gift").getAsBoolean());
        v.addProperty("price", d.get("amount").getAsString());
        if (order.has("gift_recipient")) v.add("gift_recipient", order.get("gift_recipient"));
        return v;
    }

    private Response listVouchers(Request r) {
        List<JsonObject> list = vouchers(r);
        String filter = r.get("filter");
        if ("redeemed".equals(filter)) list.removeIf(v -> !v.get("is_redeemed").getAsBoolean());
        if ("unredeemed".equals(filter)) list.removeIf(v -> v.get("is_redeemed").getAsBoolean());
        JsonObject answer = obj("vouchers", arr(page(list, r)));
        answer.addProperty("total_count", list.size());
        return Response.ok(answer);
    }

    private JsonObject detail(Request r, long detailId) {
        for (JsonObject order : mine(r)) {
            for (JsonElement e : order.getAsJsonArray("details")) {
                if (e.getAsJsonObject().get("order_detail_id").getAsLong() == detailId) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Response getVoucher(Request r) {
        long id = Long.parseLong(r.param(1));
        for (JsonObject v : vouchers(r)) {
            if (v.get("order_detail_id").getAsLong() == id) {
                JsonObject answer = obj("voucher", v);
                answer.addProperty("status", v.get("status").getAsString());
                answer.addProperty("order_id", v.get("order_id").getAsLong());
                return Response.ok(answer);
            }
        }
        return error(404, "Voucher not found");
    }

    private Response getOrderDetails(Request r) {
        long id = Long.parseLong(r.param(1));
        JsonObject d = detail(r, id);
        if (d == null) return error(404, "Order detail not found");
        JsonObject order = mineById(r, d.get("order_id").getAsLong());
        JsonObject sell = new JsonObject();
        sell.addProperty("name", d.get("product_name").getAsString());
        sell.addProperty("order_detail_id", id);
        sell.addProperty("order_id", d.get("order_id").getAsLong());
        sell.addProperty("status", d.has("cancelled") ? "cancelled" : order.get("status").getAsString());
        sell.addProperty("is_cancellable", d.get("is_gb").getAsBoolean() && !d.has("cancelled") && "success".equals(order.get("status").getAsString()));
        sell.addProperty("mrp", d.get("amount").getAsString());
        JsonObject product = products.get(d.get("product_id").getAsString());
        sell.addProperty("current_price", product.get("current_price").getAsString());
        if (product.has("sell_activity_id")) sell.add("sell_activity_id", product.get("sell_activity_id"));
        sell.addProperty("order_detail_activity_id", id);
        if (product.has("delivery_note")) sell.add("delivery_note", product.get("delivery_note"));
        sell.addProperty("placed_at", order.get("purchased_date").getAsString());
        JsonObject answer = obj("sell_activity", sell);
        // A voucher as the vouchers list shows it; a deal product's status in the app's words.
        answer.add("voucher", d.get("is_gb").getAsBoolean() ? d : voucherView(order, d));
        String status = order.get("status").getAsString();
        if (d.get("is_gb").getAsBoolean()) status = d.has("cancelled") ? "Cancelled" : "success".equals(status) ? "Placed" : status;
        answer.addProperty("status", status);
        answer.addProperty("order_id", d.get("order_id").getAsLong());
        return Response.ok(answer);
    }

    private synchronized Response redeem(Request r) {
        JsonObject d = detail(r, Long.parseLong(r.param(1)));
        if (d == null) return error(404, "Voucher not found");
        if (!d.has("voucher_code")) return error(422, "This voucher is not issued yet");
        d.addProperty("is_redeemed", !"false".equals(r.get("is_redeemed")));
        server.log("voucher " + r.param(1) + " redeemed " + d.get("is_redeemed").getAsBoolean());
        JsonObject answer = obj("success", new com.google.gson.JsonPrimitive(d.get("is_redeemed").getAsBoolean() ? "Marked as redeemed" : "Marked as not redeemed"));
        answer.add("order_detail", redeemState(d));
        return Response.ok(answer);
    }

    private static JsonObject redeemState(JsonObject d) {
        JsonObject state = new JsonObject();
        state.add("is_redeemed", d.get("is_redeemed"));
        state.add("is_disputed", d.get("is_disputed"));
        return state;
    }

    private synchronized Response dispute(Request r) {
        JsonObject d = detail(r, Long.parseLong(r.param(1)));
        if (d == null) return error(404, "Voucher not found");
        if (d.get("is_disputed").getAsBoolean()) return error(422, "A dispute is already open for this voucher");
        d.addProperty("is_disputed", true);
        server.log("dispute opened for order detail " + r.param(1));
        JsonObject answer = obj("success", new com.google.gson.JsonPrimitive("Your dispute has been submitted"));
        answer.add("order_detail", redeemState(d));
        return Response.ok(answer);
    }

    private synchronized Response cancel(Request r) {
        JsonObject d = detail(r, Long.parseLong(r.param(1)));
        if (d == null) return error(404, "Order detail not found");
        if (!d.get("is_gb").getAsBoolean() || d.has("cancelled")) return error(422, "This order cannot be cancelled");
        String reason = r.get("reason");
        if (reason == null || reason.trim().isEmpty()) return error(422, "Please select reason for order cancellation");
        d.addProperty("cancelled", true);
        server.log("order detail " + r.param(1) + " cancelled: " + reason);
        return Response.ok(obj("success", new com.google.gson.JsonPrimitive("Your order has been cancelled")));
    }

    private Response tracking(Request r) {
        JsonObject d = detail(r, Long.parseLong(r.param(1)));
        if (d == null) return error(404, "Order detail not found");
        JsonArray steps = new JsonArray();
        String[] labels = {"Order placed", "Shipped", "Delivered"};
        for (int i = 0; i < labels.length; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("label", labels[i]);
            s.addProperty("status", i == 0);
            steps.add(s);
        }
        JsonObject answer = obj("tracking", steps);
        answer.addProperty("delivery_note", "Delivered in 5-7 days");
        return Response.ok(answer);
    }

    private Response myProducts(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : mine(r)) {
            for (JsonElement e : order.getAsJsonArray("details")) {
                JsonObject d = e.getAsJsonObject();
                if (!d.get("is_gb").getAsBoolean()) continue;
                JsonObject p = new JsonObject();
                p.addProperty("name", d.get("product_name").getAsString());
                p.addProperty("mrp", d.get("amount").getAsString());
                p.addProperty("quantity", 1);
                p.addProperty("order_id", d.get("order_id").getAsLong());
                p.addProperty("order_detail_id", d.get("order_detail_id").getAsLong());
                list.add(p);
            }
        }
        return Response.ok(obj("my_products", arr(page(list, r))));
    }

    // ---------------------------------------------------------------- deals and addresses

    private Response deals(Request r) {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray("deals").forEach(e -> list.add(e.getAsJsonObject()));
        JsonObject answer = obj("sell_activities", arr(page(list, r)));
        if (intParam(r, "page", 1) == 1 && !list.isEmpty()) answer.add("sell_activity", list.get(0));
        answer.addProperty("total_count", list.size());
        return Response.ok(answer);
    }

    private Response deal(Request r) {
        for (JsonElement e : data.getAsJsonArray("deals")) {
            JsonObject deal = e.getAsJsonObject();
            if (deal.get("zsku").getAsString().equals(r.param(2)) || deal.get("product_slug").getAsString().equals(r.param(1))) {
                JsonObject answer = obj("sell_activity", deal);
                JsonArray others = new JsonArray();
                data.getAsJsonArray("deals").forEach(o -> { if (o != e) others.add(o); });
                answer.add("popular_products", others);
                answer.add("cart", cartJson(cart(r)).get("cart"));
                return Response.ok(answer);
            }
        }
        return error(404, "Product not found");
    }

    /** A golden buzzer is claimed once: the first claim removes it from the realtime database. */
    private synchronized Response buzzer(Request r) {
        String node = "sell_activity/" + r.get("sell_activity_id") + "/buzzers";
        JsonElement buzzers = firebaseNode(node);
        JsonElement b = buzzers != null && buzzers.isJsonObject() ? buzzers.getAsJsonObject().get(r.param(2)) : null;
        if (b == null || !b.isJsonObject() || !r.param(1).equals(b.getAsJsonObject().get("buzzer_id").getAsString())) {
            server.log("buzzer " + r.param(1) + " activity " + r.param(2) + " refused: not in " + node);
            return error(422, "This golden buzzer has already been claimed");
        }
        buzzers.getAsJsonObject().remove(r.param(2));
        server.log("buzzer " + r.param(1) + " activity " + r.param(2) + " claimed by order detail " + r.get("order_detail_activity_id") + ", removed from " + node);
        return Response.ok(obj("success", new com.google.gson.JsonPrimitive("Congratulations! You won the <b>Golden Buzzer</b>")));
    }

    /** The value at a realtime database path ("a/b/c"), or null. */
    private JsonElement firebaseNode(String path) {
        JsonElement node = (JsonElement) server.state.get("commerce.firebase");
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return node;
    }

    private synchronized Response firebase(Request r) {
        JsonElement node = firebaseNode(r.param(1));
        // The Firebase Realtime Database REST API also answers the text null for a path that holds
        // nothing. Unlike that API, this handler ignores query parameters such as auth or shallow
        // and always returns the whole node.
        return Response.ok(node == null ? "null" : node.toString());
    }

    private JsonObject pin(String pin) {
        for (JsonElement e : data.getAsJsonArray("pincodes")) {
            if (e.getAsJsonObject().get("pin").getAsString().equals(pin)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject pinById(String id) {
        for (JsonElement e : data.getAsJsonArray("pincodes")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private Response pincode(Request r) {
        JsonObject p = pin(r.param(1));
        if (p == null) return error(422, "We do not deliver to this pincode yet");
        JsonObject answer = obj("pincode", p);
        answer.addProperty("success", "Delivery available");
        return Response.ok(answer);
    }

    /** A JSON body, or the multipart fields address[...] that the prepaid card screen sends. */
    private static JsonObject addressBody(Request r) {
        if (!r.body.startsWith("--")) return r.json();
        JsonObject a = new JsonObject();
        EarningsRoutes.multipart(r).forEach((k, p) -> a.addProperty(k.replaceAll("^address\\[(.*)]$", "$1"), p.text()));
        return a;
    }

    /** Validates and stores the address fields of a JSON body into target. */
    private String fillAddress(JsonObject body, JsonObject target) {
        JsonObject a = body.has("address") && body.get("address").isJsonObject() ? body.getAsJsonObject("address") : body;
        for (String k : new String[]{"name", "contact_no", "address_detail"}) {
            if (!a.has(k) || a.get(k).getAsString().trim().isEmpty()) return "Please enter " + k.replace('_', ' ');
        }
        if (!a.get("contact_no").getAsString().matches("\\d{10}")) return "Please enter a valid 10 digit mobile number";
        String pinValue = a.has("pincode") ? (a.get("pincode").isJsonObject() ? a.getAsJsonObject("pincode").get("pin").getAsString() : a.get("pincode").getAsString()) : "";
        JsonObject p = a.has("pincode_id") ? pinById(a.get("pincode_id").getAsString()) : pin(pinValue);
        if (p == null) return "We do not deliver to this pincode yet";
        for (String k : new String[]{"name", "contact_no", "address_detail", "landmark", "note", "address_type"}) {
            if (a.has(k)) target.add(k, a.get(k));
        }
        target.add("pincode", p);
        target.addProperty("city", p.get("city").getAsString());
        target.addProperty("state", p.get("state").getAsString());
        target.addProperty("is_deliverable", true);
        if (a.has("is_default")) target.add("is_default", a.get("is_default"));
        return null;
    }

    private synchronized Response addAddress(Request r) {
        JsonObject address = new JsonObject();
        String problem = fillAddress(addressBody(r), address);
        if (problem != null) return error(422, problem);
        address.addProperty("id", (int) ids.incrementAndGet());
        addresses.add(address);
        cart(r).addressId = address.get("id").getAsInt();
        JsonObject answer = obj("address", address);
        answer.addProperty("success", "Address saved");
        return Response.ok(answer);
    }

    private JsonObject address(int id) {
        synchronized (this) {
            return addresses.stream().filter(a -> a.get("id").getAsInt() == id).findFirst().orElse(null);
        }
    }

    private Response getAddress(Request r) {
        JsonObject a = address(Integer.parseInt(r.param(1)));
        return a == null ? error(404, "Address not found") : Response.ok(obj("address", a));
    }

    private synchronized Response updateAddress(Request r) {
        JsonObject a = address(Integer.parseInt(r.param(1)));
        if (a == null) return error(404, "Address not found");
        JsonObject updated = a.deepCopy();
        String problem = fillAddress(r.json(), updated);
        if (problem != null) return error(422, problem);
        updated.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
        JsonObject answer = obj("address", a);
        answer.addProperty("success", "Address updated");
        return Response.ok(answer);
    }

    private synchronized Response deleteAddress(Request r) {
        int id = Integer.parseInt(r.param(1));
        if (!addresses.removeIf(a -> a.get("id").getAsInt() == id)) return error(404, "Address not found");
        carts.values().forEach(c -> { if (c.addressId != null && c.addressId == id) c.addressId = null; });
        return Response.ok(obj("success", new com.google.gson.JsonPrimitive("Address deleted")));
    }

    private synchronized Response linkAddress(Request r) {
        int id = Integer.parseInt(r.param(1));
        if (address(id) == null) return error(404, "Address not found");
        cart(r).addressId = id;
        JsonObject answer = obj("address", address(id));
        answer.addProperty("success", "Address selected");
        return Response.ok(answer);
    }

    // ---------------------------------------------------------------- campaigns and the league

    private Response occasions(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("occasions")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.remove("gift_cards");
            list.add(c);
        }
        return Response.ok(obj("campaigns", list));
    }

    private Response occasion(Request r) {
        for (JsonElement e : data.getAsJsonArray("occasions")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("slug").getAsString().equals(r.param(1))) continue;
            JsonObject campaign = c.deepCopy();
            campaign.remove("gift_cards");
            JsonArray cards = new JsonArray();
            for (JsonElement slug : c.getAsJsonArray("gift_cards")) {
                for (JsonElement s : data.getAsJsonArray("gift_card_stores")) {
                    if (s.getAsJsonObject().get("slug").getAsString().equals(slug.getAsString())) {
                        s.getAsJsonObject().getAsJsonArray("products").forEach(p -> {
                            if (!p.getAsJsonObject().get("is_instock").getAsBoolean()) return;
                            JsonObject card = p.getAsJsonObject().deepCopy();
                            card.addProperty("available", true);
                            card.addProperty("store_name", s.getAsJsonObject().get("name").getAsString());
                            cards.add(card);
                        });
                    }
                }
            }
            JsonObject section = new JsonObject();
            section.addProperty("type", "products");
            section.addProperty("title", c.get("title").getAsString());
            section.add("products", cards);
            JsonArray sections = new JsonArray();
            sections.add(section);
            JsonObject answer = obj("campaign", campaign);
            answer.add("section", sections);
            return Response.ok(answer);
        }
        return error(404, "Campaign not found");
    }

    @SuppressWarnings("unchecked")
    private synchronized Map<String, String> bids() {
        return (Map<String, String>) server.state.computeIfAbsent("commerce.bids", k -> new LinkedHashMap<String, String>());
    }

    private JsonObject team(String id) {
        for (JsonElement e : data.getAsJsonObject("league").getAsJsonArray("teams")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private synchronized JsonObject league(Request r) {
        JsonObject league = data.getAsJsonObject("league");
        JsonObject answer = new JsonObject();
        answer.add("cricket_cashback_details", league.get("cricket_cashback_details"));
        answer.add("upcoming_matches", league.get("upcoming_matches"));
        answer.add("winner_teams", league.get("winner_teams"));
        answer.add("upcoming_prizes", league.get("upcoming_prizes"));
        answer.add("leaderboards", league.get("leaderboards"));
        JsonObject seed = league.getAsJsonObject("current_match");
        JsonObject current = new JsonObject();
        current.addProperty("match_date", seed.get("match_date").getAsString());
        current.addProperty("current_date", true);
        current.add("team1", team(seed.get("team1").getAsString()));
        current.add("team2", team(seed.get("team2").getAsString()));
        String bid = bids().get(owner(r));
        current.addProperty("predict", bid == null);
        answer.add("current_match", current);
        JsonArray currentMatches = new JsonArray();
        currentMatches.add(current);
        answer.add("current_matches", currentMatches);
        if (bid != null) {
            JsonObject userBid = new JsonObject();
            userBid.addProperty("team", Integer.parseInt(bid));
            answer.add("current_user_bid", userBid);
            JsonArray userBids = new JsonArray();
            userBids.add(userBid);
            answer.add("current_user_bids", userBids);
        }
        return answer;
    }

    private synchronized Response placeBid(Request r) {
        if (r.token() == null) return error(401, "Please sign in to predict");
        String teamId = r.get("team_id");
        JsonObject seed = data.getAsJsonObject("league").getAsJsonObject("current_match");
        if (teamId == null || (!teamId.equals(seed.get("team1").getAsString()) && !teamId.equals(seed.get("team2").getAsString()))) {
            return error(422, "Please pick one of the two teams playing today");
        }
        if (bids().containsKey(owner(r))) return error(422, "You have already predicted today's match");
        bids().put(owner(r), teamId);
        server.log("league prediction " + owner(r) + " -> team " + teamId);
        return Response.ok(league(r));
    }
}
