package com.torriria.trimface.touch;

import android.app.ProgressDialog;

/**
 * The undo step, run on a worker thread; closes the progress dialog when done.
 */
class UndoProgressRunnable implements Runnable {
    final Activity_Trim_Face activity;
    private final ProgressDialog dialog;

    UndoProgressRunnable(Activity_Trim_Face activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.activity.editView.undo();
        dialog.dismiss();
    }
}
