package com.spcm.man.profession.photo.suit.editor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Decides whether the ad banner is worth its room.
 */
public class AdUtils {

    /**
     * True when the device has an active, connected network; without one no banner can load.
     */
    @SuppressWarnings("deprecation")
    public static boolean canShowBanner(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
