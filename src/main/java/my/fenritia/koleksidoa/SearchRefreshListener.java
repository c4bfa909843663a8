package my.fenritia.koleksidoa;

import android.support.v4.widget.bj;

/**
 * Forwards the a() callback to SearchResultActivity.loadResults.
 */
class SearchRefreshListener implements bj{

    final SearchResultActivity activity;

    SearchRefreshListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadResults();
    }
}
