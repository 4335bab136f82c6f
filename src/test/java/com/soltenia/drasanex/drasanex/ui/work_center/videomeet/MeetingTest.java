/*
 * Exercises the video meeting screens under Robolectric against a local HTTP server that is
 * started once for the class from the stubs/server directory. Before each test, setUp provides the
 * application context, grants camera and microphone permissions, and saves user u1 as the current
 * user. The first test goes from the list to the create screen, answers the participant picker,
 * submits, and checks the server's stored meeting through MeetingApi. It then hands the create
 * screen's result back to the list by hand and taps the new row. The other tests call the meeting
 * API and the login service directly, polling the main looper until an answer arrives.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.videomeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.ciscovideo.Constant;
import com.evtetia.chatmodel.ciscovideo.VideoCallActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soltenia.drasanex.commons.api.CiscoMeetingApi;
import com.soltenia.drasanex.commons.base.BaseCiscoResponse;
import com.soltenia.drasanex.commons.base.data.UserInfo;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.bean.CiscoLoginBody;
import com.soltenia.drasanex.commons.bean.MeetingAddBody;
import com.soltenia.drasanex.commons.bean.VideoMeetingBean;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.work_center.videomeet.service.MeetingService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.MeetingApi;
import standin.StandInServer;

/**
 * A meeting created from the list's create screen is stored by the stand-in server, saved and
 * listed; tapping it opens the call with its number. The server refuses a meeting without a live
 * session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MeetingTest {
    /**
     * Shared by every test in the class: it is started before the first test and stopped after the
     * last. A meeting stored by one test is therefore still there for the next, which is why the
     * refusal test compares counts instead of expecting an empty map.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(Paths.get("stubs/server"));
        server.pointClientsHere();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The configured application is the plain Application class, so ContextHelper is filled by
        // hand before any screen is built.
        ContextHelper.setContext(app);
        ContextHelper.setApplication(app);
        // Both permissions are held before the list screen is created, so the screens find them
        // already granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The UserInfo is built through Gson from the JSON field names userid and usernick, then
        // stored in the repository singleton as the current user.
        JsonObject alice = new JsonObject();
        alice.addProperty("userid", "u1");
        alice.addProperty("usernick", "Alice");
        UserInfoRepository.getInstance().saveUserInfo(new Gson().fromJson(alice, UserInfo.class));
    }

    /**
     * Polls at most 300 times, each time sleeping 10 ms and then draining the main looper, so it
     * waits about 3 s at most. It stops early once the activity is finishing. It never fails on
     * its own; a timeout shows up in the caller's next assertion.
     */
    private static void settle(Activity until) throws InterruptedException {
        for (int i = 0; i < 300 && !until.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void createdMeetingIsStoredByTheServerAndListed() throws Exception {
        VideoMeetListActivity list = Robolectric.buildActivity(VideoMeetListActivity.class).setup().get();
        list.findViewById(R.id.add_conference).performClick();
        // The intent is taken off the queue and kept, because the later receiveResult on the list
        // must be keyed by this same request.
        Intent toCreate = shadowOf(list).getNextStartedActivity();

        VideoMeetCreateActivity create = Robolectric.buildActivity(VideoMeetCreateActivity.class, toCreate).setup().get();
        ((EditText) create.findViewById(R.id.title_view)).setText("周会");
        create.findViewById(R.id.add_people).performClick();
        // The picker's request is answered with a "selectUsers" list holding the single user u2.
        Intent picker = shadowOf(create).getNextStartedActivity();
        UserBean bob = new UserBean();
        bob.setUserId("u2");
        bob.setUserNick("Bob");
        ArrayList<UserBean> people = new ArrayList<>();
        people.add(bob);
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectUsers", people));
        create.findViewById(R.id.bottom_buttons).performClick();
        // Submitting runs asynchronously; the create screen finishes once the server has answered.
        settle(create);

        assertTrue(create.isFinishing());
        // This reads the first stored meeting. That is the one just created, because the refusal
        // test stores nothing.
        assertEquals("周会", MeetingApi.of(server).meetings.values().iterator().next().get("name").getAsString());
        // Results are not delivered between activities built separately, so the create screen's
        // result code and intent are passed to the list under its original request.
        shadowOf(list).receiveResult(toCreate, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());

        RecyclerView rows = list.findViewById(R.id.recycler_hexmeet);
        // Without a measure and layout pass at 1000 by 2000, no view holders are bound and
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        // The call screen must get the numericId that the server assigned to the stored meeting,
        // under the extra of the same name.
        assertEquals(MeetingApi.of(server).meetings.values().iterator().next().get("numericId").getAsString(),
                call.getStringExtra("numericId"));
    }

    @Test
    public void meetingWithoutSessionIsRefusedAndNotStored() throws Exception {
        // The server is shared, so the count is taken first and compared after the call.
        int before = MeetingApi.of(server).meetings.size();
        MeetingAddBody body = new MeetingAddBody();
        body.setName("x");
        AtomicReference<BaseCiscoResponse<List<VideoMeetingBean>>> added = new AtomicReference<>();
        // The session id is one the server never issued, so the request must be refused.
        new CiscoMeetingApi().createMeeting("no-such-session", body, new FXRxSubscriberHelper<BaseCiscoResponse<List<VideoMeetingBean>>>() {
            @Override
            public void _onNext(BaseCiscoResponse<List<VideoMeetingBean>> reply) {
                // The callback runs on the main looper; the AtomicReference hands its reply to the
                // polling loop below.
                added.set(reply);
            }
        });
        // Waits at most 500 times 10 ms, about 5 s. If no reply arrives, added stays null and the
        // next line throws.
        for (int i = 0; i < 500 && added.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A 401 status is the refusal; the size check confirms nothing was stored.
        assertEquals(401, added.get().getStatus());
        assertEquals(before, MeetingApi.of(server).meetings.size());
    }

    @Test
    public void theMeetingLoginKeepsTheSessionItIsAnswered() throws Exception {
        // The static session is cleared so that the loop can detect the new one by its becoming
        // non-empty.
        Constant.LOGIN_SESSION = "";
        CiscoLoginBody body = new CiscoLoginBody();
        body.setUsername("admin");
        body.setPassword("YOUR_PASSWORD");
        new MeetingService().postLogin(body);
        for (int i = 0; i < 500 && Constant.LOGIN_SESSION.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Constant.LOGIN_SESSION.isEmpty());
    }
}
