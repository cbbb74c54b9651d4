// Stand-in for the servers the app talks to, answering on this machine from data.json beside this
// file: the stations API (http://stations.example/api/: category index, a category's stations,
// station search), the sync stamp (http://tuneharbor.example/config.json), the YouTube Data API v3
// search (https://www.googleapis.com/youtube/v3/search), each station's audio stream with ICY
// "now playing" titles, and the station and video images. The app's Retrofit requests reach it
// through the calvimex.server setting (AppController); the links in its answers point at itself.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StandInServer implements HttpHandler {

    /** Bytes of one silent MPEG-1 Layer III frame (128 kbit/s, 44.1 kHz); 20 frames between titles. */
    private static final int FRAME = 417, METAINT = 20 * FRAME;
    /** A stream ends after this long even when the client keeps reading. */
    private static final long STREAM_MILLIS = 5 * 60 * 1000;

    /** The loaded data file; tests may change it (e.g. the config flags) while the server runs. */
    public final JsonObject data;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("data.json");
        try (Reader reader = new InputStreamReader(in != null ? in : new FileInputStream("stubs/standin/server/data.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the given port (0: any free port). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Stops listening and ends the open streams. */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The title a station's stream sends now: its song list, one song every songSeconds. */
    public String currentTitle(int stationId) {
        JsonArray songs = find("stations", String.valueOf(stationId)).getAsJsonArray("songs");
        long slot = System.currentTimeMillis() / (data.get("songSeconds").getAsLong() * 1000);
        return songs.get((int) (slot % songs.size())).getAsString();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Stand-in server at " + server.url() + "; run the app with -Dcalvimex.server=" + server.url());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = host != null ? "http://" + host : url();
            String[] parts = path.split("/");
            if (path.equals("/api/Taxonomy/get_taxonomy_index/") && "track_genre".equals(query.get("taxonomy"))) {
                json(exchange, categories());
            } else if (path.equals("/api/get_posts/")) {
                json(exchange, posts(base, query.get("track_genre_id"), null, query.get("count")));
            } else if (path.equals("/api/get_search_results/")) {
                json(exchange, posts(base, null, query.get("search"), query.get("count")));
            } else if (path.equals("/config.json")) {
                json(exchange, data.get("config"));
            } else if (path.equals("/youtube/v3/search")) {
                json(exchange, videos(base, query.get("q"), query.get("maxResults")));
            } else if (parts.length == 3 && parts[1].equals("stream") && find("stations", parts[2]) != null) {
                stream(exchange, find("stations", parts[2]));
            } else if (parts.length == 4 && parts[1].equals("images") && parts[3].endsWith(".png")
                    && find(parts[2], parts[3].substring(0, parts[3].length() - 4)) != null) {
                image(exchange, find(parts[2], parts[3].substring(0, parts[3].length() - 4)), query);
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } catch (InterruptedException e) {
            // stop() ends the open streams
        } finally {
            exchange.close();
        }
    }

    /** The entry of data's array with this id, or null. */
    private JsonObject find(String array, String id) {
        if (data.has(array) && data.get(array).isJsonArray()) {
            for (JsonElement element : data.getAsJsonArray(array)) {
                if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The category index, each category's post_count counted from the stations. */
    private JsonObject categories() {
        JsonArray terms = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject term = element.getAsJsonObject().deepCopy();
            term.add("post_count", posts("", term.get("id").getAsString(), null, null).get("count_total"));
            terms.add(term);
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", "ok");
        result.addProperty("count", terms.size());
        result.add("terms", terms);
        return result;
    }

    /** The stations in a category (genre) or whose name holds every search word, at most count. */
    private JsonObject posts(String base, String genre, String search, String count) {
        JsonArray posts = new JsonArray();
        int total = 0, limit = count != null ? Integer.parseInt(count) : Integer.MAX_VALUE;
        for (JsonElement element : data.getAsJsonArray("stations")) {
            JsonObject station = element.getAsJsonObject(), post = station.getAsJsonObject("post").deepCopy();
            boolean inGenre = genre == null;
            for (JsonElement category : station.getAsJsonArray("categories")) {
                inGenre |= category.getAsString().equals(genre);
            }
            if (!inGenre || search != null && !matches(post.get("customfield_radiostation_name").getAsString(), search, true)
                    || total++ >= limit) {
                continue;
            }
            String id = station.get("id").getAsString();
            post.addProperty("id", station.get("id").getAsInt());
            post.addProperty("url", base + "/stream/" + id);
            post.addProperty("customfield_music_link_1", base + "/stream/" + id);
            post.addProperty("customfield_radioimage_url", base + "/images/stations/" + id + ".png");
            posts.add(post);
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", "ok");
        result.addProperty("count", posts.size());
        result.addProperty("count_total", total);
        result.add("posts", posts);
        return result;
    }

    /** YouTube search: the videos whose title, channel or description holds any word of q. */
    private JsonObject videos(String base, String q, String maxResults) {
        JsonArray items = new JsonArray();
        int total = 0, limit = maxResults != null ? Integer.parseInt(maxResults) : 5;
        for (JsonElement element : data.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject(), snippet = video.getAsJsonObject("snippet").deepCopy();
            String text = snippet.get("title").getAsString() + " " + snippet.get("channelTitle").getAsString() + " "
                    + snippet.get("description").getAsString();
            if (q != null && !matches(text, q, false) || total++ >= limit) {
                continue;
            }
            String id = video.get("id").getAsString();
            JsonObject thumbnails = new JsonObject();
            thumbnails.add("default", thumbnail(base, id, 120, 90));
            thumbnails.add("medium", thumbnail(base, id, 320, 180));
            thumbnails.add("high", thumbnail(base, id, 480, 360));
            snippet.add("thumbnails", thumbnails);
            JsonObject videoId = new JsonObject();
            videoId.addProperty("kind", "youtube#video");
            videoId.addProperty("videoId", id);
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#searchResult");
            item.add("id", videoId);
            item.add("snippet", snippet);
            items.add(item);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", total);
        pageInfo.addProperty("resultsPerPage", items.size());
        JsonObject result = new JsonObject();
        result.addProperty("kind", "youtube#searchListResponse");
        result.add("pageInfo", pageInfo);
        result.add("items", items);
        return result;
    }

    private static JsonObject thumbnail(String base, String id, int width, int height) {
        JsonObject thumbnail = new JsonObject();
        thumbnail.addProperty("url", base + "/images/videos/" + id + ".png?w=" + width + "&h=" + height);
        thumbnail.addProperty("width", width);
        thumbnail.addProperty("height", height);
        return thumbnail;
    }

    /** True when every word (all) or any word (!all) of words occurs in text, ignoring case. */
    private static boolean matches(String text, String words, boolean all) {
        boolean any = false;
        for (String word : words.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            boolean found = text.toLowerCase(Locale.ROOT).contains(word);
            if (all && !found) {
                return false;
            }
            any |= found;
        }
        return any;
    }

    /**
     * Silent audio, paced at 128 kbit/s, until the client leaves or STREAM_MILLIS pass. Asked with
     * "Icy-MetaData: 1", every METAINT audio bytes are followed by a metadata block: a length byte
     * L, then L*16 bytes of StreamTitle='...'; padded with zeros. A station marked down answers 503.
     */
    private void stream(HttpExchange exchange, JsonObject station) throws IOException, InterruptedException {
        if (station.has("down") && station.get("down").getAsBoolean()) {
            send(exchange, 503, "text/plain", "Station off the air".getBytes(StandardCharsets.UTF_8));
            return;
        }
        boolean icy = "1".equals(exchange.getRequestHeaders().getFirst("Icy-MetaData"));
        exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
        exchange.getResponseHeaders().set("icy-name", station.getAsJsonObject("post").get("customfield_radiostation_name").getAsString());
        if (icy) {
            exchange.getResponseHeaders().set("icy-metaint", String.valueOf(METAINT));
        }
        exchange.sendResponseHeaders(200, 0);
        byte[] audio = new byte[METAINT];
        for (int i = 0; i < METAINT; i += FRAME) {
            audio[i] = (byte) 0xFF;
            audio[i + 1] = (byte) 0xFB;
            audio[i + 2] = (byte) 0x90;
        }
        OutputStream out = exchange.getResponseBody();
        for (long end = System.currentTimeMillis() + STREAM_MILLIS; System.currentTimeMillis() < end; Thread.sleep(METAINT * 1000L / 16000)) {
            out.write(audio);
            if (icy) {
                byte[] title = ("StreamTitle='" + currentTitle(station.get("id").getAsInt()) + "';").getBytes(StandardCharsets.UTF_8);
                byte[] meta = new byte[1 + (title.length + 15) / 16 * 16];
                meta[0] = (byte) ((title.length + 15) / 16);
                System.arraycopy(title, 0, meta, 1, title.length);
                out.write(meta);
            }
            out.flush();
        }
    }

    /** A solid PNG in the entry's colour, w x h from the query (default 96, at most 1024). */
    private static void image(HttpExchange exchange, JsonObject entry, Map<String, String> query) throws IOException {
        int width = Math.min(1024, Integer.parseInt(query.containsKey("w") ? query.get("w") : "96"));
        int height = Math.min(1024, Integer.parseInt(query.containsKey("h") ? query.get("h") : "96"));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(entry.get("color").getAsString()).getRGB();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw != null ? raw.split("&") : new String[0]) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void json(HttpExchange exchange, JsonElement body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
    }
}
