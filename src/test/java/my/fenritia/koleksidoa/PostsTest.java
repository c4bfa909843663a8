/*
 * Tests the posts list and the single post screen against the stub. They cover the first page of
 * 10 posts, paging to 12 on scroll, the banner, opening, sharing and closing a post, a post
 * without labels or comments, and the comment list with its offline retry and paging.
 */
package my.fenritia.koleksidoa;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PostsTest extends BlogTest {

    static RecyclerView postList(MainActivity main) {
        return ((PostListFragment) shown(main)).recyclerView;
    }

    /**
     * Starts the main screen, taps the given row, then starts SinglePostActivity from the intent
     * that tap fired.
     */
    static SinglePostActivity openPost(int row) throws InterruptedException {
        MainActivity main = startMain();
        tap(postList(main), row);
        Intent open = nextStarted();
        assertEquals(SinglePostActivity.class.getName(), open.getComponent().getClassName());
        return start(SinglePostActivity.class, open);
    }

    @Test
    public void listsPlainTextSummariesShowsTheBannerAndPagesOnScroll() throws Exception {
        MainActivity main = startMain();
        PostListFragment posts = (PostListFragment) shown(main);
        RecyclerView list = postList(main);
        // The first request returns 10 posts; the other 2 appear only after paging.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Planting tomatoes in spring", text(list, 0, R.id.mPostListSmallTitle));
        assertEquals("Tomatoes want sun and steady water.", text(list, 0, R.id.mPostListSmallContent));
        // Summaries are plain text that keeps the line breaks as newlines.
        assertEquals("Kitchen scraps and dry leaves,\nturned every week.", text(list, 2, R.id.mPostListSmallContent));
        assertEquals(View.VISIBLE, posts.getView().findViewById(R.id.mPostListAdView).getVisibility());

        // The second page is the last: it has no nextPageToken.
        list.scrollToPosition(9);
        // Scrolling near the end triggers the list's paging, which adds the last 2 posts.
        waitFor(() -> posts.posts.size() == 12);
        // Idling lets the new rows be laid out before the scroll below.
        shadowOf(getMainLooper()).idle();
        // Scrolling far past the end leaves the oldest post as the last attached row.
        list.scrollBy(0, 10000);
        assertEquals("Welcome to the journal", text(list, list.getChildCount() - 1, R.id.mPostListSmallTitle));
        // With no page left, a refresh must not add duplicates, so the count stays 12.
        refresh(posts.refreshLayout, posts::loadPosts);
        assertEquals(12, posts.posts.size());
    }

    @Test
    public void aTappedPostShowsItsDetailsSharesAndCloses() throws Exception {
        SinglePostActivity post = openPost(0);
        assertEquals("Planting tomatoes in spring", ((TextView) post.findViewById(R.id.mSinglePostTitle)).getText());
        assertEquals(" Ana", ((TextView) post.findViewById(R.id.mSinglePostAuthorName)).getText());
        assertEquals(" 2026-11-28", ((TextView) post.findViewById(R.id.mSinglePostPublishedDate)).getText());
        assertEquals(" 12", ((TextView) post.findViewById(R.id.mSinglePostCommentCount)).getText());
        // The labels are joined with ", " after leading spaces; the view's text is compared as a
        // String.
        assertEquals("  garden, vegetables", ((TextView) post.findViewById(R.id.mSinglePostLabels)).getText().toString());
        assertTrue(shadowOf((WebView) post.findViewById(R.id.mSinglePostWebView)).getLastLoadDataWithBaseURL().data.contains("Tomatoes want sun"));

        shadowOf(post).clickMenuItem(R.id.action_share);
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text ends with the post title, then the post URL on its own line.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("Planting tomatoes in spring\nhttps://example.com/2026/11/post-1012.html"));
        shadowOf(post).clickMenuItem(android.R.id.home);
        assertTrue(post.isFinishing());
    }

    @Test
    public void aPostWithoutLabelsOrCommentsHidesLabelsAndOpensNoComments() throws Exception {
        SinglePostActivity post = openPost(1);
        assertEquals(View.GONE, post.findViewById(R.id.mSinglePostLabels).getVisibility());
        // With no comments, the button only shows a toast and starts nothing, which the null next
        // intent confirms.
        post.findViewById(R.id.mSinglePostCommentsFab).performClick();
        assertEquals("No Comments to Show!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void commentsAreListedAndPagedOnScroll() throws Exception {
        SinglePostActivity post = openPost(0);
        post.findViewById(R.id.mSinglePostCommentsFab).performClick();
        Intent open = nextStarted();
        // Starting offline makes the first comment load show the no-network snackbar instead of
        // making a request.
        setOnline(false);
        CommentListActivity comments = start(CommentListActivity.class, open);
        retryOnline();
        // The first comment page holds 10; paging on scroll brings the total to 12.
        waitFor(() -> comments.comments.size() == 10);
        assertEquals("Budi", text(comments.recyclerView, 0, R.id.mCommentAuthorName));
        assertEquals("2026-12-01", text(comments.recyclerView, 0, R.id.mCommentPublished));
        assertEquals("Comment 1 on planting tomatoes in spring", text(comments.recyclerView, 0, R.id.mCommentContent));

        comments.recyclerView.scrollToPosition(9);
        waitFor(() -> comments.comments.size() == 12);
        // A refresh after the last page must leave the 12 comments unchanged.
        refresh(comments.refreshLayout, comments::loadComments);
        assertEquals(12, comments.comments.size());
    }
}
