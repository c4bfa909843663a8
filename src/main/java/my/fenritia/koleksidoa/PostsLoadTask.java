package my.fenritia.koleksidoa;

import android.content.Context;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import my.fenritia.koleksidoa.util.JsonFetcher;
import my.fenritia.koleksidoa.model.Post;

/**
 * Fetches one page of posts off the main thread and appends them to the fragment's list. It then
 * points the fragment's url at the next page.
 */
public class PostsLoadTask extends AsyncTask {

    final PostListFragment fragment;

    public PostsLoadTask(PostListFragment fragment) {
        this.fragment = fragment;
    }

    private JSONObject response;
    private JSONArray items;
    private int insertIndex;


    /**
     * args[0] is the URL to fetch. This runs on the background thread.
     */
    protected JSONObject fetchJson(Object... args) {
        response = new JsonFetcher().fetch(args[0].toString());
        return response;
    }

    /**
     * Runs on the main thread, so fragment views can be touched here.
     */
    protected void addPosts(JSONObject jsonObject){
        super.onPostExecute(jsonObject);

        //================stop loading animation======================================
        fragment.refreshLayout.setRefreshing(false);

        if (jsonObject != null && jsonObject.has("items")) {
            try
            {
                items = jsonObject.getJSONArray("items");

                // Both branches give posts.size(), so new posts always go to the end in response
                // order.
                if (fragment.posts.size() == 0) insertIndex = 0;
                else insertIndex = fragment.posts.size();

                for (int i = 0; i < items.length(); i++) {
                    JSONObject j = items.getJSONObject(i);
                    // Every item needs replies, author and author.image objects. A missing one
                    // throws JSONException and ends the loop, keeping the items added before it.
                    JSONObject replies = items.getJSONObject(i).getJSONObject("replies");
                    JSONObject author = items.getJSONObject(i).getJSONObject("author");
                    JSONObject image = items.getJSONObject(i).getJSONObject("author").getJSONObject("image");

                    Post post = new Post(j, replies, author, image);

                    fragment.posts.add(insertIndex, post);
                    insertIndex++;
                }

                String nextPageToken = jsonObject.getString("nextPageToken");

                // The next loadPosts call fetches the page after this one.
                fragment.url = "https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID/posts?key=YOUR_API_KEY&pageToken="+nextPageToken+"&prettyPrint=false";
                fragment.adapter.c();


            } catch (JSONException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        else {
            // Reached on a null response or one without "items".
            com.a.a.aa.a(
                    com.a.a.n.a((Context) fragment.b())
                            .a(fragment.c().getColor(R.color.colorError))
                            .a(fragment.c().getString(R.string.nothing_to_show))
                            .b(fragment.c().getColor(R.color.colorIcons))
                            .a(com.a.a.x.LENGTH_INDEFINITE)
                    , fragment.b());
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchJson(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        addPosts((JSONObject)o);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground starts.
        super.onPreExecute();

        //=======================================start loading animation======================
        fragment.refreshLayout.setRefreshing(true);
    }
}
