// The stub backend's endpoints for the Selling part (see stubserver.StubServer): gift card
// listings (C2C), the prepaid card, surveys, quests, ZingCoins and scratch cards. State is kept
// per user (the bearer token, or "guest") in server.state under "selling:<user>".
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer;
import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

import java.util.Map;
import java.util.Random;

public final class SellingRoutes implements StubServer.Routes {
    private static final String ANY = "(?:/.*)?/";
    private StubServer server;
    private JsonObject data;
    private final Random random = new Random(7);

    @Override
    public void register(StubServer server) {
        this.server = server;
        data = StubServer.data("selling").getAsJsonObject();

        // J: selling gift cards
        server.on("GET", ANY + "products/landing\\.json", r -> landing(r));
        server.on("GET", ANY + "c2c-stores\\.json", r -> Response.ok(obj("stores", brandsAsStores())));
        server.on("GET", ANY + "products/new\\.json", r -> newListing(r));
        server.on("GET", ANY + "products/([^/]+)/edit\\.json", r -> editListing(r, r.param(1)));
        server.on("POST", ANY + "products\\.json", r -> createListing(r));
        server.on("GET", ANY + "products/([^/]+)\\.json", r -> listed(r, r.param(1)));
        server.on("POST", ANY + "products/([^/]+)\\.json", r -> updateListing(r, r.param(1)));
        server.on("DELETE", ANY + "products/([^/]+)\\.json", r -> deleteListing(r, r.param(1)));
        server.on("GET", ANY + "seller-products\\.json", r -> listings(r));

        // K: prepaid card
        server.on("GET", ANY + "prepaid_cards\\.json", r -> prepaidCards(r));
        server.on("POST", ANY + "enquiry\\.json", r -> enquiry(r));
        server.on("GET", ANY + "prepaid-card/new\\.json", r -> {
            JsonObject o = obj("prepaid_card", prepaidCard(r));
            o.add("id_types", data.getAsJsonObject("prepaid").get("id_types"));
            return Response.ok(o);
        });
        server.on("POST", ANY + "prepaid_card_users/([^/]+)/send_otp", r -> registerOtp(r, r.param(1)));
        server.on("POST", ANY + "prepaid_card_users\\.json", r -> registerCard(r));
        server.on("GET", ANY + "prepaid_card_users/full_kyc\\.json", r -> fullKyc(r));
        server.on("GET", ANY + "kit_details\\.json", r -> kits(r, r.get("type")));
        server.on("GET", ANY + "all-kits\\.json", r -> kits(r, r.get("status")));
        server.on("GET", ANY + "kit_details/([^/]+)\\.json", r -> kitDetail(r, r.param(1)));
        server.on("PUT", ANY + "kit_details/([^/]+)\\.json", r -> lockKit(r, r.param(1)));
        server.on("PUT", ANY + "kit_details/([^/]+)/update-card-preference\\.json", r -> preference(r, r.param(1)));
        server.on("POST", ANY + "kit_details/([^/]+)/send_otp\\.json", r -> kitOtp(r, r.param(1)));
        server.on("POST", ANY + "kit_details/([^/]+)/card_details\\.json", r -> cardDetails(r, r.param(1)));
        server.on("GET", ANY + "load-money-cart\\.json", r -> loadMoneyCart(r));
        server.on("POST", ANY + "load-money\\.json", r -> loadMoney(r));

        // L: surveys
        server.on("GET", ANY + "surveys\\.json", r -> surveys(r));
        server.on("POST", ANY + "surveys\\.json", r -> postSurvey(r));
        server.on("GET", ANY + "surveys/new\\.json", r -> surveyQuestions(r));
        server.on("GET", ANY + "surveys/profiling_callback\\.json", r -> surveyResult(r));
        server.on("POST", ANY + "surveys/callback\\.json", r -> partnerCallback(r));

        // M: quests, coins, scratch cards
        server.on("GET", ANY + "gamification\\.json", r -> Response.ok(obj("gamification", gamification(r))));
        server.on("GET", ANY + "gamification/zingcoin-transactions\\.json", r -> coinHistory(r));
        server.on("POST", ANY + "gamification/redeem-zingcoin\\.json", r -> scratch(r));
        server.on("GET", ANY + "quests\\.json", r -> quests(r));
        server.on("GET", ANY + "quests/completed-quests\\.json", r -> completedQuests(r));
        server.on("GET", ANY + "quests/([0-9]+)\\.json", r -> quest(r, r.param(1)));
        server.on("GET", ANY + "user-quests/([0-9]+)\\.json", r -> quest(r, r.param(1)));
        server.on("POST", ANY + "quests/([0-9]+)/opt-in\\.json", r -> optIn(r, r.param(1)));
    }

    // ---- state -------------------------------------------------------------------------------

    /** The signed-in user's e-mail when the accounts part knows the token, else the token itself. */
    private String user(Request r) {
        String token = r.token();
        if (token == null || token.isEmpty()) return "guest";
        Object tokens = server.state.get("tokens");
        Object user = tokens instanceof Map ? ((Map<?, ?>) tokens).get(token) : null;
        if (user instanceof JsonObject && ((JsonObject) user).has("email")) return ((JsonObject) user).get("email").getAsString();
        return token;
    }

    /** The user's own state, made on first use from the data file. */
    private synchronized JsonObject state(Request r) {
        String key = "selling:" + user(r);
        Object s = server.state.get(key);
        if (s == null) {
            JsonObject o = new JsonObject();
            o.add("listings", new JsonArray());
            o.addProperty("nextListing", 1);
            o.add("kits", new JsonArray());
            o.add("transactions", data.getAsJsonObject("prepaid").getAsJsonArray("transactions").deepCopy());
            o.add("enquiries", new JsonArray());
            o.add("otps", new JsonObject());
            o.add("completedSurveys", new JsonArray());
            o.addProperty("surveyEarnings", 0.0);
            o.add("profile", null);
            o.add("quests", new JsonObject());
            o.addProperty("zingcoin", data.get("zingcoin").getAsInt());
            o.addProperty("lifetimeZingcoin", data.get("zingcoin").getAsInt());
            o.add("coinHistory", data.getAsJsonArray("zingcoin_transactions").deepCopy());
            o.addProperty("zingcashWon", 0);
            s = o;
            server.state.put(key, s);
        }
        return (JsonObject) s;
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof JsonElement ? (JsonElement) value : StubServer.GSON.toJsonTree(value));
        return o;
    }

    private static Response error(int status, String message) {
        return Response.json(status, StubServer.error(message));
    }

    private static Response fieldError(String field, String message) {
        JsonObject o = StubServer.error(message);
        o.addProperty("field", field);
        JsonObject errors = new JsonObject();
        errors.addProperty(field, message);
        o.add("errors", errors);
        return Response.json(422, o);
    }

    private boolean loggedOut(Request r) {
        return r.token() == null || r.token().isEmpty();
    }

    private static double num(String s) {
        try {
            return s == null ? Double.NaN : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    // ---- J: gift card listings ---------------------------------------------------------------

    private JsonObject brand(String slug) {
        for (JsonElement e : data.getAsJsonArray("brands")) {
            if (e.getAsJsonObject().get("slug").getAsString().equals(slug)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonArray brandsAsStores() {
        JsonArray stores = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject(), s = new JsonObject();
            s.add("slug", b.get("slug"));
            s.add("name", b.get("name"));
            stores.add(s);
        }
        return stores;
    }

    private Response landing(Request r) {
        JsonObject o = data.getAsJsonObject("landing").deepCopy();
        o.addProperty("active_user", loggedOut(r) ? "false" : "true");
        o.addProperty("unread_notification_count", 0);
        return Response.ok(o);
    }

    private JsonObject storeDetails(JsonObject brand) {
        JsonObject o = new JsonObject();
        JsonObject store = new JsonObject();
        store.add("slug", brand.get("slug"));
        store.add("name", brand.get("name"));
        o.add("store", store);
        JsonObject provider = brand.deepCopy();
        provider.remove("slug");
        provider.remove("name");
        o.add("store_provider_detail", provider);
        o.add("processing_fee", data.getAsJsonArray("processing_fee"));
        o.add("verfied_processing_fee", data.getAsJsonArray("processing_fee"));
        o.add("non_verified_processing_fee", data.getAsJsonArray("processing_fee"));
        o.add("related_products", new JsonArray());
        o.add("editable_columns", new JsonArray());
        o.addProperty("terms", "Listings are checked before they go live.");
        o.addProperty("full_profile_verified", false);
        o.addProperty("mobile_verified", true);
        return o;
    }

    private Response newListing(Request r) {
        JsonObject brand = brand(String.valueOf(r.get("store_slug")));
        if (brand == null) {
            JsonObject o = StubServer.error("This brand can't be sold here.");
            o.addProperty("redirect", true);
            return Response.json(422, o);
        }
        return Response.ok(storeDetails(brand));
    }

    private JsonObject findListing(Request r, String slug) {
        for (JsonElement e : state(r).getAsJsonArray("listings")) {
            if (e.getAsJsonObject().get("slug").getAsString().equals(slug)) return e.getAsJsonObject();
        }
        return null;
    }

    private Response editListing(Request r, String slug) {
        JsonObject listing = findListing(r, slug);
        if (listing == null) return error(404, "Listing not found");
        JsonObject o = storeDetails(brand(listing.get("store_slug").getAsString()));
        JsonObject product = new JsonObject();
        for (String k : new String[]{"mrp", "nrp", "status", "slug"}) product.add(k, listing.get(k));
        product.add("comment", listing.get("comment"));
        String type = listing.get("redemption_type").isJsonNull() ? "2" : listing.get("redemption_type").getAsString();
        product.addProperty("redemptionType", "0".equals(type) ? "eVoucher" : "1".equals(type) ? "offline" : "both");
        product.add("travelCategories", new JsonArray());
        o.add("product", product);
        JsonObject voucher = new JsonObject();
        for (String k : new String[]{"code", "pin", "created_at", "expiry_date"}) voucher.add(k, listing.get(k));
        o.add("voucher", voucher);
        o.addProperty("processing_fee_applied", listing.get("fee_percent").getAsDouble());
        JsonArray editable = new JsonArray();
        editable.add("mrp");
        editable.add("nrp");
        editable.add("comment");
        o.add("editable_columns", editable);
        return Response.ok(o);
    }

    /** Checks the listing's fields against the brand's rules; null when they pass. */
    private Response validate(Request r, JsonObject brand, boolean edit) {
        String code = r.get("product[code]"), pin = r.get("product[pin]");
        double mrp = num(r.get("product[mrp]")), nrp = num(r.get("product[nrp]"));
        if (!edit) {
            int len = code == null ? 0 : code.trim().length();
            if (len < brand.get("code_length_min").getAsInt() || len > brand.get("code_length_max").getAsInt()) {
                return fieldError("code", "Enter a valid card number");
            }
            if (brand.get("pin_required").getAsBoolean()) {
                int p = pin == null ? 0 : pin.trim().length();
                if (p < brand.get("pin_length_min").getAsInt() || p > brand.get("pin_length_max").getAsInt()) {
                    return fieldError("pin", "Enter a valid PIN");
                }
            }
            String expiry = r.get("product[expiry_date]");
            if (expiry == null || expiry.trim().isEmpty()) return fieldError("expiry_date", "Enter the expiry date");
        }
        if (Double.isNaN(mrp) || mrp <= 0) return fieldError("mrp", "Enter the card's current value");
        if (Double.isNaN(nrp) || nrp <= 0) return fieldError("nrp", "Enter your selling price");
        double maxPrice = mrp - mrp * brand.get("min_discount").getAsDouble() / 100.0;
        if (nrp > maxPrice) return fieldError("nrp", "The selling price can be at most " + money(maxPrice));
        return null;
    }

    private double feePercent(double mrp, double nrp) {
        double discount = (mrp - nrp) / mrp * 100.0;
        for (JsonElement e : data.getAsJsonArray("processing_fee")) {
            JsonArray range = e.getAsJsonObject().getAsJsonArray("range");
            if (discount >= range.get(0).getAsDouble() && discount < range.get(1).getAsDouble()) {
                return e.getAsJsonObject().get("cashback_percent").getAsDouble();
            }
        }
        return 0;
    }

    private Response createListing(Request r) {
        if (loggedOut(r)) return error(401, "Please log in to sell a gift card");
        JsonObject brand = brand(String.valueOf(r.get("store_slug")));
        if (brand == null) return error(422, "This brand can't be sold here.");
        Response invalid = validate(r, brand, false);
        if (invalid != null) return invalid;
        for (JsonElement e : state(r).getAsJsonArray("listings")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(r.get("product[code]").trim())) {
                return fieldError("code", "This gift card is already listed");
            }
        }
        JsonObject s = state(r);
        int id = s.get("nextListing").getAsInt();
        s.addProperty("nextListing", id + 1);
        double mrp = num(r.get("product[mrp]")), nrp = num(r.get("product[nrp]"));
        JsonObject l = new JsonObject();
        l.addProperty("id", id);
        l.addProperty("slug", brand.get("slug").getAsString() + "-" + id);
        l.add("store_slug", brand.get("slug"));
        l.add("store_name", brand.get("name"));
        l.addProperty("store_photo_url", "");
        l.addProperty("color_code", "#3F51B5");
        l.addProperty("type", "e-gift card");
        l.addProperty("mrp", money(mrp));
        l.addProperty("nrp", money(nrp));
        l.addProperty("fee_percent", feePercent(mrp, nrp));
        l.addProperty("in_hand_price", money(nrp - mrp * feePercent(mrp, nrp) / 100.0));
        l.addProperty("status", "Pending");
        l.addProperty("code", r.get("product[code]").trim());
        l.addProperty("pin", r.get("product[pin]") == null ? "" : r.get("product[pin]").trim());
        l.addProperty("expiry_date", r.get("product[expiry_date]"));
        l.addProperty("created_at", java.time.LocalDate.now().toString());
        l.addProperty("comment", r.get("comment"));
        l.addProperty("redemption_type", r.get("product[redemption_type]"));
        l.addProperty("can_edit", true);
        l.addProperty("can_delete", true);
        s.getAsJsonArray("listings").add(l);
        server.log("listing " + l.get("slug").getAsString() + " created for " + money(nrp));
        progressQuests(r, "list_gift_card");
        JsonObject o = new JsonObject();
        o.addProperty("success", "Your gift card is listed");
        o.add("product", obj("slug", l.get("slug")));
        return Response.ok(o);
    }

    private Response updateListing(Request r, String slug) {
        if (loggedOut(r)) return error(401, "Please log in");
        JsonObject l = findListing(r, slug);
        if (l == null) return error(404, "Listing not found");
        if (!l.get("can_edit").getAsBoolean()) return error(422, "This listing can no longer be edited");
        Response invalid = validate(r, brand(l.get("store_slug").getAsString()), true);
        if (invalid != null) return invalid;
        double mrp = num(r.get("product[mrp]")), nrp = num(r.get("product[nrp]"));
        l.addProperty("mrp", money(mrp));
        l.addProperty("nrp", money(nrp));
        l.addProperty("in_hand_price", money(nrp - mrp * l.get("fee_percent").getAsDouble() / 100.0));
        if (r.get("comment") != null) l.addProperty("comment", r.get("comment"));
        server.log("listing " + slug + " updated to " + money(nrp));
        JsonObject o = new JsonObject();
        o.addProperty("success", "Your listing is updated");
        o.add("product", obj("slug", l.get("slug")));
        return Response.ok(o);
    }

    private Response deleteListing(Request r, String slug) {
        if (loggedOut(r)) return error(401, "Please log in");
        JsonObject l = findListing(r, slug);
        if (l == null) return error(404, "Listing not found");
        if (!l.get("can_delete").getAsBoolean()) return error(422, "This listing can't be deleted");
        state(r).getAsJsonArray("listings").remove(l);
        server.log("listing " + slug + " deleted");
        return Response.ok(obj("success", "Listing deleted"));
    }

    private Response listed(Request r, String slug) {
        JsonObject l = findListing(r, slug);
        if (l == null) return error(404, "Listing not found");
        JsonObject o = new JsonObject();
        JsonObject store = new JsonObject();
        store.add("slug", l.get("store_slug"));
        store.add("name", l.get("store_name"));
        o.add("store", store);
        JsonObject product = new JsonObject();
        for (String k : new String[]{"mrp", "nrp", "status", "slug", "can_edit", "comment", "redemption_type"}) {
            product.add(k, l.get(k));
        }
        product.addProperty("estimated_time", "2 days");
        o.add("product", product);
        JsonObject voucher = new JsonObject();
        for (String k : new String[]{"code", "pin", "created_at", "expiry_date"}) voucher.add(k, l.get(k));
        o.add("voucher", voucher);
        return Response.ok(o);
    }

    private Response listings(Request r) {
        if (loggedOut(r)) return error(401, "Please log in to see your listings");
        String status = r.get("status");
        int page = (int) Math.max(1, num(r.get("page")) > 0 ? num(r.get("page")) : 1);
        int perPage = num(r.get("per_page")) > 0 ? (int) num(r.get("per_page")) : 10;
        JsonArray all = state(r).getAsJsonArray("listings"), matching = new JsonArray();
        int sold = 0;
        double earnings = 0;
        for (JsonElement e : all) {
            JsonObject l = e.getAsJsonObject();
            if ("Sold".equals(l.get("status").getAsString())) {
                sold++;
                earnings += num(l.get("in_hand_price").getAsString());
            }
            if (status == null || status.isEmpty() || status.equalsIgnoreCase("All")
                    || status.equalsIgnoreCase(l.get("status").getAsString())) {
                matching.add(l);
            }
        }
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(matching.size(), page * perPage); i++) pageItems.add(matching.get(i));
        JsonObject o = new JsonObject();
        o.add("products", pageItems);
        o.addProperty("total_count", matching.size());
        o.addProperty("total_listings", all.size());
        o.addProperty("total_sold", sold);
        o.addProperty("total_earnings", money(earnings));
        o.add("statuses", data.getAsJsonArray("listing_statuses"));
        // Verified once the user's video KYC is done (KycRoutes); active while the account's e-mail is confirmed (AccountsRoutes).
        JsonObject kyc = server.<JsonObject>map("kyc.appUsers").get(r.token());
        o.addProperty("full_verified", kyc != null && kyc.has("verified"));
        JsonObject u = AccountsRoutes.accountUser(server, r.token());
        o.addProperty("active_user", String.valueOf(u == null || AccountsRoutes.confirmed(u)));
        return Response.ok(o);
    }

    // ---- K: prepaid card ---------------------------------------------------------------------

    private JsonObject prepaidCard(Request r) {
        JsonObject p = data.getAsJsonObject("prepaid"), c = new JsonObject();
        c.add("buy_now_url", p.get("buy_now_url"));
        c.add("faq_url", p.get("faq_url"));
        c.add("register_url", p.get("register_url"));
        c.add("wallet_amount", p.get("wallet_amount"));
        c.addProperty("has_kit", !loggedOut(r) && state(r).getAsJsonArray("kits").size() > 0);
        return c;
    }

    private Response prepaidCards(Request r) {
        JsonObject o = new JsonObject();
        o.add("prepaid_card", prepaidCard(r));
        if (!loggedOut(r)) {
            boolean reloadable = false;
            for (JsonElement e : state(r).getAsJsonArray("kits")) {
                reloadable |= "reloadable".equals(e.getAsJsonObject().get("type").getAsString());
            }
            o.addProperty("can_register", true);
            o.addProperty("reloadable_purchased", reloadable);
        }
        return Response.ok(o);
    }

    private Response enquiry(Request r) {
        for (String f : new String[]{"name", "email", "company_name", "phone_no"}) {
            String v = r.get(f);
            if (v == null || v.trim().isEmpty()) return fieldError(f, "Please enter " + f.replace('_', ' '));
        }
        if (!r.get("email").contains("@")) return fieldError("email", "Please enter a valid email");
        JsonObject e = new JsonObject();
        for (String f : new String[]{"name", "email", "company_name", "mnumber", "phone_no", "enquiry_type"}) {
            e.addProperty(f, r.get(f));
        }
        state(r).getAsJsonArray("enquiries").add(e);
        server.log("prepaid enquiry from " + r.get("email"));
        return Response.ok(obj("success", "Thank you, we will get in touch with you soon"));
    }

    private JsonObject catalogueKit(String kitNo) {
        for (JsonElement e : data.getAsJsonObject("prepaid").getAsJsonArray("kits")) {
            if (e.getAsJsonObject().get("kit_no").getAsString().equalsIgnoreCase(kitNo)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject userKit(Request r, String kitNo) {
        for (JsonElement e : state(r).getAsJsonArray("kits")) {
            if (e.getAsJsonObject().get("kit_no").getAsString().equalsIgnoreCase(kitNo)) return e.getAsJsonObject();
        }
        return null;
    }

    private String issueOtp(Request r, String purpose) {
        String otp = String.format("%06d", random.nextInt(1000000));
        state(r).getAsJsonObject("otps").addProperty(purpose, otp);
        server.log("OTP for " + purpose + ": " + otp);
        return otp;
    }

    private boolean otpMatches(Request r, String purpose, String otp) {
        JsonElement want = state(r).getAsJsonObject("otps").get(purpose);
        if (want == null || otp == null || !want.getAsString().equals(otp.trim())) return false;
        state(r).getAsJsonObject("otps").remove(purpose);
        return true;
    }

    private Response registerOtp(Request r, String mobile) {
        if (loggedOut(r)) return error(401, "Please log in");
        if (!mobile.matches("[0-9]{10}")) return fieldError("mobile_no", "Enter a valid 10 digit mobile number");
        issueOtp(r, "register:" + mobile);
        return Response.ok(obj("success", "OTP sent to " + mobile));
    }

    private Response registerCard(Request r) {
        if (loggedOut(r)) return error(401, "Please log in");
        String kitNo = r.get("kit_no"), pin = r.get("pin");
        JsonObject kit = kitNo == null ? null : catalogueKit(kitNo.trim());
        if (kit == null) return fieldError("kit_no", "Invalid kit number");
        if (pin == null || !kit.get("pin").getAsString().equals(pin.trim())) return fieldError("pin", "Invalid activation code");
        for (String f : new String[]{"first_name", "last_name", "mobile_no", "email"}) {
            String v = r.get(f);
            if (v == null || v.trim().isEmpty()) return fieldError(f, "Please enter " + f.replace('_', ' '));
        }
        if (!r.get("mobile_no").trim().matches("[0-9]{10}")) return fieldError("mobile_no", "Enter a valid 10 digit mobile number");
        String type = r.get("prepaid_card_type") == null ? "gift" : r.get("prepaid_card_type");
        if (!type.equals(kit.get("type").getAsString())) return fieldError("kit_no", "This kit is not a " + type + " card");
        if ("reloadable".equals(type) && r.get("otp") != null
                && !otpMatches(r, "register:" + r.get("mobile_no").trim(), r.get("otp"))) {
            return fieldError("otp", "Invalid OTP");
        }
        if (userKit(r, kitNo) != null) return fieldError("kit_no", "This card is already registered");
        for (String u : server.state.keySet()) {
            Object other = server.state.get(u);
            if (u.startsWith("selling:") && other != state(r)) {
                for (JsonElement e : ((JsonObject) other).getAsJsonArray("kits")) {
                    if (e.getAsJsonObject().get("kit_no").getAsString().equalsIgnoreCase(kitNo)) {
                        return fieldError("kit_no", "This card is already registered");
                    }
                }
            }
        }
        if ("true".equals(r.get("step_one_verification"))) { // the reloadable screen's first step: details only
            if (r.get("otp") != null) state(r).getAsJsonObject("otps").addProperty("register:" + r.get("mobile_no").trim(), r.get("otp").trim());
            server.log("prepaid card " + kitNo + " details verified");
            return Response.ok(obj("success", "Details verified"));
        }
        JsonObject mine = kit.deepCopy();
        mine.remove("pin");
        mine.addProperty("status", "Active");
        mine.addProperty("name", r.get("first_name").trim() + " " + r.get("last_name").trim());
        mine.addProperty("mobile_no", r.get("mobile_no").trim());
        mine.addProperty("ecom_enabled", true);
        state(r).getAsJsonArray("kits").add(mine);
        server.log("prepaid card " + kitNo + " registered");
        JsonObject user = new JsonObject();
        user.addProperty("prepaid_card_user", true);
        user.addProperty("kit_no", kit.get("kit_no").getAsString());
        user.addProperty("can_load_money", "reloadable".equals(type));
        user.addProperty("load_money_amount", "0");
        JsonObject o = obj("prepaid_card_user", user);
        o.addProperty("success", "Your card is registered");
        return Response.ok(o);
    }

    private Response fullKyc(Request r) {
        if (loggedOut(r)) return error(401, "Please log in");
        JsonObject o = new JsonObject();
        o.addProperty("kycUrl", "http://localhost/prepaid-card/kyc");
        o.addProperty("status", "pending");
        return Response.ok(o);
    }

    private JsonObject kitView(Request r, JsonObject kit, String from, String to) {
        JsonObject k = new JsonObject();
        k.add("kit_no", kit.get("kit_no"));
        k.add("card_no", kit.get("card_no"));
        k.add("expiry_date", kit.get("expiry_date"));
        k.add("status", kit.get("status"));
        k.add("display_status", kit.get("status"));
        k.addProperty("balance", money(kit.get("balance").getAsDouble()));
        k.addProperty("balance_amount", money(kit.get("balance").getAsDouble()));
        k.addProperty("amount", money(catalogueKit(kit.get("kit_no").getAsString()).get("balance").getAsDouble())); // the card's value as issued
        k.add("name", kit.get("name"));
        k.add("mobile_no", kit.get("mobile_no"));
        k.addProperty("show_deactive", !"Deactivate".equals(kit.get("status").getAsString()));
        k.addProperty("ecomEnabled", String.valueOf(kit.get("ecom_enabled").getAsBoolean()));
        k.addProperty("cardLoadLimit", data.getAsJsonObject("prepaid").get("load_limit").getAsInt());
        k.addProperty("fullKyc", false);
        JsonArray txns = new JsonArray();
        for (JsonElement e : state(r).getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            String day = t.get("transaction_time").getAsString();
            if (!t.get("kit_no").getAsString().equalsIgnoreCase(kit.get("kit_no").getAsString())) continue;
            if (from != null && !from.isEmpty() && day.compareTo(from) < 0) continue;
            if (to != null && !to.isEmpty() && day.compareTo(to) > 0) continue;
            JsonObject copy = t.deepCopy();
            copy.remove("kit_no");
            txns.add(copy);
        }
        k.add("pc_transactions", txns);
        return k;
    }

    private Response kits(Request r, String type) {
        if (loggedOut(r)) return error(401, "Please log in");
        // The card pages ask by product: prepaid_card is the reloadable card, gift_card the gift card.
        if ("prepaid_card".equals(type)) type = "reloadable";
        if ("gift_card".equals(type)) type = "gift";
        JsonArray list = new JsonArray();
        boolean gift = false, reloadable = false;
        for (JsonElement e : state(r).getAsJsonArray("kits")) {
            JsonObject kit = e.getAsJsonObject();
            gift |= "gift".equals(kit.get("type").getAsString());
            reloadable |= "reloadable".equals(kit.get("type").getAsString());
            if (type == null || type.isEmpty() || type.equalsIgnoreCase("all")
                    || type.equalsIgnoreCase(kit.get("type").getAsString())
                    || type.equalsIgnoreCase(kit.get("status").getAsString())) {
                list.add(kitView(r, kit, null, null));
            }
        }
        JsonObject o = new JsonObject();
        o.add("kit_details", list);
        JsonArray statuses = new JsonArray();
        statuses.add("all");
        statuses.add("reloadable");
        statuses.add("gift");
        o.add("statuses", statuses);
        o.addProperty("gift_kit_exists", gift);
        o.addProperty("reloadable_kit_exists", reloadable);
        o.addProperty("both_kit_exists", gift && reloadable);
        return Response.ok(o);
    }

    private Response kitDetail(Request r, String kitNo) {
        if (loggedOut(r)) return error(401, "Please log in");
        JsonObject kit = userKit(r, kitNo);
        if (kit == null) return error(404, "Card not found");
        String from = r.get("from_date"), to = r.get("to_date"), month = r.get("month_filter");
        if (month != null) {
            java.time.LocalDate first = java.time.LocalDate.now().withDayOfMonth(1);
            if (month.toLowerCase().contains("last month")) first = first.minusMonths(1);
            if (month.toLowerCase().contains("month")) {
                from = first.toString();
                to = first.plusMonths(1).minusDays(1).toString();
            }
        }
        return Response.ok(obj("kit_detail", kitView(r, kit, from, to)));
    }

    /** Lock, unlock or deactivate (flag) a card. */
    private Response lockKit(Request r, String kitNo) {
        if (loggedOut(r)) return error(401, "Please log in");
        JsonObject kit = userKit(r, kitNo);
        if (kit == null) return error(404, "Card not found");
        String status = kit.get("status").getAsString();
        if ("Deactivate".equals(status)) return error(422, "This card is deactivated");
        String flag = r.get("flag"), issue = r.get("issue");
        String next;
        if ("deactivation_request".equalsIgnoreCase(flag) || "deactivate".equalsIgnoreCase(issue)) {
            next = "Deactivate";
        } else if ("lock".equalsIgnoreCase(flag) || "true".equalsIgnoreCase(flag) || "L".equals(flag)) {
            next = "Locked";
        } else if ("unlock".equalsIgnoreCase(flag) || "false".equalsIgnoreCase(flag) || "UL".equals(flag)) {
            next = "Active";
        } else {
            next = "Active".equals(status) ? "Locked" : "Active";
        }
        kit.addProperty("status", next);
        server.log("prepaid card " + kitNo + " " + status + " -> " + next);
        JsonObject o = obj("kit_detail", kitView(r, kit, null, null));
        o.addProperty("success", "Card status: " + next);
        return Response.ok(o);
    }

    private Response preference(Request r, String kitNo) {
        if (loggedOut(r)) return error(401, "Please log in");
        JsonObject kit = userKit(r, kitNo);
        if (kit == null) return error(404, "Card not found");
        String enabled = r.get("ecom_enabled");
        if (enabled == null) enabled = r.get("status");
        if (enabled == null) return error(422, "Missing preference");
        kit.addProperty("ecom_enabled", Boolean.parseBoolean(enabled) || "1".equals(enabled) || "enable".equalsIgnoreCase(enabled));
        server.log("prepaid card " + kitNo + " online use " + kit.get("ecom_enabled"));
        JsonObject o = obj("kit_detail", kitView(r, kit, null, null));
        o.addProperty("success", "Preference updated");
        return Response.ok(o);
    }

    private Response kitOtp(Request r, String kitNo) {
        if (loggedOut(r)) return error(401, "Please log in");
        if (userKit(r, kitNo) == null) return error(404, "Card not found");
        issueOtp(r, "card:" + kitNo);
        return Response.ok(obj("success", "OTP sent to your registered mobile number"));
    }

    private Response cardDetails(Request r, String kitNo) {
        if (loggedOut(r)) return error(401, "Please log in");
        JsonObject kit = userKit(r, kitNo);
        if (kit == null) return error(404, "Card not found");
        if (!otpMatches(r, "card:" + kitNo, r.get("otp"))) {
            JsonObject o = StubServer.error("Invalid OTP");
            o.add("errors", obj("invalid_otp", "is invalid"));
            return Response.json(422, o);
        }
        JsonObject k = kitView(r, kit, null, null);
        k.add("card_no", kit.get("full_card_no"));
        k.add("reloadable_card_no", kit.get("full_card_no"));
        JsonObject o = obj("kit_detail", k);
        o.addProperty("card_details_url", "http://localhost/prepaid-card/details/" + kitNo);
        return Response.ok(o);
    }

    private JsonObject reloadableKit(Request r) {
        for (JsonElement e : state(r).getAsJsonArray("kits")) {
            JsonObject k = e.getAsJsonObject();
            if ("reloadable".equals(k.get("type").getAsString()) && "Active".equals(k.get("status").getAsString())) return k;
        }
        return null;
    }

    private Response loadMoneyCart(Request r) {
        if (loggedOut(r)) return error(401, "Please log in");
        double amount = num(r.get("amount"));
        if (Double.isNaN(amount) || amount <= 0) return fieldError("amount", "Enter an amount");
        JsonObject kit = reloadableKit(r);
        if (kit == null) return error(422, "Register a reloadable card first");
        double limit = data.getAsJsonObject("prepaid").get("load_limit").getAsDouble();
        if (kit.get("balance").getAsDouble() + amount > limit) return fieldError("amount", "This would exceed the card limit of " + money(limit));
        boolean useWallet = Boolean.parseBoolean(r.get("use_wallet"));
        double wallet = data.getAsJsonObject("prepaid").get("wallet_amount").getAsDouble();
        JsonObject c = prepaidCard(r);
        c.addProperty("cart_id", 1);
        c.addProperty("use_wallet", useWallet);
        c.addProperty("total_payable", useWallet ? Math.max(0, amount - wallet) : amount);
        JsonObject o = obj("prepaid_card", c);
        o.addProperty("kitNo", kit.get("kit_no").getAsString());
        return Response.ok(o);
    }

    /** The money is only added once the order is paid; payment stand-ins answer unpaid. */
    private Response loadMoney(Request r) {
        if (loggedOut(r)) return error(401, "Please log in");
        JsonObject kit = reloadableKit(r);
        if (kit == null) return error(422, "Register a reloadable card first");
        double amount = num(r.get("custom_amount"));
        if (Double.isNaN(amount) || amount <= 0) return fieldError("amount", "Enter an amount");
        double wallet = Boolean.parseBoolean(r.get("use_wallet")) ? data.getAsJsonObject("prepaid").get("wallet_amount").getAsDouble() : 0;
        // The load-money cart, kept per token for the commerce part's orders.json (CommerceRoutes.generateOrder).
        JsonObject cart = new JsonObject();
        cart.addProperty("kit_no", kit.get("kit_no").getAsString());
        cart.addProperty("amount", amount);
        cart.addProperty("total_payable", Math.max(0, amount - wallet));
        server.state.put("prepaid.cart:" + r.token(), cart);
        JsonObject o = new JsonObject();
        o.addProperty("status", "payment_pending");
        o.addProperty("order_id", 9000 + state(r).getAsJsonArray("transactions").size());
        server.log("load money order for " + kit.get("kit_no").getAsString() + ": awaiting payment");
        return Response.ok(o);
    }

    // ---- L: surveys --------------------------------------------------------------------------

    private JsonObject availableSurvey(String key) {
        for (JsonElement e : data.getAsJsonObject("surveys").getAsJsonArray("available")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("survey_key").getAsString().equals(key) || s.get("survey_vendor_id").getAsString().equals(key)) return s;
        }
        return null;
    }

    private boolean completed(Request r, String key) {
        for (JsonElement e : state(r).getAsJsonArray("completedSurveys")) {
            if (e.getAsJsonObject().get("survey_key").getAsString().equals(key)) return true;
        }
        return false;
    }

    private JsonObject dashboard(Request r) {
        JsonObject d = new JsonObject();
        d.addProperty("validated_commission", state(r).get("surveyEarnings").getAsDouble());
        d.addProperty("tracked_commission", state(r).get("surveyEarnings").getAsDouble());
        return d;
    }

    /** The surveys on offer that the user (null: a guest) has not completed. */
    private JsonArray otherSurveys(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("surveys").getAsJsonArray("available")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            if (r != null && completed(r, s.get("survey_key").getAsString())) continue;
            s.addProperty("surveyToken", "token-" + s.get("survey_vendor_id").getAsString());
            s.addProperty("status", "available");
            list.add(s);
        }
        return list;
    }

    private Response surveys(Request r) {
        // The app sends the "completed" filter under either query name.
        boolean completedList = "completed".equalsIgnoreCase(r.get("type")) || "completed".equalsIgnoreCase(r.get("device_version"));
        // A guest browses the surveys on offer (the dashboard sends a guest to the welcome screen
        // to sign in before one starts); a guest has completed none and earned nothing.
        boolean guest = loggedOut(r);
        JsonArray list = guest ? (completedList ? new JsonArray() : otherSurveys(null))
                : completedList ? state(r).getAsJsonArray("completedSurveys") : otherSurveys(r);
        JsonObject o = new JsonObject();
        o.add("surveys", list);
        o.addProperty("total_count", list.size());
        if (!guest) o.add("survey_dashboard", dashboard(r));
        return Response.ok(o);
    }

    /** Profiling form (form-encoded) or the answers of an in-app survey (JSON body). */
    private Response postSurvey(Request r) {
        if (loggedOut(r)) return error(401, "Please log in");
        if (r.query.containsKey("survey_id")) {
            JsonObject survey = availableSurvey(r.get("survey_id"));
            if (survey == null) return error(404, "Survey not found");
            JsonArray questions = data.getAsJsonObject("surveys").getAsJsonObject("questions")
                    .getAsJsonArray(survey.get("survey_vendor_id").getAsString());
            JsonObject answers = r.body.startsWith("{") ? r.json() : new JsonObject();
            for (JsonElement q : questions) {
                String id = q.getAsJsonObject().get("question_id").getAsString();
                JsonElement answer = answers.get(id);
                if (answer == null || answer.isJsonNull() || (answer.isJsonArray() ? answer.getAsJsonArray().size() == 0
                        : answer.getAsString().trim().isEmpty())) {
                    return error(422, "Please answer every question");
                }
            }
            return completeSurvey(r, survey);
        }
        for (String f : new String[]{"birth_date", "gender", "pincode"}) {
            String v = r.get(f);
            if (v == null || v.trim().isEmpty()) return fieldError(f, "Please enter " + f.replace('_', ' '));
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("birth_date", r.get("birth_date"));
        profile.addProperty("gender", (int) Math.max(0, num(r.get("gender"))));
        profile.addProperty("pincode", r.get("pincode"));
        state(r).add("profile", profile);
        server.log("survey profile saved");
        JsonObject o = new JsonObject();
        o.addProperty("is_profiled_completed", true);
        o.add("current_profile", profile);
        o.add("genders", data.getAsJsonObject("surveys").get("genders"));
        return Response.ok(o);
    }

    private Response completeSurvey(Request r, JsonObject survey) {
        String key = survey.get("survey_key").getAsString();
        JsonObject callback = new JsonObject();
        callback.add("survey_key", survey.get("survey_key"));
        callback.add("name", survey.get("name"));
        callback.addProperty("reference_no", "REF-" + key);
        if (completed(r, key)) {
            callback.addProperty("status", "duplicate");
            callback.addProperty("commission", 0.0);
        } else {
            double commission = survey.get("commission").getAsDouble();
            JsonObject done = survey.deepCopy();
            done.addProperty("status", "completed");
            done.addProperty("completed_at", java.time.LocalDate.now().toString());
            done.addProperty("reference_no", "REF-" + key);
            state(r).getAsJsonArray("completedSurveys").add(done);
            state(r).addProperty("surveyEarnings", state(r).get("surveyEarnings").getAsDouble() + commission);
            callback.addProperty("status", "success");
            callback.addProperty("commission", commission);
            server.log("survey " + key + " completed, reward " + commission);
            progressQuests(r, "complete_survey");
        }
        JsonObject o = new JsonObject();
        o.add("callback", callback);
        o.addProperty("survey_id", survey.get("survey_vendor_id").getAsInt());
        o.add("vendor_name", survey.get("vendor_name"));
        o.add("surveys", otherSurveys(r));
        o.add("survey_dashboard", dashboard(r));
        return Response.ok(o);
    }

    private Response surveyQuestions(Request r) {
        if (loggedOut(r)) return error(401, "Please log in");
        String token = r.get("survey_token");
        String id = token == null ? "" : token.replace("token-", "");
        JsonObject survey = availableSurvey(id);
        if (survey == null && state(r).get("profile").isJsonNull()) {
            // The profiling questions come first for a user without a profile.
            JsonObject o = new JsonObject();
            o.add("questions", new JsonArray());
            o.addProperty("total_count", 0);
            o.addProperty("success", "profile");
            return Response.ok(o);
        }
        if (survey == null) return error(404, "Survey not found");
        JsonArray questions = data.getAsJsonObject("surveys").getAsJsonObject("questions").getAsJsonArray(id);
        JsonObject o = new JsonObject();
        o.add("questions", questions == null ? new JsonArray() : questions);
        o.addProperty("total_count", questions == null ? 0 : questions.size());
        o.addProperty("surveyId", survey.get("survey_vendor_id").getAsInt());
        return Response.ok(o);
    }

    private Response surveyResult(Request r) {
        if (loggedOut(r)) return error(401, "Please log in");
        JsonObject survey = availableSurvey(String.valueOf(r.get("survey_id")));
        if (survey == null) return error(404, "Survey not found");
        JsonObject done = null;
        for (JsonElement e : state(r).getAsJsonArray("completedSurveys")) {
            if (e.getAsJsonObject().get("survey_key").equals(survey.get("survey_key"))) done = e.getAsJsonObject().deepCopy();
        }
        if (done == null) {
            done = survey.deepCopy();
            done.addProperty("status", "failure");
            done.addProperty("commission", 0.0);
        } else {
            done.addProperty("status", "success");
        }
        JsonObject o = new JsonObject();
        o.add("survey", done);
        o.add("surveys", otherSurveys(r));
        o.addProperty("survey_id", survey.get("survey_vendor_id").getAsInt());
        o.add("vendor_name", survey.get("vendor_name"));
        o.addProperty("is_profiled_completed", !state(r).get("profile").isJsonNull());
        o.add("survey_dashboard", dashboard(r));
        return Response.ok(o);
    }

    /** The partner web view reports the URL it ended on; a "complete" status earns the reward. */
    private Response partnerCallback(Request r) {
        if (loggedOut(r)) return error(401, "Please log in");
        JsonObject body = r.body.startsWith("{") ? r.json() : new JsonObject();
        String key = null, status = null;
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
            if (e.getKey().contains("survey") || e.getKey().equals("sid")) key = v;
            if (e.getKey().contains("status")) status = v;
            if (e.getKey().equals("url")) {
                for (String part : v.replaceFirst("^[^?]*\\?", "").split("&")) {
                    String[] kv = part.split("=", 2);
                    if (kv.length == 2 && kv[0].contains("survey")) key = kv[1];
                    if (kv.length == 2 && kv[0].contains("status")) status = kv[1];
                }
            }
        }
        JsonObject survey = key == null ? null : availableSurvey(key);
        if (survey == null) return error(404, "Survey not found");
        if (status != null && !status.toLowerCase().startsWith("complete")) {
            JsonObject callback = new JsonObject();
            callback.add("survey_key", survey.get("survey_key"));
            callback.add("name", survey.get("name"));
            callback.addProperty("status", status);
            callback.addProperty("commission", 0.0);
            server.log("survey " + survey.get("survey_key").getAsString() + " ended: " + status);
            return Response.ok(obj("callback", callback));
        }
        return completeSurvey(r, survey);
    }

    // ---- M: quests, coins, scratch cards -----------------------------------------------------

    private JsonObject questDef(String id) {
        for (JsonElement e : data.getAsJsonArray("quests")) {
            if (e.getAsJsonObject().get("questId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The quest as the app reads it, with the user's progress when joined. */
    private JsonObject questView(Request r, JsonObject def) {
        JsonObject q = def.deepCopy();
        q.remove("tasks");
        JsonObject mine = state(r).getAsJsonObject("quests").getAsJsonObject(def.get("questId").getAsString());
        JsonArray tasks = new JsonArray();
        int done = 0;
        JsonArray defTasks = def.getAsJsonArray("tasks");
        for (int i = 0; i < defTasks.size(); i++) {
            JsonObject t = defTasks.get(i).getAsJsonObject().deepCopy();
            int count = mine == null ? 0 : mine.getAsJsonArray("progress").get(i).getAsInt();
            t.remove("action");
            t.addProperty("completedCount", count);
            if (count >= t.get("totalCount").getAsInt()) done++;
            tasks.add(t);
        }
        q.add("userQuestTasks", tasks);
        q.addProperty("userQuestId", mine == null ? 0 : def.get("questId").getAsInt());
        q.addProperty("completedTasks", done);
        q.addProperty("totalTasks", tasks.size());
        q.addProperty("tasksToComplete", tasks.size() - done);
        q.addProperty("totalZingcoin", def.get("zingcoinPayout").getAsInt() + def.get("bonusZingcoinPayout").getAsInt());
        q.addProperty("completed", mine != null && mine.get("completed").getAsBoolean());
        q.addProperty("totalZingcoinEarned", mine == null ? 0 : mine.get("earned").getAsInt());
        return q;
    }

    private Response quests(Request r) {
        if (loggedOut(r)) return error(401, "Please log in to see your quests");
        JsonArray active = new JsonArray(), available = new JsonArray();
        int completedCount = 0;
        for (JsonElement e : data.getAsJsonArray("quests")) {
            JsonObject def = e.getAsJsonObject();
            JsonObject mine = state(r).getAsJsonObject("quests").getAsJsonObject(def.get("questId").getAsString());
            if (mine == null) available.add(questView(r, def));
            else if (mine.get("completed").getAsBoolean()) completedCount++;
            else active.add(questView(r, def));
        }
        String type = r.get("view_all");
        JsonObject o = new JsonObject();
        if (type == null || !type.startsWith("available")) o.add("activeQuests", active);
        if (type == null || !type.startsWith("active")) o.add("availableQuests", available);
        o.addProperty("completedQuestsCount", completedCount);
        o.addProperty("questBanner", "");
        o.add("gamification", gamification(r));
        return Response.ok(o);
    }

    private Response completedQuests(Request r) {
        if (loggedOut(r)) return error(401, "Please log in");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("quests")) {
            JsonObject def = e.getAsJsonObject();
            JsonObject mine = state(r).getAsJsonObject("quests").getAsJsonObject(def.get("questId").getAsString());
            if (mine != null && mine.get("completed").getAsBoolean()) list.add(questView(r, def));
        }
        JsonObject o = new JsonObject();
        o.add("completedQuests", list);
        o.addProperty("completedQuestsCount", list.size());
        o.addProperty("total_count", list.size());
        return Response.ok(o);
    }

    private Response quest(Request r, String id) {
        if (loggedOut(r)) return error(401, "Please log in");
        JsonObject def = questDef(id);
        if (def == null) return error(404, "Quest not found");
        return Response.ok(obj("quest", questView(r, def)));
    }

    private Response optIn(Request r, String id) {
        if (loggedOut(r)) return error(401, "Please log in");
        JsonObject def = questDef(id);
        if (def == null) return error(404, "Quest not found");
        JsonObject quests = state(r).getAsJsonObject("quests");
        if (quests.has(id)) return error(422, "You have already joined this quest");
        JsonObject mine = new JsonObject();
        JsonArray progress = new JsonArray();
        for (int i = 0; i < def.getAsJsonArray("tasks").size(); i++) progress.add(0);
        mine.add("progress", progress);
        mine.addProperty("completed", false);
        mine.addProperty("earned", 0);
        quests.add(id, mine);
        server.log("joined quest " + id);
        JsonObject o = obj("quest", questView(r, def));
        o.addProperty("success", "You have joined the quest");
        return Response.ok(o);
    }

    /** Called when the user does something a quest task counts; a quest pays out once, when its last task is done. */
    private void progressQuests(Request r, String action) {
        JsonObject quests = state(r).getAsJsonObject("quests");
        for (Map.Entry<String, JsonElement> e : quests.entrySet()) {
            JsonObject mine = e.getValue().getAsJsonObject();
            if (mine.get("completed").getAsBoolean()) continue;
            JsonObject def = questDef(e.getKey());
            JsonArray tasks = def.getAsJsonArray("tasks"), progress = mine.getAsJsonArray("progress");
            boolean all = true;
            for (int i = 0; i < tasks.size(); i++) {
                JsonObject t = tasks.get(i).getAsJsonObject();
                int count = progress.get(i).getAsInt(), total = t.get("totalCount").getAsInt();
                if (t.get("action").getAsString().equals(action) && count < total) progress.set(i, new com.google.gson.JsonPrimitive(++count));
                all &= count >= total;
            }
            if (all) {
                int coins = def.get("zingcoinPayout").getAsInt() + def.get("bonusZingcoinPayout").getAsInt();
                mine.addProperty("completed", true);
                mine.addProperty("earned", coins);
                addCoins(r, coins, "Quest completed", def.get("questName").getAsString());
                server.log("quest " + e.getKey() + " completed, " + coins + " ZingCoins");
            }
        }
    }

    private void addCoins(Request r, int coins, String title, String description) {
        JsonObject s = state(r);
        s.addProperty("zingcoin", s.get("zingcoin").getAsInt() + coins);
        if (coins > 0) s.addProperty("lifetimeZingcoin", s.get("lifetimeZingcoin").getAsInt() + coins);
        JsonObject t = new JsonObject();
        t.addProperty("title", title);
        t.addProperty("description", description);
        t.addProperty("zing_coin", Math.abs(coins));
        t.addProperty("transaction_type", coins >= 0 ? "credit" : "debit");
        s.getAsJsonArray("coinHistory").add(t);
    }

    private JsonObject gamification(Request r) {
        JsonObject s = state(r), g = new JsonObject();
        g.addProperty("zingcoin", String.valueOf(s.get("zingcoin").getAsInt()));
        g.addProperty("lifetime_zingcoin", String.valueOf(s.get("lifetimeZingcoin").getAsInt()));
        JsonArray cards = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("scratch_cards")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("can_redeem", s.get("zingcoin").getAsInt() >= c.get("scratch_card_cost").getAsInt());
            cards.add(c);
        }
        g.add("scratch_cards", cards);
        return g;
    }

    private Response coinHistory(Request r) {
        if (loggedOut(r)) return error(401, "Please log in");
        JsonArray all = state(r).getAsJsonArray("coinHistory"), newestFirst = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) newestFirst.add(all.get(i));
        int page = num(r.get("page")) > 0 ? (int) num(r.get("page")) : 1;
        int perPage = num(r.get("per_page")) > 0 ? (int) num(r.get("per_page")) : 10;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(newestFirst.size(), page * perPage); i++) items.add(newestFirst.get(i));
        JsonObject o = new JsonObject();
        o.add("zingcoin_transactions", items);
        o.addProperty("total_count", newestFirst.size());
        return Response.ok(o);
    }

    /** Scratching a card spends its cost in ZingCoins and wins up to its earn_upto in cash. */
    private Response scratch(Request r) {
        if (loggedOut(r)) return error(401, "Please log in");
        int cost = (int) num(r.get("zing_coins"));
        JsonObject card = null;
        for (JsonElement e : data.getAsJsonArray("scratch_cards")) {
            if (e.getAsJsonObject().get("scratch_card_cost").getAsInt() == cost) card = e.getAsJsonObject();
        }
        if (card == null) return error(422, "No such scratch card");
        if (state(r).get("zingcoin").getAsInt() < cost) return error(422, "Not enough ZingCoins");
        int won = 1 + random.nextInt(card.get("earn_upto").getAsInt());
        addCoins(r, -cost, "Scratch card", "Scratched a card for " + cost + " ZingCoins");
        state(r).addProperty("zingcashWon", state(r).get("zingcashWon").getAsInt() + won);
        server.log("scratch card " + cost + " won " + won);
        JsonObject o = new JsonObject();
        o.addProperty("zingcash_won", won);
        o.add("gamification", gamification(r));
        return Response.ok(o);
    }

}
