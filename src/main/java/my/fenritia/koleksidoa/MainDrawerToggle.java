/*
 * Drawer toggle for the main screen that keeps the toolbar's drawer icon in step with the drawer
 * and makes the status bar transparent whenever the drawer opens.
 */
package my.fenritia.koleksidoa;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

class MainDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {
        final MainActivity activity;
        /**
         * The MainActivity is kept for window access; the second Activity, the layout, the toolbar
         * and the two string resources go to the support toggle.
         */
        MainDrawerToggle(MainActivity activity, Activity activity2, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawer, int closeDrawer) {
            super(activity2, drawerLayout, toolbar, openDrawer, closeDrawer);
            this.activity = activity;
        }

        @TargetApi(21)
        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            // @TargetApi only silences lint; this runtime check keeps setStatusBarColor from
            // running below API 21, where the method does not exist.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor
                        (Color.TRANSPARENT);
            }
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    }
