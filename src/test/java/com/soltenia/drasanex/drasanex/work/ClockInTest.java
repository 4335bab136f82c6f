/*
 * Clocks in once with a faked GPS fix and a photo, then checks the stored record and the month's
 * statistics. The last known GPS location is set to latitude 28.2 and longitude 112.9 before
 * ClockInActivity is built. The photo goes from clock-in to CameraViewActivity and on to the
 * device camera, and each result is passed back by hand one step at a time. After the tap, the
 * server's clocks list for alice must hold one record. A second ClockInActivity then reads the
 * month back from the server.
 */
package com.soltenia.drasanex.drasanex.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.work_center.sign.CameraViewActivity;
import com.soltenia.drasanex.drasanex.ui.work_center.sign.ClockInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ClockInTest extends WorkServer {

    @Test
    public void clockingInWithAPositionAndAPhotoIsStoredAndShowsInTheMonthStatistics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.2);
        fix.setLongitude(112.9);
        // The fix is registered with the shadow LocationManager before the screen is created, so
        // the screen finds it as the last known GPS location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        ClockInActivity clockIn = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        TextView clockTime = clockIn.findViewById(R.id.clock_time);
        // The clock time is filled in asynchronously; the test waits for it before tapping.
        await(() -> clockTime.getText().length() > 0);

        // the photo: CameraViewActivity gets the device camera's picture and hands its file back
        assertTrue(clockIn.findViewById(R.id.ll_clock_in_add_people).getHeight() > 0);
        assertTrue(clockIn.findViewById(R.id.open_photo).getHeight() > 0);
        clockIn.findViewById(R.id.open_photo).performClick();
        ShadowActivity.IntentForResult toCamera = shadowOf(clockIn).getNextStartedActivityForResult();
        CameraViewActivity camera = Robolectric.buildActivity(CameraViewActivity.class, toCamera.intent).setup().get();
        // The camera screen in turn asks the device camera for a picture. That request is answered
        // with a 64 by 48 bitmap in the "data" extra.
        ShadowActivity.IntentForResult toDevice = shadowOf(camera).getNextStartedActivityForResult();
        shadowOf(camera).receiveResult(toDevice.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        // The camera screen must finish with RESULT_OK after receiving the picture. Its result is
        // then forwarded to clock-in under clock-in's own request.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        shadowOf(clockIn).receiveResult(toCamera.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());

        assertTrue(clockIn.findViewById(R.id.clock_click).getHeight() > 0);
        clockIn.findViewById(R.id.clock_click).performClick();
        // Clocking in posts asynchronously; the test waits until the server has records for alice.
        await(() -> api().clocks.containsKey("alice"));
        List<JsonObject> stored = api().clocks.get("alice");
        // Exactly one record is expected: one clock-in carrying one photo.
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).get("photos").getAsInt());
        // The address ends with the fix as "$$28.2$$112.9", so the coordinates set above reached
        // the server.
        assertTrue(stored.get(0).get("gpsAddr").getAsString().endsWith("$$28.2$$112.9"));

        // a new visit reads the month from the server; the statistics select today
        ClockInActivity again = Robolectric.buildActivity(ClockInActivity.class).setup().get();
        TextView tips = again.findViewById(R.id.tips);
        // The new screen's tip text shows the count of one clock-in read back from the server.
        await(() -> "共计1次打卡".equals(tips.getText().toString()));
        assertTrue(again.findViewById(R.id.open_content).getHeight() > 0);
    }
}
