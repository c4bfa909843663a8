/*
 * Pull-to-refresh handler for the comment list.
 */
package my.fenritia.koleksidoa;

import android.support.v4.widget.SwipeRefreshLayout;

class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        final CommentListActivity activity;

        CommentRefreshListener(CommentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh() {
            // Only hides the spinner; no comments are fetched, so the list stays as it is.
            activity.refreshLayout.setRefreshing(false);
        }
    }
