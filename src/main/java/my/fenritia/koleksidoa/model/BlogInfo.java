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
     * All fields are static, so every new BlogInfo overwrites the shared values, and the last
     * object parsed wins.
     */
    public BlogInfo(JSONObject paramJSONObject) {
        try {
            this.name = paramJSONObject.getString("name");
            this.description = paramJSONObject.getString("description");
            this.published = paramJSONObject.getString("published");
            this.url = paramJSONObject.getString("url");
            // The posts, pages and locale objects must all be present, or parsing stops at the
            // first missing one.
            this.postsTotal = paramJSONObject.getJSONObject("posts").getString("totalItems");
            this.pagesTotal = paramJSONObject.getJSONObject("pages").getString("totalItems");
            this.language = paramJSONObject.getJSONObject("locale").getString("language");
            this.country = paramJSONObject.getJSONObject("locale").getString("country");
            this.variant = paramJSONObject.getJSONObject("locale").getString("variant");
            return;
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
