/*
 * Replacement of the YouTube Data API v3 (a server that can't be reached from these machines) for
 * the start and the tests: answers the two calls that YouTubeManager makes, search and channels,
 * from a plain data file of channels and their videos, and serves the thumbnails that the file
 * names from the thumbnails folder beside it.
 */
package youtubeapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class YouTubeDataApi {

    private static class Channel {
        String id, title, thumbnail;
        final List<String[]> videos = new ArrayList<>(); // id, title, description, thumbnail
    }

    private final Map<String, Channel> mChannels = new LinkedHashMap<>();
    private final Path mThumbnails;
    private HttpServer mServer;

    /**
     * Reads the data file: "channel | id | title | thumbnail" lines, each followed by its
     * "video | id | title | description | thumbnail" lines; # starts a comment.
     */
    public YouTubeDataApi(Path data) throws IOException {
        mThumbnails = data.resolveSibling("thumbnails");
        Channel channel = null;
        for (String line : Files.readAllLines(data)) {
            String[] fields = line.split("\\|");
            for (int i = 0; i < fields.length; i++) fields[i] = fields[i].trim();
            if (fields[0].equals("channel")) {
                channel = new Channel();
                channel.id = fields[1];
                channel.title = fields[2];
                channel.thumbnail = fields[3];
                mChannels.put(channel.id, channel);
            } else if (fields[0].equals("video") && channel != null) {
                channel.videos.add(new String[]{fields[1], fields[2], fields[3], fields[4]});
            }
        }
    }

    /**
     * Listens on a free loopback port; returns the API's base address, as YouTubeManager wants it.
     */
    public String start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/youtube/v3/", this::answer);
        mServer.createContext("/thumbnails/", this::thumbnail);
        mServer.start();
        return base() + "youtube/v3/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int at = pair.indexOf('=');
                if (at > 0) query.put(pair.substring(0, at), URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        String call = exchange.getRequestURI().getPath().substring("/youtube/v3/".length());
        try {
            // Any non-empty key passes here, unlike the real API, which rejects a key it does not
            // know; and only part=snippet is answered, where the real API also takes other parts
            // such as id.
            if (query.getOrDefault("key", "").isEmpty())
                send(exchange, 403, error(403, "The request is missing a valid API key.").toString(), "application/json");
            else if (!"snippet".equals(query.get("part")))
                send(exchange, 400, error(400, "'" + query.get("part") + "' is not a part that this replacement answers.").toString(), "application/json");
            else if (call.equals("search"))
                send(exchange, 200, search(query.get("channelId"), query.getOrDefault("maxResults", "5")).toString(), "application/json");
            else if (call.equals("channels"))
                send(exchange, 200, channels(query.getOrDefault("id", "")).toString(), "application/json");
            else
                send(exchange, 404, error(404, "Not found").toString(), "application/json");
        } catch (JSONException | NumberFormatException e) {
            send(exchange, 400, "{\"error\":{\"code\":400,\"message\":\"Invalid value\"}}", "application/json");
        }
    }

    private JSONObject search(String channelId, String maxResults) throws JSONException {
        JSONArray items = new JSONArray();
        Channel channel = mChannels.get(channelId);
        if (channel != null) {
            // Only videos come back, in file order, and maxResults is not held to 0 to 50; the
            // real search orders by relevance by default and can also list channels and playlists.
            for (String[] video : channel.videos.subList(0, Math.min(Integer.parseInt(maxResults), channel.videos.size()))) {
                // Only a high thumbnail is given, where the real search snippet also has default
                // and medium.
                JSONObject snippet = new JSONObject()
                        .put("title", video[1])
                        .put("description", video[2])
                        .put("thumbnails", new JSONObject().put("high", new JSONObject().put("url", base() + "thumbnails/" + video[3])));
                items.put(new JSONObject().put("id", new JSONObject().put("videoId", video[0])).put("snippet", snippet));
            }
        }
        // The answer holds only items, with no nextPageToken or pageInfo as the real API sends, so
        // no further page can be asked for.
        return new JSONObject().put("items", items);
    }

    private JSONObject channels(String ids) throws JSONException {
        JSONArray items = new JSONArray();
        for (String id : ids.split(",")) {
            Channel channel = mChannels.get(id);
            if (channel == null) continue;
            // Only a default thumbnail is given, where the real channel snippet also has medium
            // and high.
            JSONObject snippet = new JSONObject()
                    .put("title", channel.title)
                    .put("thumbnails", new JSONObject().put("default", new JSONObject().put("url", base() + "thumbnails/" + channel.thumbnail)));
            items.put(new JSONObject().put("id", channel.id).put("snippet", snippet));
        }
        return new JSONObject().put("items", items);
    }

    private static JSONObject error(int code, String message) throws JSONException {
        return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message));
    }

    private void thumbnail(HttpExchange exchange) throws IOException {
        Path file = mThumbnails.resolve(exchange.getRequestURI().getPath().substring("/thumbnails/".length())).normalize();
        if (file.startsWith(mThumbnails) && Files.isRegularFile(file))
            send(exchange, 200, Files.readAllBytes(file), "image/png");
        else
            send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    private static void send(HttpExchange exchange, int status, String body, String type) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8), type);
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
