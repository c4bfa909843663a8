/*
 * Loads one page of blog posts off the main thread and appends them to the shared PostListFragment
 * state. execute must receive the page URL as its first argument. doInBackground fetches that URL
 * with JsonFetcher, and onPostExecute hands the result to addPosts on the main thread. addPosts
 * fills fragment.posts, stores the next page URL in fragment.url and refreshes fragment.adapter,
 * or shows an error snackbar when nothing usable came back.
 */
package my.fenritia.koleksidoa;

import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import my.fenritia.koleksidoa.util.JsonFetcher;
import my.fenritia.koleksidoa.model.Post;

public class PostsLoadTask extends AsyncTask {

    /**
     * The fragment whose refreshLayout, posts, url and adapter this task reads and writes.
     */
    final PostListFragment fragment;

    public PostsLoadTask(PostListFragment fragment) {
        this.fragment = fragment;
    }

    private JSONObject response;
    private JSONArray items;
    private int insertIndex;


    protected JSONObject fetchJson(Object... args) {
        response = new JsonFetcher().getJson(args[0].toString());
        return response;
    }

    protected void addPosts(JSONObject jsonObject){
        super.onPostExecute(jsonObject);

        //================stop loading animation======================================
        fragment.refreshLayout.setRefreshing(false);

        if (jsonObject != null && jsonObject.has("items")) {
            try
            {
                items = jsonObject.getJSONArray("items");

                // Both branches yield the current list size, so new posts always go after the
                // existing ones: with 10 posts loaded, a page of 5 fills indices 10 to 14.
                if (fragment.posts.size() == 0) insertIndex = 0;
                else insertIndex = fragment.posts.size();

                for (int i = 0; i < items.length(); i++) {
                    JSONObject itemObject = items.getJSONObject(i);
                    // Every item must carry replies, author and author.image objects; a missing
                    // one throws JSONException and ends the loop.
                    JSONObject replies = items.getJSONObject(i).getJSONObject("replies");
                    JSONObject author = items.getJSONObject(i).getJSONObject("author");
                    JSONObject image = items.getJSONObject(i).getJSONObject("author").getJSONObject("image");

                    Post post = new Post(itemObject, replies, author, image);

                    fragment.posts.add(insertIndex, post);
                    insertIndex++;
                }

                String nextPageToken = jsonObject.has("nextPageToken") ? jsonObject.getString("nextPageToken") : null;

                // The next loadPosts call fetches the page after this one.
                // After the last page there is none, and url is null.
                fragment.url = nextPageToken == null ? null : "https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID/posts?key=YOUR_API_KEY&pageToken="+nextPageToken+"&prettyPrint=false";
                fragment.adapter.notifyDataSetChanged();


            } catch (JSONException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        else {
            // Reached when the fetch returned null or a body without an items array; the snackbar
            // is given an indefinite duration.
            com.nispok.snackbar.SnackbarManager.show(
                    com.nispok.snackbar.Snackbar.with(fragment.getActivity())
                            .color(fragment.getResources().getColor(R.color.colorError))
                            .text(fragment.getResources().getString(R.string.nothing_to_show))
                            .textColor(fragment.getResources().getColor(R.color.colorIcons))
                            .duration(com.nispok.snackbar.Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
                    , fragment.getActivity());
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
        super.onPreExecute();

        //=======================================start loading animation======================
        fragment.refreshLayout.setRefreshing(true);
    }
}
