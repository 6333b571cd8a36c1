package com.torriria.trimface.touch;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.spcm.man.profession.photo.suit.editor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the trimmed picture of saveLayout as a PNG to a new file in the app's Pictures folder,
 * keeps its path and bitmap in Activity_Suit.savedPath / savedBitmap, and then offers the
 * interstitial. A failed write only toasts the error.
 */
class SaveClickListener implements View.OnClickListener {
    final Activity_Suit activity;

    SaveClickListener(Activity_Suit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Bitmap bitmap = this.activity.captureLayout(this.activity.saveLayout);
        File file = new File(this.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "suit_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this.activity, e.toString(), Toast.LENGTH_LONG).show();
            return;
        }
        Activity_Suit.savedPath = file.getAbsolutePath();
        Activity_Suit.savedBitmap = bitmap;
        Toast.makeText(this.activity, this.activity.getString(R.string.suit_saved_to, Activity_Suit.savedPath), Toast.LENGTH_LONG).show();
        this.activity.showInterstitial();
    }
}
