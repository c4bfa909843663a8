package my.fenritia.koleksidoa;

import android.support.v4.widget.bj;

class RefreshListener implements bj {
    final PostListFragment fragment;

    RefreshListener(PostListFragment paramPostListFragment) {
        fragment = paramPostListFragment;
    }

    @Override
    public void a() {
        // Every trigger reloads through the fragment, the same path that LoadPostsRunnable uses.
        fragment.loadPosts();
    }
}
