/*
 * Tests of the main screen: the blog info load, drawer navigation between the posts, pages and
 * about screens, sharing from about, and the offline retry on each list. Each test starts
 * MainActivity against the stub's data and waits for fragments, since loads and fragment commits
 * finish later.
 */
package my.fenritia.koleksidoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.Menu;

import my.fenritia.koleksidoa.model.BlogInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends BlogTest {

    @Test
    public void loadsBlogInfoThenTheDrawerSwitchesScreens() throws Exception {
        MainActivity main = startMain();
        assertEquals("Garden Journal", BlogInfo.name);
        assertEquals(" Latest Posts", main.getSupportActionBar().getTitle());

        Menu menu = ((NavigationView) main.findViewById(R.id.mMainNavigationView)).getMenu();
        menu.performIdentifierAction(R.id.nav_pages, 0);
        waitFor(() -> shown(main) instanceof PageListFragment);
        menu.performIdentifierAction(R.id.nav_about_blog, 0);
        waitFor(() -> shown(main) instanceof BlogInfoFragment);
        // Each value must be shown somewhere on the about screen; the assertion message names the
        // missing one.
        for (String shown : new String[]{"Garden Journal", "Notes from a small home garden", "https://example.com/", "12 Posts", "2 Pages", "en"}) {
            assertNotNull(shown, find(main, shown));
        }
        menu.performIdentifierAction(R.id.nav_latest_posts, 0);
        waitFor(() -> shown(main) instanceof PostListFragment);

        // An item the drawer listener has no case for only shows a toast and leaves the current
        // screen in place.
        menu.add(0, 42, 0, "Other");
        menu.performIdentifierAction(42, 0);
        assertEquals("Problem With NavDrawer!", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof PostListFragment);
    }

    @Test
    public void aboutSharesTheBlogNameAndUrl() throws Exception {
        MainActivity main = startMain();
        ((NavigationView) main.findViewById(R.id.mMainNavigationView)).getMenu().performIdentifierAction(R.id.nav_about_blog, 0);
        waitFor(() -> shown(main) instanceof BlogInfoFragment);
        // clickMenuItem fires the options item as if it were chosen from the toolbar menu.
        shadowOf(main).clickMenuItem(R.id.action_share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share text puts the name and the URL on adjacent lines.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Garden Journal\nhttps://example.com/"));
    }

    @Test
    public void offlineEachListOffersARetryThatReloads() throws Exception {
        setOnline(false);
        MainActivity main = start(MainActivity.class, null);
        // Offline, the blog info never loads, so no fragment has been placed yet.
        assertNull(shown(main));
        // The retry goes online and taps "try again". The blog info then loads, and the posts list
        // fills its first page of 10.
        retryOnline();
        waitFor(() -> shown(main) instanceof PostListFragment && ((PostListFragment) shown(main)).posts.size() == 10);

        // Each list runs its own connectivity check when it is shown, so going offline before
        // switching brings up a fresh snackbar.
        setOnline(false);
        ((NavigationView) main.findViewById(R.id.mMainNavigationView)).getMenu().performIdentifierAction(R.id.nav_pages, 0);
        retryOnline();
        waitFor(() -> ((PageListFragment) shown(main)).pages.size() == 2);

        setOnline(false);
        ((NavigationView) main.findViewById(R.id.mMainNavigationView)).getMenu().performIdentifierAction(R.id.nav_latest_posts, 0);
        retryOnline();
        waitFor(() -> ((PostListFragment) shown(main)).posts.size() == 10);
    }
}
