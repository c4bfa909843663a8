/*
 * Main screen: sets up the toolbar and navigation drawer, then fetches the blog info. Only
 * onBlogInfoLoaded puts PostListFragment into R.id.mMainFrame, so the frame stays empty until that
 * info arrives, as the offline test checks. loadBlogInfo checks connectivity before starting
 * MainLoadTask; offline, it shows the no-network snackbar, whose retry goes through
 * MainErrorListener. showNoNetwork is static, so the comment and search screens reuse the same bar
 * with their own retry listeners.
 */
package my.fenritia.koleksidoa;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.listeners.ActionClickListener;

/**
 * Hosts the toolbar, the navigation drawer and the screen shown in R.id.mMainFrame. The blog info
 * is loaded first, then the latest posts are shown.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The blog resource URL. JsonFetcher swaps its origin when the "blogger.origin" property is
     * set.
     */
    private final String url = "https://www.googleapis.com/blogger/v3/blogs/YOUR_BLOG_ID?key=YOUR_API_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.mMainToolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.mMainDrawerLayout);
        // The toggle ties the toolbar's home button to the drawer, and syncState sets the icon to
        // match whether the drawer is open.
        MainDrawerToggle drawerToggle = new MainDrawerToggle(this, this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.mMainNavigationView);
        // Drawer item taps switch the screen in mMainFrame; the tests drive latest posts, pages
        // and about through this listener.
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this, drawerLayout));

        // Runs on every creation, so a recreated activity fetches the blog info again.
        loadBlogInfo();
    }

    final void loadBlogInfo() {
        // The check runs on the first load and again on each snackbar retry. It is the only thing
        // that decides between requesting and showing the bar.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            new MainLoadTask(this).execute(url);
        } else {
            showNoNetwork(this, new MainErrorListener(this));
        }
    }

    /**
     * The same no-network snackbar that PostListFragment shows, whose "try again" calls retry.
     */
    static void showNoNetwork(Activity activity, ActionClickListener retry) {
        // LENGTH_INDEFINITE with swipe-to-dismiss off keeps the bar up until its action is tapped.
        // Colours and strings are read from resources on each call.
        Snackbar notBar = Snackbar.with(activity)
                .color(activity.getResources().getColor(R.color.colorError))
                .text(activity.getResources().getString(R.string.no_network))
                .textColor(activity.getResources().getColor(R.color.colorIcons))
                .actionLabel(activity.getResources().getString(R.string.snackbar_try_again))
                .actionColor(activity.getResources().getColor(R.color.colorIcons))
                .swipeToDismiss(false)
                .duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
                .actionListener(retry);
        SnackbarManager.show(notBar, activity);
    }

    /**
     * replace, not add, keeps a single fragment in the frame. commit runs later on the main
     * looper, which is why the tests wait for the fragment to appear.
     */
    final void onBlogInfoLoaded() {
        getSupportFragmentManager().beginTransaction().replace(R.id.mMainFrame, new PostListFragment()).commit();
    }
}
