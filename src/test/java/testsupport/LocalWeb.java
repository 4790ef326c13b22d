/*
 * Runs an HTTP server on a free loopback port and points the JVM's plain-HTTP proxy at it, so
 * requests to any http host land in one handler. Tests register bodies by full address through
 * serve or dropAfter; the handler rebuilds each request's full address, logs it with its headers,
 * and answers from the shared maps or with 404. The proxy properties and http-request's connection
 * factory are process-wide, so close must run before another instance starts.
 */
package testsupport;

import com.github.kevinsawicki.http.HttpRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A web server on this machine for the tests. It is also set as Java's HTTP proxy, so the app's
 * own addresses (http://brondby.com/rss, ...) reach it as written; pages are served by their full
 * address, and every request is recorded with its headers.
 */
public final class LocalWeb implements AutoCloseable {

    /** One request the server received. */
    public static final class Request {
        public final String url;
        public final Map<String, String> headers;

        Request(String url, Map<String, String> headers) {
            this.url = url;
            this.headers = headers;
        }

        /**
         * Case-insensitive: the handler stores every header name lowercased, with only its first
         * value.
         */
        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /**
     * For an address with no path (http://sydsidenbrondby.dk) Java asks a proxy for
     * "GET http://sydsidenbrondby.dk", which HttpServer can't route; the app's HTTP library
     * (http-request) then asks for "/", as a browser would.
     */
    private static final HttpRequest.ConnectionFactory ROOT_PATH = new HttpRequest.ConnectionFactory() {
        @Override
        public HttpURLConnection create(URL url) throws IOException {
            return (HttpURLConnection) withPath(url).openConnection();
        }

        @Override
        public HttpURLConnection create(URL url, Proxy proxy) throws IOException {
            return (HttpURLConnection) withPath(url).openConnection(proxy);
        }
    };

    private static URL withPath(URL url) throws IOException {
        return url.getPath().isEmpty() ? new URL(url, "/" + (url.getQuery() == null ? "" : "?" + url.getQuery())) : url;
    }

    private final HttpServer server;
    /**
     * bodies, types and dropped share one lock, on bodies, because handler threads read them while
     * the test writes; all three are keyed by key().
     */
    private final Map<String, byte[]> bodies = new HashMap<>();
    private final Map<String, String> types = new HashMap<>();
    private final List<String> dropped = new ArrayList<>();
    /**
     * The handler appends from the server's thread; requests() copies under the list's own lock,
     * as iterating a synchronized list requires.
     */
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    private LocalWeb() throws IOException {
        // Port 0 lets the system choose a free port, read back through port().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            // Through the proxy the request line holds an absolute URI with its host; a direct
            // request to base() has only a path, so the host comes from the Host header with its
            // port cut off.
            String host = uri.getHost() != null ? uri.getHost()
                    : exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
            String url = "http://" + host + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            requests.add(new Request(url, headers));
            byte[] body;
            String type;
            boolean drop;
            synchronized (bodies) {
                body = bodies.get(url);
                type = types.get(url);
                drop = dropped.contains(url);
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", type);
                // a dropped page is sent in chunks, and the connection goes before the last one
                exchange.sendResponseHeaders(200, drop ? 0 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.flush();
                if (drop) {
                    // The exception leaves the handler before out.close() and exchange.close(), so
                    // the final chunk is never written.
                    throw new IOException("connection dropped");
                }
                out.close();
            }
            exchange.close();
        });
        server.start();
        // Read by every later HttpURLConnection in the JVM until close() clears them.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
        HttpRequest.setConnectionFactory(ROOT_PATH);
    }

    /** Starts the server and points Java's HTTP proxy setting at it. */
    public static LocalWeb start() throws IOException {
        return new LocalWeb();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Address of this server itself, for a page asked for directly: base() + "/path". */
    public String base() {
        return "http://127.0.0.1:" + port();
    }

    /** Serves body at url: a full address such as "http://brondby.com/rss" (https is served as http). */
    public LocalWeb serve(String url, String contentType, byte[] body) {
        String key = key(url);
        synchronized (bodies) {
            bodies.put(key, body);
            types.put(key, contentType);
        }
        return this;
    }

    /** The address a request for url arrives under: https as http, no port. */
    private static String key(String url) {
        return url.replaceFirst("^https:", "http:").replaceFirst("^(http://[^/:]+):\\d+", "$1");
    }

    public LocalWeb serve(String url, String contentType, String body) {
        return serve(url, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends the start of the page at url, then drops the connection, as a network that goes mid-download. */
    public LocalWeb dropAfter(String url, String contentType, String start) {
        synchronized (bodies) {
            // Flagged before serve() stores the body, so no request finds the body without its
            // drop flag.
            dropped.add(key(url));
        }
        return serve(url, contentType, start);
    }

    /** The requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
        // Null puts http-request's default factory back.
        HttpRequest.setConnectionFactory(null);
    }
}
