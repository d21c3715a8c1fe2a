// Stand-in for the maker's marketing server, which can't be had here. It serves, on loopback only,
// the slide list in slides.json beside this file at /marketingstatus.php, with {base} replaced by
// its own address, and the slide images that the list names.
package marketing;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class MarketingServer {

    /**
     * Starts serving the files of dir on the given port, 0 for any free one.
     */
    public static HttpServer start(final Path dir, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring(1);
                byte[] body = null;
                if (name.equals("marketingstatus.php")) {
                    String json = new String(Files.readAllBytes(dir.resolve("slides.json")), StandardCharsets.UTF_8);
                    body = json.replace("{base}", base).getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                } else if (name.matches("[\\w-]+\\.png") && Files.exists(dir.resolve(name))) {
                    body = Files.readAllBytes(dir.resolve(name));
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                }
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(Paths.get("stubs/marketing"), port);
        System.out.println("Slide list at http://127.0.0.1:" + server.getAddress().getPort() + "/marketingstatus.php");
    }
}
