/*
 * Wraps the fragment's loadPosts call in a Runnable, so it can be handed to anything that runs
 * tasks.
 */
package my.fenritia.koleksidoa;

class LoadPostsRunnable implements Runnable {
    final PostListFragment fragment;

    LoadPostsRunnable(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadPosts();
    }
}
