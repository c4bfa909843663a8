/*
 * Shows the blog's pages in a scrolling list with a banner ad, pull-to-refresh and endless
 * loading. initViews wires the listeners and posts the first loadPages call; loadPages checks for
 * a URL and a network, then runs a PageLoadTask that appends parsed pages to pages and stores the
 * next batch URL in url. PageScrollListener and PageRefreshListener call loadPages again, and the
 * no-network snackbar retries through PageRetryListener. The package-private fields are the state
 * these helpers share.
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

import my.fenritia.koleksidoa.adapter.PageAdapter;
import my.fenritia.koleksidoa.util.RecyclerItemClickListener;

public class PageListFragment extends android.support.v4.app.Fragment {

    /**
     * Raw list of Page objects; PageLoadTask appends to it and PageItemClickListener casts entries
     * back to Page.
     */
    ArrayList pages;
    PageAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private Context context;
    private View rootView;
    /**
     * Scroll bookkeeping written by PageScrollListener on each scroll. previousTotal is the item
     * count when the last batch was seen, and loading starts true so nothing loads before the
     * first batch arrives.
     */
    int pastVisibleItems;
    int visibleItemCount;
    int totalItemCount;
    int previousTotal = 0;
    /**
     * A load starts when at most this many rows remain below the last visible row.
     */
    int visibleThreshold = 2;
    boolean loading = true;
    /**
     * Next batch to fetch; PageLoadTask replaces it after each batch.
     */
    String url = "https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID/pages?key=YOUR_API_KEY&prettyPrint=false";

    private void initViews() {

        // The listener makes the banner visible once loadAd succeeds.
        AdView mAdView = (AdView) rootView.findViewById(R.id.mPageListAdView);
        mAdView.setAdListener(new PageAdListener(this, mAdView));
        mAdView.loadAd(new AdRequest.Builder().build());

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.mPageListSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new PageRefreshListener(this));
        // post queues the first load for a later main-thread pass, after initViews returns, so
        // pages and adapter below already exist when PageLoadTask adds to them.
        refreshLayout.post(new PageLoadRunnable(this));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.mPageListRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Starts the list at the top row.
        layoutManager.scrollToPosition(0);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new PageItemClickListener(this)));
        recyclerView.addOnScrollListener(new PageScrollListener(this, layoutManager));

        // Created after the listeners, but none of them reads it until the posted load runs or the
        // user scrolls or taps.
        pages = new ArrayList();
        adapter = new PageAdapter(getActivity(), pages);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fetches the batch at url. Needs context from onCreateView and refreshLayout from initViews.
     * With no active connection it stops the spinner and shows an indefinite, non-swipeable
     * snackbar whose retry action calls this method again.
     */
    final void loadPages() {
        // After the last page there is nothing more to load.
        if (url == null) {
            // A pull gesture turns the spinner on by itself, and no task will run to turn it off,
            // so it is stopped here.
            refreshLayout.setRefreshing(false);
            return;
        }
        // Checking if the device is connected to the internet
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);///Check Internet Connection and Run Task
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            // The task shows the spinner in onPreExecute and hides it when the result arrives.
            new PageLoadTask(this).execute(url);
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
                    .actionListener(new PageRetryListener(this));
            com.nispok.snackbar.SnackbarManager.show(notBar, getActivity());//Show the SnackBar
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.page_list_fragment, container, false);
        // The container's context is kept for the connectivity check in loadPages.
        context = container.getContext();
        // Required so onCreateOptionsMenu is called for this fragment. The title step below
        // assumes an AppCompatActivity host and runs only when it has a support action bar.
        setHasOptionsMenu(true);
        // Set title bar
        if (((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle(" " + getResources().getString(R.string.page_list_title));
        }
        // Runs after rootView and context are set, since it finds every view through rootView and
        // queues the first load.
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
        // handled; other items use the default, which returns false.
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
