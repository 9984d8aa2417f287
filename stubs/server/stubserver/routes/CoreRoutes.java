// The stub backend's endpoints for the Core part (see stubserver.StubServer): device
// registration, the home feed and the menu (MiscApi), sign-in, sign-up, token refresh, the current
// user and sign-out (AuthApi), and Firebase Remote Config's parameters. Users are shared with
// AccountsRoutes through server.state: "users" (lower-case email -> user JSON) and "tokens"
// (access token -> email); "refresh_tokens" (refresh token -> email) and "devices" (device id ->
// registration) are kept here, and "referrals" (upper-case referral code -> the friends who signed
// up with it) for EarningsRoutes.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer;
import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

public final class CoreRoutes implements StubServer.Routes {
    private static final String V = "/v2(?:\\.1)?/";
    private StubServer server;
    private JsonObject data;

    @Override
    public void register(StubServer server) {
        this.server = server;
        data = StubServer.data("core").getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            users().putIfAbsent(user.get("email").getAsString().toLowerCase(), user);
        }
        server.on("POST", V + "devices\\.json", this::registerDevice);
        server.on("GET", V + "home\\.json", this::home);
        server.on("GET", V + "menu\\.json", r -> Response.ok(data.getAsJsonObject("menu")));
        server.on("GET", "/remote-config\\.json", this::remoteConfig);
        server.on("POST", V + "oauth/token", this::token);
        server.on("POST", V + "users/register\\.json", this::register);
        server.on("GET", V + "users/me\\.json", this::me);
        server.on("DELETE", V + "sign_out\\.json", this::signOut);
    }

    private Response registerDevice(Request r) {
        String id = r.get("device_number");
        if (empty(id) || empty(r.get("device_token"))) return error(422, "device_number and device_token are required");
        JsonObject device = new JsonObject();
        for (String key : new String[]{"device_number", "device_token", "device_version", "app_version", "device_name", "email"}) {
            device.addProperty(key, r.get(key));
        }
        devices().put(id, device);
        server.log("device registered: " + id);
        return Response.ok(with("status", "registered"));
    }

    /**
     * The feed, with the signed-in user's cart and notification counts and whether the user's
     * email is confirmed. Its top stores are rows of the store catalogue (home.json) and its top
     * gift cards rows of the gift-card catalogue (commerce.json), named in core.json by slug.
     */
    private Response home(Request r) {
        JsonObject home = data.getAsJsonObject("home").deepCopy();
        JsonObject catalogue = StubServer.data("home").getAsJsonObject();
        JsonArray stores = new JsonArray();
        for (JsonElement slug : home.remove("top_stores").getAsJsonArray()) {
            JsonObject s = bySlug(catalogue.getAsJsonArray("stores"), slug.getAsString());
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "name", "slug", "url", "default_payout", "payout_caption", "photo_url"}) row.add(key, s.get(key));
            int offers = 0;
            for (JsonElement o : catalogue.getAsJsonArray("offers")) if (slug.equals(o.getAsJsonObject().get("store_slug"))) offers++;
            row.addProperty("offers_count", offers);
            stores.add(row);
        }
        home.add("top_stores", stores);
        JsonArray cards = new JsonArray();
        for (JsonElement slug : home.remove("top_gift_cards").getAsJsonArray()) {
            JsonObject brand = bySlug(StubServer.data("commerce").getAsJsonObject().getAsJsonArray("gift_card_stores"), slug.getAsString());
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "name", "slug", "photo_url_new"}) row.add(key, brand.get(key));
            row.addProperty("voucher_count", brand.getAsJsonArray("products").size());
            cards.add(row);
        }
        home.add("top_gift_cards", cards);
        JsonObject user = current(r);
        JsonObject cart = new JsonObject();
        cart.addProperty("total_quantity", user != null && user.has("cart_count") ? user.get("cart_count").getAsInt() : 0);
        home.add("cart", cart);
        home.addProperty("unread_notification_count", user != null && user.has("unread_notifications") ? user.get("unread_notifications").getAsInt() : 0);
        if (user != null) home.addProperty("active_user", String.valueOf(AccountsRoutes.confirmed(user)));
        return Response.ok(home);
    }

    /** Firebase Remote Config's parameters (see its stand-in): each value as the string the SDK hands out. */
    private Response remoteConfig(Request r) {
        JsonObject entries = new JsonObject();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("remote_config").entrySet()) {
            JsonElement v = e.getValue();
            entries.addProperty(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return Response.ok(with("entries", entries));
    }

    /** oauth/token: password, refresh_token and social (facebook / open_id) grants. */
    private Response token(Request r) {
        String grant = r.get("grant_type");
        if ("refresh_token".equals(grant)) {
            String email = refreshTokens().remove(String.valueOf(r.get("refresh_token")));
            if (email == null) return error(401, "Invalid refresh token");
            return Response.ok(issue(email));
        }
        if ("password".equals(grant)) {
            JsonObject user = byLogin(r.get("login"));
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(r.get("password"))) {
                return error(401, "Invalid email/mobile or password");
            }
            Response expired = AccountsRoutes.mobileExpiryCheck(server, r, user);
            if (expired != null) return expired;
            return Response.ok(issue(user.get("email").getAsString()));
        }
        if ("facebook".equals(grant) || "open_id".equals(grant)) {
            String email = r.get("email");
            if (empty(email) || empty(r.get("social_access_token"))) return error(422, "Email is required to log in");
            JsonObject user = users().computeIfAbsent(email.toLowerCase(), k -> newUser(r.get("name"), email));
            return Response.ok(issue(user.get("email").getAsString()));
        }
        return error(400, "unsupported grant_type");
    }

    private Response register(Request r) {
        String email = r.get("email");
        JsonObject errors = new JsonObject();
        if (empty(email) || !email.contains("@")) errors.addProperty("email", "is invalid");
        else if (users().containsKey(email.toLowerCase())) errors.addProperty("email", "has already been taken");
        if (empty(r.get("password")) || r.get("password").length() < 6) errors.addProperty("password", "is too short (minimum is 6 characters)");
        String code = empty(r.get("ref_code")) ? null : r.get("ref_code").trim().toUpperCase();
        if (code != null && !referralCodes().contains(code)) errors.addProperty("ref_code", "is invalid");
        if (errors.size() > 0) return Response.json(422, with("errors", errors));
        JsonObject user = newUser(r.get("name"), email);
        user.addProperty("password", r.get("password"));
        // A new address is unconfirmed until the user opens the confirmation mail (AccountsRoutes).
        user.addProperty("email_confirmed", false);
        if (code != null) user.addProperty("referred_by", code);
        users().put(email.toLowerCase(), user);
        if (code != null) {
            JsonObject friend = new JsonObject();
            friend.addProperty("referee_id", user.get("id").getAsString());
            friend.addProperty("name", user.get("name").getAsString());
            friend.addProperty("signup_at", java.time.LocalDate.now().toString());
            friend.addProperty("total_tracked", 0.0);
            friend.addProperty("total_validated", 0.0);
            friend.addProperty("transacted", false);
            referrals().computeIfAbsent(code, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(friend);
        }
        server.log("user registered: " + email + (code == null ? "" : " referred by " + code));
        return Response.ok(issue(email));
    }

    private Response me(Request r) {
        JsonObject user = current(r);
        if (user == null) return error(401, "Please log in to continue");
        JsonObject current = user.deepCopy();
        current.remove("password");
        JsonObject body = new JsonObject();
        body.add("current_user", current);
        body.addProperty("active_user", String.valueOf(AccountsRoutes.confirmed(user)));
        return Response.ok(body);
    }

    private Response signOut(Request r) {
        String token = r.token();
        if (token != null) tokens().remove(token);
        server.log("signed out: " + (token == null ? "no token" : "token revoked"));
        return Response.ok(with("status", "signed out"));
    }

    // ---- helpers

    private JsonObject issue(String email) {
        String access = "at-" + UUID.randomUUID(), refresh = "rt-" + UUID.randomUUID();
        tokens().put(access, email.toLowerCase());
        refreshTokens().put(refresh, email.toLowerCase());
        JsonObject body = new JsonObject();
        body.addProperty("access_token", access);
        body.addProperty("refresh_token", refresh);
        body.addProperty("token_type", "bearer");
        return body;
    }

    private JsonObject newUser(String name, String email) {
        JsonObject user = new JsonObject();
        user.addProperty("id", 100 + users().size() + 1);
        user.addProperty("name", name == null ? "" : name);
        user.addProperty("email", email);
        return user;
    }

    private JsonObject current(Request r) {
        String token = r.token();
        Object email = token == null ? null : tokens().get(token);
        return email == null ? null : users().get(String.valueOf(email).toLowerCase());
    }

    private static JsonObject bySlug(JsonArray rows, String slug) {
        for (JsonElement e : rows) if (slug.equals(e.getAsJsonObject().get("slug").getAsString())) return e.getAsJsonObject();
        throw new IllegalStateException("no catalogue row " + slug);
    }

    private JsonObject byLogin(String login) {
        if (empty(login)) return null;
        JsonObject user = users().get(login.trim().toLowerCase());
        if (user != null) return user;
        for (JsonObject u : users().values()) {
            if (u.has("mobile_number") && login.trim().equals(u.get("mobile_number").getAsString())) return u;
        }
        return null;
    }

    private Map<String, JsonObject> users() {
        return server.map("users");
    }

    private Map<String, Object> tokens() {
        return server.map("tokens");
    }

    private Map<String, String> refreshTokens() {
        return server.map("refresh_tokens");
    }

    private Map<String, JsonObject> devices() {
        return server.map("devices");
    }

    private Map<String, java.util.List<JsonObject>> referrals() {
        return server.map("referrals");
    }

    /** The codes a friend may sign up with: every user's own and the referral codes of earnings.json. */
    private java.util.Set<String> referralCodes() {
        java.util.Set<String> codes = new java.util.HashSet<>(StubServer.data("earnings").getAsJsonObject().getAsJsonObject("referrers").keySet());
        for (JsonObject u : users().values()) if (u.has("referral_code")) codes.add(u.get("referral_code").getAsString().toUpperCase());
        return codes;
    }

    private static JsonObject with(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    private static Response error(int status, String message) {
        return Response.json(status, StubServer.error(message));
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
