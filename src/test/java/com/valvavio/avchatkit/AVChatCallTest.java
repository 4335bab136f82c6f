/*
 * Drives the call and live screens end to end under Robolectric, with StandInServer running once
 * for the whole class. loginAlice logs the app's user in through FingerIM, opens MainActivity,
 * then opens a second engine's socket as bob, and each test makes one side act and checks what the
 * other sees. Bob's Peer writes tab-separated command lines to the AV port and reads notification
 * lines and frames back. The app side is checked through started intents, views, the camera
 * shadow, dialogs and toasts. Peer.line and await both idle the main looper while waiting, so app
 * work runs between reads.
 */
package com.valvavio.avchatkit;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;

import com.evtetia.chatmodel.adapter.MessageAdapter;
import com.evtetia.chatmodel.bean.message.MessageBean;
import com.evtetia.chatmodel.db.ProviderChat;
import com.evtetia.chatmodel.im_service.FingerIM;
import com.evtetia.chatmodel.ui.message.ChatActivity;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.manager.MessageManager;
import com.evtetia.chatmodel.ui.group.GroupCreateLiveActivity;
import com.evtetia.chatmodel.ui.group.GroupLiveEndActivity;
import com.soltenia.drasanex.commons.authority.AuthorityManager;
import com.soltenia.drasanex.commons.utils.SPHelper;
import com.soltenia.drasanex.drasanex.ui.MainActivity;
import com.valvavio.avchatkit.activity.CallActivity;
import com.valvavio.avchatkit.teamAvchat.activity.GroupLiveActivity;
import com.valvavio.avchatkit.teamAvchat.activity.LiveListActivity;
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
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Calls and lives between this app's user "alice" (through the native engine stand-in) and "bob",
 * a second engine on the stand-in server's video relay driven by its wire lines: one-to-one both
 * ways, a team call, and lives created, listed, watched and ended.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AVChatCallTest {

    /**
     * The server lives for the whole class; bob is replaced by each loginAlice call and closed by
     * stopServer.
     */
    private static StandInServer server;
    private static Peer bob;

    /** The other user's engine: sends command lines, reads notifications and frames. */
    static class Peer {
        final Socket socket;
        final DataInputStream in;

        /**
         * Logs in with the user name as both fields and requires the first line back to be the
         * login notification naming that user, so a Peer is returned only after the server
         * accepted it.
         */
        Peer(String user) throws Exception {
            socket = new Socket(InetAddress.getLoopbackAddress(), StandInServer.AV_PORT);
            // A 10 s read timeout makes a missing notification fail the test instead of hanging
            // it.
            socket.setSoTimeout(10000);
            in = new DataInputStream(socket.getInputStream());
            send("LOGIN", user, user);
            assertEquals("N\t1227\t0\t0\t" + user, next());
        }

        void send(String... fields) throws Exception {
            OutputStream out = socket.getOutputStream();
            // One command per line: the fields are joined by tabs, end with a newline and are sent
            // as UTF-8.
            out.write((String.join("\t", fields) + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        /** The next line (of a frame: its head, the picture read); the app's main thread runs meanwhile. */
        String line() throws Exception {
            // Waits up to 400 × 25 ms = 10 s for bytes, idling the main looper each time so the
            // app can produce what bob waits for. If none arrive, the read below blocks until the
            // socket timeout.
            for (int i = 0; i < 400 && in.available() == 0; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            // Bytes are collected up to the newline, which is not kept, then decoded as UTF-8.
            for (int b = in.read(); b != '\n'; b = in.read()) {
                line.write(b);
            }
            String text = new String(line.toByteArray(), StandardCharsets.UTF_8);
            // A line starting with F is a frame head whose fifth tab field is the picture's byte
            // length. Those bytes are read off so the next call starts on a line: for
            // "F\t160\t120\talice\t38400", 38400 bytes are skipped.
            if (text.startsWith("F")) {
                in.readFully(new byte[Integer.parseInt(text.split("\t")[4])]);
            }
            return text;
        }

        /** The next notification, frames skipped. */
        String next() throws Exception {
            String line;
            // Skips frame heads, whose pictures line has already consumed, until a notification
            // line arrives.
            while ((line = line()).startsWith("F")) {
            }
            return line;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(Paths.get("stubs/server"));
        server.pointClientsHere();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // bob is set anew by loginAlice in each test, so only the last one is still open and is
        // closed here.
        bob.socket.close();
        server.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks for at most 200 × 25 ms = 5 s, idling the main looper between checks; a final
        // check makes the test fail if the condition still does not hold.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Logs alice in to the IM server (which loads her rights); the main screen then connects her engine to the relay. */
    private Application loginAlice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // FingerIM.I is a static instance, so a connection from an earlier test may still be open.
        // It reconnects only when not connected, and waits for isHandOk before logging in.
        if (!FingerIM.I.isConnected()) FingerIM.I.manualReconnect();
        await(FingerIM.I::isHandOk);
        MessageManager.getInstance().registerUserListener();
        FingerIM.I.logLSin("alice", "alice123");
        // Waiting for the live-transfer right shows that her rights have loaded after the login.
        await(() -> AuthorityManager.getInstance().videoCreateLiveTransferAuth());
        Robolectric.buildActivity(MainActivity.class).setup();
        // The ChatLogin preference must turn true before bob's socket is opened.
        await(() -> SPHelper.getBoolean("ChatLogin", false));
        // Each login gets a fresh bob. The previous test's socket is closed first so its leftover
        // notifications are never read.
        if (bob != null) {
            bob.socket.close();
        }
        bob = new Peer("bob");
        return app;
    }

    private ActivityController<CallActivity> startedCallScreen(Application app) {
        // Takes, and thereby consumes, the next intent the app started and builds a CallActivity
        // from it.
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(CallActivity.class, started).setup();
    }

    @Test
    public void aliceCallsBobBackFromTheChatWhoAcceptsAndHangsUp() throws Exception {
        Application app = loginAlice();
        // Inserts a stored incoming audio call record from bob, which gives the chat list a call
        // bubble at row 0 to tap.
        MessageBean record = new MessageBean();
        record.setMsgId("call-1");
        record.setFrom("bob");
        record.setTo("alice");
        record.setMessageType(MessageAdapter.TYPE_AUDIO_CALL);
        record.setBody("{\"body\":\"通话时长 00:05\"}");
        record.setIncoming(true);
        record.setTime(System.currentTimeMillis());
        ProviderChat.insertMessage(app, "bob", record);
        UserBean peer = new UserBean();
        peer.setUserId("bob");
        peer.setUserNick("Bob");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.createChatIntent(app, peer)).setup().get();
        ListView messages = chat.findViewById(com.evtetia.chatmodel.R.id.lv_messages);
        // The adapter's view for row 0 is built directly and its bubble clicked; this starts the
        // call back to bob.
        messages.getAdapter().getView(0, null, messages).findViewById(com.evtetia.chatmodel.R.id.ll_bubble).performClick();
        ActivityController<CallActivity> call = startedCallScreen(app);
        // Bob's engine must receive the call request line before he can accept.
        assertEquals("N\t1229\t2\t21000\talice", bob.next());

        bob.send("ACCEPT", "alice");
        assertEquals("N\t1229\t0\t21001\talice", bob.next());
        // The time view inside the audio layout becomes visible once the call is connected.
        View timer = call.get().findViewById(R.id.avchat_audio_layout).findViewById(R.id.avchat_time);
        await(() -> timer.getVisibility() == View.VISIBLE);

        bob.send("HANGUP", "alice");
        // Bob's hang-up finishes the call screen. After destroy, the profile must no longer report
        // a call in progress.
        await(() -> call.get().isFinishing());
        call.destroy();
        assertTrue(!AVChatProfile.getInstance().isAVChatting());
    }

    @Test
    public void bobCallsAliceWhoAnswersAndHangsUp() throws Exception {
        Application app = loginAlice();
        // TYPE is sent before CALL, and the screen that opens is checked in its video layout with
        // bob's nickname.
        bob.send("TYPE", "0");
        bob.send("CALL", "alice");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<CallActivity> call = startedCallScreen(app);
        View video = call.get().findViewById(R.id.avchat_video_layout);
        assertEquals("Bob", ((TextView) video.findViewById(R.id.avchat_nickname)).getText().toString());

        // Accepting makes the app send its acceptance and then a first frame of 160 by 120 with
        // 38400 picture bytes, which line consumes.
        video.findViewById(R.id.avchat_receive).performClick();
        assertEquals("N\t1229\t0\t21001\talice", bob.next());
        assertEquals("F\t160\t120\talice\t38400", bob.line());
        await(() -> video.findViewById(R.id.avchat_time).getVisibility() == View.VISIBLE);

        video.findViewById(R.id.avchat_hangup).performClick();
        // Alice's hang-up reaches bob with an empty last field. The screen is already finishing
        // right after the click, without any wait.
        assertEquals("N\t1229\t0\t21002\t", bob.next());
        assertTrue(call.get().isFinishing());
        call.destroy();
    }

    @Test
    public void bobInvitesAliceToATeamCallThenEndsIt() throws Exception {
        Application app = loginAlice();
        bob.send("ROOM_CREATE", "team1", "视频通话", "bob", "2", " ");
        String created = bob.next();
        // Pulls the RoomID value out of the JSON payload with a regex. A second line carrying that
        // id follows the creation notification.
        String roomId = created.replaceAll(".*\"RoomID\":\"([^\"]*)\".*", "$1");
        assertTrue(created, created.startsWith("N\t1232\t0\t0\t{"));
        assertEquals("N\t1232\t12\t0\t" + roomId, bob.next());
        // The P2P message carries the meeting invitation with the room id and member list;
        // ROOM_ADD then adds alice, and the team call screen is started.
        bob.send("P2P", "alice", "{\"id\":1,\"meetingId\":\"" + roomId + "\",\"meetingName\":\"bob\","
                + "\"members\":[\"alice\",\"carol\"],\"hostUser\":\"bob\",\"mucId\":\"team1\",\"meetingType\":0}");
        bob.send("ROOM_ADD", "alice");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<TeamChatActivity> team = Robolectric.buildActivity(TeamChatActivity.class, started).setup();
        // Opening and releasing the back camera sets ShadowCamera's last opened id, so the later
        // front-camera assertion can only pass if the app opened the front camera itself.
        Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK).release();

        // Accepting must send bob these two notifications for alice in this order and show the
        // surface layout.
        team.get().findViewById(R.id.receive).performClick();
        assertEquals("N\t1232\t5\t1\talice", bob.next());
        assertEquals("N\t1232\t3\t0\talice", bob.next());
        assertEquals(View.VISIBLE, team.get().findViewById(R.id.team_avchat_surface_layout).getVisibility());
        // alice's own cell: the front camera opens once the cell's surface exists
        RecyclerView grid = team.get().findViewById(R.id.recycler_view);
        // Position 1 of the grid is alice's own cell, so the test waits until its view holder
        // exists.
        await(() -> grid.findViewHolderForAdapterPosition(1) != null);
        // Until that cell's surface exists, the back camera is still the last one opened.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());
        SurfaceView own = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.team_avchat_item_surface);
        // The fake holder does not call its callbacks by itself, so surfaceCreated is invoked by
        // hand on each registered one.
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) own.getHolder()).getCallbacks()) {
            callback.surfaceCreated(own.getHolder());
        }
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());

        // Bob leaving the room finishes the team screen.
        bob.send("ROOM_EXIT");
        await(() -> team.get().isFinishing());
        team.destroy();
    }

    @Test
    public void aliceCreatesALiveThatBobListsJoinsAndSeesEnd() throws Exception {
        Application app = loginAlice();
        // The create button on the live list starts GroupCreateLiveActivity; its intent is checked
        // by class name before it is built.
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        list.findViewById(R.id.tv_create_live).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupCreateLiveActivity.class.getName(), next.getComponent().getClassName());
        GroupCreateLiveActivity create = Robolectric.buildActivity(GroupCreateLiveActivity.class, next).setup().get();
        ((TextView) create.findViewById(R.id.edit_live_sub)).setText("Release notes");
        create.findViewById(R.id.tv_create_live).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<GroupLiveActivity> live =
                Robolectric.buildActivity(GroupLiveActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The create screen finishes after starting GroupLiveActivity, where the host's stop
        // button is visible.
        await(create::isFinishing);
        assertEquals(View.VISIBLE, live.get().findViewById(R.id.ll_stop_live).getVisibility());

        // The listing reply must start with the list notification and contain the topic. Its
        // RoomID is then used for ROOM_ENTER.
        bob.send("ROOM_LIST", "4");
        String listed = bob.next();
        assertTrue(listed, listed.startsWith("N\t1232\t10\t1\t") && listed.contains("\"Topic\":\"Release notes\""));
        String roomId = listed.replaceAll(".*\"RoomID\":\"([^\"]*)\".*", "$1");
        bob.send("ROOM_ENTER", roomId);
        // The people count turns to 2 once bob enters. Tapping the icon opens a dialog whose list
        // must then show one row, with bob's nickname.
        await(() -> "2".equals(((TextView) live.get().findViewById(R.id.tv_live_people)).getText().toString()));
        live.get().findViewById(R.id.iv_live_people).performClick();
        android.support.v7.widget.RecyclerView viewers = ShadowDialog.getLatestDialog().findViewById(R.id.rv_live_users);
        await(() -> viewers.getChildCount() == 1);
        assertEquals("Bob", ((TextView) viewers.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Stopping sends several notifications. Those before the one starting N\t1232\t6\t are
        // skipped, and that one must end with the room id.
        live.get().findViewById(R.id.ll_stop_live).performClick();
        String line;
        while (!(line = bob.next()).startsWith("N\t1232\t6\t")) {
        }
        assertEquals("N\t1232\t6\t4\t" + roomId, line);
        // The end screen is built from the next started intent and must show the topic and the
        // viewer count text.
        GroupLiveEndActivity end = Robolectric.buildActivity(GroupLiveEndActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Release notes", ((TextView) end.findViewById(R.id.tv_live_topic)).getText().toString());
        assertEquals("观众数：2", ((TextView) end.findViewById(R.id.tv_live_users)).getText().toString());
        live.destroy();
    }

    @Test
    public void aLiveUnderTheUsersCodeHeldByAnotherIsNotCreated() throws Exception {
        Application app = loginAlice();
        // Bob first creates a live under the code "alice". The app's create button must then show
        // the refusal toast and start no activity.
        bob.send("ROOM_CREATE", "alice", "Not hers", "Bob", "4", " ");
        bob.next();
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        list.findViewById(R.id.tv_create_live).performClick();
        String refused = app.getString(R.string.fail_create_live_by_group);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aliceWatchesBobsLiveFromTheListCommentsUntilHeEndsIt() throws Exception {
        Application app = loginAlice();
        bob.send("ROOM_CREATE", "bob", "Bob live", "Bob", "4", " ");
        // Creating the room yields two notification lines; both are read so the next read starts
        // on alice's join.
        bob.next();
        bob.next();
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.rv_live);
        // The list must show one row, bob's live. Clicking it makes alice join, which bob sees
        // before the live screen opens.
        await(() -> rows.getChildCount() == 1);
        assertEquals("Bob live", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_live_topic)).getText().toString());
        rows.getChildAt(0).performClick();
        assertEquals("N\t1232\t5\t1\talice", bob.next());
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<GroupLiveActivity> live =
                Robolectric.buildActivity(GroupLiveActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The viewer count is already 2 when the live screen opens.
        assertEquals("2", ((TextView) live.get().findViewById(R.id.tv_live_people)).getText().toString());

        // The send button opens a dialog whose text field and send button post the comment, and
        // bob receives a notification containing the text.
        live.get().findViewById(R.id.ll_send_msg).performClick();
        android.app.Dialog box = ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.edit_content)).setText("Hello Bob");
        box.findViewById(R.id.image_send).performClick();
        String comment = bob.next();
        assertTrue(comment, comment.startsWith("N\t1232\t7\t4\t") && comment.contains("Hello Bob"));
        android.support.v7.widget.RecyclerView comments = live.get().findViewById(R.id.rv_live_message);
        // The comment also appears as one row in the live's own message list.
        await(() -> comments.getChildCount() == 1);
        TextView shown = comments.getChildAt(0).findViewById(R.id.tv_live_send_msg);
        assertEquals("Hello Bob", shown.getText().toString());
        assertEquals(android.graphics.Color.WHITE, shown.getCurrentTextColor()); // readable on the live picture

        // Bob leaving ends the live, and alice's live screen finishes.
        bob.send("ROOM_EXIT");
        await(() -> live.get().isFinishing());
        live.destroy();
    }

    @Test
    public void aCallWhileTheStartRunsIsRefusedAndTheWaitingTeamCallOpens() throws Exception {
        Application app = loginAlice();
        // While the main task is marked as launching, the incoming call is refused and bob gets a
        // reply whose JSON contains "id":11. The team invitation waits until the flag is cleared;
        // then its TeamChatActivity intent is the next one started.
        AVChatKit.setMainTaskLaunching(true);
        try {
            bob.send("ROOM_CREATE", "team2", "视频通话", "bob", "2", " ");
            String roomId = bob.next().replaceAll(".*\"RoomID\":\"([^\"]*)\".*", "$1");
            bob.next();
            bob.send("P2P", "alice", "{\"id\":1,\"meetingId\":\"" + roomId + "\",\"meetingName\":\"bob\","
                    + "\"members\":[\"alice\"],\"hostUser\":\"bob\",\"mucId\":\"team2\",\"meetingType\":0}");
            bob.send("ROOM_ADD", "alice");
            bob.send("TYPE", "0");
            bob.send("CALL", "alice");
            String busy = bob.next();
            assertTrue(busy, busy.startsWith("N\t1231\t") && busy.contains("\"id\":11"));
            AVChatKit.setMainTaskLaunching(false);
            assertEquals(TeamChatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Resets the launch flag and both chatting flags and sends ROOM_EXIT even when an
            // assertion fails, so no call state leaks into the next test.
            AVChatKit.setMainTaskLaunching(false);
            TeamAVChatProfile.sharedInstance().setTeamAVChatting(false);
            AVChatProfile.getInstance().setAVChatting(false);
            bob.send("ROOM_EXIT");
        }
    }
}
