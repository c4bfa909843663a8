package my.fenritia.koleksidoa;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;

class AdLoadedListener extends a_2 {

    final PostListFragment fragment;
    final AdView adView;

    AdLoadedListener(PostListFragment paramPostListFragment, AdView adView) {
        this.fragment = paramPostListFragment;
        this.adView = adView;
    }

    // Shows the banner once the ad has been delivered
    @Override
    public void a() {
        super.a();
        // adapter.VISIBLE reads the static View constant through the instance; it is the same
        // value as View.VISIBLE.
        this.adView.setVisibility(adView.VISIBLE);
    }
}
