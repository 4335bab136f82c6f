package com.valvavio.avchatkit;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soltenia.drasanex.commons.base.data.UserInfo;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.nim.NimControlCenter;
import com.soltenia.drasanex.commons.utils.SPHelper;
import com.soltenia.drasanex.commons.utils.SharedPreferencesUtil;
import com.valvavio.avchatkit.activity.CallActivity;
import com.valvavio.avchatkit.config.AVChatOptions;
import com.valvavio.avchatkit.teamAvchat.activity.GroupLiveActivity;
import com.valvavio.avchatkit.teamAvchat.activity.TeamChatActivity;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.av.AvRelay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Calls between this app's user "alice" (through the native engine stand-in) and "bob", a second
 * engine on the relay driven by its wire lines: one-to-one both ways, and a team call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AVChatCallTest {

    private static final int PORT = 4888;
    private static AvRelay relay;
    private static Peer bob;

    /** The other user's engine: sends command lines, reads notifications and frames. */
    static class Peer {
        final Socket socket;
        final DataInputStream in;

        Peer(String user) throws Exception {
            socket = new Socket(InetAddress.getLoopbackAddress(), PORT);
            socket.setSoTimeout(10000);
            in = new DataInputStream(socket.getInputStream());
            send("LOGIN", user, user);
            assertEquals("N\t1227\t0\t0\t" + user, next());
        }

        void send(String... fields) throws Exception {
            OutputStream out = socket.getOutputStream();
            out.write((String.join("\t", fields) + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        /** The next line (of a frame: its head, the picture read); the app's main thread runs meanwhile. */
        String line() throws Exception {
            for (int i = 0; i < 400 && in.available() == 0; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int b = in.read(); b != '\n'; b = in.read()) {
                line.write(b);
            }
            String text = new String(line.toByteArray(), StandardCharsets.UTF_8);
            if (text.startsWith("F")) {
                in.readFully(new byte[Integer.parseInt(text.split("\t")[4])]);
            }
            return text;
        }

        /** The next notification, frames skipped. */
        String next() throws Exception {
            String line;
            while ((line = line()).startsWith("F")) {
            }
            return line;
        }
    }

    @BeforeClass
    public static void startRelay() throws Exception {
        System.setProperty("drasanex.videoHost", "127.0.0.1");
        relay = new AvRelay(PORT).start();
    }

    @AfterClass
    public static void stopRelay() throws Exception {
        bob.socket.close();
        relay.close();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private Application loginAlice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHelper.setContext(app);
        AVChatKit.setContext(app);
        SharedPreferencesUtil.getInstance(app, "finger");
        AVChatKit.init(new AVChatOptions() {
            @Override
            public void logout(android.content.Context context) {
            }
        });
        UserInfo alice = new UserInfo();
        alice.setUserid("alice");
        UserInfoRepository.getInstance().saveUserInfo(alice);
        AVChatSDKManager.getInstance().initSDK();
        AVChatSDKManager.getInstance().connectService("alice", "Alice");
        await(() -> SPHelper.getBoolean("ChatLogin", false));
        if (bob != null) {
            bob.socket.close();
        }
        bob = new Peer("bob");
        return app;
    }

    private ActivityController<CallActivity> startedCallScreen(Application app) {
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(CallActivity.class, started).setup();
    }

    @Test
    public void aliceCallsBobWhoAcceptsAndHangsUp() throws Exception {
        Application app = loginAlice();
        AVChatKit.outgoingCall(app, "bob", "Bob", NimControlCenter.AUDIO, CallActivity.FROM_INTERNAL);
        ActivityController<CallActivity> call = startedCallScreen(app);
        assertEquals("N\t1229\t2\t21000\talice", bob.next());

        bob.send("ACCEPT", "alice");
        assertEquals("N\t1229\t0\t21001\talice", bob.next());
        View timer = call.get().findViewById(R.id.avchat_audio_layout).findViewById(R.id.avchat_time);
        await(() -> timer.getVisibility() == View.VISIBLE);

        bob.send("HANGUP", "alice");
        await(() -> call.get().isFinishing());
        call.destroy();
        assertTrue(!AVChatProfile.getInstance().isAVChatting());
    }

    @Test
    public void bobCallsAliceWhoAnswersAndHangsUp() throws Exception {
        Application app = loginAlice();
        bob.send("TYPE", "0");
        bob.send("CALL", "alice");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<CallActivity> call = startedCallScreen(app);
        View video = call.get().findViewById(R.id.avchat_video_layout);

        video.findViewById(R.id.avchat_receive).performClick();
        assertEquals("N\t1229\t0\t21001\talice", bob.next());
        assertEquals("F\t160\t120\talice\t38400", bob.line());
        await(() -> video.findViewById(R.id.avchat_time).getVisibility() == View.VISIBLE);

        video.findViewById(R.id.avchat_hangup).performClick();
        assertEquals("N\t1229\t0\t21002\t", bob.next());
        assertTrue(call.get().isFinishing());
        call.destroy();
    }

    @Test
    public void bobInvitesAliceToATeamCallThenEndsIt() throws Exception {
        Application app = loginAlice();
        bob.send("ROOM_CREATE", "team1", "视频通话", "bob", "2", " ");
        String created = bob.next();
        String roomId = created.replaceAll(".*\"RoomID\":\"([^\"]*)\".*", "$1");
        assertTrue(created, created.startsWith("N\t1232\t0\t0\t{"));
        assertEquals("N\t1232\t12\t0\t" + roomId, bob.next());
        bob.send("P2P", "alice", "{\"id\":1,\"meetingId\":\"" + roomId + "\",\"meetingName\":\"bob\","
                + "\"members\":[\"alice\",\"carol\"],\"hostUser\":\"bob\",\"mucId\":\"team1\",\"meetingType\":0}");
        bob.send("ROOM_ADD", "alice");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<TeamChatActivity> team = Robolectric.buildActivity(TeamChatActivity.class, started).setup();

        team.get().findViewById(R.id.receive).performClick();
        assertEquals("N\t1232\t5\t1\talice", bob.next());
        assertEquals("N\t1232\t3\t0\talice", bob.next());
        assertEquals(View.VISIBLE, team.get().findViewById(R.id.team_avchat_surface_layout).getVisibility());

        bob.send("ROOM_EXIT");
        await(() -> team.get().isFinishing());
        team.destroy();
    }

    @Test
    public void aliceWatchesBobsLiveUntilHeEndsIt() throws Exception {
        Application app = loginAlice();
        bob.send("ROOM_CREATE", "live1", "Bob live", "Bob", "4", " ");
        String roomId = bob.next().replaceAll(".*\"RoomID\":\"([^\"]*)\".*", "$1");
        bob.next();
        AVChatSDKManager.getInstance().getXcEduCoreSDK().AppGetRoomInfo(roomId);
        assertEquals("N\t1232\t5\t1\talice", bob.next());
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<GroupLiveActivity> live =
                Robolectric.buildActivity(GroupLiveActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals("2", ((TextView) live.get().findViewById(R.id.tv_live_people)).getText().toString());

        bob.send("ROOM_EXIT");
        await(() -> live.get().isFinishing());
        live.destroy();
    }
}
