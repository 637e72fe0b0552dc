/*
 * Stand-in for the app's two hosts, the wallpaper host and the promo host, which can't be had here:
 * one HTTP server on 127.0.0.1 that serves the files under stubs/host/data by each request's host
 * and path. The JVM's http.proxyHost/http.proxyPort settings send the app's plain-http requests
 * (Volley's and Glide's) to it, so the URLs in the code stay as written.
 */
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

public class StubHost {

    private static final Path DATA = Paths.get("stubs/host/data").toAbsolutePath();

    /** Every URL asked for, in order. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    private static HttpServer server;

    /** Starts the server once and points the JVM's plain-http proxy at it. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            requests.add(uri.toString());
            Path file = DATA.resolve(uri.getHost() + uri.getPath());
            boolean found = Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /**
     * Runs what is due on the main looper, where the answers arrive, until done holds; fails after
     * about ten seconds. The looper's clock stays still: the app's own delays pass only when the
     * caller lets them.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for the stub host's answers");
    }
}
