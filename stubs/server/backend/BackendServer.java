/* Stand-in for the remote-management backend (pairing functions, password sign-in, PostgREST tables and RPCs) on 127.0.0.1, with in-memory tables and a few plain calls for the person who manages the TV. */
package backend;

import com.quadevo.tiviremote.data.config.ConfigOp;
import com.quadevo.tiviremote.data.config.LocalConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * The backend's side of pairing, sign-in and sync, answering exactly the calls the app makes:
 * <ul>
 * <li>{@code POST /functions/v1/pair-start}, {@code /functions/v1/pair-claim}: a code for a device key (429 while
 * that key's last code still waits), then its claim (404 unknown, pending, expired, or approved with the device's
 * sign-in password encrypted to the key, RSA-OAEP SHA-256).</li>
 * <li>{@code POST /auth/v1/token?grant_type=password|refresh_token}: the device's session.</li>
 * <li>{@code /rest/v1/device_config}, {@code device_accounts}, {@code device_commands} (GET with {@code col=eq.v}
 * filters, PATCH of a command's status) and {@code /rest/v1/rpc/device_patch_config}, {@code device_heartbeat},
 * {@code device_get_update}, {@code device_request_help} (a help request stays open for 30 minutes: one asked
 * meanwhile answers {@code already}); a revoked device gets 401.</li>
 * <li>The manager's calls under {@code /admin/} (see {@link #CALLS}).</li>
 * </ul>
 */
public final class BackendServer {
    public static final String CALLS = String.join("\n",
            "  POST /admin/approve?code=C                     approve a pairing code",
            "  POST /admin/config?device=D   body: a config op (JSON, e.g. {\"type\":\"RenameGroup\",...})",
            "  POST /admin/account?device=D  body: {\"label\",\"host\",\"username\",\"password\"[,\"is_active\"]}",
            "  POST /admin/account-remove?device=D&id=A      remove an account",
            "  POST /admin/command?device=D  body: {\"type\":T,\"args\":{...}}",
            "  POST /admin/revoke?device=D                    revoke the device",
            "  GET  /admin/devices                            devices, their config, heartbeat, commands and help request",
            "  POST /admin/limit-pairing?on=true|false        answer every pair-start with 429",
            "  POST /admin/update            body: the update row device_get_update offers ({} offers none)");

    private static final long CODE_SECONDS = 600;
    private static final long HELP_OPEN_SECONDS = 1800;
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> codes = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private volatile boolean limitPairing;
    /** The rows device_get_update answers: the one update offered, or none. */
    private volatile JsonArray offeredUpdate = new JsonArray(new ArrayList<>());

    private static final class Code {
        String code;
        String publicKey;
        String secretSha256;
        JsonObject device;
        Instant expiresAt;
        boolean approved;
        boolean claimed;
    }

    /** A paired device and its rows: the config with its version, accounts, commands and the last heartbeat. */
    private static final class Device {
        String id;
        String email;
        String password;
        String publicKey;
        boolean revoked;
        long version;
        LocalConfig config = new LocalConfig();
        final List<JsonObject> accounts = new ArrayList<>();
        final List<Map<String, JsonElement>> commands = new ArrayList<>();
        JsonElement heartbeat = JsonNull.INSTANCE;
        String heartbeatAt;
        /** When the device's open help request was made; null before the first. */
        Instant helpRequestedAt;
    }

    private BackendServer(HttpServer http) {
        this.http = http;
    }

    /** Starts a server on 127.0.0.1 at the given port (0 for a free one). */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement in = body.isBlank() ? JsonNull.INSTANCE : Json.Default.parseToJsonElement(body);
            Object[] answer;
            synchronized (this) {
                if (path.startsWith("/functions/v1/")) {
                    answer = function(path.substring(14), (JsonObject) in);
                } else if (path.equals("/auth/v1/token")) {
                    answer = token(query.get("grant_type"), (JsonObject) in);
                } else if (path.startsWith("/rest/v1/")) {
                    answer = rest(exchange, path.substring(9), query, in);
                } else if (path.startsWith("/admin/")) {
                    answer = admin(path.substring(7), query, in);
                } else {
                    answer = error(404, "not found");
                }
            }
            send(exchange, (Integer) answer[0], (JsonElement) answer[1]);
        } catch (Exception e) {
            send(exchange, 400, message(e.toString()));
        }
    }

    private Object[] function(String name, JsonObject in) throws Exception {
        if (name.equals("pair-start")) {
            String key = str(in, "public_key_spki");
            Instant now = Instant.now();
            for (Code waiting : codes.values()) {
                if (waiting.publicKey.equals(key) && !waiting.claimed && waiting.expiresAt.isAfter(now)) {
                    return error(429, "too many codes");
                }
            }
            if (limitPairing) {
                return error(429, "too many codes");
            }
            Code code = new Code();
            code.code = String.format("%06d", random.nextInt(1_000_000));
            code.publicKey = key;
            code.secretSha256 = str(in, "claim_secret_sha256");
            code.device = (JsonObject) in.get("device");
            code.expiresAt = now.plusSeconds(CODE_SECONDS);
            codes.put(code.code, code);
            return ok(obj("code", code.code, "expires_at", code.expiresAt.toString()));
        }
        if (name.equals("pair-claim")) {
            Code code = codes.get(str(in, "code"));
            if (code == null || code.claimed || !code.secretSha256.equals(sha256Hex(str(in, "claim_secret")))) {
                return error(404, "unknown code");
            }
            if (Instant.now().isAfter(code.expiresAt)) {
                return ok(obj("status", "expired"));
            }
            if (!code.approved) {
                return ok(obj("status", "pending"));
            }
            code.claimed = true;
            Device device = new Device();
            device.id = UUID.randomUUID().toString();
            device.email = "device-" + device.id + "@devices.invalid";
            device.password = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes(24));
            device.publicKey = code.publicKey;
            devices.put(device.id, device);
            return ok(obj("status", "approved", "device_id", device.id, "email", device.email,
                    "password_enc", Base64.getEncoder().encodeToString(rsa(device.publicKey, device.password.getBytes(StandardCharsets.UTF_8)))));
        }
        return error(404, "no function " + name);
    }

    private Object[] token(String grant, JsonObject in) {
        Device device = null;
        if ("password".equals(grant)) {
            for (Device d : devices.values()) {
                if (d.email.equals(str(in, "email")) && d.password.equals(str(in, "password"))) {
                    device = d;
                }
            }
        } else if ("refresh_token".equals(grant)) {
            device = devices.get(tokens.remove("refresh:" + str(in, "refresh_token")));
        }
        if (device == null || device.revoked) {
            return new Object[]{400, obj("error", "invalid_grant", "error_description", "Invalid login credentials",
                    "msg", "Invalid login credentials")};
        }
        String access = HexFormat.of().formatHex(bytes(16));
        String refresh = HexFormat.of().formatHex(bytes(16));
        tokens.put(access, device.id);
        tokens.put("refresh:" + refresh, device.id);
        // expires_in says 3600, yet no token here ever expires: an access token stays valid until
        // the server stops, even after a refresh. Only a refresh token is used up, by its one
        // refresh.
        return ok(obj("access_token", access, "refresh_token", refresh, "expires_in", 3600, "token_type", "bearer",
                "user", obj("id", device.id, "email", device.email, "aud", "authenticated")));
    }

    private Object[] rest(HttpExchange exchange, String table, Map<String, String> query, JsonElement in) throws Exception {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        Device device = auth == null ? null : devices.get(tokens.get(auth.replaceFirst("(?i)^Bearer ", "")));
        if (device == null || device.revoked) {
            return error(401, device == null ? "JWT expired" : "User is banned");
        }
        String method = exchange.getRequestMethod();
        switch (table) {
            case "device_config":
                return ok(filter(List.of(configRow(device)), query));
            case "device_accounts":
                return ok(filter(device.accounts, query));
            case "device_commands": {
                List<JsonObject> rows = new ArrayList<>();
                for (Map<String, JsonElement> command : device.commands) {
                    // Every table other than device_commands ignores PATCH and just answers the
                    // rows. A PATCH here answers 200 with the filtered rows whatever the Prefer
                    // header says, where PostgREST by default answers 204 with no body.
                    if (method.equals("PATCH") && matches(new JsonObject(command), query)) {
                        command.putAll((JsonObject) in);
                    }
                    rows.add(new JsonObject(command));
                }
                return ok(filter(rows, query));
            }
            case "rpc/device_patch_config": {
                int applied = 0;
                int skipped = 0;
                for (JsonElement op : (JsonArray) ((JsonObject) in).get("p_ops")) {
                    try {
                        device.config = ConfigOp.Companion.getJson().decodeFromJsonElement(ConfigOp.Companion.serializer(), op).apply(device.config);
                        applied++;
                    } catch (RuntimeException e) {
                        skipped++;
                    }
                }
                if (applied > 0) {
                    device.version++;
                }
                return ok(obj("version", device.version, "applied", applied, "skipped", skipped));
            }
            case "rpc/device_heartbeat": {
                device.heartbeat = ((JsonObject) in).get("p_state");
                device.heartbeatAt = Instant.now().toString();
                int pending = 0;
                for (Map<String, JsonElement> command : device.commands) {
                    pending += str(new JsonObject(command), "status").equals("pending") ? 1 : 0;
                }
                return ok(obj("ok", true, "pending_commands", pending));
            }
            case "rpc/device_get_update":
                return ok(offeredUpdate);
            case "rpc/device_request_help": {
                boolean already = device.helpRequestedAt != null && Instant.now().isBefore(device.helpRequestedAt.plusSeconds(HELP_OPEN_SECONDS));
                if (!already) {
                    device.helpRequestedAt = Instant.now();
                }
                return ok(obj("already", already));
            }
            default:
                return error(404, "no table " + table);
        }
    }

    private Object[] admin(String call, Map<String, String> query, JsonElement in) throws Exception {
        if (call.equals("approve")) {
            Code code = codes.get(query.get("code"));
            if (code == null || Instant.now().isAfter(code.expiresAt)) {
                return error(404, "no such code waiting");
            }
            code.approved = true;
            return ok(obj("approved", code.code));
        }
        if (call.equals("limit-pairing")) {
            limitPairing = Boolean.parseBoolean(query.get("on"));
            return ok(obj("limit_pairing", limitPairing));
        }
        if (call.equals("update")) {
            List<JsonElement> rows = new ArrayList<>();
            if (in instanceof JsonObject && !((JsonObject) in).isEmpty()) {
                rows.add(in);
            }
            offeredUpdate = new JsonArray(rows);
            return ok(offeredUpdate);
        }
        if (call.equals("devices")) {
            Map<String, JsonElement> out = new LinkedHashMap<>();
            for (Device d : devices.values()) {
                List<JsonElement> commands = new ArrayList<>();
                for (Map<String, JsonElement> command : d.commands) {
                    commands.add(new JsonObject(command));
                }
                out.put(d.id, obj("revoked", d.revoked, "config", configRow(d), "accounts", new JsonArray(new ArrayList<>(d.accounts)),
                        "commands", new JsonArray(commands), "heartbeat_at", d.heartbeatAt, "heartbeat", d.heartbeat,
                        "help_requested_at", d.helpRequestedAt == null ? null : d.helpRequestedAt.toString()));
            }
            return ok(new JsonObject(out));
        }
        Device device = devices.get(query.get("device"));
        if (device == null) {
            return error(404, "no such device");
        }
        switch (call) {
            case "config":
                device.config = ConfigOp.Companion.getJson().decodeFromJsonElement(ConfigOp.Companion.serializer(), in).apply(device.config);
                device.version++;
                return ok(configRow(device));
            case "account": {
                JsonObject a = (JsonObject) in;
                JsonObject payload = obj("password", str(a, "password"));
                JsonObject row = obj("id", UUID.randomUUID().toString(), "device_id", device.id, "label", str(a, "label"),
                        "host", str(a, "host"), "username", str(a, "username"), "kind", "PROXY",
                        "enc_payload", seal(device.publicKey, payload.toString()), "is_active", a.get("is_active") != null && a.get("is_active").toString().equals("true"),
                        "sort", device.accounts.size(), "updated_at", Instant.now().toString());
                device.accounts.add(row);
                return ok(row);
            }
            case "account-remove":
                device.accounts.removeIf(row -> str(row, "id").equals(query.get("id")));
                return ok(obj("removed", query.get("id")));
            case "command": {
                JsonObject c = (JsonObject) in;
                Map<String, JsonElement> command = new LinkedHashMap<>(obj("id", UUID.randomUUID().toString(), "device_id", device.id,
                        "type", str(c, "type"), "args", c.get("args") == null ? new JsonObject(Map.of()) : c.get("args"),
                        "status", "pending", "created_at", Instant.now().toString()));
                device.commands.add(command);
                return ok(new JsonObject(command));
            }
            case "revoke":
                device.revoked = true;
                return ok(obj("revoked", device.id));
            default:
                return error(404, "no call " + call);
        }
    }

    private JsonObject configRow(Device device) {
        return obj("device_id", device.id, "version", device.version,
                "config", ConfigOp.Companion.getJson().encodeToJsonElement(LocalConfig.Companion.serializer(), device.config));
    }

    /** PostgREST's {@code column=eq.value} filters; other parameters (select, order) are left alone. */
    private static JsonArray filter(List<JsonObject> rows, Map<String, String> query) {
        // Only eq. is applied here. A filter with any other operator, such as neq. or gt., is
        // skipped and lets every row through, where PostgREST would apply it. A repeated parameter
        // keeps only its last value, since query() stores one value per name.
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (matches(row, query)) {
                out.add(row);
            }
        }
        return new JsonArray(out);
    }

    private static boolean matches(JsonObject row, Map<String, String> query) {
        for (Map.Entry<String, String> filter : query.entrySet()) {
            if (filter.getValue().startsWith("eq.") && !str(row, filter.getKey()).equals(filter.getValue().substring(3))) {
                return false;
            }
        }
        return true;
    }

    /** An account payload sealed to the device's key: an AES-GCM key wrapped by RSA-OAEP, the IV and the ciphertext. */
    private JsonObject seal(String publicKey, String text) throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey key = generator.generateKey();
        byte[] iv = bytes(12);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        Base64.Encoder b64 = Base64.getEncoder();
        return obj("wrapped_key", b64.encodeToString(rsa(publicKey, key.getEncoded())), "iv", b64.encodeToString(iv),
                "ciphertext", b64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))));
    }

    private static byte[] rsa(String publicKeySpki, byte[] plain) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKeySpki)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
        return cipher.doFinal(plain);
    }

    private static String sha256Hex(String text) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private byte[] bytes(int size) {
        byte[] out = new byte[size];
        random.nextBytes(out);
        return out;
    }

    private static JsonObject obj(Object... pairs) {
        Map<String, JsonElement> out = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            out.put((String) pairs[i], value instanceof JsonElement ? (JsonElement) value
                    : value instanceof Number ? JsonElementKt.JsonPrimitive((Number) value)
                    : value instanceof Boolean ? JsonElementKt.JsonPrimitive((Boolean) value)
                    : JsonElementKt.JsonPrimitive((String) value));
        }
        return new JsonObject(out);
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value instanceof JsonPrimitive ? ((JsonPrimitive) value).getContent() : "";
    }

    private static Object[] ok(JsonElement body) {
        return new Object[]{200, body};
    }

    private static Object[] error(int status, String text) {
        return new Object[]{status, message(text)};
    }

    private static JsonObject message(String text) {
        return obj("message", text, "code", "error");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    out.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return out;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
