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
import com.google.android.gms.ads.d_2;

import java.util.ArrayList;

import my.fenritia.koleksidoa.adapter.PageAdapter;
import my.fenritia.koleksidoa.util.RecyclerItemClickListener;

/**
 * Lists blog pages and loads more as the list is scrolled near its end.
 */
public class PageListFragment extends android.support.v4.app.l {

    ArrayList pages;
    PageAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private Context context;
    private View rootView;
    int pastVisibleItems;
    int visibleItemCount;
    int totalItemCount;
    /**
     * Scroll state read and written by PageScrollListener. previousTotal is the total recorded
     * when loading was last cleared.
     */
    int previousTotal = 0;
    int visibleThreshold = 2;
    /**
     * Starts true, so the scroll listener requests nothing until the item count rises above
     * previousTotal.
     */
    boolean loading = true;
    /**
     * PageLoadTask replaces this with the next page's URL after each load that returns items.
     */
    String url = "https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID/pages?key=YOUR_API_KEY&prettyPrint=false";

    private void initViews() {

        AdView mAdView = (AdView) rootView.findViewById(R.id.mPageListAdView);
        // The ad view is made visible only when PageAdListener's callback fires.
        mAdView.setAdListener(new PageAdListener(this, mAdView));
        mAdView.a(new d_2().a());

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.mPageListSwipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new PageRefreshListener(this));
        // Posting defers the first loadPages until after initViews returns, so pages and adapter
        // below already exist when it runs.
        refreshLayout.post(new PageLoadRunnable(this));

        recyclerView = (RecyclerView) rootView.findViewById(R.id.mPageListRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(b());
        layoutManager.a(LinearLayoutManager.VERTICAL);
        layoutManager.c(0);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.a(new RecyclerItemClickListener(b(), new PageItemClickListener(this)));
        recyclerView.a(new PageScrollListener(this, layoutManager));

        pages = new ArrayList();
        adapter = new PageAdapter(b(), pages);
        recyclerView.setAdapter(adapter);
    }

    final void loadPages() {
        // Checking if the device is connected to the internet
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);///Check Internet Connection and Run Task
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Without a connection no task runs. The spinner stops and an indefinite snackbar offers a
        // retry through PageRetryListener.
        if (networkInfo != null && networkInfo.isConnected()) {
            PageLoadTask pageLoadTask = new PageLoadTask(this);
            pageLoadTask.execute(url);
        } else {
            refreshLayout.setRefreshing(false);
            com.a.a.n notBar = com.a.a.n.a((Context) b())
                    .a(c().getColor(R.color.colorError))
                    .a(c().getString(R.string.no_network))
                    .b(c().getColor(R.color.colorIcons))
                    .b(c().getString(R.string.snackbar_try_again))
                    .c(c().getColor(R.color.colorIcons))
                    .c(false)
                    .a(com.a.a.x.LENGTH_INDEFINITE)
                    .a(new PageRetryListener(this));
            com.a.a.aa.a(notBar, b());//Show the SnackBar
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.page_list_fragment, container, false);
        // loadPages uses this context for the connectivity check.
        context = container.getContext();
        b(true);
        // Set title bar
        if (((android.support.v7.a.ac) b()).g() != null) {
            ((android.support.v7.a.ac) b()).g().a(" " + c().getString(R.string.page_list_title));
        }
        initViews();
        return rootView;
    }

    // Here we are specifying the layout file that will inflate our menu items.
    @Override
    public void a(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_toolbar, menu);
        MenuItem shareMenuItem = menu.findItem(R.id.action_share);
        // Hide the share action in this fragment
        shareMenuItem.setVisible(false);
        // The SearchView is wired only on API 11 and up. Older devices fall back to
        // onSearchRequested in the item handler below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            SearchManager searchManager = (SearchManager) b().getSystemService(Context.SEARCH_SERVICE);
            MenuItem searchMenuItem = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) searchMenuItem.getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(b().getComponentName()));
        }
        super.a(menu, inflater);
    }

    // Whenever a user chooses one of our menu items from the Toolbar, we are going to want to take the appropriate
    // action.
    @Override
    public boolean a(MenuItem item) {
        boolean returnValue;
        // Only the search item on pre-API 11 devices is handled here. Everything else goes to the
        // superclass.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && item.getItemId() == R.id.action_search) {
            // Trigger default search on devices < API 11
            b().onSearchRequested();
            returnValue = true;
        } else {
            // Handle item selection
            returnValue = super.a(item);
        }
        return returnValue;
    }
}
