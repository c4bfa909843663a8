/*
 * Turns a tap on a search result into a Bundle describing that Post and hands it, after a short
 * delay, to OpenSearchResultRunnable.
 */
package my.fenritia.koleksidoa;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import my.fenritia.koleksidoa.util.OnItemClickListener;
import my.fenritia.koleksidoa.model.Post;

class SearchResultClickListener implements OnItemClickListener {

    final SearchResultActivity activity;

    SearchResultClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The post_* keys match the ones SinglePostActivity.loadExtras reads; position must be a
        // valid index into activity.results, whose entries are cast to Post.
        final Bundle extras = new Bundle();
        extras.putString("post_header_image", ((Post) activity.results.get(position)).thumbnailUrl);
        extras.putString("post_title", ((Post) activity.results.get(position)).title);
        extras.putString("post_url", ((Post) activity.results.get(position)).url);
        extras.putString("post_author_image", ((Post) activity.results.get(position)).authorProfileUrl);
        extras.putString("post_author", ((Post) activity.results.get(position)).authorName);
        extras.putString("post_published_date", ((Post) activity.results.get(position)).published);
        extras.putString("post_comment_count", ((Post) activity.results.get(position)).totalItems);
        extras.putString("post_comment_url", ((Post) activity.results.get(position)).selfLink);
        extras.putString("post_content", ((Post) activity.results.get(position)).contentHtml);
        extras.putStringArrayList("post_label_array", ((Post) activity.results.get(position)).labels);

        // The Handler is bound to the calling thread's looper, so the runnable runs on that thread
        // about 100 ms after the tap.
        new Handler().postDelayed(new OpenSearchResultRunnable(this, extras), 100);
    }

}
