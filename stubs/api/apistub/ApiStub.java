// Stand-in for the app's API (http://vpn-api.example/usa%20vpn2/api.php), which can't be had here.
// It answers ?action=NAME with the file NAME.json of its data folder (stubs/api by default):
// get_all_Servers.json and get_ad_ids.json. Fetch_Service's URL stays as written: the JVM's proxy
// settings (http.proxyHost=127.0.0.1, http.proxyPort=PORT) send the app's requests here.
// Alone, from the project's root: java stubs/api/apistub/ApiStub.java [PORT [DATA_FOLDER]]
package apistub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiStub {
    private static final Pattern ACTION = Pattern.compile("(?:^|&)action=(\\w+)");
    private final HttpServer server;
    private final AtomicInteger answered = new AtomicInteger();

    /**
     * Serves the data folder on this port of the loopback address (0: any free port).
     */
    public ApiStub(int port, Path data) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            Matcher action = ACTION.matcher(query == null ? "" : query);
            Path reply = action.find() ? data.resolve(action.group(1) + ".json") : null;
            byte[] body = reply != null && Files.isRegularFile(reply) ? Files.readAllBytes(reply) : null;
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
            answered.incrementAndGet();
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * How many requests have been answered so far.
     */
    public int answered() {
        return answered.get();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/api");
        ApiStub stub = new ApiStub(port, data);
        System.out.println("API stand-in on 127.0.0.1:" + stub.port() + ", serving " + data);
    }
}
