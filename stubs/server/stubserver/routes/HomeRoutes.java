// The stub backend's endpoints for the Home part (see stubserver.StubServer): search, stores,
// store details, categories, offers, app-download stores, cashback links, notifications and their
// settings, and the chat-head store packages. The catalogue comes from stubs/server/data/home.json,
// its gift-card brands from commerce.json (the one gift-card catalogue, served by CommerceRoutes);
// read flags, settings and recent links are kept per access token.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer;
import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class HomeRoutes implements StubServer.Routes {
    private static final String V2 = "/v2/";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private JsonObject data;
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        data = StubServer.data("home").getAsJsonObject();
        server.on("GET", V2 + "search\\.json", this::search);
        server.on("GET", V2 + "all-stores\\.json", r -> Response.ok(with("stores", summaries(shoppingStores()))));
        server.on("GET", V2 + "stores\\.json", this::stores);
        server.on("GET", V2 + "(?:stores|store-details)/([^/]+)\\.json", this::store);
        server.on("GET", V2 + "download-app-stores\\.json", this::downloadStores);
        server.on("GET", V2 + "download-app-store/([^/]+)\\.json", this::store);
        server.on("GET", V2 + "categories\\.json", r -> Response.ok(with("categories", categories())));
        server.on("GET", V2 + "categories/([^/]+)\\.json", this::category);
        server.on("GET", V2 + "offers\\.json", this::offers);
        server.on("GET", V2 + "share-offer-url\\.json", this::shareOffer);
        server.on("GET", V2 + "notifications\\.json", this::notifications);
        server.on("POST", V2 + "mark_as_read_notifications\\.json", this::markRead);
        server.on("GET", V2 + "notifications/settings\\.json", r -> Response.ok(with("notification_types", settings(r))));
        server.on("POST", V2 + "notifications/settings\\.json", this::saveSettings);
        server.on("GET", V2 + "cashback\\.json", this::cashbackLink);
        server.on("GET", V2 + "recent-cashback-link\\.json", r -> Response.ok(with("recent_links", userList(r, "recentLinks"))));
        server.on("GET", V2 + "get-store-package\\.json", this::storePackage);
        server.on("GET", V2 + "app-packages\\.json", this::appPackages);
    }

    // ---- catalogue -------------------------------------------------------------------------

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    private List<JsonObject> shoppingStores() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : list("stores")) if (!bool(s, "download_type")) out.add(s);
        out.sort(Comparator.comparing(s -> s.get("name").getAsString().toLowerCase(Locale.ROOT)));
        return out;
    }

    private JsonObject storeBySlug(String slug) {
        for (JsonObject s : list("stores")) if (slug.equals(s.get("slug").getAsString())) return s;
        for (JsonObject s : giftCardStores()) if (slug.equals(s.get("slug").getAsString())) return s;
        return null;
    }

    /** The gift-card brands of commerce.json, without their cards; they open on their gift-card tab. */
    private static List<JsonObject> giftCardStores() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement g : StubServer.data("commerce").getAsJsonObject().getAsJsonArray("gift_card_stores")) {
            JsonObject s = g.getAsJsonObject();
            s.remove("products");
            s.addProperty("voucher_type", true);
            s.addProperty("default_payout", s.get("cashback").getAsString() + "%");
            out.add(s);
        }
        return out;
    }

    /** A store row for lists: its offer count, without the detail-only keys. */
    private JsonArray summaries(List<JsonObject> stores) {
        JsonArray out = new JsonArray();
        for (JsonObject s : stores) {
            JsonObject row = s.deepCopy();
            for (String k : new String[]{"category_payouts", "dos", "donts", "more_about_store", "faqs"}) row.remove(k);
            row.addProperty("offers_count", offersOf(s.get("slug").getAsString()).size());
            out.add(row);
        }
        return out;
    }

    private List<JsonObject> offersOf(String storeSlug) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : offers()) if (storeSlug.equals(o.get("store_slug").getAsString())) out.add(o);
        return out;
    }

    /** Offers with their store's name and a real expiry time (now + expiry_days; 0 = none). */
    private List<JsonObject> offers() {
        List<JsonObject> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonObject o : list("offers")) {
            JsonObject store = storeBySlug(o.get("store_slug").getAsString());
            o.addProperty("store_name", store.get("name").getAsString());
            o.addProperty("store", store.get("name").getAsString());
            o.addProperty("store_logo_url", store.get("logo_url").getAsString());
            int days = o.remove("expiry_days").getAsInt();
            o.addProperty("expiry_date", days == 0 ? 0 : now + days * DAY);
            o.addProperty("expiry_date_in_words", days == 0 ? "" : "Expires in " + days + " days");
            o.add("categories", store.get("categories"));
            out.add(o);
        }
        return out;
    }

    private JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonObject c : list("categories")) {
            int id = c.get("id").getAsInt();
            int stores = 0, offers = 0;
            for (JsonObject s : shoppingStores()) if (inCategory(s, id)) stores++;
            for (JsonObject o : offers()) if (inCategory(o, id)) offers++;
            c.addProperty("stores_size", String.valueOf(stores));
            c.addProperty("offers_size", String.valueOf(offers));
            out.add(c);
        }
        return out;
    }

    private JsonObject categoryBySlug(String slug) {
        for (JsonElement c : categories()) if (slug.equals(c.getAsJsonObject().get("slug").getAsString())) return c.getAsJsonObject();
        return null;
    }

    private static boolean inCategory(JsonObject item, int id) {
        JsonElement cats = item.get("categories");
        if (cats == null) return false;
        for (JsonElement c : cats.getAsJsonArray()) if (c.getAsInt() == id) return true;
        return false;
    }

    // ---- search, stores, categories, offers --------------------------------------------------

    private Response search(Request r) {
        String q = r.get("search");
        if (q == null || q.trim().isEmpty()) return Response.json(422, StubServer.error("search can not be blank"));
        String needle = q.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> stores = new ArrayList<>(), cards = new ArrayList<>();
        for (JsonObject s : shoppingStores()) if (matches(s, "name", needle)) stores.add(s);
        for (JsonObject s : giftCardStores()) if (matches(s, "name", needle)) cards.add(s);
        JsonArray offers = new JsonArray();
        for (JsonObject o : offers()) if (matches(o, "title", needle) || matches(o, "store_name", needle)) offers.add(o);
        JsonObject body = with("stores", summaries(stores));
        body.add("gift_cards", summaries(cards));
        body.add("offers", offers);
        return Response.ok(body);
    }

    private static boolean matches(JsonObject o, String key, String needle) {
        return o.has(key) && o.get(key).getAsString().toLowerCase(Locale.ROOT).contains(needle);
    }

    /** Paged shopping stores, filtered by category[] ids (repeatable) and letter=[A,C]. */
    private Response stores(Request r) {
        Set<String> categoryIds = new HashSet<>(repeated(r, "category[]"));
        String letters = r.get("letter");
        Set<String> initials = new HashSet<>();
        if (letters != null) {
            for (String l : letters.replace("[", "").replace("]", "").split(",")) {
                if (!l.trim().isEmpty()) initials.add(l.trim().toUpperCase(Locale.ROOT));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : shoppingStores()) {
            boolean cat = categoryIds.isEmpty();
            for (String id : categoryIds) cat |= id.matches("\\d+") && inCategory(s, Integer.parseInt(id));
            String first = s.get("name").getAsString().substring(0, 1).toUpperCase(Locale.ROOT);
            boolean letter = initials.isEmpty() || initials.contains(first)
                    || (initials.contains("0-9") && Character.isDigit(first.charAt(0)));
            if (cat && letter) out.add(s);
        }
        for (JsonObject s : out) s.addProperty("offers_count", offersOf(s.get("slug").getAsString()).size());
        JsonObject body = page(r, out, "stores");
        if (intParam(r, "page", 1) == 1) body.add("top_stores", summaries(shoppingStores().subList(0, 3)));
        body.addProperty("meta_title", "Cashback stores");
        return Response.ok(body);
    }

    private Response downloadStores(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : list("stores")) if (bool(s, "download_type")) out.add(s);
        return Response.ok(page(r, out, "stores"));
    }

    /** One store with its payouts, offers, similar stores (same category) and its gift cards. */
    private Response store(Request r) {
        JsonObject store = storeBySlug(r.param(1));
        if (store == null) return Response.json(404, StubServer.error("Store not found"));
        String slug = store.get("slug").getAsString();
        JsonObject body = new JsonObject();
        JsonArray offers = new JsonArray();
        offersOf(slug).forEach(offers::add);
        JsonArray similar = new JsonArray();
        JsonArray cards = new JsonArray();
        for (JsonObject s : shoppingStores()) {
            if (slug.equals(s.get("slug").getAsString())) continue;
            for (JsonElement c : store.has("categories") ? store.getAsJsonArray("categories") : new JsonArray()) {
                if (inCategory(s, c.getAsInt())) {
                    JsonObject row = new JsonObject();
                    row.add("name", s.get("name"));
                    row.add("slug", s.get("slug"));
                    row.addProperty("offersCount", String.valueOf(offersOf(s.get("slug").getAsString()).size()));
                    row.add("defaultPayout", s.get("default_payout"));
                    row.add("photoUrl", s.get("photo_url"));
                    similar.add(row);
                    break;
                }
            }
        }
        for (JsonObject g : giftCardStores()) {
            for (JsonElement id : g.has("store_ids") ? g.getAsJsonArray("store_ids") : new JsonArray()) {
                if (id.getAsString().equals(store.get("id").getAsString())) cards.add(g);
            }
        }
        body.add("more_about_store", store.remove("more_about_store"));
        body.add("faqs", store.remove("faqs"));
        body.add("store", store);
        body.add("offers", offers);
        body.add("similar_stores", similar);
        body.add("storeGiftCards", cards);
        body.addProperty("meta_title", store.get("name").getAsString() + " cashback");
        body.addProperty("web_url", "https://cashback.example/shopping/" + slug);
        return Response.ok(body);
    }

    private Response category(Request r) {
        JsonObject category = categoryBySlug(r.param(1));
        if (category == null) return Response.json(404, StubServer.error("Category not found"));
        List<JsonObject> stores = new ArrayList<>();
        for (JsonObject s : shoppingStores()) if (inCategory(s, category.get("id").getAsInt())) stores.add(s);
        JsonObject body = with("category", category);
        body.add("stores", summaries(stores));
        return Response.ok(body);
    }

    /**
     * Paged offers. Filters: category (a slug), category_ids[] and store_ids[] (comma-joined ids)
     * and type (coupon or deal). Offers that expire soonest come first; those without expiry last.
     */
    private Response offers(Request r) {
        Set<Integer> categories = new HashSet<>();
        String slug = r.get("category");
        if (slug != null) {
            JsonObject c = categoryBySlug(slug);
            if (c == null) return Response.json(404, StubServer.error("Category not found"));
            categories.add(c.get("id").getAsInt());
        }
        for (String id : csv(r.get("category_ids[]"))) categories.add(Integer.parseInt(id));
        Set<String> storeSlugs = new HashSet<>();
        for (String id : csv(r.get("store_ids[]"))) {
            for (JsonObject s : list("stores")) if (s.get("id").getAsString().equals(id)) storeSlugs.add(s.get("slug").getAsString());
        }
        String type = r.get("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : offers()) {
            boolean cat = categories.isEmpty();
            for (int id : categories) cat |= inCategory(o, id);
            boolean store = storeSlugs.isEmpty() || storeSlugs.contains(o.get("store_slug").getAsString());
            boolean kind = type == null || type.isEmpty() || type.equalsIgnoreCase(o.get("type").getAsString());
            if (cat && store && kind) out.add(o);
        }
        out.sort(Comparator.comparingLong(o -> {
            long at = o.get("expiry_date").getAsLong();
            return at == 0 ? Long.MAX_VALUE : at;
        }));
        return Response.ok(page(r, out, "offers"));
    }

    private Response shareOffer(Request r) {
        String id = r.get("offer_id");
        for (JsonObject o : list("offers")) {
            if (o.get("id").getAsString().equals(id)) {
                return Response.ok(with("share_url", "https://cashback.example/o/" + id));
            }
        }
        return Response.json(404, StubServer.error("Offer not found"));
    }

    // ---- notifications ----------------------------------------------------------------------

    private Response notifications(Request r) {
        Set<String> read = userSet(r, "readNotifications");
        JsonArray groups = new JsonArray();
        int unread = 0;
        for (JsonObject n : list("notifications")) {
            boolean isRead = read.contains(n.get("id").getAsString());
            if (!isRead) unread++;
            n.addProperty("read", isRead);
            String date = n.remove("date").getAsString();
            JsonObject group = null;
            for (JsonElement g : groups) if (g.getAsJsonObject().get("date").getAsString().equals(date)) group = g.getAsJsonObject();
            if (group == null) {
                group = with("date", date);
                group.add("activities", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("activities").add(n);
        }
        JsonObject body = with("notifications", groups);
        body.addProperty("unread_notification_count", unread);
        return Response.ok(body);
    }

    private Response markRead(Request r) {
        Set<String> read = userSet(r, "readNotifications");
        for (JsonObject n : list("notifications")) read.add(n.get("id").getAsString());
        server.log("notifications read by " + user(r) + ": " + read.size());
        return Response.ok(with("success", "true"));
    }

    /** The notification types with the user's saved choices (settings[id][kind]) applied. */
    private JsonArray settings(Request r) {
        Map<String, String> saved = userMap(r, "notificationSettings");
        JsonArray out = new JsonArray();
        for (JsonObject t : list("notification_types")) {
            String id = t.get("id").getAsString();
            for (String kind : new String[]{"daily", "weekly", "email"}) {
                String key = kind.equals("email") ? "notify_on_email" : "notify_" + kind;
                if (t.has(key) && saved.containsKey(id + "/" + kind)) t.addProperty(key, saved.get(id + "/" + kind));
            }
            if (t.has("notify_instantly") && saved.containsKey(id + "/instantly_on_site")) {
                t.addProperty("notify_instantly", saved.get(id + "/instantly_on_site"));
            }
            JsonObject site = t.getAsJsonArray("notify_on_site").get(0).getAsJsonObject();
            if (!bool(site, "disabled") && saved.containsKey(id + "/desktop")) {
                site.addProperty("value", Boolean.parseBoolean(saved.get(id + "/desktop")));
            }
            out.add(t);
        }
        return out;
    }

    private Response saveSettings(Request r) {
        Map<String, String> saved = userMap(r, "notificationSettings");
        Set<String> ids = new HashSet<>();
        for (JsonObject t : list("notification_types")) ids.add(t.get("id").getAsString());
        int changed = 0;
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("settings\\[(\\d+)]\\[(\\w+)]").matcher(e.getKey());
            if (!m.matches()) continue;
            if (!ids.contains(m.group(1))) return Response.json(422, StubServer.error("Unknown notification type " + m.group(1)));
            if (!e.getValue().equals("true") && !e.getValue().equals("false")) {
                return Response.json(422, StubServer.error("Setting " + e.getKey() + " must be true or false"));
            }
            saved.put(m.group(1) + "/" + m.group(2), e.getValue());
            changed++;
        }
        server.log("notification settings of " + user(r) + ": " + changed + " saved");
        JsonObject body = with("notification_types", settings(r));
        body.addProperty("success", "Your notification settings have been saved.");
        return Response.ok(body);
    }

    // ---- cashback links and chat-head packages ---------------------------------------

    /** A shareable cashback link for a product or store URL of a known store. */
    private Response cashbackLink(Request r) {
        String url = r.get("url");
        if (url == null || url.trim().isEmpty()) return Response.json(422, StubServer.error("Please enter a link"));
        String host;
        try {
            host = URI.create(url.trim()).getHost();
        } catch (IllegalArgumentException e) {
            host = null;
        }
        if (host == null) return Response.json(422, StubServer.error("Please enter a valid link"));
        JsonObject store = null;
        for (JsonObject s : list("stores")) {
            String domain = s.get("domain").getAsString();
            if (host.equals(domain) || host.endsWith("." + domain)) store = s;
        }
        if (store == null) return Response.json(422, StubServer.error("Sorry, this store does not give cashback yet"));
        List<JsonObject> recent = userList(r, "recentLinks");
        String share = "https://cashback.example/l/" + store.get("slug").getAsString() + "-" + (recent.size() + 1);
        JsonObject link = with("url", share);
        link.addProperty("share_url", share);
        link.addProperty("store_name", store.get("name").getAsString());
        link.add("app_tracking", store.get("app_tracking"));
        link.add("mobile_tracking", store.get("mobile_tracking"));
        link.addProperty("active_user", true);
        link.addProperty("image_url", store.get("logo_url").getAsString());
        link.addProperty("share_content", "Shop at " + store.get("name").getAsString() + " and earn "
                + store.get("default_payout").getAsString() + " cashback: " + share);
        link.addProperty("cashback_message", "Earn " + store.get("payout_caption").getAsString() + " "
                + store.get("default_payout").getAsString() + " cashback on this link");
        JsonObject row = with("url", share);
        row.add("store_name", link.get("store_name"));
        row.add("share_content", link.get("share_content"));
        row.add("store_image_url", link.get("image_url"));
        recent.add(0, row);
        server.log("cashback link for " + user(r) + ": " + url + " -> " + share);
        return Response.ok(link);
    }

    private Response storePackage(Request r) {
        String pkg = r.get("package_name");
        for (JsonObject s : list("stores")) {
            for (JsonElement p : s.getAsJsonArray("package_names")) {
                if (p.getAsString().equals(pkg)) {
                    JsonObject z = with("store_name", s.get("name").getAsString());
                    z.add("payout", s.get("default_payout"));
                    z.add("app_tracking", s.get("app_tracking"));
                    z.add("mobile_tracking", s.get("mobile_tracking"));
                    z.add("store_image", s.get("logo_url"));
                    z.add("affiliate_link", s.get("store_url"));
                    z.addProperty("zinni_hiding_time", 30);
                    z.addProperty("active_user", true);
                    return Response.ok(z);
                }
            }
        }
        return Response.json(404, StubServer.error("No cashback store for " + pkg));
    }

    private Response appPackages(Request r) {
        JsonArray all = new JsonArray();
        for (JsonObject s : list("stores")) s.getAsJsonArray("package_names").forEach(all::add);
        JsonObject z = new JsonObject();
        z.add("package_names", all);
        z.addProperty("zinni_hiding_time", 30);
        return Response.ok(z);
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static String user(Request r) {
        String token = r.token();
        return token == null || token.isEmpty() ? "guest" : token;
    }

    @SuppressWarnings("unchecked")
    private <T> T userState(Request r, String key, java.util.function.Supplier<T> make) {
        Map<String, Object> home = server.map("home:" + user(r));
        return (T) home.computeIfAbsent(key, k -> make.get());
    }

    private Set<String> userSet(Request r, String key) {
        return userState(r, key, ConcurrentHashMap::newKeySet);
    }

    private Map<String, String> userMap(Request r, String key) {
        return userState(r, key, ConcurrentHashMap::new);
    }

    private List<JsonObject> userList(Request r, String key) {
        return userState(r, key, () -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    private static JsonObject page(Request r, List<JsonObject> items, String key) {
        int page = Math.max(1, intParam(r, "page", 1)), per = Math.max(1, intParam(r, "per_page", 10));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(items.size(), page * per); i++) rows.add(items.get(i));
        JsonObject body = new JsonObject();
        body.add(key, rows);
        body.addProperty("total_count", items.size());
        return body;
    }

    private static int intParam(Request r, String name, int fallback) {
        String v = r.get(name);
        return v != null && v.matches("\\d+") ? Integer.parseInt(v) : fallback;
    }

    /** Every value of a query key that repeats (a map keeps only the last). */
    private static List<String> repeated(Request r, String name) {
        List<String> out = new ArrayList<>();
        String raw = r.rawQuery();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                out.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static List<String> csv(String value) {
        List<String> out = new ArrayList<>();
        if (value == null) return out;
        for (String v : Arrays.asList(value.split(","))) if (v.trim().matches("\\d+")) out.add(v.trim());
        return out;
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static JsonObject with(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else if (value instanceof List) {
            JsonArray a = new JsonArray();
            for (Object v : (List<?>) value) a.add((JsonElement) v);
            o.add(key, a);
        } else o.addProperty(key, String.valueOf(value));
        return o;
    }
}
