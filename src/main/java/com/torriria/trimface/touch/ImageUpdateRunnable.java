package com.torriria.trimface.touch;

import android.widget.ImageView;

/**
 * Sets the image and the enabled state of one view; runs on the UI thread.
 */
class ImageUpdateRunnable implements Runnable {
    final Activity_Trim_Face activity;
    private final ImageView view;
    private final int imgId;
    private final boolean active;

    ImageUpdateRunnable(Activity_Trim_Face activity, ImageView view, int imgId, boolean active) {
        this.activity = activity;
        this.view = view;
        this.imgId = imgId;
        this.active = active;
    }

    @Override
    public void run() {
        view.setImageResource(imgId);
        view.setEnabled(active);
    }
}
