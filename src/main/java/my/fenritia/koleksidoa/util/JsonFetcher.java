/*
 * Blocking GET of a JSON document: it rewrites the origin, reads the whole response into memory,
 * then parses it in one step. Nothing is returned until the full body has arrived.
 */
package my.fenritia.koleksidoa.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GETs a URL and parses the body as one JSON object. The body is read as ISO-8859-1, one char a
 * byte, which the models decode back to UTF-8. The system property "blogger.origin" points the
 * Blogger API's origin at another server.
 */
public class JsonFetcher {
    private static final String ORIGIN = "https://www.googleapis.com";

    /**
     * Returns null when the request or the parsing fails.
     */
    public JSONObject getJson(String url) {
        // Only the exact origin text is replaced, so the path and query stay the same on the other
        // server. try-with-resources closes the stream on success and on failure.
        try (InputStream in = new URL(url.replace(ORIGIN, System.getProperty("blogger.origin", ORIGIN))).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream. Each chunk of up to 8192 bytes is appended
            // unchanged.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            // A body that is not one JSON object throws JSONException and, like a network error,
            // ends as null.
            return new JSONObject(body.toString("ISO-8859-1"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
