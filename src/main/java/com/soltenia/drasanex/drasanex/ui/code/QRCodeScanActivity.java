/*
 * Takes one photo with the system camera and decodes a barcode from its thumbnail with ZXing. A
 * missing photo ends with RESULT_CANCELED and no data. Otherwise the activity returns RESULT_OK
 * with "result_type" set to 1 plus the text, or 2 when nothing could be read.
 */
package com.soltenia.drasanex.drasanex.ui.code;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * Scans a QR code with the device's camera and hands its text back: "result_type" 1 and
 * "result_string" when a code was read, "result_type" 2 when none was. ("SCAN_CODE_SECRET" asks
 * for the secret-chat scan, which reads codes the same way.)
 */
public class QRCodeScanActivity extends Activity {
    /**
     * Callers compare "result_type" against these two values, not against the activity result
     * code.
     */
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launches the camera only on first creation; after a recreation the pending capture
        // result still arrives, so launching again would open a second camera.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capture intent without an output URI returns a small bitmap under the "data" extra, so
        // decoding works on that thumbnail.
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (photo == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Bundle result = new Bundle();
        try {
            result.putString("result_string", read(photo));
            result.putInt("result_type", RESULT_SUCCESS);
        } catch (NotFoundException e) {
            // On failure no "result_string" is put, so callers must check "result_type" before
            // reading the text.
            result.putInt("result_type", RESULT_FAILED);
        }
        setResult(RESULT_OK, new Intent().putExtras(result));
        finish();
    }

    private static String read(Bitmap bitmap) throws NotFoundException {
        // One ARGB int per pixel, for example 160 × 120 gives 19200 entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // MultiFormatReader tries every supported format and throws NotFoundException when none is
        // found.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
