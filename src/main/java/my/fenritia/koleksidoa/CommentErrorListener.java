/*
 * Snackbar action handler for the comment list: tapping the action calls loadComments on the
 * activity again, retrying the load.
 */
package my.fenritia.koleksidoa;

import com.nispok.snackbar.listeners.ActionClickListener;

class CommentErrorListener implements ActionClickListener {
        final CommentListActivity activity;

        CommentErrorListener(CommentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onActionClicked(com.nispok.snackbar.Snackbar snackbar) {
            activity.loadComments();
        }
    }
