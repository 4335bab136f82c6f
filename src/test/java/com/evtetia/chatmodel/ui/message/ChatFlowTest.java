/*
 * Drives end-to-end chat scenarios under Robolectric against a StandInServer that is started once
 * for the whole class from stubs/server. The app's IM client logs in as "alice" through FingerIM,
 * and a separate FingerClient logs in as "bob" to play the other side. Messages bob sends are
 * checked in the app's database (ProviderChat) and screens, and messages sent from ChatActivity
 * are caught by an Inbox listener on bob's connection. Every wait goes through await, which keeps
 * idling the main looper so that posted callbacks run. The alice session carries over between
 * tests, while each test destroys its own bob client in a finally block.
 */
package com.evtetia.chatmodel.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.client.FingerClient;
import com.drasanex.api.listener.ChatListener;
import com.drasanex.api.message.ChatMessage;
import com.drasanex.api.message.GroupChatMessage;
import com.drasanex.api.message.PrivateChatMessage;
import com.drasanex.api.message.ReadAckMessage;
import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.bean.message.MessageBean;
import com.evtetia.chatmodel.bean.message.RecentMessage;
import com.evtetia.chatmodel.db.ProviderChat;
import com.evtetia.chatmodel.im_service.FingerIM;
import com.evtetia.chatmodel.manager.ImManager;
import com.evtetia.chatmodel.manager.MessageManager;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.helper.ContextHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.drasanex.proto.message.Muc;
import com.evtetia.chatmodel.adapter.MessageAdapter;
import com.evtetia.chatmodel.bean.body.FileUploadEntity;
import com.evtetia.chatmodel.db.MucInfo;
import com.evtetia.chatmodel.net.HttpUtils;
import com.evtetia.chatmodel.ui.contacts.JoinGroupActivity;
import com.evtetia.chatmodel.ui.file_upload.FileDownloadActivity;
import com.evtetia.chatmodel.ui.file_upload.FileUploadSelectorAcitivity;
import com.evtetia.chatmodel.ui.file_upload.bean.FileInfo;
import com.evtetia.chatmodel.ui.message_review.MessageReviewListActivity;
import com.evtetia.chatmodel.ui.profile.ComplainActivity;
import com.evtetia.chatmodel.ui.profile.ComplainInfoActivity;
import com.evtetia.chatmodel.utils.FileUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltenia.drasanex.data.help_class.IUploadListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.ResponseBody;
import standin.StandInServer;

/** Alice in the app and Bob on a second client exchange a text message through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChatFlowTest {
    /**
     * Shared by every test in the class: it is created in startServer and stopped in stopServer.
     */
    private static StandInServer server;

    /**
     * Runs once before any test, so all tests of the class talk to one server and share its data.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(Paths.get("stubs/server"));
        server.pointClientsHere();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** The app's client logged in as alice, with her user info saved. */
    static Application loginAlice() throws Exception {
        // Robolectric gives each test a fresh Application, so both context holders are set again
        // on every call, before the client is touched.
        Application app = RuntimeEnvironment.getApplication();
        ContextHelper.setContext(app);
        ContextHelper.setApplication(app);
        // FingerIM.I outlives a single test, so init and initIMClient run only the first time, and
        // later calls go straight to the login check.
        if (!FingerIM.I.hasStarted()) {
            FingerIM.I.init(app);
            ImManager.getInstance().initIMClient("22.6.8");
        }
        // Logged in by an earlier test: a second login while its answers are on the way would race them.
        if (FingerIM.I.isLogin() && "alice".equals(UserInfoRepository.getUserId())) return app;
        // The user listener stays registered only for the length of this login, and it is removed
        // once alice's user id is stored.
        MessageManager.getInstance().registerUserListener();
        FingerIM.I.logLSin("alice", "alice123");
        // Both conditions must hold, and the user id check ties the login to alice rather than to
        // whoever was logged in before.
        await(() -> FingerIM.I.isLogin() && "alice".equals(UserInfoRepository.getUserId()));
        // As the splash screen does: the second client's login must not replace alice's user info.
        MessageManager.getInstance().removeUserListener();
        return app;
    }

    /**
     * Starts a separate FingerClient from the shared ClientConfig.I and blocks in await until it
     * reports isLogin, and the caller owns the client and must destroy it.
     */
    static FingerClient login(String user, String password) throws Exception {
        FingerClient client = new FingerClient(ClientConfig.I);
        client.start();
        client.login(user, password);
        await(client::isLogin);
        return client;
    }

    /** What one test client receives, while it is registered. */
    static final class Inbox implements ChatListener {
        /**
         * Messages are kept only when they arrived on this client's connection, compared by
         * identity, so messages for other clients that reach the same listener are dropped.
         */
        final FingerClient client;
        /**
         * Thread-safe queue that the tests read with a timed poll, or through size inside await.
         */
        final BlockingQueue<ChatMessage> messages = new LinkedBlockingQueue<>();

        Inbox(FingerClient client) {
            this.client = client;
            // Registering in the constructor means the inbox collects from the moment it exists,
            // and close must be called, as the tests do in finally, or the listener stays on the
            // shared config into later tests.
            ClientConfig.I.registerListener(ChatListener.class, this);
        }

        @Override
        public void onGroupChat(GroupChatMessage message) {
            if (message.getConnection() == client.getConnection()) messages.add(message);
        }

        @Override
        public void onPrivateChat(PrivateChatMessage message) {
            if (message.getConnection() == client.getConnection()) messages.add(message);
        }

        void close() {
            ClientConfig.I.removeListener(ChatListener.class, this);
        }
    }

    /**
     * Polls the condition every 20 ms for up to 30 s and idles the main looper between polls, so
     * that work posted to it gets to run. It throws AssertionError on timeout, and a last idle
     * after success flushes whatever the change left queued.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoUsersExchangeTextShownInChatAndRecentList() throws Exception {
        Application app = loginAlice();
        FingerClient bob = login("bob", "bob123");
        Inbox toBob = new Inbox(bob);
        try {
            // Bob sends a type-0 text to "alice" on his own connection, and the nick set next is
            // the one the recent list should show.
            PrivateChatMessage hi = new PrivateChatMessage("alice", 0, "hi alice", bob.getConnection());
            hi.nick = "Bob";
            hi.send();
            // The recent entry for "bob" shows the message was stored, and the unread count is 1
            // because no chat screen is open yet.
            await(() -> ProviderChat.selectSingeRecent(app, "bob") != null);
            assertEquals(1, ProviderChat.selectUnreadMessageCountOfUser(app, "bob"));
            // Bob's conversation must be the first recent entry.
            List<RecentMessage> recents = ProviderChat.selectAllLevelRecents(app, ProviderChat.LEVEL_ALL, 0);
            assertEquals("bob", recents.get(0).getChatId());
            assertEquals("Bob", recents.get(0).getNick());

            UserBean user = new UserBean();
            user.setUserId("bob");
            user.setUserNick("Bob");
            // setup runs create, start and resume, so the screen loads its history during this
            // call, and opening it marks bob's message read, as the unread count of 0 below
            // checks.
            ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                    ChatActivity.createChatIntent(app, user)).setup();
            ChatActivity chat = controller.get();
            ListView list = chat.findViewById(R.id.lv_messages);
            assertEquals(1, list.getAdapter().getCount());
            assertEquals("hi alice", ((MessageBean) list.getAdapter().getItem(0)).getContent());
            assertEquals(0, ProviderChat.selectUnreadMessageCountOfUser(app, "bob"));

            ((EditText) chat.findViewById(R.id.et_content)).setText("hello bob");
            // The send button sends the text in et_content, and if bob's inbox gets nothing within
            // 10 s, poll returns null and the next line fails.
            chat.findViewById(R.id.btn_send).performClick();
            PrivateChatMessage received = (PrivateChatMessage) toBob.messages.poll(10, TimeUnit.SECONDS);
            assertEquals("hello bob", received.content);
            assertEquals("alice", received.from);

            // Bob acknowledges alice's reply by its msgId, and index 1 of the stored messages is
            // that reply, after bob's greeting at index 0.
            new ReadAckMessage("alice", Collections.singletonList(received.msgId), bob.getConnection()).send();
            await(() -> ProviderChat.selectMessages(app, "bob").get(1).getServerReaded() == 1);
            assertEquals(2, list.getAdapter().getCount());
            // getView with no convertView builds a fresh row from the adapter's current data, so
            // it shows the read state.
            TextView state = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_state);
            assertEquals(chat.getString(R.string.chat_state_read), state.getText().toString());
            assertFalse(ProviderChat.selectMessages(app, "bob").get(1).isIncoming());
            // Reached only when every assert passed, because a failure skips straight to finally.
            controller.pause().stop().destroy();
        } finally {
            toBob.close();
            bob.destroy();
        }
    }

    @Test
    public void filesBetweenBobAndAliceDownloadAndOpen() throws Exception {
        Application app = loginAlice();
        FingerClient bob = login("bob", "bob123");
        Inbox toBob = new Inbox(bob);
        try {
            // Written under the app's cache dir, inside the test's own Robolectric file system.
            File file = new File(app.getCacheDir(), "notes.txt");
            Files.write(file.toPath(), "minutes of the meeting".getBytes(StandardCharsets.UTF_8));
            AtomicReference<FileUploadEntity> uploaded = new AtomicReference<>();
            // Uploads for recipient "bob", and onSuccess hands back the FileUploadEntity whose
            // getData becomes the file token, while onFailed does nothing, so a failed upload
            // shows only as the await timing out.
            HttpUtils.getInstance().uploadFile(file, "bob", new IUploadListener() {
                public void onProgress(int progress) {
                }

                public void onSuccess(Object object) {
                    uploaded.set((FileUploadEntity) object);
                }

                public void onFailed() {
                }
            });
            await(() -> uploaded.get() != null);
            // The info built from the local file gets the server's token and a fixed md5 string,
            // and that md5 also names the downloaded copy checked below.
            FileInfo info = FileUtils.getFileInfoFromFile(file);
            info.setFileToken(uploaded.get().getData());
            info.setMd5String("0123abcd");
            // Bob sends the info as JSON in a TYPE_FILE message, and the await ends once any
            // stored message for "bob" has that type.
            PrivateChatMessage message = new PrivateChatMessage("alice", MessageAdapter.TYPE_FILE,
                    FileInfo.toJson(info), bob.getConnection());
            message.nick = "Bob";
            message.send();
            await(() -> ProviderChat.selectMessages(app, "bob").stream().anyMatch(m -> m.getMessageType() == MessageAdapter.TYPE_FILE));

            UserBean user = new UserBean();
            user.setUserId("bob");
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.createChatIntent(app, user)).setup().get();
            ListView list = chat.findViewById(R.id.lv_messages);
            // The last row is the newest message, which is the file.
            int last = list.getAdapter().getCount() - 1;
            View cell = list.getAdapter().getView(last, null, list);
            assertEquals("notes.txt", ((TextView) cell.findViewById(R.id.tv_file_name)).getText().toString());
            // Tapping the bubble starts FileDownloadActivity, and getNextStartedActivity only
            // returns that intent, so the test builds the activity from it.
            cell.findViewById(R.id.ll_bubble).performClick();
            Intent open = shadowOf(chat).getNextStartedActivity();
            assertEquals(FileDownloadActivity.class.getName(), open.getComponent().getClassName());

            FileDownloadActivity download = Robolectric.buildActivity(FileDownloadActivity.class, open).setup().get();
            download.findViewById(R.id.tv_file_download).performClick();
            // The saved name is the md5 string, then FileUtils.downLoadSeparator, then the file
            // name: 0123abcd, the separator and notes.txt, inside FileUtils.downLoadPath.
            File saved = new File(FileUtils.downLoadPath, "0123abcd" + FileUtils.downLoadSeparator + "notes.txt");
            // "minutes of the meeting" is 22 bytes, so the download is complete when the saved
            // file reaches 22. File.length gives 0 while the file is missing.
            await(() -> saved.length() == file.length());
            assertEquals("minutes of the meeting", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
            // Once the button text turns into has_upload, a second tap opens the file instead of
            // downloading it again.
            await(() -> download.getString(R.string.has_upload).equals(
                    ((TextView) download.findViewById(R.id.tv_file_download)).getText().toString()));
            download.findViewById(R.id.tv_file_download).performClick();
            // Runs what the click posted before the started activity is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent viewer = shadowOf(download).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, viewer.getAction());
            assertEquals(saved.getAbsolutePath(), viewer.getData().getPath());

            // Alice sends two files back, picked in the file screen (one on each of its first two
            // pages): each is uploaded, then a file message whose file Bob downloads.
            File docs = new File(Environment.getExternalStorageDirectory(), "Documents");
            docs.mkdirs();
            Files.write(new File(docs, "plan.doc").toPath(), "plan".getBytes(StandardCharsets.UTF_8));
            Files.write(new File(docs, "costs.xls").toPath(), "costs".getBytes(StandardCharsets.UTF_8));
            // The file icon starts the selector, and the same intent is later handed to
            // receiveResult so the result matches the request.
            chat.findViewById(R.id.iv_file).performClick();
            Intent pick = shadowOf(chat).getNextStartedActivity();
            FileUploadSelectorAcitivity selector = Robolectric.buildActivity(FileUploadSelectorAcitivity.class, pick).setup().get();
            // The first row of each page that lists any file is checked, and pages with no files
            // are skipped.
            for (Fragment page : selector.getSupportFragmentManager().getFragments()) {
                RecyclerView files = page.getView().findViewById(R.id.lv_file);
                if (files.getAdapter().getItemCount() > 0) {
                    files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkmark).performClick();
                }
            }
            // The toolbar's last child is clicked as the confirm control, so this depends on the
            // toolbar's child order.
            ViewGroup bar = selector.findViewById(R.id.img_selector_toolbar);
            bar.getChildAt(bar.getChildCount() - 1).performClick();
            // The selector's result code and intent are delivered to the chat activity by hand.
            shadowOf(chat).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
            // Both files must be uploaded and sent before bob's inbox holds two messages, so the
            // polls below never wait.
            await(() -> toBob.messages.size() == 2);
            // Synchronized because the download callbacks add to it while await reads its size.
            List<String> contents = Collections.synchronizedList(new ArrayList<>());
            for (int i = 0; i < 2; i++) {
                PrivateChatMessage reply = (PrivateChatMessage) toBob.messages.poll();
                assertEquals(MessageAdapter.TYPE_FILE, reply.msgType);
                FileInfo sent = FileInfo.fromJson(reply.content);
                // The fixed 8-character md5 set above is not used here: for files it sends, the
                // app puts a 32-character hex digest.
                assertEquals(32, sent.getMd5String().length());
                // Each reply's file is downloaded as "bob", and its body is read into a
                // "name:content" string.
                HttpUtils.getInstance().downLoadFile(sent, null, "bob", "android", new IUploadListener() {
                    public void onProgress(int progress) {
                    }

                    public void onSuccess(Object body) {
                        try {
                            contents.add(sent.getFileName() + ":" + ((ResponseBody) body).string());
                        } catch (java.io.IOException e) {
                            throw new AssertionError(e);
                        }
                    }

                    public void onFailed() {
                    }
                });
            }
            await(() -> contents.size() == 2);
            // Sorted because the two downloads can finish in either order, and "costs.xls" sorts
            // before "plan.doc".
            Collections.sort(contents);
            assertEquals(Arrays.asList("costs.xls:costs", "plan.doc:plan"), contents);
        } finally {
            toBob.close();
            bob.destroy();
        }
    }

    @Test
    public void groupMessageShowsItsReadAndUnreadMembers() throws Exception {
        Application app = loginAlice();
        FingerClient bob = login("bob", "bob123");
        Inbox toBob = new Inbox(bob);
        try {
            // Group g100 must be stored locally with both members before the screen opens.
            await(() -> MucInfo.getMucMemberCount("g100") == 2);
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.createChatIntent(app,
                    "g100", "Project team", 0, 0, 0, 0, "1", 0)).setup().get();
            ((EditText) chat.findViewById(R.id.et_content)).setText("stand-up at ten");
            chat.findViewById(R.id.btn_send).performClick();
            GroupChatMessage received = (GroupChatMessage) toBob.messages.poll(10, TimeUnit.SECONDS);
            assertEquals("g100", received.to);
            ListView list = chat.findViewById(R.id.lv_messages);
            int last = list.getAdapter().getCount() - 1;
            TextView read = list.getAdapter().getView(last, null, list).findViewById(R.id.tv_state);
            // With two members and nobody but the sender having read it yet, the state reads 1
            // followed by some_unread.
            assertEquals("1" + chat.getString(R.string.some_unread), read.getText().toString());

            // Bob's read ack should put "bob" in the stored message's read user list, after which
            // the state shows chat_all_read.
            new ReadAckMessage("alice", Collections.singletonList(received.msgId), bob.getConnection()).send();
            await(() -> ProviderChat.selectMessages(app, "g100").stream().anyMatch(m -> m.getReadedUserList().contains("bob")));
            read = list.getAdapter().getView(last, null, list).findViewById(R.id.tv_state);
            assertEquals(chat.getString(R.string.chat_all_read), read.getText().toString());
            // Tapping the state opens MessageDetailActivity, whose two labels then count 1 read
            // and 0 unread.
            read.performClick();
            Intent detail = shadowOf(chat).getNextStartedActivity();
            MessageDetailActivity activity = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
            assertEquals("1" + chat.getString(R.string.some_read),
                    ((TextView) activity.findViewById(R.id.tv_left)).getText().toString());
            assertEquals("0" + chat.getString(R.string.some_unread),
                    ((TextView) activity.findViewById(R.id.tv_right)).getText().toString());
        } finally {
            toBob.close();
            bob.destroy();
        }
    }

    /**
     * Fakes a drag on the refresh layout: a down at y 10, fifteen moves from 60 to 900 in 60 px
     * steps, then an up at 900, all at the same time t.
     */
    private static void pullDown(View refresh) {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 900; y += 60) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
    }

    @Test
    public void reviewListShowsTheServersReports() {
        // No login is done, and only the context holder is set before the screen is built.
        Application app = RuntimeEnvironment.getApplication();
        ContextHelper.setContext(app);
        MessageReviewListActivity activity = Robolectric.buildActivity(MessageReviewListActivity.class).setup().get();
        View refresh = activity.findViewById(R.id.smart_refresh);
        // The pull starts a refresh, and the list should then hold the one report the server
        // returns.
        pullDown(refresh);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // await declares InterruptedException and this test method does not, so the exception is
        // rethrown as an AssertionError.
        try {
            await(() -> list.getAdapter().getItemCount() == 1);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void joinGroupShowsTheGroupAndJoinsIt() throws Exception {
        Application app = loginAlice();
        // The group id checked afterwards, 200, follows the & in the joinMuc extra, which is
        // passed as it stands.
        JoinGroupActivity activity = Robolectric.buildActivity(JoinGroupActivity.class,
                new Intent(app, JoinGroupActivity.class).putExtra("joinMuc", "alice&200")).setup().get();
        TextView name = activity.findViewById(R.id.tvMucName);
        await(() -> "Open group".equals(name.getText().toString()));
        // The screen shows one member before the join, and after btnConfirm the stored member
        // count reaches 2 and the group keeps its name.
        assertEquals("(1" + activity.getString(R.string.ren) + ")",
                ((TextView) activity.findViewById(R.id.tvMucCount)).getText().toString());
        activity.findViewById(R.id.btnConfirm).performClick();
        await(() -> MucInfo.getMucMemberCount("200") == 2);
        Muc.MucItem group = MucInfo.selectByMucId(app, "200");
        assertEquals("Open group", group.getMucname());
    }

    @Test
    public void complainReasonOpensTheFormWhoseSubmitClearsIt() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHelper.setContext(app);
        ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class).setup().get();
        // Tapping ly3 starts ComplainInfoActivity, which is built here from the started intent.
        complain.findViewById(R.id.ly3).performClick();
        Intent next = shadowOf(complain).getNextStartedActivity();
        ComplainInfoActivity info = Robolectric.buildActivity(ComplainInfoActivity.class, next).setup().get();
        EditText text = info.findViewById(R.id.et_complian);
        text.setText("spam");
        info.findViewById(R.id.btn_complain).performClick();
        // Submitting clears the text field, and that is the only outcome checked.
        assertEquals("", text.getText().toString());
    }

    /** A tab is picked while the refresh of another is on its way: the page goes to the tab that asked for it. */
    @Test
    public void reviewPageLandsInTheTabThatAskedForIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHelper.setContext(app);
        MessageReviewListActivity activity = Robolectric.buildActivity(MessageReviewListActivity.class).setup().get();
        View refresh = activity.findViewById(R.id.smart_refresh);
        // The pull starts a refresh of the default tab, and the my_report tab is picked while it
        // is still loading.
        pullDown(refresh);
        ArrayList<View> titles = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(titles, activity.getString(R.string.my_report), View.FIND_VIEWS_WITH_TEXT);
        // A width above zero shows that the title was laid out and can take the click.
        assertTrue(titles.get(0).getWidth() > 0);
        titles.get(0).performClick();
        // Advances the looper clock by 300 ms so that delayed work, such as the tab switch, runs.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        // Once refreshing stops, the my_report page is still empty, so the loaded page did not
        // land on it.
        await(() -> !((SmartRefreshLayout) refresh).isRefreshing());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());

        titles.clear();
        activity.getWindow().getDecorView().findViewsWithText(titles, activity.getString(R.string.pending_review), View.FIND_VIEWS_WITH_TEXT);
        titles.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        // Back on pending_review, the single report is there.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
