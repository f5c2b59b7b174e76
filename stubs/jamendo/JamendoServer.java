/*
 * Stand-in for Jamendo's API, which can't be reached here: a small HTTP server on this machine's
 * loopback that answers GET /v3.0/tracks/?search=..&limit=..&offset=.. in the shape of Jamendo's
 * answer, from the catalogue in catalogue.tsv beside this file, and serves each track's album
 * image (/image/<id>) and audio (/audio/<id>). The tests and the README's start command start it;
 * the system property jamendo.endpoint points JamendoApi at endpoint().
 */
package jamendo;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class JamendoServer {

    private static final Path FILES = Paths.get("stubs", "jamendo");

    private final List<String[]> catalogue = new ArrayList<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;

    public JamendoServer() throws IOException {
        for (String line : Files.readAllLines(FILES.resolve("catalogue.tsv"), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#")) {
                catalogue.add(line.split("\t"));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v3.0/tracks/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                tracks(exchange);
            }
        });
        // Every track gets the same album.png and track.mp3 from this stub, unlike Jamendo, where
        // each track has its own album image and audio.
        server.createContext("/image/", fileOfTrack("album.png", "image/png"));
        server.createContext("/audio/", fileOfTrack("track.mp3", "audio/mpeg"));
        server.start();
    }

    /** The address to give JamendoApi, ending in a slash as Retrofit's base URLs must. */
    public String endpoint() {
        return base() + "v3.0/tracks/";
    }

    public String base() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /** The query strings of the track searches received so far, in order. */
    public List<String> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    private void tracks(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query);
        Map<String, String> params = new HashMap<>();
        // Only search, limit and offset are used; a client_id parameter is ignored, unlike
        // Jamendo's API, which requires one.
        for (String pair : (query == null ? "" : query).split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        int offset = Integer.parseInt(params.containsKey("offset") ? params.get("offset") : "0");
        int limit = Integer.parseInt(params.containsKey("limit") ? params.get("limit") : "10");
        String search = params.containsKey("search") ? params.get("search").toLowerCase(Locale.ROOT) : "";
        List<Map<String, String>> results = new ArrayList<>();
        int matched = 0;
        for (String[] track : catalogue) {
            String text = (track[1] + "\n" + track[3] + "\n" + track[4]).toLowerCase(Locale.ROOT);
            if (text.contains(search) && matched++ >= offset && results.size() < limit) {
                Map<String, String> result = new LinkedHashMap<>();
                result.put("id", track[0]);
                result.put("name", track[1]);
                result.put("artist_id", track[2]);
                result.put("artist_name", track[3]);
                result.put("album_name", track[4]);
                result.put("album_image", base() + "image/" + track[0]);
                result.put("audiodownload", base() + "audio/" + track[0]);
                results.add(result);
            }
        }
        Map<String, Object> headers = new LinkedHashMap<>();
        headers.put("status", "success");
        headers.put("code", 0);
        headers.put("results_count", results.size());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("headers", headers);
        answer.put("results", results);
        send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Serves the named file for every track id of the catalogue, and 404 for any other path. */
    private HttpHandler fileOfTrack(final String file, final String type) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String id = path.substring(path.lastIndexOf('/') + 1);
                for (String[] track : catalogue) {
                    if (track[0].equals(id)) {
                        send(exchange, 200, type, Files.readAllBytes(FILES.resolve(file)));
                        return;
                    }
                }
                send(exchange, 404, "text/plain", ("no track " + id).getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
