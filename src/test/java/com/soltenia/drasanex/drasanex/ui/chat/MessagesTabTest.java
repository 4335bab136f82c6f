/*
 * Tests the messages tab of MainActivity against a StandInServer. Because the application class is
 * plain Application, loginAlice wires up ContextHelper and FingerIM by hand and logs in as alice.
 * In the first test a second FingerClient logs in as bob and sends a group message and a private
 * message while the tab is already on screen. The test then checks rows, unread counts and the tab
 * badge, drives the long-press menu and opens Bob's chat. The second test writes a recent chat
 * straight into the store and pulls to refresh. All waiting goes through await, which idles the
 * main looper until a condition holds.
 */
package com.soltenia.drasanex.drasanex.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.client.FingerClient;
import com.drasanex.api.message.GroupChatMessage;
import com.drasanex.api.message.PrivateChatMessage;
import com.evtetia.chatmodel.bean.message.RecentMessage;
import com.evtetia.chatmodel.db.ProviderChat;
import com.evtetia.chatmodel.im_service.FingerIM;
import com.evtetia.chatmodel.manager.ImManager;
import com.evtetia.chatmodel.manager.MessageManager;
import com.evtetia.chatmodel.ui.message.ChatActivity;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The messages tab over the store: messages from Bob arriving while it is shown appear with their unread counts; pin, mark read/unread, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessagesTabTest {
    /**
     * One server for the whole class, started before the first test and stopped after the last.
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

    /**
     * Checks the condition, idles the main looper and sleeps 20 ms, giving up with an
     * AssertionError after ten seconds. The idle after success lets work posted by the final
     * change finish before the test's assertions.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates a new view-type-0 holder and binds the position to it, so the row reflects the
     * adapter's current data whether or not the RecyclerView has laid it out.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A hidden TextView reads as "", so a cleared unread count compares equal to "".
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /**
     * A long press on the row opens the menu dialog; the item is then clicked in the newest
     * dialog.
     */
    private static void menu(RecyclerView list, int position, int item) {
        row(list, position).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(item).performClick();
    }

    private static Application loginAlice() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ContextHelper.setContext(app);
        ContextHelper.setApplication(app);
        // FingerIM.I is a shared instance, so init and initIMClient run only when it has not
        // started yet.
        if (!FingerIM.I.hasStarted()) {
            FingerIM.I.init(app);
            ImManager.getInstance().initIMClient("22.6.8");
        }
        // Logs in only when there is no login or the stored user is not alice. The user listener
        // is registered only for the span of this login and removed once alice is stored.
        if (!FingerIM.I.isLogin() || !"alice".equals(UserInfoRepository.getUserId())) {
            MessageManager.getInstance().registerUserListener();
            FingerIM.I.logLSin("alice", "alice123");
            await(() -> FingerIM.I.isLogin() && "alice".equals(UserInfoRepository.getUserId()));
            MessageManager.getInstance().removeUserListener();
        }
        return app;
    }

    @Test
    public void messagesShowWithUnreadCountsAndTheMenuChangesTheList() throws Exception {
        Application app = loginAlice();
        // Bob is a separate client built from the same ClientConfig.I, so he reaches the same
        // server as alice.
        FingerClient bob = new FingerClient(ClientConfig.I);
        bob.start();
        bob.login("bob", "bob123");
        await(bob::isLogin);
        // The finally block destroys Bob's client even when an assertion fails.
        try {
            // The tab is shown before the messages arrive: they must show without leaving it.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            FragmentTabMsgNew tab = (FragmentTabMsgNew) main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof FragmentTabMsgNew).findFirst().get();
            RecyclerView list = tab.getView().findViewById(R.id.viewpager).findViewById(R.id.lv_list);
            TextView badge = main.findViewById(R.id.tv_main_tab_unread);
            // The group message is sent first and its recent row is awaited. The private message
            // is then stamped one millisecond later, so Bob's chat is the newest and sits at row
            // 0.
            GroupChatMessage team = new GroupChatMessage("g100", 0, "team news", bob.getConnection());
            team.nick = "Bob";
            team.send();
            await(() -> ProviderChat.selectSingeRecent(app, "g100") != null);
            PrivateChatMessage hi = new PrivateChatMessage("alice", 0, "hi alice", bob.getConnection());
            hi.nick = "Bob";
            hi.time = team.time + 1;
            hi.send();
            // The badge reads 2 because each of the two chats carries one unread message.
            await(() -> list.getAdapter().getItemCount() == 2 && "2".equals(text(badge, R.id.tv_main_tab_unread)));
            assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.iv_point).getVisibility());
            assertEquals("Bob", text(row(list, 0), R.id.tv_name));
            assertEquals("hi alice", text(row(list, 0), R.id.tv_msg));
            assertEquals("1", text(row(list, 0), R.id.tv_unread));
            // The group row's name is not Bob's nick, so it comes from somewhere other than the
            // message.
            assertEquals("Project team", text(row(list, 1), R.id.tv_name));

            // Pinning row 1, the group, moves it to the top.
            menu(list, 1, R.id.tv_top);
            await(() -> "Project team".equals(text(row(list, 0), R.id.tv_name)));

            // After the pin, row 1 is Bob's chat. The first click on this item clears its count
            // here and in the store, and the second click sets it back to 1, so the same item
            // toggles.
            menu(list, 1, R.id.tv_unread);
            await(() -> "".equals(text(row(list, 1), R.id.tv_unread)));
            assertEquals(0, ProviderChat.selectUnreadMessageCountOfUser(app, "bob"));
            menu(list, 1, R.id.tv_unread);
            await(() -> "1".equals(text(row(list, 1), R.id.tv_unread)));

            // Deletes row 0, the pinned group, leaving only Bob's chat.
            menu(list, 0, R.id.tv_delete);
            await(() -> list.getAdapter().getItemCount() == 1);
            assertEquals("Bob", text(row(list, 0), R.id.tv_name));

            // Bob's chat read, back on the main screen: the row, the badge and the dot follow.
            controller.pause().stop();
            row(list, 0).performClick();
            // Building ChatActivity from the intent the row click started opens Bob's chat, which
            // marks it read.
            Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            controller.restart().start().resume();
            await(() -> "".equals(text(row(list, 0), R.id.tv_unread)) && badge.getVisibility() == View.GONE);
            assertEquals(View.GONE, tab.getView().findViewById(R.id.iv_point).getVisibility());
        } finally {
            bob.destroy();
        }
    }

    /** A pull on the employee tab shows a chat stored since the tab was filled, once its load has ended. */
    @Test
    public void pullToRefreshShowsTheStoredChatWhenTheLoadEnds() throws Exception {
        Application app = loginAlice();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabMsgNew tab = (FragmentTabMsgNew) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentTabMsgNew).findFirst().get();
        View page = tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentMessageEmp).findFirst().get().getView();
        RecyclerView list = page.findViewById(R.id.lv_list);
        // The employee page starts empty, so the chat stored below can only appear through a
        // refresh.
        await(() -> list.getAdapter().getItemCount() == 0);

        RecentMessage recent = new RecentMessage();
        recent.setChatId("ops");
        recent.setUserId("ops");
        recent.setNick("Ops");
        recent.setChatType(1);
        recent.setRoomType(1);
        recent.setTime(System.currentTimeMillis());
        // Writing straight to the store sends no live update, so only a reload shows this row.
        ProviderChat.insertOrUpdateRecent(app, recent);
        View spring = page.findViewById(R.id.spring_view);
        // The view must have a real size, or the touch points below would fall outside it.
        assertTrue(spring.getWidth() > 0 && spring.getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        // All events share time t. The finger goes down at y 10, moves down in 60 px steps to 900
        // and lifts there, an 890 px pull.
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 900; y += 60) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        // The row appears only once the load started by the pull has finished.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Ops", text(row(list, 0), R.id.tv_name));
    }
}
