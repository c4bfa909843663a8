package my.fenritia.koleksidoa;

import com.a.a.c.a;

class CommentErrorListener implements a {
        final CommentListActivity activity;

        CommentErrorListener(CommentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(com.a.a.n snackbar) {
            // Retries the comment load. The passed object is not used.
            activity.loadComments();
        }
    }
