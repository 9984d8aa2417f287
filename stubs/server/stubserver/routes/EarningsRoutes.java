// The stub backend's endpoints for the Earnings part (see stubserver.StubServer): reports,
// redemption (UPI, bank account, claim), support (FAQ data, missing/rejected cashback, tickets,
// contact, feedback) and referrals. State: server.state "earnings.accounts" (one account per
// signed-in user by token, seeded from data/earnings.json), "earnings.tickets", "earnings.contacts",
// "earnings.feedback".
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer;
import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EarningsRoutes implements StubServer.Routes {
    private static final String V = "/v2";
    static final Pattern UPI = Pattern.compile("^[A-Za-z0-9.\\-_]{2,256}@[A-Za-z]{2,64}$");
    static final Pattern IFSC = Pattern.compile("^[A-Z]{4}0[A-Z0-9]{6}$");

    private StubServer server;
    private JsonObject seed;
    private final AtomicLong ids = new AtomicLong(8000);

    @Override
    public void register(StubServer server) {
        this.server = server;
        seed = StubServer.data("earnings").getAsJsonObject();
        server.state.put("earnings.accounts", new ConcurrentHashMap<String, JsonObject>());

        // Reports
        server.on("GET", V + "/transactions\\.json", this::transactions);
        server.on("GET", V + "/clicks\\.json", r -> ok(page(r, "clicks", arr(account(r), "clicks"))));
        server.on("GET", V + "/invoices\\.json", r -> ok(page(r, "invoices", arr(account(r), "invoices"))));
        server.on("GET", V + "/cashback-expiry-schedule\\.json", r -> ok(page(r, "cashback_schedules", arr(account(r), "cashback_schedules"))));
        // Redemption
        server.on("GET", V + "/redemptions\\.json", this::redemptions);
        server.on("GET", V + "/users/upi-details\\.json", r -> ok(upiList(account(r))));
        server.on("POST", V + "/users/upi-details\\.json", this::saveUpi);
        server.on("GET", V + "/users/check-upi-verification\\.json", this::verifyUpi);
        server.on("POST", V + "/claimcashback\\.json", this::claim);
        server.on("GET", V + "/users/bank-account\\.json", this::bankAccount);
        server.on("POST", V + "/users/add-bank-account\\.json", this::addBankAccount);
        server.on("DELETE", V + "/users/delete-bank-account\\.json", this::deleteBankAccount);
        // Support
        server.on("GET", V + "/support/missing_cashback\\.json", this::missingCashback);
        server.on("GET", V + "/support/missing_cashback_records\\.json", this::missingRecords);
        server.on("GET", V + "/support/rejected_cashback\\.json", this::rejectedCashback);
        server.on("GET", V + "/support/rejected_transactions/(\\d+)\\.json", this::rejectedTransaction);
        server.on("POST", V + "/support/tickets\\.json", this::createTicket);
        server.on("GET", V + "/support/open-tickets\\.json", r -> tickets(r, true));
        server.on("GET", V + "/support/closed-tickets\\.json", r -> tickets(r, false));
        server.on("GET", V + "/support/tickets/(\\d+)\\.json", this::ticket);
        server.on("POST", V + "/support/tickets/(\\d+)/notes\\.json", this::replyTicket);
        server.on("POST", V + "/submit-contact\\.json", this::contact);
        server.on("POST", V + "/feedbacks\\.json", this::feedback);
        // Referrals
        server.on("GET", V + "/referral-transactions\\.json", this::referrals);
        server.on("POST", V + "/send-reminder\\.json", this::reminder);
        server.on("GET", V + "/referee-details\\.json", this::refereeDetails);
    }

    // ---- state ---------------------------------------------------------------------------

    /** The earnings account of the caller, keyed by its bearer token ("guest" without one), as the other parts do. */
    @SuppressWarnings("unchecked")
    JsonObject account(Request r) {
        Map<String, JsonObject> accounts = (Map<String, JsonObject>) server.state.get("earnings.accounts");
        return accounts.computeIfAbsent(userKey(r), k -> seed.getAsJsonObject("account").deepCopy());
    }

    private static String userKey(Request r) {
        String token = r.token();
        return token == null || token.isEmpty() ? "guest" : token;
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> list(String key) {
        return (List<JsonObject>) server.state.computeIfAbsent(key, k -> java.util.Collections.synchronizedList(new ArrayList<JsonObject>()));
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static Response ok(Object body) { return Response.ok(body); }

    private static Response fail(int status, String message) { return Response.json(status, StubServer.error(message)); }

    /** A 422 refusal with the message and, under "errors", the field it is about. */
    private static Response invalid(String field, String message) {
        JsonObject body = StubServer.error(message), errors = new JsonObject();
        errors.addProperty(field, message);
        body.add("errors", errors);
        return Response.json(422, body);
    }

    private static int intOf(String v, int dflt) {
        try { return v == null ? dflt : Integer.parseInt(v); } catch (NumberFormatException e) { return dflt; }
    }

    private static JsonObject page(Request r, String key, JsonArray all) {
        int per = Math.max(1, intOf(r.get("per_page"), 10)), page = Math.max(1, intOf(r.get("page"), 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) out.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add(key, out);
        o.addProperty("total_count", all.size());
        return o;
    }

    private static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    private static String today() { return java.time.LocalDate.now().toString(); }

    // ---- reports -------------------------------------------------------------------------

    private Response transactions(Request r) {
        JsonObject a = account(r);
        String status = r.get("status");
        JsonArray filtered = new JsonArray();
        for (JsonElement t : arr(a, "transactions")) {
            if (status == null || status.isEmpty() || "All".equalsIgnoreCase(status)
                    || status.equalsIgnoreCase(t.getAsJsonObject().get("status").getAsString())) filtered.add(t);
        }
        JsonObject o = page(r, "transactions", filtered);
        o.add("summary", a.get("summary"));
        o.add("transaction_statuses", a.get("transaction_statuses"));
        return ok(o);
    }

    // ---- redemption ----------------------------------------------------------------------

    private Response redemptions(Request r) {
        JsonObject a = account(r), o = new JsonObject();
        o.add("wallet", a.get("wallet"));
        o.add("gift_cards", a.get("gift_cards"));
        o.add("upiDetails", arr(a, "upi_details"));
        o.add("summary", a.get("summary"));
        return ok(o);
    }

    private static JsonObject upiList(JsonObject a) {
        JsonObject o = new JsonObject();
        o.add("upiDetails", arr(a, "upi_details"));
        return o;
    }

    private static JsonObject findUpi(JsonObject a, String upiId) {
        for (JsonElement e : arr(a, "upi_details")) {
            if (e.getAsJsonObject().get("upiId").getAsString().equalsIgnoreCase(upiId)) return e.getAsJsonObject();
        }
        return null;
    }

    private Response saveUpi(Request r) {
        JsonObject a = account(r);
        String upiId = r.get("upi_id");
        if (upiId == null || !UPI.matcher(upiId.trim()).matches()) return fail(422, "Please enter a valid UPI id");
        upiId = upiId.trim();
        JsonObject o = new JsonObject();
        JsonObject known = findUpi(a, upiId);
        if (known != null) {
            o.addProperty("alreadyAdded", true);
            o.addProperty("success", "This UPI id is already added");
            o.addProperty("bankDetailId", known.get("id").getAsInt());
            o.addProperty("upiId", known.get("upiId").getAsString());
            o.addProperty("status", known.get("status").getAsString());
            return ok(o);
        }
        JsonObject names = seed.getAsJsonObject("upi_names");
        if (!names.has(upiId)) return fail(422, "This UPI id could not be found");
        JsonObject upi = new JsonObject();
        upi.addProperty("id", (int) ids.incrementAndGet());
        upi.addProperty("upiId", upiId);
        upi.addProperty("status", "added");
        upi.addProperty("retry", true);
        arr(a, "upi_details").add(upi);
        server.log("upi added " + upiId);
        o.addProperty("alreadyAdded", false);
        o.addProperty("upiId", upiId);
        o.addProperty("userName", names.get(upiId).getAsString());
        o.addProperty("status", "added");
        o.addProperty("id", upi.get("id").getAsInt());
        return ok(o);
    }

    private Response verifyUpi(Request r) {
        JsonObject upi = findUpi(account(r), String.valueOf(r.get("upi_id")));
        if (upi == null) return fail(404, "Add this UPI id first");
        upi.addProperty("status", "verified");
        upi.addProperty("retry", false);
        server.log("upi verified " + upi.get("upiId").getAsString());
        return ok(upi);
    }

    /** Moves the whole redeemable balance to a verified UPI id (upi_id) or to the saved bank account. */
    private Response claim(Request r) {
        JsonObject a = account(r);
        JsonObject wallet = a.getAsJsonObject("wallet");
        String upiId = r.get("upi_id");
        String target;
        if (upiId != null) {
            JsonObject upi = findUpi(a, upiId);
            if (upi == null || !"verified".equals(upi.get("status").getAsString())) return fail(422, "Please verify this UPI id first");
            target = "UPI " + upi.get("upiId").getAsString();
        } else {
            if (!a.has("bank_account") || a.get("bank_account").isJsonNull()) return fail(422, "Please add your bank account first");
            String number = a.getAsJsonObject("bank_account").get("account_number").getAsString();
            target = "bank account XXXX" + number.substring(Math.max(0, number.length() - 4));
        }
        double amount = wallet.get("bank_amount").getAsDouble() + wallet.get("valid_bonus_amount").getAsDouble();
        if (amount <= 0) return fail(422, "You have no redeemable cashback");
        wallet.addProperty("generic_amount", 0.0);
        wallet.addProperty("bank_amount_avail", false);
        JsonObject summary = a.getAsJsonObject("summary");
        summary.addProperty("total_redeemed", money(Double.parseDouble(summary.get("total_redeemed").getAsString()) + amount));
        summary.addProperty("total_non_bonus", money(0));
        summary.addProperty("total_bonus", money(0));
        summary.addProperty("can_claim", false);
        JsonObject invoice = new JsonObject();
        invoice.addProperty("description", "Transfer to " + target);
        invoice.addProperty("amount", money(amount));
        invoice.addProperty("payment_date", today());
        invoice.addProperty("expected_date", today());
        invoice.addProperty("status", "Processing");
        JsonArray invoices = new JsonArray();
        invoices.add(invoice);
        invoices.addAll(arr(a, "invoices"));
        a.add("invoices", invoices);
        // The balance is zeroed last, so whoever sees it at 0 also sees the transfer.
        wallet.addProperty("bank_amount", 0.0);
        wallet.addProperty("valid_bonus_amount", 0.0);
        server.log("redeemed " + money(amount) + " to " + target);
        JsonObject o = new JsonObject();
        o.addProperty("success", "₹" + money(amount) + " will be transferred to your " + target);
        return ok(o);
    }

    private Response bankAccount(Request r) {
        JsonObject a = account(r), o = new JsonObject();
        o.add("bank_account", a.get("bank_account"));
        o.add("wallet", a.get("wallet"));
        return ok(o);
    }

    private Response addBankAccount(Request r) {
        JsonObject a = account(r);
        Map<String, String> f = new LinkedHashMap<>();
        for (String k : new String[]{"account_holder_name", "account_number", "ifsc_code", "bank_name", "bank_address"}) {
            String v = r.get(k);
            if (v == null) v = r.get("bank_account[" + k + "]");
            f.put(k, v == null ? "" : v.trim());
        }
        // Refusals name the field under "errors", as AddBankDetailsActivity reads them.
        if (f.get("bank_name").isEmpty()) return invalid("bank_name", "Please enter the bank name");
        if (f.get("account_holder_name").isEmpty()) return invalid("account_holder_name", "Please enter the account holder's name");
        if (!f.get("account_number").matches("\\d{9,18}")) return invalid("bank_detail", "Please enter a valid account number");
        if (!IFSC.matcher(f.get("ifsc_code").toUpperCase(Locale.ROOT)).matches()) return invalid("bank_detail", "Please enter a valid IFSC code");
        JsonObject bank = new JsonObject();
        bank.addProperty("id", String.valueOf(ids.incrementAndGet()));
        f.forEach(bank::addProperty);
        bank.addProperty("ifsc_code", f.get("ifsc_code").toUpperCase(Locale.ROOT));
        bank.addProperty("status", "verified");
        bank.addProperty("can_delete_bank_account", "true");
        a.add("bank_account", bank);
        server.log("bank account saved XXXX" + f.get("account_number").substring(f.get("account_number").length() - 4));
        JsonObject o = new JsonObject();
        o.addProperty("success", "Bank details saved");
        o.add("bank_account", bank);
        return ok(o);
    }

    private Response deleteBankAccount(Request r) {
        JsonObject a = account(r);
        if (!a.has("bank_account") || a.get("bank_account").isJsonNull()) return fail(404, "No bank account saved");
        a.add("bank_account", com.google.gson.JsonNull.INSTANCE);
        server.log("bank account deleted");
        JsonObject o = new JsonObject();
        o.addProperty("success", "Bank account removed");
        return ok(o);
    }

    // ---- support -------------------------------------------------------------------------

    private Response missingCashback(Request r) {
        JsonObject m = account(r).getAsJsonObject("missing_cashback"), o = new JsonObject();
        o.add("stores", m.get("stores"));
        o.add("ticket_type", m.get("ticket_type"));
        return ok(o);
    }

    private Response missingRecords(Request r) {
        JsonObject m = account(r).getAsJsonObject("missing_cashback"), o = new JsonObject();
        String store = r.get("store");
        JsonObject records = m.getAsJsonObject("records");
        o.add("records", store != null && records.has(store) ? records.get(store) : new JsonArray());
        o.add("shipment_date_required", m.get("shipment_date_required"));
        o.add("shipment_valid_date", m.get("shipment_valid_date"));
        o.add("ticket_type", m.get("ticket_type"));
        return ok(o);
    }

    private Response rejectedCashback(Request r) {
        JsonObject m = account(r).getAsJsonObject("rejected_cashback"), o = new JsonObject();
        o.add("transactions", m.get("transactions"));
        JsonArray stores = new JsonArray();
        for (JsonElement t : m.getAsJsonArray("transactions")) {
            JsonObject s = new JsonObject();
            s.add("name", t.getAsJsonObject().get("store_name"));
            s.add("id", t.getAsJsonObject().get("id"));
            stores.add(s);
        }
        o.add("stores", stores);
        o.add("ticket_type", m.get("ticket_type"));
        return ok(o);
    }

    private Response rejectedTransaction(Request r) {
        JsonObject m = account(r).getAsJsonObject("rejected_cashback"), o = new JsonObject();
        JsonArray match = new JsonArray();
        for (JsonElement t : m.getAsJsonArray("transactions")) {
            if (t.getAsJsonObject().get("id").getAsString().equals(r.param(1))) match.add(t);
        }
        if (match.size() == 0) return fail(404, "No such transaction");
        o.add("transactions", match);
        o.add("ticket_type", m.get("ticket_type"));
        return ok(o);
    }

    private List<JsonObject> ticketsOf(Request r) {
        JsonObject a = account(r);
        if (!a.has("tickets_seeded")) {
            for (JsonElement t : arr(a, "tickets")) list("earnings.tickets").add(withOwner(t.getAsJsonObject().deepCopy(), userKey(r)));
            a.addProperty("tickets_seeded", true);
        }
        List<JsonObject> mine = new ArrayList<>();
        synchronized (list("earnings.tickets")) {
            for (JsonObject t : list("earnings.tickets")) if (userKey(r).equals(t.get("owner").getAsString())) mine.add(t);
        }
        return mine;
    }

    private static JsonObject withOwner(JsonObject t, String owner) {
        t.addProperty("owner", owner);
        return t;
    }

    private static JsonObject summaryOf(JsonObject t) {
        JsonObject s = new JsonObject();
        for (String k : new String[]{"fd_ticket_id", "subject", "status", "type", "created_at", "updated_at"}) s.add(k, t.get(k));
        return s;
    }

    private Response tickets(Request r, boolean open) {
        JsonArray out = new JsonArray();
        List<JsonObject> mine = ticketsOf(r);
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (open != "Closed".equals(mine.get(i).get("status").getAsString())) out.add(summaryOf(mine.get(i)));
        }
        JsonObject o = new JsonObject();
        o.add(open ? "open_tickets" : "closed_tickets", out);
        return ok(o);
    }

    private JsonObject findTicket(Request r) {
        for (JsonObject t : ticketsOf(r)) if (t.get("fd_ticket_id").getAsString().equals(r.param(1))) return t;
        return null;
    }

    private Response ticket(Request r) {
        JsonObject t = findTicket(r);
        if (t == null) return fail(404, "No such ticket");
        JsonObject o = new JsonObject();
        o.add("ticket", summaryOf(t));
        o.add("main_reply", t.get("main_reply"));
        o.add("notes", t.get("notes"));
        return ok(o);
    }

    private JsonObject note(Map<String, Part> parts, String body, String by, String name) {
        JsonObject n = new JsonObject();
        n.addProperty("fd_note_id", "n" + ids.incrementAndGet());
        n.addProperty("body", body);
        n.addProperty("replied_by", by);
        n.addProperty("name", name);
        n.addProperty("created_at", System.currentTimeMillis());
        JsonArray files = new JsonArray();
        for (Part p : parts.values()) {
            if (p.filename == null) continue;
            JsonObject f = new JsonObject();
            f.addProperty("name", p.filename);
            f.addProperty("size", String.valueOf(p.data.length));
            f.addProperty("attachment_url", server.url() + "/support/attachments/" + p.filename);
            files.add(f);
        }
        n.add("attachments", files);
        return n;
    }

    private Response createTicket(Request r) {
        Map<String, Part> parts = multipart(r);
        String subject = text(parts, "support[subject]"), description = text(parts, "support[description]");
        if (subject.isEmpty()) return fail(422, "Please select a subject");
        // A cashback claim carries its order details; any other ticket needs a message.
        if (description.isEmpty() && text(parts, "support[order_id]").isEmpty()) return fail(422, "Please enter a message");
        if (description.isEmpty()) description = "Order " + text(parts, "support[order_id]") + " of " + text(parts, "support[order_amount]");
        ticketsOf(r);
        JsonObject t = new JsonObject();
        long id = ids.incrementAndGet();
        t.addProperty("fd_ticket_id", id);
        t.addProperty("subject", subject);
        t.addProperty("status", "Open");
        t.addProperty("type", text(parts, "support[ticket_type]"));
        t.addProperty("created_at", System.currentTimeMillis());
        t.addProperty("updated_at", System.currentTimeMillis());
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, Part> e : parts.entrySet()) if (e.getValue().filename == null) fields.addProperty(e.getKey(), e.getValue().text());
        t.add("fields", fields);
        String email = text(parts, "support[email]");
        t.add("main_reply", note(parts, description, "User", email.isEmpty() ? "You" : email));
        t.add("notes", new JsonArray());
        list("earnings.tickets").add(withOwner(t, userKey(r)));
        server.log("ticket " + id + " created: " + subject);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("success", "Ticket created");
        return ok(o);
    }

    private Response replyTicket(Request r) {
        JsonObject t = findTicket(r);
        if (t == null) return fail(404, "No such ticket");
        Map<String, Part> parts = multipart(r);
        String body = text(parts, "body");
        if (body.isEmpty()) body = text(parts, "note[body]");
        if (body.isEmpty()) return fail(422, "Please enter a reply");
        JsonObject n = note(parts, body, "User", "You");
        arr(t, "notes").add(n);
        t.addProperty("updated_at", System.currentTimeMillis());
        if ("Closed".equals(t.get("status").getAsString())) t.addProperty("status", "Open");
        server.log("ticket " + r.param(1) + " reply");
        JsonObject o = new JsonObject();
        o.add("notes", n);
        return ok(o);
    }

    private Response contact(Request r) {
        String name = r.get("name"), email = r.get("email"), message = r.get("message");
        if (name == null || name.trim().isEmpty() || message == null || message.trim().isEmpty()) return fail(422, "Please fill in your name and message");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(422, "Please enter a valid email");
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("email", email);
        c.addProperty("contact_no", r.get("contact_no"));
        c.addProperty("message", message);
        list("earnings.contacts").add(c);
        server.log("contact message from " + email);
        JsonObject o = new JsonObject();
        o.addProperty("success", "Thanks for writing to us. We will get back to you soon.");
        return ok(o);
    }

    private Response feedback(Request r) {
        JsonObject f = new JsonObject();
        Map<String, String> all = new LinkedHashMap<>(r.query);
        all.putAll(r.form);
        all.forEach(f::addProperty);
        boolean empty = true;
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (e.getKey().contains("message") || e.getKey().contains("feedback") || e.getKey().contains("comment")) empty &= e.getValue().trim().isEmpty();
        }
        if (empty) return fail(422, "Please write your feedback");
        list("earnings.feedback").add(f);
        server.log("feedback received");
        JsonObject o = new JsonObject();
        o.addProperty("success", "Thank you for your feedback");
        return ok(o);
    }

    // ---- referrals -----------------------------------------------------------------------

    private Response referrals(Request r) {
        JsonObject ref = account(r).getAsJsonObject("referral");
        // Friends who signed up with this account's code (CoreRoutes.register) join its list.
        String code = ref.getAsJsonObject("referrer_refree").get("referrer_code").getAsString().toUpperCase(Locale.ROOT);
        JsonArray friends = ref.getAsJsonArray("referral_transactions");
        for (JsonObject f : server.<List<JsonObject>>map("referrals").getOrDefault(code, List.of())) if (!friends.contains(f)) friends.add(f);
        JsonObject o = page(r, "referral_transactions", ref.getAsJsonArray("referral_transactions"));
        o.add("referrer_refree", ref.get("referrer_refree"));
        o.add("referrer_details", ref.get("referrer_details"));
        o.add("seo_faqs", ref.get("seo_faqs"));
        return ok(o);
    }

    private Response reminder(Request r) {
        String id = r.get("referee_id");
        for (JsonElement e : account(r).getAsJsonObject("referral").getAsJsonArray("referral_transactions")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("referee_id").getAsString().equals(id)) {
                if (f.get("transacted").getAsBoolean()) return fail(422, f.get("name").getAsString() + " has already shopped");
                f.addProperty("reminded_at", today());
                server.log("reminder sent to " + f.get("name").getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("success", "Reminder sent to " + f.get("name").getAsString());
                return ok(o);
            }
        }
        return fail(404, "No such friend");
    }

    private Response refereeDetails(Request r) {
        String code = r.get("referrer_code");
        JsonObject referrers = seed.getAsJsonObject("referrers");
        if (code == null || !referrers.has(code.toUpperCase(Locale.ROOT))) return fail(422, "This referral link is not valid");
        JsonObject o = new JsonObject();
        o.add("referee_details", referrers.get(code.toUpperCase(Locale.ROOT)));
        return ok(o);
    }

    // ---- multipart -----------------------------------------------------------------------

    static final class Part {
        String filename;
        byte[] data;

        String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    private static String text(Map<String, Part> parts, String name) {
        Part p = parts.get(name);
        return p == null ? "" : p.text().trim();
    }

    /** The parts of a multipart/form-data body by name (a form-encoded body is read as parts too). */
    static Map<String, Part> multipart(Request r) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = r.header("Content-Type");
        Matcher b = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (b == null || !b.find()) {
            Map<String, String> all = new LinkedHashMap<>(r.query);
            all.putAll(r.form);
            all.forEach((k, v) -> { Part p = new Part(); p.data = v.getBytes(StandardCharsets.UTF_8); parts.put(k, p); });
            return parts;
        }
        // The body was read as UTF-8 text; file bytes are only counted, so that is enough here.
        String[] chunks = r.body.split("--" + Pattern.quote(b.group(1)));
        for (String chunk : chunks) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = chunk.substring(0, split);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Part p = new Part();
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) p.filename = file.group(1);
            String value = chunk.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            p.data = value.getBytes(StandardCharsets.UTF_8);
            parts.put(name.group(1), p);
        }
        return parts;
    }
}
