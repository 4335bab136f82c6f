/*
 * Robolectric tests of starting a meeting video call. The first test dials through the keypad
 * activity, follows the started intent into VideoCallActivity, and checks the JabberGuestCall
 * target and the licence dialog. The second starts the call with camera and microphone denied and
 * grants them through the permission result. settle lets work posted to the main looper run.
 */
package com.evtetia.chatmodel.ciscovideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;

import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.soltenia.drasanex.commons.map.service.Utils;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.work_center.videomeet.MeetingKeypadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** Dialling a meeting number reaches the call screen, whose start stops at the video licence. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCallTest {

    @Before
    public void setUp() {
        // Set before any activity is built, so the probe host is already localhost when the call
        // screen starts.
        System.setProperty(Utils.PROBE_HOST_PROPERTY, "localhost");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH);
    }

    /**
     * Twenty rounds of a 20 ms sleep followed by an idle of the main looper, about 400 ms in all,
     * give work posted from other threads time to reach the main thread and run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void dialledNumberReachesTheCallWhichStopsAtTheLicenceDialog() throws Exception {
        MeetingKeypadActivity keypad = Robolectric.buildActivity(MeetingKeypadActivity.class).setup().get();
        // The keys 8, five zeros and 1 build the number 8000001 checked in the intent extra.
        for (int id : new int[]{R.id.bt_eight, R.id.bt_zero, R.id.bt_zero, R.id.bt_zero, R.id.bt_zero, R.id.bt_zero, R.id.bt_one}) {
            keypad.findViewById(id).performClick();
        }
        keypad.findViewById(R.id.ly_call).performClick();
        // Robolectric records the intent started by the call button rather than launching it, and
        // the test builds the activity from that intent.
        Intent call = shadowOf(keypad).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("8000001", call.getStringExtra("numericId"));

        // Built from the captured intent, so numericId reaches the activity as it would in a real
        // launch.
        VideoCallActivity activity = Robolectric.buildActivity(VideoCallActivity.class, call).setup().get();
        settle();

        JabberGuestCall guestCall = JabberGuestCall.getInstance();
        assertEquals("jabberguest://join.videoconf.example?uri=8000001", guestCall.getToUri().toString());
        // Found by its fragment tag; its presence shows the start stopped at the licence step.
        DialogFragment licence = (DialogFragment) activity.getFragmentManager().findFragmentByTag("videoLicenseDialog");
        assertNotNull(licence);

        // "Activate": the licence is asked for and not granted, so the call stays unstarted.
        ListView options = licence.getDialog().findViewById(R.id.jgsdk_video_license_options);
        // The checks that follow need only that the call never reaches connecting or connected and
        // that the dialog stays added.
        options.performItemClick(options, 0, 0);
        settle();
        assertNotEquals(JabberGuestCall.State.GuestCallStateConnecting, guestCall.getState());
        assertNotEquals(JabberGuestCall.State.GuestCallStateConnected, guestCall.getState());
        assertTrue(licence.isAdded());
    }

    @Test
    public void callWithoutPermissionsAsksForThemAndStartsOnceGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Camera and microphone are denied after setUp granted them, so the activity has to ask
        // for them while it is set up.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent call = new Intent(app, VideoCallActivity.class).putExtra("numericId", "8000002");
        VideoCallActivity activity = Robolectric.buildActivity(VideoCallActivity.class, call).setup().get();

        // The last request holds the request code and the permissions asked for. Granting exactly
        // those and replaying the result with all codes granted mimics the user accepting.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(asked);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        settle();
        // The join URI carries the second number, which shows the call was set up after the grant.
        assertEquals("jabberguest://join.videoconf.example?uri=8000002", JabberGuestCall.getInstance().getToUri().toString());
    }
}
