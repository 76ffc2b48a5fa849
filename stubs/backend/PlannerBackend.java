// Stand-in for the planner's backend: its four mobile paths over HTTPS on 127.0.0.1:443.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Keeps the devices, logins and push tokens it is sent and answers from them. The version check
 * answers 426 to an app version (header X-App-Version) below the minimum it is started with. Its
 * key pair for mobile.example sits in the trust store the JVM is given (javax.net.ssl.trustStore).
 */
public final class PlannerBackend {
    private static final String PATH = "/tpm/mobile/planner/";

    public final HttpsServer server;
    private final String minimumVersion;
    /** Device info by device id, as last sent. */
    public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** The login call by device id, until the device logs out. */
    public final Map<String, JsonObject> logins = new ConcurrentHashMap<>();
    /** Push token by device id. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    private PlannerBackend(String minimumVersion) throws Exception {
        this.minimumVersion = minimumVersion;
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.trustStore")), password), password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext(PATH, this::handle);
    }

    public static PlannerBackend start(String minimumVersion) throws Exception {
        PlannerBackend backend = new PlannerBackend(minimumVersion);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring(PATH.length());
        try {
            if (call.equals("appVersion")) {
                boolean upToDate = compare(exchange.getRequestHeaders().getFirst("X-App-Version"), minimumVersion) >= 0;
                answer(exchange, upToDate ? 200 : 426, "{\"upToDate\":" + upToDate + "}");
                return;
            }
            JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            String device = body.get("deviceId").getAsString();
            switch (call) {
                case "login":
                    logins.put(device, body);
                    break;
                case "logout":
                    logins.remove(device);
                    break;
                case "updateRegistrationToken":
                    tokens.put(device, body.get("pushMessageId").getAsString());
                    break;
                default:
                    answer(exchange, 404, "{}");
                    return;
            }
            devices.put(device, body.getAsJsonObject("deviceInfo"));
            JsonObject state = new JsonObject();
            state.addProperty("deviceId", device);
            state.addProperty("loggedIn", logins.containsKey(device));
            state.addProperty("pushMessageId", tokens.get(device));
            answer(exchange, 200, state.toString());
        } catch (RuntimeException e) {
            answer(exchange, 400, "{}");
        }
    }

    /** Compares dotted versions part by part as numbers; a missing version is the lowest. */
    private static int compare(String version, String other) {
        if (version == null) {
            return -1;
        }
        String[] parts = version.split("\\.");
        String[] others = other.split("\\.");
        for (int i = 0; i < Math.max(parts.length, others.length); i++) {
            int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int otherPart = i < others.length ? Integer.parseInt(others[i]) : 0;
            if (part != otherPart) {
                return Integer.compare(part, otherPart);
            }
        }
        return 0;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
