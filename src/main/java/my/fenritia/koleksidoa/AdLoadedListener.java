/*
 * Reacts to the ad library's load callback by making the given banner view visible, so the banner
 * keeps whatever visibility it had before until an ad actually arrives.
 */
package my.fenritia.koleksidoa;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener {

    final PostListFragment fragment;
    final AdView adView;

    AdLoadedListener(PostListFragment fragment, AdView adView) {
        this.fragment = fragment;
        this.adView = adView;
    }

    // Shows the banner once the ad has been delivered
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.adView.setVisibility(View.VISIBLE);
    }
}
