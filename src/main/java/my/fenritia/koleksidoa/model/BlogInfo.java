/*
 * Copies blog metadata out of a JSON object into static fields: name, description, publish time,
 * URL, post and page totals, and the locale parts. Because the fields are static, the values are
 * shared by every BlogInfo and can be read without an instance.
 */
package my.fenritia.koleksidoa.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogInfo {
    public static String name;
    public static String description;
    public static String published;
    public static String url;
    public static String postsTotal;
    public static String pagesTotal;
    public static String language;
    public static String country;
    public static String variant;

    /**
     * Each construction overwrites the shared values; the nested posts, pages and locale objects
     * must all be present.
     */
    public BlogInfo(JSONObject blog) {
        try {
            this.name = blog.getString("name");
            this.description = blog.getString("description");
            this.published = blog.getString("published");
            this.url = blog.getString("url");
            this.postsTotal = blog.getJSONObject("posts").getString("totalItems");
            this.pagesTotal = blog.getJSONObject("pages").getString("totalItems");
            this.language = blog.getJSONObject("locale").getString("language");
            this.country = blog.getJSONObject("locale").getString("country");
            this.variant = blog.getJSONObject("locale").getString("variant");
            return;
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
