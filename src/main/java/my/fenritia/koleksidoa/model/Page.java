/*
 * Turns the JSON pieces of one static page into display-ready fields. The id, URL and dates are
 * re-decoded as UTF-8, and the title and content are converted from HTML to plain text. A
 * thumbnail URL is taken from the content's first image. The replies data is optional, while the
 * author and author-image objects must each have their keys.
 */
package my.fenritia.koleksidoa.model;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class Page {
    public String authorName;
    public String authorProfileUrl;
    public String authorUrl;
    public String content;
    public String contentHtml;
    public String id;
    public String published;
    public String selfLink;
    public String thumbnailUrl;
    public String title;
    public String totalItems;
    public String url;

    public Page(JSONObject page, JSONObject replies, JSONObject author, JSONObject authorImage)
            throws UnsupportedEncodingException, JSONException {
        this.id = new String(page.getString("id").getBytes("ISO-8859-1"), "UTF-8");
        this.url = new String(page.getString("url").getBytes("ISO-8859-1"), "UTF-8");
        this.published = new String(page.getString("published").getBytes("ISO-8859-1"), "UTF-8");
        this.contentHtml = new String(page.getString("content").getBytes("ISO-8859-1"), "UTF-8");
        // Without a replies object, totalItems and selfLink stay null.
        if (replies != null) {
            this.totalItems = replies.getString("totalItems");
            this.selfLink = replies.getString("selfLink");
        }
        this.authorName = author.getString("displayName");
        this.authorUrl = author.getString("url");
        this.authorProfileUrl = authorImage.getString("url");
        this.title = Html.fromHtml(new String(page.getString("title").getBytes("ISO-8859-1"), "UTF-8")).toString();
        // Image tags are removed before conversion, so the plain text carries no image placeholder
        // characters; contentHtml keeps them for the thumbnail lookup below.
        this.content = Html.fromHtml(new String(page.getString("content").getBytes("ISO-8859-1"), "UTF-8").replaceAll("<img[^>]*>", "")).toString();
        // First image in the content becomes the thumbnail, else a default picture
        ImageSpan[] images = findImageSpans(Html.fromHtml(this.contentHtml), ImageSpan.class);
        // A page with no images gets a fixed default thumbnail URL and returns early.
        if (images.length == 0) {
            this.thumbnailUrl = "http://4.bp.blogspot.com/-WdlTJ5y6J5U/VYjolM8L2yI/AAAAAAAAAh0/IOGeGmpbj4Q/s1600/blogger-xxl.png";
            return;
        }
        // Html.fromHtml turns each img tag into an ImageSpan whose source is the tag's src, so the
        // first span returned supplies the thumbnail.
        this.thumbnailUrl = images[0].getSource();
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
