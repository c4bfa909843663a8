/*
 * Runs the delayed half of opening a search result: it starts SinglePostActivity from the
 * listener's activity, using the extras the listener prepared.
 */
package my.fenritia.koleksidoa;

import android.content.Intent;
import android.os.Bundle;

/**
 * Starts SinglePostActivity with the extras prepared by SearchResultClickListener. It runs after
 * the click delay.
 */
class OpenSearchResultRunnable implements Runnable {

    final SearchResultClickListener parent;
    final Bundle args;

    OpenSearchResultRunnable(SearchResultClickListener listener, Bundle args) {
        parent = listener;
        this.args = args;
    }

    @Override
    public void run() {

        final Intent activityIntent = new Intent(parent.activity, SinglePostActivity.class);
        // Every extra in args goes into the intent as is, so SinglePostActivity reads exactly what
        // the click listener put there.
        activityIntent.putExtras(args);
        parent.activity.startActivity(activityIntent);

    }
}
