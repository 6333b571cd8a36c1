/*
 * Serves the brush size bar for both Erase and Restore, passing each new value straight to
 * editView.
 */
package com.torriria.trimface.touch;

import android.widget.SeekBar;

/**
 * The brush radius of Erase and Restore, in pixels.
 */
class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Activity_Trim_Face activity;

    RadiusSeekListener(Activity_Trim_Face activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Unlike OffsetSeekListener there is no shift, so the bar's own range sets the smallest
        // and largest brush.
        this.activity.editView.setRadius(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
