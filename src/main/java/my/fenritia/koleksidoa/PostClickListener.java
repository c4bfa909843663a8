package my.fenritia.koleksidoa;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import my.fenritia.koleksidoa.model.Post;
import my.fenritia.koleksidoa.util.OnItemClickListener;

class PostClickListener implements OnItemClickListener {
    final PostListFragment fragment;

    PostClickListener(PostListFragment paramPostListFragment) {
        this.fragment = paramPostListFragment;
    }

    @Override
    public void onItemClick(View view, final int position) {
        // These keys are the contract with the opened screen. Renaming one here means renaming it
        // where it is read.
        Bundle localBundle = new Bundle();
        // position must be within fragment.posts, or get throws IndexOutOfBoundsException.
        localBundle.putString("post_header_image", ((Post) this.fragment.posts.get(position)).thumbnailUrl);
        localBundle.putString("post_title", ((Post) this.fragment.posts.get(position)).title);
        localBundle.putString("post_url", ((Post) this.fragment.posts.get(position)).url);
        localBundle.putString("post_author_image", ((Post) this.fragment.posts.get(position)).authorProfileUrl);
        localBundle.putString("post_author", ((Post) this.fragment.posts.get(position)).authorName);
        localBundle.putString("post_published_date", ((Post) this.fragment.posts.get(position)).published);
        // post_comment_count and post_comment_url are null for posts built without a replies
        // object.
        localBundle.putString("post_comment_count", ((Post) this.fragment.posts.get(position)).totalItems);
        localBundle.putString("post_comment_url", ((Post) this.fragment.posts.get(position)).selfLink);
        localBundle.putString("post_content", ((Post) this.fragment.posts.get(position)).contentHtml);
        localBundle.putStringArrayList("post_label_array", ((Post) this.fragment.posts.get(position)).labels);
        // new Handler() needs a Looper on this thread, as the UI thread has. The post opens 100 ms
        // later.
        new Handler().postDelayed(new OpenPostRunnable(this, localBundle), 100L);
    }
}
