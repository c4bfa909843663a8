/*
 * Tests the pages list reached from the drawer. Rows show title and plain-text content, the banner
 * is visible, and a refresh keeps the same two pages. A tapped page opens SinglePageActivity,
 * whose fields, WebView content, share and up action are checked.
 */
package my.fenritia.koleksidoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

public class PagesTest extends BlogTest {

    @Test
    public void pagesAreListedAndATappedPageOpensAndShares() throws Exception {
        MainActivity main = startMain();
        ((NavigationView) main.findViewById(R.id.mMainNavigationView)).getMenu().performIdentifierAction(R.id.nav_pages, 0);
        waitFor(() -> shown(main) instanceof PageListFragment && ((PageListFragment) shown(main)).pages.size() == 2);
        PageListFragment pages = (PageListFragment) shown(main);
        assertEquals(" Pages", main.getSupportActionBar().getTitle());
        RecyclerView list = pages.recyclerView;
        assertEquals("About us", text(list, 0, R.id.mPageListSmallTitle));
        // The list shows plain text with line breaks, while the WebView below receives the HTML
        // with <br />.
        assertEquals("Two friends and one small garden.\nWe grow on plot #4.", text(list, 0, R.id.mPageListSmallContent));
        assertEquals("Contact", text(list, 1, R.id.mPageListSmallTitle));
        assertEquals(View.VISIBLE, pages.getView().findViewById(R.id.mPageListAdView).getVisibility());
        // The refresh must neither empty the list nor duplicate rows: the empty message stays
        // absent and the count stays 2.
        refresh(pages.refreshLayout, pages::loadPages);
        assertNull(find(main, "Nothing to show"));
        assertEquals(2, pages.pages.size());

        // tap returns only after the click delay, so the start intent is already recorded.
        tap(list, 0);
        Intent open = nextStarted();
        assertEquals(SinglePageActivity.class.getName(), open.getComponent().getClassName());
        // The page starts from the very intent the list fired, so it reads the extras the list
        // passed.
        SinglePageActivity page = start(SinglePageActivity.class, open);
        assertEquals("About us", ((TextView) page.findViewById(R.id.mSinglePageTitle)).getText());
        assertEquals(" Ana", ((TextView) page.findViewById(R.id.mSinglePageAuthorName)).getText());
        assertEquals(" 2015-03-01", ((TextView) page.findViewById(R.id.mSinglePagePublishedDate)).getText());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.mSinglePageWebView)).getLastLoadDataWithBaseURL().data.contains("Two friends and one small garden.<br />We grow on plot #4."));

        shadowOf(page).clickMenuItem(R.id.action_share);
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("About us\nhttps://example.com/p/about.html"));
        // android.R.id.home is the toolbar's up button, and handling it finishes the activity.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }
}
