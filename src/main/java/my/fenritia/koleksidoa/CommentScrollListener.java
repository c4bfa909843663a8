/*
 * Endless-scroll trigger for the comment list: on each scroll it stores item counts in the
 * activity and asks for the next page when the end is near.
 */
package my.fenritia.koleksidoa;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class CommentScrollListener extends RecyclerView.OnScrollListener {
        final CommentListActivity activity;
        final LinearLayoutManager layoutManager;

        CommentScrollListener(CommentListActivity activity, LinearLayoutManager layoutManager) {
            this.activity = activity;
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            activity.visibleItemCount = activity.recyclerView.getChildCount();
            activity.totalItemCount = layoutManager.getItemCount();
            activity.pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

            // Lists under 10 items never trigger a load. loading clears once the item count grows
            // past previousTotal, meaning a new page has arrived.
            if (activity.totalItemCount >= 10) {
                if (activity.loading && (activity.totalItemCount) > activity.previousTotal) {
                    activity.loading = false;
                    activity.previousTotal = activity.totalItemCount;
                }

                // Example: 20 items, 6 on screen, first visible 12: 20 - 6 = 14 <= 12 +
                // visibleThreshold holds for a threshold of 2 or more, so loadComments runs.
                if (!activity.loading && (activity.totalItemCount - activity.visibleItemCount)
                        <= (activity.pastVisibleItems + activity.visibleThreshold)) {
                    activity.loadComments();
                    activity.loading = true;
                }
            }
        }
    }
