package com.evtetia.chatmodel.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.client.FingerClient;
import com.drasanex.api.listener.ChatListener;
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

import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Alice in the app and Bob on a second client exchange a text message through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatFlowTest {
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

    /** The app's client logged in as alice, with her user info saved. */
    static Application loginAlice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHelper.setContext(app);
        ContextHelper.setApplication(app);
        if (!FingerIM.I.hasStarted()) {
            FingerIM.I.init(app);
            ImManager.getInstance().initIMClient("22.6.8");
        }
        MessageManager.getInstance().registerUserListener();
        FingerIM.I.logLSin("alice", "alice123");
        await(() -> FingerIM.I.isLogin() && "alice".equals(UserInfoRepository.getUserId()));
        return app;
    }

    static FingerClient login(String user, String password) throws Exception {
        FingerClient client = new FingerClient(ClientConfig.I);
        client.start();
        client.login(user, password);
        await(client::isLogin);
        return client;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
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
        BlockingQueue<PrivateChatMessage> toBob = new LinkedBlockingQueue<>();
        ChatListener bobInbox = new ChatListener() {
            @Override
            public void onGroupChat(GroupChatMessage message) {
            }

            @Override
            public void onPrivateChat(PrivateChatMessage message) {
                if (message.getConnection() == bob.getConnection()) toBob.add(message);
            }
        };
        ClientConfig.I.registerListener(ChatListener.class, bobInbox);
        try {
            PrivateChatMessage hi = new PrivateChatMessage("alice", 0, "hi alice", bob.getConnection());
            hi.nick = "Bob";
            hi.send();
            await(() -> ProviderChat.selectSingeRecent(app, "bob") != null);
            assertEquals(1, ProviderChat.selectUnreadMessageCountOfUser(app, "bob"));
            List<RecentMessage> recents = ProviderChat.selectAllLevelRecents(app, ProviderChat.LEVEL_ALL, 0);
            assertEquals("bob", recents.get(0).getChatId());
            assertEquals("Bob", recents.get(0).getNick());

            UserBean user = new UserBean();
            user.setUserId("bob");
            user.setUserNick("Bob");
            ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                    ChatActivity.createChatIntent(app, user)).setup();
            ChatActivity chat = controller.get();
            ListView list = chat.findViewById(R.id.lv_messages);
            assertEquals(1, list.getAdapter().getCount());
            assertEquals("hi alice", ((MessageBean) list.getAdapter().getItem(0)).getContent());
            assertEquals(0, ProviderChat.selectUnreadMessageCountOfUser(app, "bob"));

            ((EditText) chat.findViewById(R.id.et_content)).setText("hello bob");
            chat.findViewById(R.id.btn_send).performClick();
            PrivateChatMessage received = toBob.poll(10, TimeUnit.SECONDS);
            assertEquals("hello bob", received.content);
            assertEquals("alice", received.from);

            new ReadAckMessage("alice", Collections.singletonList(received.msgId), bob.getConnection()).send();
            await(() -> ProviderChat.selectMessages(app, "bob").get(1).getServerReaded() == 1);
            assertEquals(2, list.getAdapter().getCount());
            TextView state = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_state);
            assertEquals(chat.getString(R.string.chat_state_read), state.getText().toString());
            assertFalse(ProviderChat.selectMessages(app, "bob").get(1).isIncoming());
            controller.pause().stop().destroy();
        } finally {
            ClientConfig.I.removeListener(ChatListener.class, bobInbox);
            bob.destroy();
        }
    }
}
