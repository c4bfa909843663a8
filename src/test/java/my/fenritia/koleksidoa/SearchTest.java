/*
 * Drives SearchResultActivity with the same ACTION_SEARCH intent a toolbar search sends and checks
 * what it lists against the blog's posts. The search helper builds that intent, so every test
 * starts the screen the same way. The first test checks the link from the toolbar to this screen
 * through the manifest and intent resolution. The others check matching, tapping a row into
 * SinglePostActivity, paging and refresh at the end, and the snackbar for an empty result.
 */
package my.fenritia.koleksidoa;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.Intent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import my.fenritia.koleksidoa.model.Post;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SearchTest extends BlogTest {

    /**
     * The query rides as SearchManager.QUERY, the extra a SearchView puts on the ACTION_SEARCH
     * intent it sends.
     */
    static SearchResultActivity search(String query) {
        return start(SearchResultActivity.class, new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
    }

    /** Robolectric's SearchManager hands the SearchView no searchable info, so the hand-off is read off the manifest. */
    @Test
    public void theToolbarSearchIsHandedToTheSearchScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        // The manifest names the activity relative to the package, so the leading dot is part of
        // the expected value.
        assertEquals(".SearchResultActivity", info.metaData.getString("android.app.default_searchable"));
        // setPackage limits resolution to this app, so the one ACTION_SEARCH handler found must be
        // SearchResultActivity.
        Intent search = new Intent(Intent.ACTION_SEARCH).setPackage(app.getPackageName());
        assertEquals(SearchResultActivity.class.getName(), app.getPackageManager().resolveActivity(search, 0).activityInfo.name);
    }

    @Test
    public void listsOnlyTheMatchingPostsAndOpensATappedOne() throws Exception {
        // The search starts offline and only then goes back online, so the two matches must arrive
        // after the retry with the first query kept.
        setOnline(false);
        SearchResultActivity results = search("tomatoes");
        retryOnline();
        waitFor(() -> results.results.size() == 2);
        assertEquals("Planting tomatoes in spring", text(results.recyclerView, 0, R.id.mPostListSmallTitle));
        assertEquals("Our first harvest", text(results.recyclerView, 1, R.id.mPostListSmallTitle));

        // Row 1 is tapped, so the started intent must carry that row's title and not the first
        // row's.
        tap(results.recyclerView, 1);
        Intent open = nextStarted();
        assertEquals(SinglePostActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Our first harvest", open.getStringExtra("post_title"));
    }

    @Test
    public void theNextPageKeepsTheQueryAndTheLastPageEndsIt() throws Exception {
        // "he" is in 11 of the 12 posts, all but "A rainy week": ten on the first page, one on the second.
        SearchResultActivity results = search("he");
        waitFor(() -> results.results.size() == 10);
        // Scrolling to index 9, the tenth row, is what asks for the second page; the list then
        // grows to exactly 11.
        results.recyclerView.scrollToPosition(9);
        waitFor(() -> results.results.size() > 10);
        assertEquals(11, results.results.size());
        assertEquals("Welcome to the journal", ((Post) results.results.get(10)).title);
        // There is no page after the eleventh post, so a refresh through loadResults must leave
        // the count at 11.
        refresh(results.refreshLayout, results::loadResults);
        assertEquals(11, results.results.size());
    }

    @Test
    public void aQueryWithNoMatchSaysNothingToShow() throws Exception {
        // No post contains "cabbage", so the list stays empty and the snackbar is the only visible
        // result.
        search("cabbage");
        snackbar("Nothing to show");
    }
}
