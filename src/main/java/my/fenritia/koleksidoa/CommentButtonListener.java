/*
 * Opens the comment list for the current post when the comment button is tapped, or shows a short
 * toast when the post has no comments.
 */
package my.fenritia.koleksidoa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

class CommentButtonListener implements View.OnClickListener {
    final SinglePostActivity activity;

    CommentButtonListener(SinglePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // commentCount is compared as text, so only the exact string "0" counts as empty; the URL
        // goes to CommentListActivity under "post_comment_url".
        if (activity.commentCount.equals("0")) {
            Toast.makeText(activity, "No Comments to Show!", Toast.LENGTH_SHORT).show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("post_comment_url", activity.commentUrl);
            Intent intent = new Intent(activity, CommentListActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
