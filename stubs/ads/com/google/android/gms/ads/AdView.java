// Stand-in for Google Mobile Ads' AdView, which no registry here serves: a plain view that the
// layout colours, and whose loadAd reports the ad loaded at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Calls onAdLoaded at once; the real AdView loads asynchronously first.
     */
    public void loadAd(AdRequest request) {
        adListener.onAdLoaded();
    }
}
