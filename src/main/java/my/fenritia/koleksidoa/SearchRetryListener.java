/*
 * Snackbar action handler that retries a search by calling loadResults on the SearchResultActivity
 * given to its constructor.
 */
package my.fenritia.koleksidoa;

import com.nispok.snackbar.listeners.ActionClickListener;

class SearchRetryListener implements ActionClickListener {

    final SearchResultActivity activity;

    SearchRetryListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClicked(com.nispok.snackbar.Snackbar snackbar) {
        activity.loadResults();
    }
}
