package my.fenritia.koleksidoa;

import com.a.a.c.a;

/**
 * Retry callback that reruns the search through SearchResultActivity.loadResults.
 */
class SearchRetryListener implements a {

    final SearchResultActivity activity;

    SearchRetryListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.n snackbar) {
        activity.loadResults();
    }
}
