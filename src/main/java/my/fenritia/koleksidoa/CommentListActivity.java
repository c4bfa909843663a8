/*
 * Shows a post's comments in a RecyclerView under a SwipeRefreshLayout and fetches them page by
 * page. onCreate builds the first page URL from the "post_comment_url" extra and wires the refresh
 * and scroll listeners. It then posts CommentLoadRunnable, so the first load waits until the view
 * is attached. Every load, whether first, pulled, scrolled or retried from the snackbar, goes
 * through loadComments. The fields are package-private, so the helpers in this package that
 * receive the activity can reach them.
 */
package my.fenritia.koleksidoa;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import my.fenritia.koleksidoa.adapter.CommentAdapter;

/**
 * Lists the comments of the post whose comment link comes in the "post_comment_url" extra, and
 * loads more as the list is scrolled near its end.
 */
public class CommentListActivity extends AppCompatActivity {

    /**
     * The list the adapter shows. The adapter is built on this same instance, so replacing it
     * after onCreate would leave the adapter showing the old list.
     */
    ArrayList comments;
    CommentAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    int pastVisibleItems;
    int visibleItemCount;
    int totalItemCount;
    /**
     * Scroll-paging state kept for the scroll listener. loading starts true, so nothing pages
     * before the first page arrives; SearchScrollListener uses the same fields of
     * SearchResultActivity.
     */
    int previousTotal = 0;
    int visibleThreshold = 2;
    boolean loading = true;
    /**
     * The next page to fetch. Null means there is no further page, and loadComments then only
     * stops the spinner.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        // The first page; CommentLoadTask builds the following ones from the same extra.
        url = getIntent().getExtras().getString("post_comment_url") + "?key=YOUR_API_KEY&prettyPrint=false";

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.mListSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
        // The posted runnable runs once the view is attached, after onCreate has set recyclerView
        // and the adapter below.
        refreshLayout.post(new CommentLoadRunnable(this));

        recyclerView = (RecyclerView) findViewById(R.id.mListRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new CommentScrollListener(this, layoutManager));

        comments = new ArrayList();
        adapter = new CommentAdapter(this, comments);
        recyclerView.setAdapter(adapter);
    }

    final void loadComments() {
        // After the last page there is nothing more to load.
        if (url == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // With no active network, or one that is not connected, no task starts. The spinner stops
        // and an indefinite snackbar offers a retry through CommentErrorListener.
        if (networkInfo != null && networkInfo.isConnected()) {
            new CommentLoadTask(this).execute(url);
        } else {
            refreshLayout.setRefreshing(false);
            MainActivity.showNoNetwork(this, new CommentErrorListener(this));
        }
    }
}
