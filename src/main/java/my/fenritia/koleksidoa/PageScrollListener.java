/*
 * Endless scrolling for the page list: each scroll stores the item counts in the fragment and asks
 * for the next batch when the end is near.
 */
package my.fenritia.koleksidoa;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class PageScrollListener extends RecyclerView.OnScrollListener {
        final PageListFragment fragment;
        final LinearLayoutManager layoutManager;

        PageScrollListener(PageListFragment fragment, LinearLayoutManager layoutManager) {
            this.fragment = fragment;
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            fragment.visibleItemCount = fragment.recyclerView.getChildCount();
            fragment.totalItemCount = layoutManager.getItemCount();
            fragment.pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

            // Lists under 10 rows never trigger a load. loading clears once the count exceeds
            // previousTotal, meaning a new batch arrived.
            if (fragment.totalItemCount >= 10) {
                if (fragment.loading && (fragment.totalItemCount) > fragment.previousTotal) {
                    fragment.loading = false;
                    fragment.previousTotal = fragment.totalItemCount;
                }

                // Example: 20 rows, 6 on screen, first visible 12: 20 - 6 = 14 <= 12 + 2, so
                // loadPages runs. Once url is null the count stops growing and loading stays true.
                if (!fragment.loading && (fragment.totalItemCount - fragment.visibleItemCount)
                        <= (fragment.pastVisibleItems + fragment.visibleThreshold)) {
                    fragment.loadPages();
                    fragment.loading = true;
                }
            }
        }
    }
