/*
 * Turns a tap on a list row into opening that post. It copies the fields of the Post at the tapped
 * position in the fragment's posts list into a Bundle under fixed string keys. It then schedules
 * an OpenPostRunnable to start the detail screen with that bundle.
 */
package my.fenritia.koleksidoa;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import my.fenritia.koleksidoa.model.Post;
import my.fenritia.koleksidoa.util.OnItemClickListener;

class PostClickListener implements OnItemClickListener {
    final PostListFragment fragment;

    PostClickListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, final int position) {
        // Each key holds one Post field; the comment count and comment URL stay null when the post
        // had no replies object.
        Bundle extras = new Bundle();
        extras.putString("post_header_image", ((Post) this.fragment.posts.get(position)).thumbnailUrl);
        extras.putString("post_title", ((Post) this.fragment.posts.get(position)).title);
        extras.putString("post_url", ((Post) this.fragment.posts.get(position)).url);
        extras.putString("post_author_image", ((Post) this.fragment.posts.get(position)).authorProfileUrl);
        extras.putString("post_author", ((Post) this.fragment.posts.get(position)).authorName);
        extras.putString("post_published_date", ((Post) this.fragment.posts.get(position)).published);
        extras.putString("post_comment_count", ((Post) this.fragment.posts.get(position)).totalItems);
        extras.putString("post_comment_url", ((Post) this.fragment.posts.get(position)).selfLink);
        extras.putString("post_content", ((Post) this.fragment.posts.get(position)).contentHtml);
        extras.putStringArrayList("post_label_array", ((Post) this.fragment.posts.get(position)).labels);
        // The no-argument Handler is tied to the calling thread's looper, and the activity starts
        // 100 ms after the tap rather than inside this callback.
        new Handler().postDelayed(new OpenPostRunnable(this, extras), 100L);
    }
}
