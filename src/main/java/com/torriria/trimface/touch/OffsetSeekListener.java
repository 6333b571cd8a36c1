package com.torriria.trimface.touch;

import android.widget.SeekBar;

/**
 * Serves the three offset bars: progress holds the edit view's offset shifted by 300.
 */
class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Activity_Trim_Face activity;

    OffsetSeekListener(Activity_Trim_Face activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.editView.setOffset(progress - 300);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
