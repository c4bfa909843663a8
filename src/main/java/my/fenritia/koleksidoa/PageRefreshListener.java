/*
 * Pull-to-refresh handler for the page list.
 */
package my.fenritia.koleksidoa;

import android.support.v4.widget.SwipeRefreshLayout;

class PageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        final PageListFragment fragment;

        PageRefreshListener(PageListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh() {
            // Fetches the batch at url, the next unread one, instead of reloading from the start;
            // after the last batch it only stops the spinner.
            fragment.loadPages();
        }
    }
