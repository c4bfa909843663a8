/*
 * Runnable that calls loadComments on the comment list activity whenever a view or handler runs
 * it.
 */
package my.fenritia.koleksidoa;

class CommentLoadRunnable implements Runnable {
        final CommentListActivity activity;

        CommentLoadRunnable(CommentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.loadComments();
        }
    }
