// The stub backend's endpoints for the Accounts part (see stubserver.StubServer): password reset
// with an OTP, mobile number verification with an OTP, email confirmation, profile update,
// change/set password and the email subscription. Users are shared with CoreRoutes through
// server.state: "users" (email -> user JSON) and "tokens" (access token -> user JSON or email).
// Every OTP the server issues is written to server.log.
package stubserver.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;
import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

public final class AccountsRoutes implements StubServer.Routes {
    private static final String V = "/v2(?:\\.1)?/";
    private static final SecureRandom RANDOM = new SecureRandom();
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        for (JsonElement e : StubServer.data("accounts").getAsJsonObject().getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            users().putIfAbsent(user.get("email").getAsString().toLowerCase(), user);
        }
        server.on("POST", V + "forgot-password\\.json", this::forgotPassword);
        server.on("POST", V + "resend-otp\\.json", this::resendOtp);
        server.on("PUT", V + "reset-password\\.json", this::resetPassword);
        server.on("PUT", V + "resend-confirmation-mail\\.json", this::resendConfirmation);
        server.on("GET", V + "confirm-email/([^/]+)", this::confirmEmail);
        server.on("POST", V + "verify-mobile-number\\.json", this::addMobile);
        server.on("GET", V + "resend-verification-code\\.json", this::resendMobileCode);
        server.on("PUT", V + "verify-mobile-number/confirm\\.json", this::confirmMobile);
        server.on("PUT", V + "users\\.json", this::updateUser);
        server.on("PUT", V + "change-password\\.json", this::changePassword);
        server.on("POST", V + "set-password\\.json", this::setPassword);
        server.on("GET", V + "users/subscription\\.json", r -> withUser(r, u -> Response.ok(
                with("subscribed", !u.has("subscribed") || u.get("subscribed").getAsBoolean()))));
        server.on("PUT", V + "users-subscribe\\.json", r -> withUser(r, u -> {
            u.addProperty("subscribed", true);
            return Response.ok(with("success", "You are subscribed to our emails"));
        }));
        server.on("PUT", V + "users-unsubscribe\\.json", r -> withUser(r, u -> {
            u.addProperty("subscribed", false);
            u.addProperty("unsubscribe_value", String.valueOf(r.get("unsubscribe_value")));
            u.addProperty("unsubscribed_reason", String.valueOf(r.get("unsubscribed_reason")));
            return Response.ok(with("success", "You are unsubscribed from our emails"));
        }));
    }

    // ---- forgot / reset password -----------------------------------------------------------

    private Response forgotPassword(Request r) {
        String login = r.get("login");
        if (empty(login)) return error(422, "Please enter your email or mobile number");
        JsonObject user = byLogin(login);
        if (user == null) return error(404, "No account found for " + login);
        String token = UUID.randomUUID().toString();
        resetTokens().put(token, key(user));
        issueOtp("reset:" + key(user), login);
        JsonObject body = with("success", "An OTP has been sent to your email and mobile number");
        body.addProperty("login", login);
        body.addProperty("mask_email", mask(key(user)));
        body.addProperty("reset_password_token", token);
        return Response.ok(body);
    }

    private Response resendOtp(Request r) {
        JsonObject user = byLogin(r.get("login"));
        if (user == null) return error(404, "No account found for " + r.get("login"));
        issueOtp("reset:" + key(user), r.get("login"));
        return Response.ok(with("success", "OTP sent again"));
    }

    private Response resetPassword(Request r) {
        String email = resetTokens().get(String.valueOf(r.get("reset_password_token")));
        if (email == null) return error(422, "Reset link expired. Please request a new OTP");
        JsonObject errors = new JsonObject();
        String otp = r.get("verification_code");
        if (empty(otp) || !otp.equals(otps().get("reset:" + email))) errors.addProperty("invalid_otp", "is invalid");
        String password = r.get("password");
        if (empty(password) || password.length() < 8) errors.addProperty("password", "is too short (minimum is 8 characters)");
        else if (!password.equals(r.get("password_confirmation"))) errors.addProperty("password_confirmation", "doesn't match Password");
        if (errors.size() > 0) return invalid(errors);
        users().get(email).addProperty("password", password);
        otps().remove("reset:" + email);
        resetTokens().remove(r.get("reset_password_token"));
        return Response.ok(with("success", "Your password has been reset. Please log in with the new password"));
    }

    // ---- email confirmation ------------------------------------------------------------------

    private Response resendConfirmation(Request r) {
        return withUser(r, u -> {
            String email = empty(r.get("email")) ? key(u) : r.get("email");
            String code = UUID.randomUUID().toString();
            confirmations().put(code, key(u));
            u.addProperty("email_pending", true);
            server.log("confirmation mail to " + email + ": /confirm-email/" + code);
            JsonObject body = with("success", "A confirmation link has been sent to " + email);
            body.add("current_user", profile(u));
            body.addProperty("active_user", confirmed(u));
            return Response.ok(body);
        });
    }

    /** The link in the confirmation mail (opened in a browser, not by the app). */
    private Response confirmEmail(Request r) {
        String email = confirmations().remove(r.param(1));
        if (email == null) return error(404, "Invalid confirmation link");
        users().get(email).addProperty("email_confirmed", true);
        users().get(email).addProperty("email_pending", false);
        return Response.ok(with("success", "Your email is confirmed"));
    }

    // ---- mobile number -------------------------------------------------------------------------

    private Response addMobile(Request r) {
        return withUser(r, u -> {
            String mobile = r.get("mobile_no");
            if (mobile == null || !mobile.matches("[6-9][0-9]{9}")) {
                return error(422, "Please enter a valid 10 digit mobile number");
            }
            u.addProperty("pending_mobile", mobile);
            issueOtp("mobile:" + key(u), mobile);
            return Response.ok(with("success", "OTP sent to " + mobile));
        });
    }

    private Response resendMobileCode(Request r) {
        return withUser(r, u -> {
            if (!u.has("pending_mobile")) return error(422, "Please add your mobile number first");
            issueOtp("mobile:" + key(u), u.get("pending_mobile").getAsString());
            return Response.ok(with("success", "OTP sent again"));
        });
    }

    private Response confirmMobile(Request r) {
        return withUser(r, u -> {
            String otp = r.get("verification_code");
            if (empty(otp)) return error(422, "Please enter the OTP");
            if (!otp.equals(otps().get("mobile:" + key(u)))) return invalid(with("invalid_otp", "is invalid"));
            otps().remove("mobile:" + key(u));
            u.addProperty("mobile_number", u.remove("pending_mobile").getAsString());
            u.addProperty("mobile_verified", "true");
            u.remove("mobile_no_expire_msg");
            JsonObject body = with("success", "Your mobile number is verified");
            body.addProperty("mobile_number", u.get("mobile_number").getAsString());
            return Response.ok(body);
        });
    }

    // ---- profile and password --------------------------------------------------------------------

    private Response updateUser(Request r) {
        return withUser(r, u -> {
            Map<String, String> parts = multipart(r);
            String name = parts.get("name");
            if (name != null && name.trim().isEmpty()) return invalid(with("name", "can't be blank"));
            if (name != null) u.addProperty("name", name.trim());
            if (parts.containsKey("birth_date")) u.addProperty("birth_date", parts.get("birth_date"));
            String email = parts.get("email");
            if (email != null && !email.equalsIgnoreCase(key(u))) {
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return invalid(with("email", "is invalid"));
                if (users().containsKey(email.toLowerCase())) return invalid(with("email", "has already been taken"));
                users().remove(key(u));
                u.addProperty("email", email.toLowerCase());
                u.addProperty("email_confirmed", false);
                u.addProperty("email_changed", "true");
                users().put(key(u), u);
            }
            JsonObject body = new JsonObject();
            body.add("current_user", profile(u));
            body.addProperty("active_user", String.valueOf(confirmed(u)));
            return Response.ok(body);
        });
    }

    private Response changePassword(Request r) {
        return withUser(r, u -> {
            if (!String.valueOf(r.get("current_password")).equals(password(u))) {
                return invalid(with("current_password", "is invalid"));
            }
            String password = r.get("password");
            if (empty(password) || password.length() < 8) return invalid(with("password", "is too short (minimum is 8 characters)"));
            u.addProperty("password", password);
            return Response.ok(with("success", "Your password has been changed"));
        });
    }

    private Response setPassword(Request r) {
        return withUser(r, u -> {
            String token = UUID.randomUUID().toString();
            resetTokens().put(token, key(u));
            issueOtp("reset:" + key(u), key(u));
            server.log("set-password mail to " + key(u) + ": reset_password_token=" + token);
            return Response.ok(with("success", "We have sent you an email to set your password"));
        });
    }

    // ---- mobile number expiry at login (called by CoreRoutes' oauth/token) ------------------------

    /**
     * A user whose mobile number has expired must confirm it at login: without a verification_code
     * the server sends an OTP and refuses (403, error "mobile_expired"); a wrong code is refused
     * (422, errors.invalid_otp); the right code clears the expiry. Returns null when the login may
     * go on.
     */
    @SuppressWarnings("unchecked")
    public static Response mobileExpiryCheck(StubServer server, Request r, JsonObject user) {
        if (!user.has("mobile_no_expire_msg")) return null;
        Map<String, String> otps = server.map("accounts.otps");
        String key = "expiry:" + key(user), code = r.get("verification_code");
        if (empty(code)) {
            String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
            otps.put(key, otp);
            server.log("OTP for " + (user.has("mobile_number") ? user.get("mobile_number").getAsString() : key(user)) + ": " + otp);
            JsonObject body = StubServer.error(user.get("mobile_no_expire_msg").getAsString());
            body.addProperty("error", "mobile_expired");
            body.addProperty("mobile_no_expire_msg", user.get("mobile_no_expire_msg").getAsString());
            return Response.json(403, body);
        }
        if (!code.equals(otps.get(key))) return invalid(with("invalid_otp", "is invalid"));
        otps.remove(key);
        user.remove("mobile_no_expire_msg");
        return null;
    }

    // ---- helpers ---------------------------------------------------------------------------------

    private interface UserHandler { Response handle(JsonObject user); }

    private Response withUser(Request r, UserHandler handler) {
        JsonObject user = current(r);
        return user == null ? error(401, "Please log in to continue") : handler.handle(user);
    }

    @SuppressWarnings("unchecked")
    private JsonObject current(Request r) {
        String token = r.token();
        Object tokens = server.state.get("tokens");
        if (empty(token) || !(tokens instanceof Map)) return null;
        Object user = ((Map<String, Object>) tokens).get(token);
        if (user instanceof JsonObject) {
            JsonObject u = (JsonObject) user;
            return u.has("email") && users().containsKey(key(u)) ? users().get(key(u)) : u;
        }
        return user == null ? null : users().get(String.valueOf(user).toLowerCase());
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

    private void issueOtp(String key, String to) {
        String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        otps().put(key, otp);
        server.log("OTP for " + to + ": " + otp);
    }

    private static String key(JsonObject user) {
        return user.get("email").getAsString().toLowerCase();
    }

    /** For the other parts: the user that the token was issued to ("tokens": token -> user JSON or e-mail), or null. */
    static JsonObject accountUser(StubServer server, String token) {
        Object tokens = server.state.get("tokens");
        Object user = tokens instanceof Map ? ((Map<?, ?>) tokens).get(token) : null;
        if (user instanceof JsonObject && !((JsonObject) user).has("email")) return (JsonObject) user;
        String email = user instanceof JsonObject ? ((JsonObject) user).get("email").getAsString() : user == null ? null : String.valueOf(user);
        return email == null ? null : server.<JsonObject>map("users").get(email.toLowerCase());
    }

    static boolean confirmed(JsonObject user) {
        return !user.has("email_confirmed") || user.get("email_confirmed").getAsBoolean();
    }

    private static String password(JsonObject user) {
        return user.has("password") ? user.get("password").getAsString() : null;
    }

    /** The user as the app reads it (User.CurrentUser): no password, no stub bookkeeping. */
    private static JsonObject profile(JsonObject user) {
        JsonObject p = user.deepCopy();
        for (String hidden : new String[]{"password", "pending_mobile", "subscribed", "unsubscribe_value", "unsubscribed_reason", "email_pending", "email_confirmed"}) {
            p.remove(hidden);
        }
        return p;
    }

    private static String mask(String email) {
        int at = email.indexOf('@');
        return at <= 1 ? email : email.charAt(0) + "*****" + email.substring(at);
    }

    /** The text fields of a multipart/form-data body. */
    private static Map<String, String> multipart(Request r) {
        Map<String, String> parts = new ConcurrentHashMap<>();
        Matcher m = Pattern.compile("name=\"([^\"]+)\"[^\\r\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n(.*?)\\r?\\n--", Pattern.DOTALL)
                .matcher(r.body);
        while (m.find()) parts.put(m.group(1), m.group(2));
        for (String k : r.form.keySet()) parts.put(k, r.form.get(k));
        return parts;
    }

    private Map<String, JsonObject> users() {
        return server.map("users");
    }

    private Map<String, String> otps() {
        return server.map("accounts.otps");
    }

    private Map<String, String> resetTokens() {
        return server.map("accounts.resetTokens");
    }

    private Map<String, String> confirmations() {
        return server.map("accounts.confirmations");
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject with(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    private static Response error(int status, String message) {
        return Response.json(status, StubServer.error(message));
    }

    private static Response invalid(JsonObject errors) {
        JsonObject body = new JsonObject();
        String first = errors.keySet().iterator().next();
        String field = "invalid_otp".equals(first) ? "OTP" : first.replace('_', ' ');
        body.addProperty("message", field + " " + errors.get(first).getAsString());
        body.add("errors", errors);
        return Response.json(422, body);
    }
}
