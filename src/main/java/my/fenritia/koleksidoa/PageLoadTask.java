/*
 * Downloads one batch of blog pages as JSON in the background and merges it into PageListFragment
 * on the main thread. onPreExecute shows the refresh spinner, doInBackground fetches the URL given
 * to execute, and onPostExecute passes the JSON to handleResult. handleResult hides the spinner,
 * appends a Page for each item, stores the next batch URL in the fragment's url and refreshes the
 * adapter. A null result or one without items shows a snackbar instead.
 */
package my.fenritia.koleksidoa;

import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;

import my.fenritia.koleksidoa.model.Page;
import my.fenritia.koleksidoa.util.JsonFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageLoadTask extends AsyncTask {
    /**
     * An AsyncTask executes only once, so these fields describe a single batch: the response, its
     * items array and the next insert position.
     */
    private JSONObject response;
    private JSONArray items;
    final PageListFragment fragment;
    private int insertIndex;

    public PageLoadTask(PageListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on the background thread; only the first argument is used, converted with toString.
     */
    protected JSONObject fetchInBackground(Object... url) {
        //Getting json from url
        response = new JsonFetcher().getJson(url[0].toString());

        return response;
    }

    protected void handleResult(JSONObject json) {
        super.onPostExecute(json);
        fragment.refreshLayout.setRefreshing(false);
        // A null response or one without "items" shows an indefinite "nothing to show" snackbar
        // that has no retry action.
        if (json != null && json.has("items")) {
            try {
                String nextPageToken = null;
                items = json.getJSONArray("items");
                // Both branches give pages.size(), so new pages are appended in response order.
                // Example: with 10 pages held and 5 items returned, the new pages land at indexes
                // 10 to 14.
                if (fragment.pages.size() == 0) {
                    insertIndex = 0;
                } else {
                    insertIndex = fragment.pages.size();
                }
                for (int i = 0; i < items.length(); i++) {
                    // Creating a new page object and give them the values from json object
                    JSONObject itemObject = items.getJSONObject(i);
                    // Each item needs author and author.image objects. If one is missing,
                    // getJSONObject throws; pages added so far stay in the list, url keeps its old
                    // value and the adapter is not notified.
                    JSONObject authorObject = items.getJSONObject(i).getJSONObject("author");
                    JSONObject profileObject = items.getJSONObject(i).getJSONObject("author").getJSONObject("image");
                    Page page = new Page(itemObject, null, authorObject, profileObject);
                    // Adding the page object to the arraylist
                    fragment.pages.add(insertIndex, page);
                    insertIndex++;
                }
                //We also need the next page token
                if (json.has("nextPageToken")) {
                    nextPageToken = json.getString("nextPageToken");
                }
                // Rebuilt from the fixed base URL, so each token replaces the last one rather than
                // accumulating.
                // After the last batch there is no token, and url is null.
                fragment.url = nextPageToken == null ? null : "https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID/pages?key=YOUR_API_KEY&pageToken=" + nextPageToken + "&prettyPrint=false";
                // Notifying once after the whole batch is added refreshes the list a single time
                // per batch.
                fragment.adapter.notifyDataSetChanged();
            } catch (JSONException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // Create Snackbar
            com.nispok.snackbar.Snackbar notBar = com.nispok.snackbar.Snackbar.with(fragment.getActivity())
                    .color(fragment.getResources().getColor(R.color.colorError))
                    .text(fragment.getResources().getString(R.string.nothing_to_show))
                    .textColor(fragment.getResources().getColor(R.color.colorIcons))
                    .duration(com.nispok.snackbar.Snackbar.SnackbarDuration.LENGTH_INDEFINITE);
            com.nispok.snackbar.SnackbarManager.show(notBar, fragment.getActivity());// Show the SnackBar
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Passes the whole argument array on; fetchInBackground reads only its first element.
        return fetchInBackground(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        // Runs on the main thread, so handleResult may touch the fragment's views.
        handleResult((JSONObject) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The spinner is turned on here, on the main thread, and handleResult turns it off.
        fragment.refreshLayout.setRefreshing(true);
    }
}
