/*
 * Snackbar action handler for the main screen: the action button calls loadBlogInfo on
 * MainActivity to retry loading the blog details.
 */
package my.fenritia.koleksidoa;

import com.nispok.snackbar.listeners.ActionClickListener;

class MainErrorListener implements ActionClickListener {
        final MainActivity activity;
        MainErrorListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onActionClicked(com.nispok.snackbar.Snackbar snackbar) {
            activity.loadBlogInfo();
        }
    }
