/*
 * Search results screen. It builds the first search URL with Uri.encode, so a query such as
 * "tomato soup" is sent as "tomato%20soup" and a "&" in the query cannot start a new parameter.
 * onCreate wires SearchRefreshListener, SearchScrollListener and SearchResultClickListener, then
 * posts SearchLoadRunnable. Every load goes through loadResults, which starts SearchLoadTask with
 * nextPageUrl. SearchScrollListener reads and updates the paging counters here directly.
 */
package my.fenritia.koleksidoa;

import android.app.SearchManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import my.fenritia.koleksidoa.adapter.PostAdapter;
import my.fenritia.koleksidoa.util.RecyclerItemClickListener;

/**
 * The searchable activity: lists the posts that match the query of the ACTION_SEARCH intent.
 */
public class SearchResultActivity extends AppCompatActivity {

    ArrayList results;
    PostAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    Context context = this;
    int pastVisibleItems;
    int visibleItemCount;
    int totalItemCount;
    /**
     * previousTotal and loading together form the latch described in SearchScrollListener. loading
     * starts true, so the first scroll that sees 10 or more items only clears it before it can
     * load.
     */
    int previousTotal = 0;
    /**
     * The number of rows the last visible row may be from the end before the next page is
     * requested.
     */
    int visibleThreshold = 2;
    boolean loading = true;
    /**
     * Null once there is no further page; loadResults then just stops the spinner.
     */
    String nextPageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        // The first page; SearchLoadTask sets the next one.
        nextPageUrl = "https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID/posts/search?q="
                + Uri.encode(getIntent().getStringExtra(SearchManager.QUERY)) + "&key=YOUR_API_KEY&prettyPrint=false";

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.mListSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
        // The posted runnable runs once the view is attached, after the fields below are set.
        refreshLayout.post(new SearchLoadRunnable(this));

        recyclerView = (RecyclerView) findViewById(R.id.mListRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // A row tap reaches SearchResultClickListener, which later opens the post through
        // OpenSearchResultRunnable.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new SearchResultClickListener(this)));
        recyclerView.addOnScrollListener(new SearchScrollListener(this, layoutManager));

        results = new ArrayList();
        adapter = new PostAdapter(this, results);
        recyclerView.setAdapter(adapter);
    }

    final void loadResults() {
        // After the last page there is nothing more to load.
        if (nextPageUrl == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Offline, the spinner stops and SearchRetryListener becomes the snackbar's retry.
        if (networkInfo != null && networkInfo.isConnected()) {
            new SearchLoadTask(this).execute(nextPageUrl);
        } else {
            refreshLayout.setRefreshing(false);
            MainActivity.showNoNetwork(this, new SearchRetryListener(this));
        }
    }
}
