package my.fenritia.koleksidoa;

import com.a.a.c.a;

/**
 * Retry callback that reloads the post list through PostListFragment.loadPosts.
 */
class PostsRetryListener implements a {

    final PostListFragment fragment;

    PostsRetryListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.a.a.n snackbar) {
        fragment.loadPosts();
    }
}
