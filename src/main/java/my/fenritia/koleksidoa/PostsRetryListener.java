/*
 * Snackbar action handler that retries by calling loadPosts on the PostListFragment it was built
 * with.
 */
package my.fenritia.koleksidoa;

import com.nispok.snackbar.listeners.ActionClickListener;

class PostsRetryListener implements ActionClickListener {

    final PostListFragment fragment;

    PostsRetryListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionClicked(com.nispok.snackbar.Snackbar snackbar) {
        fragment.loadPosts();
    }
}
