/*
 * When run, calls selectTab on the given Activity_Trim_Face with the id fixed at construction and
 * true as the second argument.
 */
package com.torriria.trimface.touch;

/**
 * Selects a tab on the UI thread.
 */
class TabSelectRunnable implements Runnable {
    final Activity_Trim_Face activity;
    private final int id;

    TabSelectRunnable(Activity_Trim_Face activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        this.activity.selectTab(id, true);
    }
}
