package my.fenritia.koleksidoa;

import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;

import my.fenritia.koleksidoa.model.Comment;
import my.fenritia.koleksidoa.util.JsonFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of comments, appends them to activity.comments and stores the URL for the
 * following page.
 */
public class CommentLoadTask extends AsyncTask {
    private JSONObject response;
    private JSONArray items;
    final CommentListActivity activity;
    private int insertIndex;

    public CommentLoadTask(CommentListActivity activity) {
        this.activity = activity;
    }

    protected JSONObject fetchInBackground(Object... url) {
        //Getting json from url
        response = new JsonFetcher().getJson(url[0].toString());

        return response;
    }

    protected void handleResult(JSONObject json) {
        super.onPostExecute(json);
        // The refresh indicator stops before the response is checked, so it stops on every
        // outcome.
        activity.refreshLayout.setRefreshing(false);
        try {
            String nextPageToken = null;
            if (json.has("items")) {
                items = json.getJSONArray("items");
                // Both branches give the current size, so new comments are always appended after
                // existing ones, in response order.
                if (activity.comments.size() == 0) {
                    insertIndex = 0;
                } else {
                    insertIndex = activity.comments.size();
                }
                for (int i = 0; i < items.length(); i++) {
                    // Creating a new comment object and give them the values from json object
                    JSONObject itemObject = items.getJSONObject(i);
                    // Each item must have author.image. A missing one throws JSONException, which
                    // ends the loop and leaves earlier items in the list.
                    JSONObject authorObject = items.getJSONObject(i).getJSONObject("author");
                    JSONObject profileObject = items.getJSONObject(i).getJSONObject("author").getJSONObject("image");
                    Comment comment = new Comment(itemObject, authorObject, profileObject);
                    // Adding the comment object to the arraylist
                    activity.comments.add(insertIndex, comment);
                    insertIndex++;
                }
                //We also need the next page token
                if (json.has("nextPageToken")) {
                    nextPageToken = json.getString("nextPageToken");
                }
                // Rebuilt from the intent extra each time, so the new page token replaces the
                // previous one instead of piling up.
                // After the last page there is no token, and url is null.
                activity.url = nextPageToken == null ? null : activity.getIntent().getExtras().getString("post_comment_url")
                        + "?key=YOUR_API_KEY&pageToken=" + nextPageToken + "&prettyPrint=false";
                activity.adapter.notifyDataSetChanged();
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return fetchInBackground(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((JSONObject) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Pairs with the setRefreshing(false) in handleResult.
        activity.refreshLayout.setRefreshing(true);
    }
}
