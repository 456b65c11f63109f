// Stand-in for the app's API (https://vpn-api.example/usa%20vpn2/api.php), which can't be had here.
// It answers ?action=NAME with the file NAME.json of its data folder (stubs/api by default):
// get_all_Servers.json and get_ad_ids.json. Fetch_Service's URL stays as written: the stand-in is
// an HTTPS proxy on this machine for the JVM's proxy settings (https.proxyHost=127.0.0.1,
// https.proxyPort=PORT). It answers every CONNECT itself, over TLS with a certificate for
// vpn-api.example that the JDK's keytool makes once a run; serveThisJvm() trusts it.
// Alone, from the project's root: java stubs/api/apistub/ApiStub.java [PORT [DATA_FOLDER]]
// and then: curl -k -x 127.0.0.1:PORT 'https://vpn-api.example/usa%20vpn2/api.php?action=get_ad_ids'
package apistub;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class ApiStub {
    private static final Pattern ACTION = Pattern.compile("(?:^|&)action=(\\w+)");
    private static final String HOST = "vpn-api.example";
    private static final char[] PASSWORD = "apistub".toCharArray();
    private static KeyStore keys;
    private final HttpsServer server;
    private final ServerSocket proxy;
    private final SSLContext client;
    private final AtomicInteger answered = new AtomicInteger();

    /**
     * Serves the data folder through a proxy on this port of the loopback address (0: any free
     * port).
     */
    public ApiStub(int port, Path data) throws IOException, GeneralSecurityException, InterruptedException {
        if (keys == null) {
            keys = certificate();
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry(HOST, keys.getCertificate(HOST));
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trusted);
        client = SSLContext.getInstance("TLS");
        client.init(null, trustManagers.getTrustManagers(), null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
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
        proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!proxy.isClosed()) {
                try {
                    Socket connection = proxy.accept();
                    new Thread(() -> tunnel(connection)).start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "apistub-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * A key and a self-signed certificate for vpn-api.example, made by the JDK's keytool.
     */
    private static KeyStore certificate() throws IOException, GeneralSecurityException, InterruptedException {
        Path folder = Files.createTempDirectory("apistub");
        Path file = folder.resolve("api.p12");
        try {
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", HOST, "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                    "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-storetype", "PKCS12",
                    "-keystore", file.toString(), "-storepass", new String(PASSWORD))
                    .redirectErrorStream(true).start();
            byte[] output = keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool: " + new String(output, StandardCharsets.UTF_8));
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(file)) {
                keys.load(in, PASSWORD);
            }
            return keys;
        } finally {
            Files.deleteIfExists(file);
            Files.delete(folder);
        }
    }

    /**
     * Answers one proxy connection: reads the CONNECT request, then joins the caller to the HTTPS
     * server until either side closes.
     */
    private void tunnel(Socket connection) {
        try (Socket caller = connection; Socket https = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = caller.getInputStream();
            StringBuilder request = new StringBuilder();
            for (int b; request.indexOf("\r\n\r\n") < 0 && (b = in.read()) >= 0; ) {
                request.append((char) b);
            }
            if (!request.toString().startsWith("CONNECT ")) {
                caller.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            caller.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread upstream = new Thread(() -> {
                try {
                    in.transferTo(https.getOutputStream());
                    https.shutdownOutput();
                } catch (IOException closed) {
                    // the other direction ends the tunnel
                }
            });
            upstream.start();
            https.getInputStream().transferTo(caller.getOutputStream());
            caller.shutdownOutput();
            upstream.join();
        } catch (IOException | InterruptedException closed) {
            // a caller that goes away ends its tunnel
        }
    }

    public int port() {
        return proxy.getLocalPort();
    }

    /**
     * How many requests have been answered so far.
     */
    public int answered() {
        return answered.get();
    }

    /**
     * Sends this JVM's HTTPS through the stand-in and trusts its certificate, as a phone does
     * with a proxy and a certificate that its user installs.
     */
    public void serveThisJvm() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port()));
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
    }

    public void stop() throws IOException {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        proxy.close();
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/api");
        ApiStub stub = new ApiStub(port, data);
        System.out.println("API stand-in: HTTPS proxy on 127.0.0.1:" + stub.port() + ", serving " + data);
    }
}
