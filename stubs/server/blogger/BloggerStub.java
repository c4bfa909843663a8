// Stand-in for the Blogger API v3, which can't be reached here: a small HTTP server on 127.0.0.1
// that answers the paths the app asks for (the blog, its posts and pages, a post search and a
// post's comments) from the data file blog.json beside it, ten items a page, pageToken choosing
// the page. Point the app at it with -Dblogger.origin=<origin()>.
package blogger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BloggerStub {
    static final String DATA = "stubs/server/blogger/blog.json";
    static final String ORIGIN = "https://www.googleapis.com";
    /**
     * Pages always hold up to ten items; the real API honours a maxResults parameter, which this
     * stub ignores.
     */
    static final int PAGE_SIZE = 10;
    private static final Pattern PATH =
            Pattern.compile("/blogger/v3/blogs/([^/]+)(?:/(posts|pages)(?:/search|/([^/]+)/comments)?)?");

    private final JSONObject blog;
    private final HttpServer server;

    public BloggerStub() throws IOException, JSONException {
        blog = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The origin to give the app in place of https://www.googleapis.com. */
    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer;
        try {
            // Only pageToken and q are read from the query; the real API requires an API key or
            // authorization for these calls, while this stub ignores key.
            answer = answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()));
            if (answer == null) {
                status = 404;
                answer = error(404, "Not Found");
            }
        } catch (IllegalArgumentException e) {
            status = 400;
            answer = error(400, e.getMessage());
        } catch (JSONException e) {
            status = 500;
            answer = error(500, e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, Map<String, String> query) throws JSONException {
        Matcher m = PATH.matcher(path);
        if (!m.matches()) {
            return null;
        }
        String blogId = m.group(1);
        JSONArray posts = blog.getJSONArray("posts");
        if (m.group(2) == null) {
            JSONObject info = new JSONObject(blog.toString());
            info.remove("posts");
            info.remove("pages");
            // Any blog ID is accepted and echoed back with the same data, whereas the real API
            // answers an unknown blog with 404.
            info.put("id", blogId);
            info.put("posts", new JSONObject().put("totalItems", posts.length()));
            info.put("pages", new JSONObject().put("totalItems", blog.getJSONArray("pages").length()));
            return info;
        }
        if (m.group(2).equals("pages")) {
            return page(blog.getJSONArray("pages"), query.get("pageToken"), "blogger#pageList");
        }
        if (m.group(3) != null) {
            JSONObject post = find(posts, m.group(3));
            return post == null ? null : page(post.optJSONArray("comments"), query.get("pageToken"), "blogger#commentList");
        }
        JSONArray items = new JSONArray();
        String q = path.endsWith("/search") ? query.getOrDefault("q", "").toLowerCase(Locale.ROOT) : null;
        for (int i = 0; i < posts.length(); i++) {
            JSONObject post = new JSONObject(posts.getJSONObject(i).toString());
            if (q != null && !(post.getString("title") + " " + post.getString("content")).toLowerCase(Locale.ROOT).contains(q)) {
                continue;
            }
            JSONArray comments = (JSONArray) post.remove("comments");
            post.put("replies", new JSONObject()
                    .put("totalItems", String.valueOf(comments == null ? 0 : comments.length()))
                    .put("selfLink", ORIGIN + "/blogger/v3/blogs/" + blogId + "/posts/" + post.getString("id") + "/comments"));
            items.put(post);
        }
        return page(items, query.get("pageToken"), "blogger#postList");
    }

    /** One page of the items; the token is the index of the page's first item. */
    private static JSONObject page(JSONArray items, String pageToken, String kind) throws JSONException {
        int start = 0;
        if (pageToken != null && !pageToken.isEmpty()) {
            try {
                start = Integer.parseInt(pageToken);
            } catch (NumberFormatException e) {
                start = -1;
            }
            if (start < 0 || start >= (items == null ? 0 : items.length())) {
                throw new IllegalArgumentException("Invalid pageToken: " + pageToken);
            }
        }
        JSONObject answer = new JSONObject().put("kind", kind);
        if (items == null || items.length() == 0) {
            return answer;
        }
        JSONArray page = new JSONArray();
        for (int i = start; i < Math.min(start + PAGE_SIZE, items.length()); i++) {
            page.put(items.get(i));
        }
        answer.put("items", page);
        if (start + PAGE_SIZE < items.length()) {
            answer.put("nextPageToken", String.valueOf(start + PAGE_SIZE));
        }
        return answer;
    }

    private static JSONObject find(JSONArray posts, String id) throws JSONException {
        for (int i = 0; i < posts.length(); i++) {
            if (posts.getJSONObject(i).getString("id").equals(id)) {
                return posts.getJSONObject(i);
            }
        }
        return null;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static JSONObject error(int code, String message) {
        try {
            return new JSONObject().put("error", new JSONObject().put("code", code).put("message", String.valueOf(message)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
