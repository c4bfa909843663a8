/*
 * Fetches blog details as JSON off the main thread, then builds a BlogInfo from it on the main
 * thread and tells MainActivity the load finished.
 */
package my.fenritia.koleksidoa;

import android.os.AsyncTask;

import my.fenritia.koleksidoa.model.BlogInfo;
import my.fenritia.koleksidoa.util.JsonFetcher;

import org.json.JSONObject;

class MainLoadTask extends AsyncTask {
    private JsonFetcher jsonFetcher;
    private String url;
    private JSONObject result;
    final MainActivity activity;
    MainLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    protected JSONObject fetchInBackground(String... params) {
        //Getting json from url
        jsonFetcher = new JsonFetcher();
        url = params[0];
        result = jsonFetcher.getJson(url);
        return result;
    }

    protected void handleResult(JSONObject json) {
        // BlogInfo is built before onBlogInfoLoaded, so the callback always comes after the JSON
        // has been handed over.
        super.onPostExecute(json);
        new BlogInfo(json);
        activity.onBlogInfoLoaded();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Only the first execute argument is used, converted with toString.
        return fetchInBackground(objects[0].toString());
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((JSONObject) o);
    }
}
