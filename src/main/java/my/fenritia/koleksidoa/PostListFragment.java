/*
 * Shows the blog's posts in a scrolling list with a banner ad, pull-to-refresh and paged loading.
 * initViews wires the ad, refresh, click and scroll listeners and posts a runnable to the refresh
 * layout. loadPosts checks for a URL and a network, then runs a PostsLoadTask on url, or shows a
 * no-network snackbar with a retry action. The fields are package-private so those helper classes
 * can share the list, adapter, views and paging state.
 */
package my.fenritia.koleksidoa;

import android.app.SearchManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import my.fenritia.koleksidoa.adapter.PostAdapter;
import my.fenritia.koleksidoa.util.RecyclerItemClickListener;

public class PostListFragment extends android.support.v4.app.Fragment {

    /**
     * Raw list passed to PostAdapter in initViews; it stays null until onCreateView runs.
     */
    ArrayList posts;
    PostAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private Context context;
    private View rootView;
    /**
     * Paging state for the scroll listener: previousTotal starts at 0, loading at true, and the
     * threshold is 2 rows.
     */
    int pastVisibleItems;
    int visibleItemCount;
    int totalItemCount;
    int previousTotal = 0;
    int visibleThreshold = 2;
    boolean loading = true;
    /**
     * First request for the blog's posts; loadPosts fetches whatever url holds and stops once it
     * is null.
     */
    String url = "https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID/posts"
            + "?key=YOUR_API_KEY&prettyPrint=false";

    private void initViews() {

        AdView mAdView = (AdView) rootView.findViewById(R.id.mPostListAdView);
        mAdView.setAdListener(new AdLoadedListener(this, mAdView));
        // The ad request goes out as soon as the listener is set, independent of loading posts.
        mAdView.loadAd(new AdRequest.Builder().build());

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.mPostListSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // post defers LoadPostsRunnable to a later main-thread pass, after initViews has also
        // created posts and adapter.
        refreshLayout.post(new LoadPostsRunnable(this));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.mPostListRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Starts the list at the top row.
        layoutManager.scrollToPosition(0);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new PostClickListener(this)));
        recyclerView.addOnScrollListener(new EndlessScrollListener(this, layoutManager));

        posts = new ArrayList();
        adapter = new PostAdapter(getActivity(), posts);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fetches the posts at url. Needs context from onCreateView and refreshLayout from initViews.
     * Without an active network it stops the spinner and shows a snackbar that cannot be swiped
     * away and stays until its retry action is used.
     */
    final void loadPosts() {
        // After the last page there is nothing more to load.
        if (url == null) {
            // No task will run to turn the spinner off, so it is stopped here.
            refreshLayout.setRefreshing(false);
            return;
        }
        // Checking if the device is connected to the internet
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);///Check Internet Connection and Run Task
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        if (networkInfo != null && networkInfo.isConnected()) {
            // The current url is the task's only argument.
            new PostsLoadTask(this).execute(url);
        } else {
            refreshLayout.setRefreshing(false);
            com.nispok.snackbar.Snackbar notBar = com.nispok.snackbar.Snackbar.with(getActivity())
                    .color(getResources().getColor(R.color.colorError))
                    .text(getResources().getString(R.string.no_network))
                    .textColor(getResources().getColor(R.color.colorIcons))
                    .actionLabel(getResources().getString(R.string.snackbar_try_again))
                    .actionColor(getResources().getColor(R.color.colorIcons))
                    .swipeToDismiss(false)
                    .duration(com.nispok.snackbar.Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
                    .actionListener(new PostsRetryListener(this));
            com.nispok.snackbar.SnackbarManager.show(notBar, getActivity());//Show the SnackBar
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.post_list_fragment, container, false);
        // The container's context is kept for the connectivity check in loadPosts.
        context = container.getContext();
        // Required so onCreateOptionsMenu is called for this fragment. The title step below
        // assumes an AppCompatActivity host and runs only when it has a support action bar.
        setHasOptionsMenu(true);
        // Set title bar
        if (((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle(" " + getResources().getString(R.string.post_list_page_title));
        }
        // Must follow the inflation of rootView, since initViews finds every view through it.
        initViews();
        return rootView;
    }

    // Here we are specifying the layout file that will inflate our menu items.
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_toolbar, menu);
        // Hide the share action in this fragment
        menu.findItem(R.id.action_share).setVisible(false);
        // On API 11 and up the toolbar's SearchView is tied to the host activity's searchable
        // configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    // Whenever a user chooses one of our menu items from the Toolbar, we are going to want to take the appropriate
    // action.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        // Below API 11 the search item opens the activity's search dialog and reports the event
        // handled; all other items use the default, which returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && item.getItemId() == R.id.action_search) {
            // Trigger default search on devices < API 11
            getActivity().onSearchRequested();
            returnValue = true;
        } else {
            // Handle item selection
            returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }
}
