/*
 * A pull-to-refresh gesture on the swipe layout re-runs the fragment's loadPosts, the same call
 * the scroll listener uses for paging.
 */
package my.fenritia.koleksidoa;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PostListFragment fragment;

    RefreshListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadPosts();
    }
}
