/*
 * Opens the system camera as soon as it starts. On return it draws the current time, and the
 * "address" extra when one is given, onto the picture, then saves it as a JPEG in the app's
 * private "clock" folder and finishes with the file's path. A cancelled capture, a missing picture
 * or a failed write ends with RESULT_CANCELED instead.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.soltenia.drasanex.drasanex.ui.work_center.sign.framgent.bean.ClockItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a clock-in photo with the device's camera and stamps the time and the address ("address")
 * on it; the photo's file comes back as EXTRA_PATH.
 */
public class CameraViewActivity extends Activity {
    public static final String EXTRA_PATH = "path";
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera is launched only on a fresh start. After a recreation the pending result
        // still arrives, and launching again would open a second camera.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an output URI the camera returns a thumbnail Bitmap in the "data" extra. The
        // photo stays null when the capture is cancelled or the extras are absent.
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (photo == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            File file = save(stamp(photo, getIntent().getStringExtra("address")));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, file.getAbsolutePath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static Bitmap stamp(Bitmap photo, String address) {
        // The returned Bitmap may be immutable, so a mutable ARGB_8888 copy is made for the Canvas
        // to draw on.
        Bitmap stamped = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(stamped);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The text size is a twentieth of the width but at least 10 px: a 320-px-wide picture gets
        // 16 px text.
        paint.setTextSize(Math.max(10, stamped.getWidth() / 20f));
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        // The address is drawn on baseline y, one text height above the bottom, and the time 1.2
        // text heights above that. For example, 16 px text on a 240-px-high picture puts the
        // address at 224 and the time at 204.8.
        float y = stamped.getHeight() - paint.getTextSize();
        canvas.drawText(ClockItem.toYYYYMMddHHmmss(System.currentTimeMillis()), 8, y - paint.getTextSize() * 1.2f, paint);
        if (!TextUtils.isEmpty(address)) canvas.drawText(address, 8, y, paint);
        return stamped;
    }

    private File save(Bitmap photo) throws IOException {
        File dir = new File(getFilesDir(), "clock");
        // If the folder is missing and mkdirs fails, this IOException is raised, and
        // onActivityResult turns it into RESULT_CANCELED.
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("no folder " + dir);
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even if compress throws; quality is 90 of 100.
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
