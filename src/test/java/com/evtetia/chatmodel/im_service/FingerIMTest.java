/*
 * Integration tests of the IM client against a server started from stubs/server on loopback. They
 * drive the shared FingerIM.I and, where a second session is needed, extra FingerClient instances
 * from login. Results arrive in three ways: EventBus events through Subscriber into events,
 * user-info pushes into userInfos, and listener queues local to a test. Before each test the
 * client is set up once, reconnected if needed and awaited until the handshake is done; after each
 * test the account is unbound and the listeners are removed.
 */
package com.evtetia.chatmodel.im_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.drasanex.api.ack.AckCallback;
import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.client.FingerClient;
import com.drasanex.api.listener.AckListener;
import com.drasanex.api.listener.ChatListener;
import com.drasanex.api.listener.ConflictListener;
import com.drasanex.api.listener.UserListener;
import com.drasanex.api.message.AckMessage;
import com.drasanex.api.message.ChatMessage;
import com.drasanex.api.message.ConflictMessage;
import com.drasanex.api.message.GroupChatMessage;
import com.drasanex.api.message.PrivateChatMessage;
import com.drasanex.api.message.ReadAckMessage;
import com.drasanex.api.message.UserInfoMessage;
import com.drasanex.api.protocol.Command;
import com.drasanex.api.protocol.Packet;
import com.drasanex.proto.message.Excute;
import com.evtetia.chatmodel.eventbus.ExcuteEvent;
import com.evtetia.chatmodel.eventbus.ResponseEvent;
import com.evtetia.chatmodel.manager.ImManager;
import com.evtetia.chatmodel.manager.MessageManager;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.helper.ContextHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The IM client against the stand-in server on loopback, through FingerIM where it can run. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FingerIMTest {
    /**
     * Shared by every test; it is started and pointed at before any client is set up, and stopped
     * after the last test.
     */
    private static StandInServer server;

    /**
     * Every subscribed event lands here in arrival order; next drops events of other types while
     * it searches.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    private final BlockingQueue<UserInfoMessage> userInfos = new LinkedBlockingQueue<>();
    /**
     * Each test instance has its own queues, and the listener is removed in logout so an earlier
     * instance's queue stops receiving.
     */
    private final UserListener userListener = userInfos::add;

    public class Subscriber {
        @Subscribe
        public void on(ResponseEvent event) {
            events.add(event);
        }

        @Subscribe
        public void on(ExcuteEvent event) {
            events.add(event);
        }

        @Subscribe
        public void on(ReadAckMessage event) {
            events.add(event);
        }
    }

    private final Subscriber subscriber = new Subscriber();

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
    public void startClient() throws Exception {
        // Clears sticky events so none carry over into this test.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().register(subscriber);
        ClientConfig.I.registerListener(UserListener.class, userListener);
        // FingerIM.I is shared across tests, so the context and init run only for the first one.
        if (!FingerIM.I.hasStarted()) {
            Application app = RuntimeEnvironment.getApplication();
            ContextHelper.setContext(app);
            ContextHelper.setApplication(app);
            FingerIM.I.init(app);
            ImManager.getInstance().initIMClient("22.6.8");
        }
        // A test can end disconnected, as secondLoginKicksTheFirst does, so each test reconnects
        // before waiting for the handshake.
        if (!FingerIM.I.isConnected()) FingerIM.I.manualReconnect();
        // No login is sent until the handshake completes; await fails the test after 30 seconds.
        await(FingerIM.I::isHandOk);
    }

    @After
    public void logout() {
        // Runs even when a test fails, so the next test starts with no account bound on the shared
        // client.
        FingerIM.I.unbindAccount();
        EventBus.getDefault().unregister(subscriber);
        ClientConfig.I.removeListener(UserListener.class, userListener);
    }

    @Test
    public void loginWithPasswordSavesUserInfo() throws Exception {
        // The user id and department asserted below come from UserInfoRepository after this
        // listener has handled the push; finally removes it again.
        MessageManager.getInstance().registerUserListener();
        try {
            FingerIM.I.logLSin("alice", "alice123");
            UserInfoMessage info = userInfos.poll(10, TimeUnit.SECONDS);
            assertNotNull(info);
            assertFalse(info.userInfo.contains("password"));
            assertTrue(FingerIM.I.isLogin());
            // Awaited rather than asserted at once, because the repository may be filled after the
            // push arrives.
            await(() -> "alice".equals(UserInfoRepository.getUserId()));
            assertEquals("Engineering", UserInfoRepository.getInstance().getUserInfo().getDptName());
        } finally {
            MessageManager.getInstance().removeUserListener();
        }
    }

    @Test
    public void wrongPasswordGetsError() throws Exception {
        FingerIM.I.logLSin("alice", "wrong");
        ResponseEvent event = next(ResponseEvent.class);
        // The first ResponseEvent, after other events are skipped, must carry 102, and the client
        // must stay logged out.
        assertEquals(102, event.getCode());
        assertFalse(FingerIM.I.isLogin());
    }

    @Test
    public void lostConnectionReconnectsAndLogsInWithTheToken() throws Exception {
        FingerIM.I.logLSin("alice", "alice123");
        assertNotNull(userInfos.poll(10, TimeUnit.SECONDS));
        // The private client field is read by reflection so its socket can be closed directly,
        // dropping the connection without a logout.
        Field client = FingerIM.class.getDeclaredField("client");
        client.setAccessible(true);
        ((FingerClient) client.get(FingerIM.I)).getConnection().getSocketChannel().close();
        // A second user-info push for alice within 15 seconds, with no new login call from the
        // test, shows the client reconnected and logged in again by itself.
        UserInfoMessage again = userInfos.poll(15, TimeUnit.SECONDS);
        assertNotNull(again);
        assertEquals("alice", again.userId);
        assertTrue(FingerIM.I.isLogin());
    }

    @Test
    public void secondLoginKicksTheFirst() throws Exception {
        // A separate client logging in as the same user is expected to make the server send a
        // conflict to the FingerIM session.
        BlockingQueue<ConflictMessage> conflicts = new LinkedBlockingQueue<>();
        ConflictListener listener = conflicts::add;
        ClientConfig.I.registerListener(ConflictListener.class, listener);
        FingerIM.I.logLSin("alice", "alice123");
        await(FingerIM.I::isLogin);
        FingerClient other = login("alice", "alice123");
        try {
            ConflictMessage conflict = conflicts.poll(10, TimeUnit.SECONDS);
            assertNotNull(conflict);
            assertEquals("alice", conflict.userId);
            // After the conflict the shared client bans auto login and loses its connection, while
            // the second client stays logged in.
            assertTrue(FingerIM.I.isBannedAutoLogin());
            assertFalse(FingerIM.I.isLogin());
            await(() -> !FingerIM.I.isConnected());
            assertTrue(other.isLogin());
        } finally {
            // The second client and the listener are cleaned up even on failure.
            other.destroy();
            ClientConfig.I.removeListener(ConflictListener.class, listener);
        }
    }

    @Test
    public void messageIsAckedDeliveredAndRead() throws Exception {
        // Chats delivered to any client, client acks, and the server's reply to the send callback
        // each get their own queue.
        BlockingQueue<ChatMessage> chats = new LinkedBlockingQueue<>();
        BlockingQueue<AckMessage> acks = new LinkedBlockingQueue<>();
        BlockingQueue<Packet> serverAcks = new LinkedBlockingQueue<>();
        ChatListener chatListener = new ChatListener() {
            @Override
            public void onGroupChat(GroupChatMessage message) {
                chats.add(message);
            }

            @Override
            public void onPrivateChat(PrivateChatMessage message) {
                chats.add(message);
            }
        };
        AckListener ackListener = acks::add;
        ClientConfig.I.registerListener(ChatListener.class, chatListener);
        ClientConfig.I.registerListener(AckListener.class, ackListener);
        // Listeners on ClientConfig.I hear both extra clients, which is why each message's
        // connection is compared below.
        FingerClient alice = login("alice", "alice123");
        FingerClient bob = login("bob", "bob123");
        try {
            // A private message from alice to bob over alice's connection; 5000 is the time limit
            // in milliseconds before onTimeout is called instead of onSuccess.
            PrivateChatMessage hello = new PrivateChatMessage("bob", 0, "hello", alice.getConnection());
            hello.send(new AckCallback() {
                @Override
                public void onSuccess(Packet response) {
                    serverAcks.add(response);
                }

                @Override
                public void onTimeout(Packet request) {
                }
            }, 5000);
            // If nothing arrives, poll returns null and the field access throws instead of an
            // assertion failing.
            assertEquals(Command.ACK, serverAcks.poll(10, TimeUnit.SECONDS).cmd);

            ChatMessage received = chats.poll(10, TimeUnit.SECONDS);
            assertEquals("alice", received.from);
            assertEquals("hello", received.content);
            // Identity check: the chat must arrive on bob's own connection.
            assertTrue(received.getConnection() == bob.getConnection());

            // Acks with other statuses are skipped until one marked received arrives, and it must
            // be on alice's connection.
            AckMessage delivered = poll(acks, a -> a.status == AckMessage.STATUS_RECEIVED);
            assertEquals(hello.msgId, delivered.msgId);
            assertTrue(delivered.getConnection() == alice.getConnection());

            // Bob reports alice's message as read; the read ack reaches the test through EventBus,
            // so it is taken from events.
            new ReadAckMessage("alice", Collections.singletonList(hello.msgId), bob.getConnection()).send();
            ReadAckMessage read = next(ReadAckMessage.class);
            assertEquals("bob", read.from);
            assertEquals(Collections.singletonList(hello.msgId), read.msgIds);
        } finally {
            alice.destroy();
            bob.destroy();
            ClientConfig.I.removeListener(ChatListener.class, chatListener);
            ClientConfig.I.removeListener(AckListener.class, ackListener);
        }
    }

    @Test
    public void workStatusRoundTrips() throws Exception {
        // Sent before any login in this test, with a time one minute ahead, and expected to get
        // 720; the same request after bob logs in gets 723.
        FingerIM.I.excute(MessageManager.getInstance().createExcuteBody(Excute.ExcuteType.WORK_STATUS_ADD, "{\"status\":\"busy\",\"time\":" + (System.currentTimeMillis() + 60_000) + "}"));
        assertEquals(720, next(ExcuteEvent.class).getPacket().message.getCode());

        FingerIM.I.logLSin("bob", "bob123");
        await(FingerIM.I::isLogin);
        FingerIM.I.excute(MessageManager.getInstance().createExcuteBody(Excute.ExcuteType.WORK_STATUS_ADD, "{\"status\":\"busy\",\"time\":" + (System.currentTimeMillis() + 60_000) + "}"));
        assertEquals(723, next(ExcuteEvent.class).getPacket().message.getCode());
        // The query for bob and alice must return 725 with bob's busy status in the result text.
        FingerIM.I.excute(MessageManager.getInstance().createExcuteBody(Excute.ExcuteType.WORK_STATUS_QUERY, "{\"userIds\":[\"bob\",\"alice\"]}"));
        Excute.ExcuteResult result = next(ExcuteEvent.class).getPacket().message;
        assertEquals(725, result.getCode());
        assertTrue(result.getResult().contains("\"status\":\"busy\""));
        assertTrue(result.getResult().contains("\"uid\":\"bob\""));
    }

    @Test
    public void verificationCodeLogsIn() throws Exception {
        // Two requests in a row for the same number get 103 and then 107. The code the server
        // stored is then read from server.im and used as the password.
        FingerIM.I.applyVerCode("", "13800000002");
        assertEquals(103, next(ResponseEvent.class).getCode());
        FingerIM.I.applyVerCode("", "13800000002");
        assertEquals(107, next(ResponseEvent.class).getCode());
        // Logging in with the number yields bob's user info.
        FingerIM.I.logLSin("13800000002", server.im.lastVerCode("13800000002"));
        assertEquals("bob", userInfos.poll(10, TimeUnit.SECONDS).userId);
    }

    /**
     * A client on ClientConfig.I that runs apart from FingerIM.I; callers destroy it in finally.
     */
    private FingerClient login(String user, String password) throws Exception {
        FingerClient client = new FingerClient(ClientConfig.I);
        client.start();
        client.login(user, password);
        await(client::isLogin);
        return client;
    }

    /**
     * Events of other types taken from the queue during the search are discarded, not put back.
     */
    private <T> T next(Class<T> type) throws InterruptedException {
        return type.cast(poll(events, type::isInstance));
    }

    /**
     * The 10 seconds cover the whole search, not each item: each poll gets the time left, returns
     * at once once that runs out, and the loop then fails.
     */
    private <T> T poll(BlockingQueue<T> queue, java.util.function.Predicate<T> wanted) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        T item;
        while ((item = queue.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            if (wanted.test(item)) return item;
        }
        throw new AssertionError("nothing arrived in time");
    }

    /**
     * Checks the condition every 20 ms and fails after 30 seconds.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            Thread.sleep(20);
        }
    }
}
