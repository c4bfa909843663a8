/*
 * Builds one comment from three JSON objects: the comment, its author and the author's image. It
 * keeps the raw HTML body alongside a plain-text version for display.
 */
package my.fenritia.koleksidoa.model;

import android.text.Html;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class Comment {
    public String authorImageUrl;
    public String authorName;
    public String authorUrl;
    public String content;
    public String contentHtml;
    public String published;

    public Comment(JSONObject comment, JSONObject author, JSONObject authorImage)
            throws UnsupportedEncodingException, JSONException {
        // Each string is turned back into bytes, one per character, as Latin-1 and then decoded as
        // UTF-8. This restores text whose UTF-8 bytes had been read as Latin-1 characters.
        this.contentHtml = new String(comment.getString("content").getBytes("ISO-8859-1"), "UTF-8");
        this.published = new String(comment.getString("published").getBytes("ISO-8859-1"), "UTF-8");
        this.authorName = new String(author.getString("displayName").getBytes("ISO-8859-1"), "UTF-8");
        // The author and image URLs are optional and stay null when absent; content, published and
        // displayName are required, and JSONException is thrown if any is missing.
        if (author.has("url"))
            this.authorUrl = new String(author.getString("url").getBytes("ISO-8859-1"), "UTF-8");
        if (authorImage.has("url"))
            this.authorImageUrl = new String(authorImage.getString("url").getBytes("ISO-8859-1"), "UTF-8");
        this.content = Html.fromHtml(new String(comment.getString("content").getBytes("ISO-8859-1"), "UTF-8")).toString();
    }
}
