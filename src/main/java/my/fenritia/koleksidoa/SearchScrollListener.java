/*
 * Pages the search results. On every scroll event it copies the list's child count, item count and
 * first visible position into SearchResultActivity, then decides whether to call loadResults. The
 * activity's loading flag and previousTotal work as a latch: a request sets loading, and only a
 * larger item count clears it.
 */
package my.fenritia.koleksidoa;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class SearchScrollListener extends RecyclerView.OnScrollListener {

    final SearchResultActivity activity;
    final LinearLayoutManager layoutManager;

    SearchScrollListener(SearchResultActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    // Loads more results once the list is scrolled within 'visibleThreshold' items of the end
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // getChildCount counts only the row views currently laid out, not the whole list.
        activity.visibleItemCount = activity.recyclerView.getChildCount();
        activity.totalItemCount = layoutManager.getItemCount();
        // findFirstVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when no row is shown.
        activity.pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

        // No paging happens until at least 10 items are loaded.
        if (activity.totalItemCount >= 10) {
            // On the first scroll with a page of 10, loading is still true and previousTotal is 0.
            // So 10 > 0 clears loading and records 10.
            if (activity.loading) {
                // loading clears only once the item count grows past the count seen at the last
                // load. This blocks a second request while one is pending.
                if (activity.totalItemCount > activity.previousTotal) {
                    activity.loading = false;
                    // Recording the count means later scrolls over the same 10 rows keep loading
                    // set until page two raises it to 12. If loadResults fetched nothing, no
                    // growth comes and later scrolls request nothing.
                    activity.previousTotal = activity.totalItemCount;
                }
            }

            // Example: 30 items, 5 visible, first visible 22, threshold 3. Then 25 <= 25, so the
            // next page loads.
            if (!activity.loading && (activity.totalItemCount - activity.visibleItemCount)
                    <= (activity.pastVisibleItems + activity.visibleThreshold)) {
                // End has been reached

                activity.loadResults();
                // Further scroll events do nothing until the item count grows.
                activity.loading = true;
            }
        }
    }
}
