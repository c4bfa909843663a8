/*
 * Runnable wrapper whose run calls loadResults on the SearchResultActivity passed to its
 * constructor.
 */
package my.fenritia.koleksidoa;

class SearchLoadRunnable implements Runnable {

    final SearchResultActivity activity;

    SearchLoadRunnable(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadResults();
    }
}
