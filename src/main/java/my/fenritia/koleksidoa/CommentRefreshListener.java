package my.fenritia.koleksidoa;

import android.support.v4.widget.bj;

class CommentRefreshListener implements bj {
        final CommentListActivity activity;

        CommentRefreshListener(CommentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a() {
            // This only clears the refreshing indicator. No comments are reloaded here.
            activity.refreshLayout.setRefreshing(false);
        }
    }
