/*
 * Handles taps in the navigation drawer: it flips the tapped item's checked state, closes the
 * drawer, and swaps the content frame to the chosen screen.
 */
package my.fenritia.koleksidoa;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.widget.Toast;

class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;
    final DrawerLayout drawerLayout;

    NavigationItemListener(MainActivity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Flips the current state rather than always setting it.
        if (menuItem.isChecked()) menuItem.setChecked(false);
        else menuItem.setChecked(true);

        drawerLayout.closeDrawers();//Closing drawer on item click

        //Check to see which item was being clicked and perform appropriate action
        switch (menuItem.getItemId()) {
            // Each choice builds a new fragment and replaces whatever is in mMainFrame, so a list
            // screen starts again with an empty list and its first-page URL. Unknown ids only show
            // a toast.
            case R.id.nav_latest_posts:
                PostListFragment postListFragment = new PostListFragment();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.mMainFrame, postListFragment).commit();
                break;

            case R.id.nav_pages:
                PageListFragment pageListFragment = new PageListFragment();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.mMainFrame, pageListFragment).commit();
                break;

            case R.id.nav_about_blog:
                BlogInfoFragment aboutBlogFragment = new BlogInfoFragment();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.mMainFrame, aboutBlogFragment).commit();
                break;

            default:
                Toast.makeText(activity,
                        "Problem With NavDrawer!", Toast.LENGTH_SHORT).show();
                break;
        }
        // Returning true marks the event handled and lets NavigationView show the item as
        // selected.
        return true;
    }
}
