// Stand-in for the Facebook Audience Network SDK's banner (no ad server here): it never gets an
// ad, so it stays an empty layout that takes no room.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /** Loads an ad: there is no ad server, so nothing arrives and the view stays empty. */
    public void loadAd() {
    }

    public void destroy() {
    }
}
