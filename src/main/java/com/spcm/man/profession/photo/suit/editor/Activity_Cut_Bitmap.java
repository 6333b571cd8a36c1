package com.spcm.man.profession.photo.suit.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.torriria.trimface.touch.Activity_Trim_Face;
import com.torriria.trimface.touch.BitmapUtils;

import java.io.IOException;

/**
 * Launcher: lets the user pick a photo and hands it to Activity_Trim_Face through sharedBitmap.
 */
public class Activity_Cut_Bitmap extends Activity {

    /**
     * The picked photo, read by Activity_Trim_Face.
     */
    public static Bitmap sharedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.string_file_55)), 9072);
    }

    // A picked photo opens the eraser; a cancelled pick or an unreadable picture ends here.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9072 && resultCode == Activity.RESULT_OK) {
            try {
                sharedBitmap = BitmapUtils.loadBitmap(data.getData(), this);
                startActivity(new Intent(this, Activity_Trim_Face.class));
            } catch (IOException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
