/*
 * Keeps a reference to one SearchResultActivity so that a refresh gesture reloads that activity's
 * search results.
 */
package my.fenritia.koleksidoa;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Forwards the onRefresh() callback to SearchResultActivity.loadResults.
 */
class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    final SearchResultActivity activity;

    SearchRefreshListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadResults();
    }
}
