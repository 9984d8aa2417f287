// The stub backend's endpoints for the Kyc part (see stubserver.StubServer): the video-ID KYC
// backend (sessions, OTPs it issues and logs, consents, documents, declared details, face match,
// transaction status), its offline e-KYC ("Wedo") API, and the app backend's uidai-kyc.json /
// uidai-kyc-return.json. Clients, flows and Aadhaar residents come from stubs/server/data/kyc.json.
// No licence is handed out: the scanner's key is one its licence check refuses.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer;
import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.xml.parsers.DocumentBuilderFactory;

public final class KycRoutes implements StubServer.Routes {
    private static final String API = "/video-id-kyc/api/1\\.0/";
    private static final String WEDO = "/okyc-new/api/v1\\.0/";
    private static final String APP = "/v2/";
    private static final int MAX_OTP_ATTEMPTS = 3;

    private final SecureRandom random = new SecureRandom();
    private JsonObject data;
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        data = StubServer.data("kyc").getAsJsonObject();
        server.on("POST", API + "initiateSDK", r -> api(r, this::initiateSdk));
        server.on("POST", API + "storeConsent", r -> api(r, this::storeConsent));
        server.on("POST", API + "identifyAndAuthenticateUser", r -> api(r, this::identify));
        server.on("POST", API + "addOperationInfo", r -> api(r, this::addOperationInfo));
        server.on("POST", API + "processKYCDocument", r -> api(r, this::processDocument));
        server.on("POST", API + "addDeclaredKYCInfo", r -> api(r, this::addDeclaredInfo));
        server.on("POST", API + "matchFace", r -> api(r, this::matchFace));
        server.on("POST", API + "updateTransactionStatus", r -> api(r, this::updateTransactionStatus));
        server.on("POST", WEDO + "init", this::wedoInit);
        server.on("POST", WEDO + "(?:fetchCaptcha|getNewCaptcha)", this::wedoCaptcha);
        server.on("POST", WEDO + "enterAadhaar", r -> api(r, this::wedoEnterAadhaar));
        server.on("POST", WEDO + "enterOtp", r -> api(r, this::wedoEnterOtp));
        server.on("GET", APP + "uidai-kyc\\.json", this::appKycInit);
        server.on("POST", APP + "uidai-kyc-return\\.json", this::appKycReturn);
        server.on("GET", "/img/step_website_[12]\\.png", r -> Response.text(200, bmp(4, 4, 0x50)));
    }

    // ---- envelope ----------------------------------------------------------------------------

    /** A backend failure: status FAIL with the code and message the SDK acts on. */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface ApiHandler {
        JsonObject handle(JsonObject headers, JsonObject req) throws Fail;
    }

    private Response api(Request r, ApiHandler handler) {
        JsonObject body = r.json();
        JsonObject headers = body.has("headers") ? body.getAsJsonObject("headers") : new JsonObject();
        JsonObject req = body.has("request") ? body.getAsJsonObject("request") : new JsonObject();
        JsonObject status = new JsonObject();
        JsonObject out = new JsonObject();
        try {
            JsonObject result = handler.handle(headers, req);
            status.addProperty("status", "SUCCESS");
            status.addProperty("code", 0);
            status.addProperty("message", "Success");
            out.add("response_status", status);
            out.add("response_data", result != null ? result : new JsonObject());
        } catch (Fail f) {
            server.log("kyc FAIL " + f.code + ": " + f.getMessage());
            status.addProperty("status", "FAIL");
            status.addProperty("code", f.code);
            status.addProperty("message", f.getMessage());
            out.add("response_status", status);
        }
        return Response.ok(out);
    }

    // ---- state -------------------------------------------------------------------------------

    private Map<String, JsonObject> map(String name) {
        return server.map(name);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private JsonObject client(String clientCode) throws Fail {
        JsonObject clients = data.getAsJsonObject("clients");
        if (clientCode == null || !clients.has(clientCode)) throw new Fail(380001, "Unknown client.");
        return clients.getAsJsonObject(clientCode);
    }

    /** The hash the app backend signs a KYC request with and initiateSDK checks. */
    static String hash(String clientCode, String requestId, String purpose, String salt) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256")
                    .digest((clientCode + "|" + requestId + "|" + purpose + "|" + salt).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The session a request names, which must be open. */
    private JsonObject session(JsonObject req) throws Fail {
        String id = str(req, "session_id");
        JsonObject s = id == null ? null : map("kyc.sessions").get(id);
        if (s == null) throw new Fail(380005, "Invalid session. Please start the KYC again.");
        if (System.currentTimeMillis() > s.get("expires").getAsLong()) throw new Fail(380006, "Your KYC session has expired.");
        return s;
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    // ---- video-ID KYC backend ------------------------------------------------------------------

    private JsonObject initiateSdk(JsonObject headers, JsonObject req) throws Fail {
        String clientCode = str(headers, "client_code");
        JsonObject client = client(clientCode);
        if (!client.get("api_key").getAsString().equals(str(req, "api_key"))) throw new Fail(380002, "Invalid api key.");
        String requestId = str(req, "request_id");
        JsonObject issued = requestId == null ? null : map("kyc.requests").get(requestId);
        if (issued == null || !clientCode.equals(str(issued, "client_code"))) throw new Fail(380003, "Unknown request id.");
        if (!hash(clientCode, requestId, str(req, "purpose"), client.get("salt").getAsString()).equals(str(req, "hash")))
            throw new Fail(380004, "Invalid request hash.");
        if (issued.has("session_id")) throw new Fail(380007, "This KYC request was already used.");

        long now = System.currentTimeMillis();
        Object seconds = server.state.getOrDefault("kyc.sessionSeconds", data.get("session_seconds").getAsLong());
        long end = now + ((Number) seconds).longValue() * 1000;
        String sessionId = UUID.randomUUID().toString();
        JsonObject s = new JsonObject();
        s.addProperty("session_id", sessionId);
        s.addProperty("user_id", "KYCU" + requestId);
        s.addProperty("client_code", clientCode);
        s.addProperty("request_id", requestId);
        s.addProperty("expires", end);
        s.addProperty("status", "STARTED");
        s.add("consents", new JsonArray());
        s.add("operations", new JsonArray());
        map("kyc.sessions").put(sessionId, s);
        issued.addProperty("session_id", sessionId);
        server.log("kyc session " + sessionId + " for request " + requestId);

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        JsonObject res = new JsonObject();
        res.addProperty("session_id", sessionId);
        res.addProperty("user_id", str(s, "user_id"));
        res.addProperty("client_name", client.get("client_name").getAsString());
        // No licence here: the document scanner gets a key that is no licence token, which its
        // licence check refuses (806); the face capture screen is handed an empty key and checks none.
        res.addProperty("frs_scan_license_key", "NO-LICENCE");
        res.addProperty("frs_face_license_key", "");
        res.addProperty("show_logo", "N");
        res.addProperty("service_code", "VIDEO_ID_KYC");
        res.addProperty("consent_msg", data.get("consent_msg").getAsString());
        res.addProperty("wedo_consent_msg", data.get("wedo_consent_msg").getAsString());
        res.addProperty("terms_and_conditions", data.get("terms_and_conditions").getAsString());
        res.addProperty("otp_timeout", data.get("otp_timeout").getAsString());
        res.addProperty("uidai_otp_timeout", data.get("uidai_otp_timeout").getAsString());
        res.addProperty("session_start_time", f.format(new Date(now)));
        res.addProperty("session_end_time", f.format(new Date(end)));
        res.add("sdk_config_json", config(clientCode, client));
        return res;
    }

    private JsonObject config(String clientCode, JsonObject client) {
        JsonArray flowIds = client.getAsJsonArray("flows");
        JsonObject config = new JsonObject();
        config.addProperty("version", "11.0");
        config.addProperty("client_code", clientCode);
        config.addProperty("allowed_redo", 1);
        JsonArray flows = new JsonArray();
        for (JsonElement id : flowIds) flows.add(data.getAsJsonObject("flows").get(id.getAsString()).deepCopy());
        config.add("flows", flows);
        config.add("flow_hierarchy", hierarchy(data.getAsJsonArray("flow_hierarchy"), flowIds));
        return config;
    }

    /** The product tree without the flows this client does not have. */
    private JsonArray hierarchy(JsonArray nodes, JsonArray flowIds) {
        JsonArray out = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject().deepCopy();
            if (node.has("flow_hierarchy")) {
                JsonArray children = hierarchy(node.getAsJsonArray("flow_hierarchy"), flowIds);
                if (children.size() == 0) continue;
                node.add("flow_hierarchy", children);
            } else if (!flowIds.contains(new com.google.gson.JsonPrimitive(node.get("fid").getAsString()))) {
                continue;
            }
            out.add(node);
        }
        return out;
    }

    private JsonObject storeConsent(JsonObject headers, JsonObject req) throws Fail {
        // The SDK sends the session id in session_id and the user id in user_id.
        JsonObject s = session(req);
        String consentFor = str(req, "consent_for");
        if (consentFor == null || str(req, "consent_message") == null || str(req, "consent_message").isEmpty())
            throw new Fail(380010, "Consent is missing.");
        JsonObject consent = new JsonObject();
        consent.addProperty("for", consentFor);
        consent.addProperty("message", str(req, "consent_message"));
        if (str(req, "txn_id") != null) consent.addProperty("ref", str(req, "txn_id"));
        s.getAsJsonArray("consents").add(consent);
        server.log("kyc consent " + consentFor + " stored for session " + str(s, "session_id"));
        return null;
    }

    private JsonObject identify(JsonObject headers, JsonObject req) throws Fail {
        JsonObject s = session(req);
        String function = str(headers, "function_code");
        if ("GENERATE_OTP".equals(function) || "RESEND_OTP".equals(function)) {
            String type = str(req, "user_id_type"), value = str(req, "user_id_value");
            if (!("MOBILE".equals(type) && value != null && value.matches("[6-9]\\d{9}"))
                    && !("EMAIL".equals(type) && value != null && value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")))
                throw new Fail(370002, "Please enter a valid mobile number or email.");
            JsonObject otp = s.has("otp") ? s.getAsJsonObject("otp") : null;
            if ("RESEND_OTP".equals(function) && (otp == null || !value.equals(str(otp, "value"))))
                throw new Fail(370001, "No OTP was sent to " + value + ".");
            otp = new JsonObject();
            otp.addProperty("type", type);
            otp.addProperty("value", value);
            otp.addProperty("code", digits(6));
            otp.addProperty("attempts", 0);
            s.add("otp", otp);
            server.log("kyc OTP for " + type + " " + value + ": " + str(otp, "code"));
            return null;
        } else if ("VALIDATE_OTP".equals(function)) {
            JsonObject otp = s.has("otp") ? s.getAsJsonObject("otp") : null;
            if (otp == null) throw new Fail(370001, "Please request an OTP first.");
            if (otp.get("attempts").getAsInt() >= MAX_OTP_ATTEMPTS) throw new Fail(370005, "Too many wrong attempts. Please request a new OTP.");
            if (!str(otp, "code").equals(str(req, "otp_value"))) {
                otp.addProperty("attempts", otp.get("attempts").getAsInt() + 1);
                throw new Fail(370007, "Invalid OTP. Please try again.");
            }
            s.remove("otp");
            s.addProperty("verified_" + str(otp, "type").toLowerCase(Locale.ROOT), str(otp, "value"));
            server.log("kyc OTP verified for " + str(otp, "value"));
            return null;
        }
        throw new Fail(380008, "Unknown function " + function + ".");
    }

    private JsonObject addOperationInfo(JsonObject headers, JsonObject req) throws Fail {
        JsonObject s = session(req);
        JsonObject op = new JsonObject();
        op.addProperty("option_code", str(req, "option_code"));
        JsonElement operation = req.get("operation");
        if (operation != null && operation.isJsonObject()) {
            for (String k : new String[]{"operation_code", "operation_status", "operation_status_code", "attempt_no"}) {
                if (operation.getAsJsonObject().has(k)) op.add(k, operation.getAsJsonObject().get(k));
            }
        }
        s.getAsJsonArray("operations").add(op);
        server.log("kyc operation for session " + str(s, "session_id") + ": " + op);
        return null;
    }

    private JsonObject processDocument(JsonObject headers, JsonObject req) throws Fail {
        JsonObject s = session(req);
        String content = str(req, "doc_content"), format = str(req, "doc_format"), password = str(req, "password");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(content == null ? "" : content);
        } catch (IllegalArgumentException e) {
            throw new Fail(380066, "The file could not be read.");
        }
        JsonObject doc = new JsonObject();
        doc.addProperty("doc_code", str(req, "doc_code"));
        doc.addProperty("format", format);
        if ("XML".equalsIgnoreCase(format)) {
            readOfflineXml(bytes, password, doc);
        } else if ("ZIP".equalsIgnoreCase(format)) {
            if (bytes.length < 4 || bytes[0] != 'P' || bytes[1] != 'K') throw new Fail(380070, "This is not a zip file.");
            if (password == null || !password.matches("\\d{4}")) throw new Fail(380086, "Please enter the 4 digit share code.");
            // The UIDAI zip is locked with the share code and holds the offline XML.
            try (net.lingala.zip4j.io.inputstream.ZipInputStream zip = new net.lingala.zip4j.io.inputstream.ZipInputStream(
                    new ByteArrayInputStream(bytes), password.toCharArray())) {
                net.lingala.zip4j.model.LocalFileHeader entry;
                while ((entry = zip.getNextEntry()) != null && !entry.getFileName().toLowerCase(Locale.ROOT).endsWith(".xml")) {
                    // skip to the XML
                }
                if (entry == null) throw new Fail(380069, "This is not an Aadhaar offline XML.");
                readOfflineXml(zip.readAllBytes(), password, doc);
            } catch (java.io.IOException e) {
                if (e instanceof net.lingala.zip4j.exception.ZipException
                        && ((net.lingala.zip4j.exception.ZipException) e).getType() == net.lingala.zip4j.exception.ZipException.Type.WRONG_PASSWORD)
                    throw new Fail(380086, "The share code does not match the file.");
                throw new Fail(380070, "This is not a zip file.");
            }
        } else if ("PDF".equalsIgnoreCase(format)) {
            if (!new String(bytes, 0, Math.min(5, bytes.length), StandardCharsets.ISO_8859_1).startsWith("%PDF")) throw new Fail(380071, "This is not a PDF file.");
        } else {
            throw new Fail(380073, "Unsupported document format.");
        }
        s.add("document", doc);
        server.log("kyc document " + format + " processed for session " + str(s, "session_id") + ": " + doc);
        return null;
    }

    /** The resident's name, dob and gender from the Poi of an offline e-KYC XML, into doc. */
    private static void readOfflineXml(byte[] xml, String password, JsonObject doc) throws Fail {
        try {
            org.w3c.dom.Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml)).getDocumentElement();
            org.w3c.dom.Element poi = (org.w3c.dom.Element) root.getElementsByTagName("Poi").item(0);
            if (poi == null) throw new Fail(380069, "This is not an Aadhaar offline XML.");
            // An XML sent without a share code is read as it is; a code that differs from the file's is refused.
            if (password != null && !password.isEmpty() && root.hasAttribute("shareCode") && !password.equals(root.getAttribute("shareCode")))
                throw new Fail(380086, "The share code does not match the file.");
            doc.addProperty("name", poi.getAttribute("name"));
            doc.addProperty("dob", poi.getAttribute("dob"));
            doc.addProperty("gender", poi.getAttribute("gender"));
        } catch (Fail f) {
            throw f;
        } catch (Exception e) {
            throw new Fail(380069, "This is not an Aadhaar offline XML.");
        }
    }

    private JsonObject addDeclaredInfo(JsonObject headers, JsonObject req) throws Fail {
        JsonObject s = session(req);
        JsonObject declared = new JsonObject();
        for (String k : new String[]{"document_id", "name", "father_name", "mother_name", "gender", "dob", "address"}) {
            if (req.has(k)) declared.add(k, req.get(k));
        }
        s.add("declared", declared);
        server.log("kyc declared info for session " + str(s, "session_id") + ": " + declared);
        return null;
    }

    private JsonObject matchFace(JsonObject headers, JsonObject req) throws Fail {
        JsonObject s = session(req);
        String selfie = str(req, "selfie_content");
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(selfie == null ? "" : selfie);
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) throw new Fail(380030, "No face image received.");
        s.addProperty("selfie_bytes", image.length);
        server.log("kyc selfie of " + image.length + " bytes for session " + str(s, "session_id"));
        JsonObject res = new JsonObject();
        res.addProperty("match", true);
        return res;
    }

    private JsonObject updateTransactionStatus(JsonObject headers, JsonObject req) throws Fail {
        JsonObject s = session(req);
        s.addProperty("status", "COMPLETED");
        server.log("kyc session " + str(s, "session_id") + " completed");
        return null;
    }

    // ---- offline e-KYC (Wedo) ------------------------------------------------------------------

    private JsonObject wedoRes(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private String newCaptcha(JsonObject w) {
        String text = digits(5);
        // The picture of the captcha: a small PNG whose shade depends on the text.
        String image = Base64.getEncoder().encodeToString(png(60, 20, Integer.parseInt(text) % 200 + 30));
        w.addProperty("captcha", image);
        w.addProperty("captcha_text", text);
        server.log("wedo captcha for session " + str(w, "uuid") + ": " + text);
        return image;
    }

    private Response wedoInit(Request r) {
        JsonObject w = new JsonObject();
        String uuid = UUID.randomUUID().toString();
        w.addProperty("uuid", uuid);
        map("kyc.wedo").put(uuid, w);
        JsonObject res = wedoRes(0, "Success");
        res.addProperty("uuid", uuid);
        res.addProperty("captcha", newCaptcha(w));
        server.log("wedo session " + uuid);
        return Response.ok(res);
    }

    private Response wedoCaptcha(Request r) {
        JsonObject w = map("kyc.wedo").get(String.valueOf(r.get("uuid")));
        if (w == null) return Response.ok(wedoRes(1001, "Invalid session."));
        JsonObject res = wedoRes(0, "Success");
        res.addProperty("captcha", r.path.endsWith("getNewCaptcha") ? newCaptcha(w) : str(w, "captcha"));
        return Response.ok(res);
    }

    private JsonObject wedoSession(JsonObject req) throws Fail {
        JsonObject w = map("kyc.wedo").get(String.valueOf(str(req, "uuid")));
        if (w == null) throw new Fail(380051, "Your Aadhaar session has expired. Please start again.");
        return w;
    }

    private JsonObject wedoEnterAadhaar(JsonObject headers, JsonObject req) throws Fail {
        JsonObject w = wedoSession(req);
        String captcha = str(req, "captcha");
        if (captcha == null || !captcha.equals(str(w, "captcha_text")))
            throw new Fail(370003, "The security code is wrong. Please try again.");
        String aadhaar = str(req, "aadhaar");
        JsonObject residents = data.getAsJsonObject("residents");
        if (aadhaar == null || !residents.has(aadhaar)) throw new Fail(370002, "Aadhaar number not found.");
        w.addProperty("aadhaar", aadhaar);
        w.addProperty("otp", digits(6));
        w.addProperty("attempts", 0);
        server.log("wedo UIDAI OTP for Aadhaar xxxxxxxx" + aadhaar.substring(8) + " (mobile "
                + residents.getAsJsonObject(aadhaar).get("mobile").getAsString() + "): " + str(w, "otp"));
        JsonObject res = new JsonObject();
        res.addProperty("uuid", str(w, "uuid"));
        return res;
    }

    private JsonObject wedoEnterOtp(JsonObject headers, JsonObject req) throws Fail {
        JsonObject w = wedoSession(req);
        if (str(w, "otp") == null) throw new Fail(370001, "Please enter your Aadhaar number first.");
        if (w.get("attempts").getAsInt() >= MAX_OTP_ATTEMPTS) throw new Fail(370005, "Too many wrong attempts. Please start again.");
        if (!str(w, "otp").equals(str(req, "otp"))) {
            w.addProperty("attempts", w.get("attempts").getAsInt() + 1);
            throw new Fail(370007, "Invalid OTP. Please try again.");
        }
        w.remove("otp");
        String shareCode = digits(4);
        JsonObject p = data.getAsJsonObject("residents").getAsJsonObject(str(w, "aadhaar"));
        JsonObject a = p.getAsJsonObject("address");
        // The offline XML built here has only the Poi and Poa elements and no digital signature.
        // The offline paperless e-KYC XML that UIDAI issues is signed and also carries a photo and
        // hashed mobile and e-mail values, so nothing here checks or produces a signature.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><OfflinePaperlessKyc referenceId=\""
                + str(w, "aadhaar").substring(8) + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date())
                + "\" shareCode=\"" + shareCode + "\"><UidData><Poi name=\"" + p.get("name").getAsString() + "\" dob=\""
                + p.get("dob").getAsString() + "\" gender=\"" + p.get("gender").getAsString() + "\"/><Poa house=\""
                + str(a, "house") + "\" street=\"" + str(a, "street") + "\" loc=\"" + str(a, "loc") + "\" vtc=\""
                + str(a, "vtc") + "\" dist=\"" + str(a, "dist") + "\" state=\"" + str(a, "state") + "\" pc=\""
                + str(a, "pc") + "\" country=\"" + str(a, "country") + "\"/></UidData></OfflinePaperlessKyc>";
        server.log("wedo offline XML issued for session " + str(w, "uuid"));
        JsonObject res = new JsonObject();
        res.addProperty("share_code", shareCode);
        res.addProperty("doc_content", Base64.getEncoder().encodeToString(xml.getBytes(StandardCharsets.UTF_8)));
        return res;
    }

    // ---- app backend -------------------------------------------------------------------------

    private static String user(Request r) {
        String token = r.token();
        return token == null || token.isEmpty() ? "anonymous" : token;
    }

    /** The SDK payload for a new KYC request, or 422 when the user's KYC is already done. */
    private Response appKycInit(Request r) throws Fail {
        String user = user(r);
        JsonObject done = map("kyc.appUsers").get(user);
        if (done != null && done.has("verified")) {
            return Response.json(422, StubServer.error("Your KYC is already complete."));
        }
        String clientCode = data.get("app_client").getAsString();
        JsonObject client = client(clientCode);
        String requestId = "VR" + System.currentTimeMillis() + digits(4);
        JsonObject issued = new JsonObject();
        issued.addProperty("client_code", clientCode);
        issued.addProperty("user", user);
        map("kyc.requests").put(requestId, issued);
        String purpose = client.get("purpose").getAsString();
        JsonObject payload = new JsonObject();
        payload.addProperty("api_key", client.get("api_key").getAsString());
        payload.addProperty("client_code", clientCode);
        payload.addProperty("purpose", purpose);
        payload.addProperty("request_id", requestId);
        payload.addProperty("hash", hash(clientCode, requestId, purpose, client.get("salt").getAsString()));
        JsonObject kyc = new JsonObject();
        kyc.add("payload", payload);
        JsonObject out = new JsonObject();
        out.add("uidai_kyc", kyc);
        server.log("uidai-kyc request " + requestId + " for " + user);
        return Response.ok(out);
    }

    /** Marks the user's KYC done once the KYC backend has completed the request's session. */
    private Response appKycReturn(Request r) {
        String requestId = r.get("request_id"), userId = r.get("user_id");
        JsonObject issued = requestId == null ? null : map("kyc.requests").get(requestId);
        if (issued == null || !user(r).equals(str(issued, "user"))) {
            return Response.json(422, StubServer.error("Unknown KYC request."));
        }
        JsonObject s = issued.has("session_id") ? map("kyc.sessions").get(str(issued, "session_id")) : null;
        if (s == null || !"COMPLETED".equals(str(s, "status")) || !str(s, "user_id").equals(userId)) {
            return Response.json(422, StubServer.error("Your KYC is not complete yet."));
        }
        JsonObject done = new JsonObject();
        done.addProperty("verified", requestId);
        map("kyc.appUsers").put(user(r), done);
        server.log("uidai-kyc-return: KYC verified for " + user(r) + " (request " + requestId + ")");
        JsonObject out = new JsonObject();
        out.addProperty("success", "Your KYC has been verified.");
        return Response.ok(out);
    }

    // ---- helpers -------------------------------------------------------------------------------

    /**
     * The instruction pictures of the Aadhaar upload, as a plain BMP whose bytes all stay below
     * 0x80, so they pass the stub's text bodies unchanged.
     */
    private static String bmp(int w, int h, int shade) {
        int row = (w * 3 + 3) & ~3, size = 54 + row * h;
        StringBuilder sb = new StringBuilder("BM");
        int[] header = {size, 0, 54, 40, w, h, 1 | (24 << 16), 0, row * h, 0, 0, 0, 0};
        for (int v : header) for (int i = 0; i < 4; i++) sb.append((char) ((v >>> (8 * i)) & 0xff));
        for (int y = 0; y < h; y++) for (int x = 0; x < row; x++) sb.append((char) (x < w * 3 ? shade : 0));
        return sb.toString();
    }

    private static byte[] png(int w, int h, int shade) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w * 3; x++) raw.write(shade);
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            byte[] buf = new byte[8192];
            int n = deflater.deflate(buf);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] d) throws Exception {
        out.write(new byte[]{(byte) (d.length >>> 24), (byte) (d.length >>> 16), (byte) (d.length >>> 8), (byte) d.length});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(d);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(d);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
