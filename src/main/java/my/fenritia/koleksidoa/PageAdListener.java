/*
 * Ad listener for the page list that makes the banner visible only once an ad has finished
 * loading.
 */
package my.fenritia.koleksidoa;

import android.view.View;

import com.google.android.gms.ads.AdView;

class PageAdListener extends com.google.android.gms.ads.AdListener {
        final PageListFragment fragment;
        final AdView adView;

        PageAdListener(PageListFragment fragment, AdView adView) {
            this.fragment = fragment;
            this.adView = adView;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // Until this runs, the view's visibility is left as the layout set it.
            adView.setVisibility(View.VISIBLE);
        }
    }
