// Stand-in for the ad service's banner view: it shows no ad and reaches no ad network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    /**
     * Reads no adSize or adUnitId attributes, unlike the library's view, which takes both from the
     * layout.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the request it was given as the view's tag. */
    public void loadAd(AdRequest adRequest) {
        setTag(adRequest);
    }
}
