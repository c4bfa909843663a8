/*
 * Turns the JSON pieces of one blog post into the fields used by the list rows and the post-click
 * bundle. The URL, publish time and raw content are re-decoded as UTF-8, and the title and content
 * are converted from HTML to plain text. Labels are copied into a list, and a thumbnail URL is
 * taken from the content's first image. The replies data is optional, while the author and
 * author-image objects must each have their keys.
 */
package my.fenritia.koleksidoa.model;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Post {
    public String authorName;
    public String authorProfileUrl;
    public String authorUrl;
    public String content;
    public String contentHtml;
    /**
     * Starts empty, so a post without labels carries an empty list rather than null.
     */
    public ArrayList<String> labels = new ArrayList();
    public String published;
    public String selfLink;
    public String thumbnailUrl;
    public String title;
    public String totalItems;
    public String url;

    public Post(JSONObject post, JSONObject replies, JSONObject author, JSONObject authorImage)
            throws UnsupportedEncodingException, JSONException {
        this.url = new String(post.getString("url").getBytes("ISO-8859-1"), "UTF-8");
        this.published = new String(post.getString("published").getBytes("ISO-8859-1"), "UTF-8");
        this.contentHtml = new String(post.getString("content").getBytes("ISO-8859-1"), "UTF-8");
        // Without a replies object, totalItems and selfLink stay null, and the click bundle passes
        // those nulls on.
        if (replies != null) {
            this.totalItems = replies.getString("totalItems");
            this.selfLink = replies.getString("selfLink");
        }
        this.authorName = author.getString("displayName");
        this.authorUrl = author.getString("url");
        this.authorProfileUrl = authorImage.getString("url");
        // Labels are copied in order; because the list starts empty, add at index i always
        // appends.
        int i = 0;
        if (post.has("labels")) {
            while (i < post.getJSONArray("labels").length()) {
                this.labels.add(i, post.getJSONArray("labels").get(i).toString());
                i++;
            }
        }

        this.title = Html.fromHtml(new String(post.getString("title").getBytes("ISO-8859-1"), "UTF-8")).toString();
        // Image tags are removed before conversion, so the plain text shown in list rows carries
        // no image placeholder characters.
        this.content = Html.fromHtml(new String(post.getString("content").getBytes("ISO-8859-1"), "UTF-8").replaceAll("<img[^>]*>", "")).toString();
        // First image in the content becomes the thumbnail, else a default picture
        ImageSpan[] images = findImageSpans(Html.fromHtml(this.contentHtml), ImageSpan.class);
        // A post with no images falls back to a fixed default thumbnail URL.
        if (images.length == 0) {
            this.thumbnailUrl = "http://4.bp.blogspot.com/-WdlTJ5y6J5U/VYjolM8L2yI/AAAAAAAAAh0/IOGeGmpbj4Q/s1600/blogger-xxl.png";
        } else {
            // Html.fromHtml turns each img tag into an ImageSpan whose source is the tag's src, so
            // the first span returned supplies the thumbnail.
            this.thumbnailUrl = images[0].getSource();
        }
    }

    /**
     * Copies the text into a builder and returns every span of the given type across its whole
     * length; the cast requires the type to be ImageSpan.
     */
    public ImageSpan[] findImageSpans(Spanned text, Class type) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        return (ImageSpan[]) builder.getSpans(0, builder.length(), type);
    }
}
