/*
 * Retry action for the page list's no-network snackbar: tapping it calls loadPages again, which
 * rechecks the connection before fetching.
 */
package my.fenritia.koleksidoa;

import com.nispok.snackbar.listeners.ActionClickListener;

class PageRetryListener implements ActionClickListener {
        final PageListFragment fragment;

        PageRetryListener(PageListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onActionClicked(com.nispok.snackbar.Snackbar s) {
            fragment.loadPages();
        }
    }
