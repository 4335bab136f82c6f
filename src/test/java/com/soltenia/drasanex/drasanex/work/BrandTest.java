/*
 * Renders the badge screen, BrandActivity, with native graphics so that its images hold real
 * pixels, once for the logged-in employee and once for a colleague passed as an extra. read pulls
 * the pixels out of an ImageView and decodes its barcode or QR code with ZXing. The first test
 * decrypts the QR text with AES and checks its four "::"-separated fields, including a timestamp
 * close to the current time. Each test waits for the asynchronous loads, asserts, and then takes
 * the activity through the rest of its lifecycle.
 */
package com.soltenia.drasanex.drasanex.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetia.chatmodel.bean.UserBean;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.soltenia.drasanex.commons.utils.cppencryp.MD5Util;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.brand.BrandActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrandTest extends WorkServer {

    /**
     * Copies the bitmap into an ARGB int array of width times height entries; a 300 by 300 image
     * gives 90000 entries. It binarises the pixels with HybridBinarizer and decodes with
     * MultiFormatReader and the TRY_HARDER hint. The drawable must be a BitmapDrawable, and ZXing
     * throws NotFoundException when no code is found.
     */
    private static String read(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }

    @Test
    public void theBadgeShowsTheEmployeesPhotoBarcodeAndAQrCodeOfTheServerTime() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class)
                .putExtra("user_id", "alice").putExtra("brand_scan", "888");
        ActivityController<BrandActivity> controller = Robolectric.buildActivity(BrandActivity.class, intent).setup();
        BrandActivity brand = controller.get();
        ImageView qr = brand.findViewById(R.id.iv_qr_code);
        ImageView avatar = brand.findViewById(R.id.iv_avatar);
        TextView workLocation = brand.findViewById(R.id.tv_work_location);
        // All three views load asynchronously. The location text contains a newline only once the
        // park name has been set on two lines.
        await(() -> qr.getDrawable() != null && avatar.getDrawable() != null && workLocation.getText().toString().contains("\n"));

        // The iv_img barcode encodes the employee number.
        assertEquals("E1001", read(brand.findViewById(R.id.iv_img)));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The AES key is the first 16 characters of MD5Util.to32Str of the key string, taken as
        // ASCII bytes, which makes a 128-bit key for ECB with PKCS5 padding.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MD5Util.to32Str("YOUR_AES_KEY").substring(0, 16).getBytes(StandardCharsets.US_ASCII), "AES"));
        // The QR text is Base64, decoded, decrypted, and read as UTF-8.
        String content = new String(aes.doFinal(Base64.decode(read(qr), Base64.DEFAULT)), StandardCharsets.UTF_8);
        String[] parts = content.split("::");
        assertEquals("5", parts[0]);
        assertEquals("E1001", parts[1]);
        // parts[2] is in epoch seconds and must lie within 60 s of the test's own clock.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(parts[2])) < 60);
        assertEquals("Lens", parts[3]);
        // the HR record (DES) names the park: "星沙园区", set in two lines
        assertEquals("星沙\n园区", workLocation.getText().toString());
        assertNotNull(avatar.getDrawable());
        controller.pause().stop().destroy();
    }

    @Test
    public void aColleaguesBadgeShowsTheColleaguesBarcodeAndRecord() throws Exception {
        // The colleague's record travels as the "user" extra; its workAddress code "2" decides the
        // park shown.
        UserBean bob = new UserBean();
        bob.setUserId("bob");
        bob.setEmpNo("E1002");
        bob.setEmpName("Bob Chen");
        bob.setDptName("Sales");
        bob.setWorkAddress("2");
        bob.setValid(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class)
                .putExtra("user_id", "bob").putExtra("user", bob).putExtra("brand_scan", "888");
        ActivityController<BrandActivity> controller = Robolectric.buildActivity(BrandActivity.class, intent).setup();
        BrandActivity brand = controller.get();
        TextView workLocation = brand.findViewById(R.id.tv_work_location);
        await(() -> workLocation.getText().toString().contains("\n"));

        assertEquals("E1002", read(brand.findViewById(R.id.iv_img)));
        // With workAddress "2", the location expected is this park, split over two lines.
        assertEquals("浏阳\n园区", workLocation.getText().toString());
        assertEquals("Bob Chen", ((TextView) brand.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("E1002", ((TextView) brand.findViewById(R.id.tv_work_num)).getText().toString());
        controller.pause().stop().destroy();
    }
}
