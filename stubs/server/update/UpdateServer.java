/* Stand-in for the app's update server: the release manifest (releases/stable.json) and the APK it names, on 127.0.0.1, honouring Range; the APK is built at start with Debian's aapt and apksigner under a key of its own. */
package update;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;

/**
 * Offers version {@link #VERSION_CODE} of package {@code com.quadevo.tiviremote}, one above the
 * installed build. The manifest names the APK's SHA-256; the APK is signed (v1 to v3) with the
 * server's key, whose certificate {@link #certificateFile()} holds for the device to report as the
 * installed app's.
 */
public final class UpdateServer {
    public static final long VERSION_CODE = 26110908L;
    public static final String VERSION_NAME = "26.11.2";
    private static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    private static final String PASSWORD = "stand-in";

    private final HttpServer http;
    private final Path dir;
    private final byte[] apk;
    private volatile byte[] served;
    private volatile String manifestSha;
    private volatile long cutAfter = -1;
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<>());

    private UpdateServer(HttpServer http, Path dir, byte[] apk) {
        this.http = http;
        this.dir = dir;
        this.apk = apk;
        this.served = apk;
        this.manifestSha = sha256(apk);
    }

    /** Builds and signs the APK, then serves it on 127.0.0.1 at the given port (0 for a free one). */
    public static UpdateServer start(int port) throws IOException, InterruptedException {
        Path dir = Files.createTempDirectory("update-server");
        byte[] apk = buildApk(dir, "update");
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        UpdateServer server = new UpdateServer(http, dir, apk);
        http.createContext("/releases/stable.json", server::manifest);
        http.createContext("/apk/", server::apk);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The DER certificate of the key the APK is signed with. */
    public Path certificateFile() {
        return dir.resolve("update.cer");
    }

    public byte[] apk() {
        return apk;
    }

    /** Serves these bytes as the APK from now on (the manifest's SHA-256 stays). */
    public void serveApk(byte[] bytes) {
        served = bytes;
    }

    /** Names this SHA-256 in the manifest from now on. */
    public void offerSha256(String sha) {
        manifestSha = sha;
    }

    /** Builds the same APK signed with another, new key, serves it and names its SHA-256. */
    public void serveApkSignedWithAnotherKey() throws IOException, InterruptedException {
        byte[] other = buildApk(Files.createTempDirectory(dir, "other"), "other");
        served = other;
        manifestSha = sha256(other);
    }

    /** The next APK download sends this many bytes and drops the connection. */
    public void cutNextDownloadAfter(long bytes) {
        cutAfter = bytes;
    }

    /** The Range header of each APK request ("" for none). */
    public List<String> ranges() {
        return ranges;
    }

    public void stop() {
        http.stop(0);
    }

    private void manifest(HttpExchange exchange) throws IOException {
        String json = "{\"version_code\":" + VERSION_CODE + ",\"version_name\":\"" + VERSION_NAME + "\","
                + "\"apk_url\":\"" + baseUrl() + "/apk/tiviremote-" + VERSION_CODE + ".apk\","
                + "\"sha256\":\"" + manifestSha + "\",\"notes\":\"Faster channel switching.\"}";
        send(exchange, 200, json.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private void apk(HttpExchange exchange) throws IOException {
        byte[] bytes = served;
        String range = exchange.getRequestHeaders().getFirst("Range");
        ranges.add(range == null ? "" : range);
        int from = 0;
        if (range != null && range.matches("bytes=\\d+-")) {
            from = Integer.parseInt(range.substring(6, range.length() - 1));
            if (from >= bytes.length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                send(exchange, 416, new byte[0], "text/plain");
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
        long cut = cutAfter;
        cutAfter = -1;
        OutputStream out = exchange.getResponseBody();
        if (cut >= 0) {
            out.write(bytes, from, (int) Math.min(cut, bytes.length - from));
            out.flush();
            // Drops the connection short of the length it announced.
            exchange.close();
            return;
        }
        out.write(bytes, from, bytes.length - from);
        exchange.close();
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** aapt packages a manifest-only APK; keytool makes the key; apksigner signs the APK with it. */
    private static byte[] buildApk(Path dir, String alias) throws IOException, InterruptedException {
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"com.quadevo.tiviremote\""
                        + " android:versionCode=\"" + VERSION_CODE + "\" android:versionName=\"" + VERSION_NAME + "\">\n"
                        + "  <uses-sdk android:minSdkVersion=\"24\" />\n  <application android:label=\"TiviRemote\" />\n</manifest>\n");
        run(dir, "aapt", "package", "-f", "-M", "AndroidManifest.xml", "-I", FRAMEWORK, "-F", "unsigned.apk");
        run(dir, "keytool", "-genkeypair", "-keystore", alias + ".p12", "-storetype", "PKCS12", "-storepass", PASSWORD,
                "-keypass", PASSWORD, "-alias", alias, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=TiviRemote update stand-in " + alias);
        // No v4 signature file beside the APK: the app downloads the APK alone.
        run(dir, "apksigner", "sign", "--ks", alias + ".p12", "--ks-pass", "pass:" + PASSWORD, "--min-sdk-version", "24",
                "--v4-signing-enabled", "false", "--out", "signed.apk", "unsigned.apk");
        try (InputStream in = new FileInputStream(dir.resolve(alias + ".p12").toFile())) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, PASSWORD.toCharArray());
            Files.write(dir.resolve(alias + ".cer"), store.getCertificate(alias).getEncoded());
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        return Files.readAllBytes(dir.resolve("signed.apk"));
    }

    private static void run(Path dir, String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + " failed: " + output);
        }
    }

    public static String sha256(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
