/*
 * Loads search results the same way the post list loader loads posts. execute takes the request
 * URL as its first argument, doInBackground fetches it with JsonFetcher, and onPostExecute passes
 * the result to addPosts on the main thread. addPosts writes into SearchResultActivity's results,
 * nextPageUrl and adapter and stops its refreshLayout spinner, which onPreExecute started.
 */
package my.fenritia.koleksidoa;

import android.app.SearchManager;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import my.fenritia.koleksidoa.util.JsonFetcher;
import my.fenritia.koleksidoa.model.Post;

/**
 * Fetches one page of search results off the main thread and appends them to activity.results.
 */
public class SearchLoadTask extends AsyncTask {

    /**
     * The activity whose refreshLayout, results, nextPageUrl, adapter, context and intent this
     * task uses.
     */
    final SearchResultActivity activity;

    public SearchLoadTask(SearchResultActivity activity) {
        this.activity = activity;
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
        activity.refreshLayout.setRefreshing(false);

        if (jsonObject != null && jsonObject.has("items")) {
            try
            {
                items = jsonObject.getJSONArray("items");

                // Either branch equals results.size(), so each page is appended: with 20 results
                // present, the first new item lands at index 20.
                if (activity.results.size() == 0) {
                    insertIndex = 0;
                } else {
                    insertIndex = activity.results.size();
                }

                for (int i = 0; i < items.length(); i++) {
                    JSONObject itemObject = items.getJSONObject(i);
                    // Items lacking replies, author or author.image throw JSONException, which
                    // stops the loop and skips the next-page update.
                    JSONObject replies = items.getJSONObject(i).getJSONObject("replies");
                    JSONObject author = items.getJSONObject(i).getJSONObject("author");
                    JSONObject image = items.getJSONObject(i).getJSONObject("author").getJSONObject("image");

                    Post post = new Post(itemObject, replies, author, image);

                    activity.results.add(insertIndex, post);
                    insertIndex++;
                }

                // Without a nextPageToken key this was the last page, and nextPageUrl becomes null.
                String nextPageToken = null;

                if (jsonObject.has("nextPageToken")) {
                    nextPageToken = jsonObject.getString("nextPageToken");
                }

                // The next page reuses the query from the launching intent's SearchManager.QUERY
                // extra, escaped with Uri.encode, so a two-word query separated by a space carries
                // %20 in place of the space.
                activity.nextPageUrl = nextPageToken == null ? null : "https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID/posts/search?q="
                        + Uri.encode(activity.getIntent().getStringExtra(SearchManager.QUERY)) + "&key=YOUR_API_KEY&pageToken=" + nextPageToken + "&prettyPrint=false";
                activity.adapter.notifyDataSetChanged();


            } catch (JSONException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        else {
            // Shown when the fetch gave null or no items array; it is built against
            // activity.context and kept on screen with an indefinite duration.
            com.nispok.snackbar.SnackbarManager.show(
                    com.nispok.snackbar.Snackbar.with(activity.context)
                            .color(activity.getResources().getColor(R.color.colorError))
                            .text(activity.getResources().getString(R.string.nothing_to_show))
                            .textColor(activity.getResources().getColor(R.color.colorIcons))
                            .duration(com.nispok.snackbar.Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
                    , activity);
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
        activity.refreshLayout.setRefreshing(true);
    }
}
