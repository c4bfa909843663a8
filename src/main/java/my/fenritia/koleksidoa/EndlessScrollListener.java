/*
 * Drives infinite scrolling for the post list. On every scroll event it copies the list's visible
 * count, total count and first visible position into the fragment, then asks the fragment for the
 * next page once the last rows come near the end. The fragment's loading and previousTotal fields
 * act as a latch, so only one request is made each time the list grows.
 */
package my.fenritia.koleksidoa;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class EndlessScrollListener extends RecyclerView.OnScrollListener {
    final PostListFragment fragment;
    final LinearLayoutManager layoutManager;

    EndlessScrollListener(PostListFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    // Loads the next page once the list is scrolled close to its end
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.fragment.visibleItemCount = this.fragment.recyclerView.getChildCount();
        this.fragment.totalItemCount = this.layoutManager.getItemCount();
        this.fragment.pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
        // Lists with fewer than 10 items never trigger paging.
        if (this.fragment.totalItemCount >= 10) {
            // Reopen the latch only once the list has grown past the size recorded at the last
            // request.
            if ((this.fragment.loading) && (this.fragment.totalItemCount > this.fragment.previousTotal)) {
                this.fragment.loading = false;
                this.fragment.previousTotal = this.fragment.totalItemCount;
            }
            // Example with a threshold of 5: 20 items, 5 visible and the first visible at 12 give
            // 15 <= 17, so a load starts and the latch closes.
            if ((!this.fragment.loading) && (this.fragment.totalItemCount - this.fragment.visibleItemCount <= this.fragment.pastVisibleItems + this.fragment.visibleThreshold)) {
                this.fragment.loadPosts();
                this.fragment.loading = true;
            }
        }
    }
}
