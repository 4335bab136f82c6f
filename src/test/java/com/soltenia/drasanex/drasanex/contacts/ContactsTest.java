/*
 * Exercises the contacts tab and its screens under Robolectric, with the app's FingerIM client
 * logged in to a StandInServer that lives for the whole class. Before each test the client is
 * reconnected and handshaken and the roster warehouse's loading flag is cleared, and after each
 * test the user logs out through Settings and its confirm dialog. Tests log in through login,
 * which waits until the pushed roster holds a given friend. They then host FragmentTabContacts in
 * a fresh BaseUserInfoActivity via showTab and reach its pages, items and rows through the helpers
 * at the end. Server data a test changes is restored in finally.
 */
package com.soltenia.drasanex.drasanex.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drasanex.proto.message.Muc;
import com.evtetia.chatmodel.base.BaseUserInfoActivity;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.date_warehouse.RosterDataWareHouse;
import com.evtetia.chatmodel.db.MucInfo;
import com.evtetia.chatmodel.db.ProviderUser;
import com.evtetia.chatmodel.im_service.FingerIM;
import com.evtetia.chatmodel.manager.ImManager;
import com.evtetia.chatmodel.manager.MessageManager;
import com.evtetia.chatmodel.ui.contacts.ActivityNewFriends;
import com.evtetia.chatmodel.ui.contacts.FriendAliasActivity;
import com.evtetia.chatmodel.ui.profile.FriendDetailActivity;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.components.adapter.multitype.MultiTypeAdapter;
import com.soltenia.drasanex.data.contacts.EmpFriend;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.contacts.AdapterContactsPager;
import com.soltenia.drasanex.drasanex.ui.contacts.BaseFragmentContact;
import com.soltenia.drasanex.drasanex.ui.contacts.FragmentTabContacts;
import com.soltenia.drasanex.drasanex.ui.contacts.FriendListActivity;
import com.soltenia.drasanex.drasanex.ui.contacts.InquireDepartMemberActivity;
import com.soltenia.drasanex.drasanex.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The contacts tab and its screens, logged in to the stand-in server through the IM client. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ContactsTest {
    private static StandInServer server;
    /** The screen that shows the tab. */
    private static ActivityController<BaseUserInfoActivity> host;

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
        // Each test gets a fresh Application, so the context holders are set again, while
        // FingerIM.I is initialised only once.
        Application app = RuntimeEnvironment.getApplication();
        ContextHelper.setContext(app);
        ContextHelper.setApplication(app);
        if (!FingerIM.I.hasStarted()) {
            FingerIM.I.init(app);
            ImManager.getInstance().initIMClient("22.6.8");
        }
        // A logout can leave the client disconnected, so it is reconnected if needed and await
        // holds every login back until the handshake is done.
        if (!FingerIM.I.isConnected()) FingerIM.I.manualReconnect();
        await(FingerIM.I::isHandOk);
        // Registered before each test so that the login's answer reaches the user listener, and it
        // is not removed in this class.
        MessageManager.getInstance().registerUserListener();
        // A warehouse reload whose answer was queued on an earlier test's main looper never ends
        // (Robolectric drops that looper's work), and the warehouse would then refuse every reload.
        Field loading = RosterDataWareHouse.class.getDeclaredField("isLoadingData");
        loading.setAccessible(true);
        loading.setBoolean(RosterDataWareHouse.getInstance(), false);
    }

    /** Logs out as the user does, from Settings. */
    @After
    public void logOut() {
        // The logout button raises a confirm dialog, and its button2, taken from the commons R,
        // confirms it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.btn_login_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.soltenia.drasanex.commons.R.id.button2).performClick();
    }

    @Test
    public void tabListsDepartmentFriendsAndGroupsAfterLogin() throws Exception {
        login("alice", "alice123", "bob");
        // Waits for group g100 to be stored before the tab is built, so that the group is among
        // the first page's items.
        await(() -> MucInfo.selectByMucId(ContextHelper.getContext(), "g100") != null);
        FragmentTabContacts tab = showTab();
        // Department entries arrive after the tab is shown, so the wait is for an EmpFriend on
        // page 0.
        await(() -> items(page(tab, 0)).stream().anyMatch(o -> o instanceof EmpFriend));
        List<?> all = items(page(tab, 0));
        assertTrue(all.stream().anyMatch(o -> o instanceof EmpFriend && "Engineering".equals(((EmpFriend) o).getDeptName())));
        assertTrue(all.stream().anyMatch(o -> o instanceof UserBean && "bob".equals(((UserBean) o).getUserId())));
        assertTrue(all.stream().anyMatch(o -> o instanceof Muc.MucItem && "Project team".equals(((Muc.MucItem) o).getMucname())));
        // The groups page puts alice's own group under the groups she manages.
        List<?> groups = items(page(tab, 2));
        // On page 2, the first item is the i_manage_muc header string itself.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.i_manage_muc), groups.get(0));

        // A friend's row opens the friend's details.
        rowOf(tab, "bob").performClick();
        // The intent started by the row builds FriendDetailActivity, which shows bob's full name
        // and a visible send button.
        FriendDetailActivity detail = Robolectric.buildActivity(FriendDetailActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        assertEquals("Bob Chen", ((TextView) detail.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_send_message).getVisibility());
    }

    @Test
    public void departmentShowsMembersAndSearchFindsByName() throws Exception {
        login("alice", "alice123", "bob");
        // The department id and name go in as extras, and the members list fills once the server
        // answers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendListActivity.class)
                .putExtra(FriendListActivity.ID, "D200").putExtra(FriendListActivity.NAME, "Sales");
        FriendListActivity list = Robolectric.buildActivity(FriendListActivity.class, intent).setup().get();
        RecyclerView members = list.findViewById(R.id.recyclerview);
        await(() -> members.getAdapter().getItemCount() > 0);
        // Item 0 is cast to UserBean, so the department's first list item must be a member.
        UserBean bob = (UserBean) ((MultiTypeAdapter) members.getAdapter()).getItems().get(0);
        assertEquals("Bob Chen", bob.getEmpName());

        InquireDepartMemberActivity search = Robolectric.buildActivity(InquireDepartMemberActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), InquireDepartMemberActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("nobody");
        search.findViewById(R.id.tv_search_go).performClick();
        await(() -> search.ui.viewNoRecord.getVisibility() == View.VISIBLE);
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("chen");
        search.findViewById(R.id.tv_search_go).performClick();
        await(() -> search.ui.recyclerview.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, search.ui.viewNoRecord.getVisibility());
    }

    @Test
    public void deletingAFriendRemovesThemForBothUsers() throws Exception {
        try {
            // Bob logs in first so that his side of the friendship is stored too, then alice
            // deletes bob.
            login("bob", "bob123", "alice");
            logOut();
            login("alice", "alice123", "bob");
            FragmentTabContacts tab = showTab();
            chooseInContactDialog(tab, "bob", R.id.tv_dialog_dele);
            // The deletion counts as done only when bob is gone from both the database and the
            // warehouse.
            await(() -> ProviderUser.selectRosterSingle(ContextHelper.getContext(), "bob") == null
                    && !RosterDataWareHouse.getInstance().getWareHouseDate().contains(friend("bob")));
            logOut();
            // Bob logs in directly rather than through login, which would wait for a friend who no
            // longer exists, and the check is that alice has left bob's stored roster.
            MessageManager.getInstance().registerUserListener();
            FingerIM.I.logLSin("bob", "bob123");
            await(() -> "bob".equals(UserInfoRepository.getUserId())
                    && ProviderUser.selectRosterSingle(ContextHelper.getContext(), "alice") == null);
        } finally {
            // The two-way friendship is put back in the server's data even when an assert failed,
            // so later tests still find it.
            server.data.friends.get("alice").add("bob");
            server.data.friends.get("bob").add("alice");
        }
    }

    @Test
    public void remarkShowsInTheListAndOutlivesTheNextRosterPush() throws Exception {
        login("alice", "alice123", "bob");
        FragmentTabContacts tab = showTab();
        chooseInContactDialog(tab, "bob", R.id.tv_dialog_remark);
        // The remark action starts FriendAliasActivity, which is built from the started intent.
        FriendAliasActivity alias = Robolectric.buildActivity(FriendAliasActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        ((EditText) alias.findViewById(R.id.et_remark)).setText("Bobby");
        ViewGroup bar = alias.findViewById(R.id.viewTitleBar);
        // The title bar's last child is clicked to save the remark.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        // rowOf is evaluated again on each poll, so it reads the newest row.
        await(() -> "Bobby".equals(((TextView) rowOf(tab, "bob").findViewById(R.id.tv_name)).getText().toString()));

        logOut();
        // After logging out and back in, the roster pushed on login must not wipe the remark.
        login("alice", "alice123", "bob");
        UserBean bob = RosterDataWareHouse.getInstance().getWareHouseDate().get(
                RosterDataWareHouse.getInstance().getWareHouseDate().indexOf(friend("bob")));
        assertEquals("Bobby", bob.getRemarkName());
    }

    @Test
    public void aFriendWhoArrivesIsNewUntilTheNewFriendsAreSeen() throws Exception {
        // Bob is not stored yet when the roster brings him: a new friend, unseen.
        login("alice", "alice123", "bob");
        FragmentTabContacts tab = showTab();
        await(() -> items(page(tab, 0)).stream().anyMatch(o -> o instanceof EmpFriend));
        host.pause().resume(); // shown again: the list is up to date with the roster
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 carries the new-friends entry, and its badge counts bob as 1.
        TextView badge = row(tab, 0).findViewById(R.id.tv_unread_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        row(tab, 0).findViewById(R.id.new_include).performClick();
        ActivityNewFriends seen = Robolectric.buildActivity(ActivityNewFriends.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        ListView list = seen.findViewById(R.id.lv_new_friends);
        assertEquals("Bob", list.getAdapter().getItem(0));
        host.pause().stop();
        // Stopping and restarting the host refreshes the tab, and once the new friends have been
        // seen the badge is gone.
        host.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row(tab, 0).findViewById(R.id.tv_unread_count).getVisibility());

        // Seen, they stay so when the next login pushes the roster again; the logout forgets the friends.
        logOut();
        // Logging out clears the warehouse.
        assertTrue(RosterDataWareHouse.getInstance().getWareHouseDate().isEmpty());
        login("alice", "alice123", "bob");
        assertEquals(View.GONE, row(showTab(), 0).findViewById(R.id.tv_unread_count).getVisibility());
    }

    /** Long-presses the friend's row of the first page and picks an action of the contact dialog. */
    private static void chooseInContactDialog(FragmentTabContacts tab, String userId, int action) {
        // The long press opens the contact dialog, which getLatestDialog returns, and action is a
        // view id inside it.
        rowOf(tab, userId).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
    }

    private static View rowOf(FragmentTabContacts tab, String userId) {
        // When the friend is missing, indexOf gives -1 and no view holder is found.
        return row(tab, items(page(tab, 0)).indexOf(friend(userId)));
    }

    private static View row(FragmentTabContacts tab, int position) {
        RecyclerView list = page(tab, 0).getView().findViewById(R.id.recyclerview);
        // The list is measured and laid out at 720 by 2560 so that rows inside that area get view
        // holders, and rows beyond it return none.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Logs in through the app, as the login screen does, and waits until the pushed roster holds the friend. */
    private static void login(String user, String password, String friend) throws Exception {
        // Registers the user listener before every login, so that the stored user id the await
        // checks is set.
        MessageManager.getInstance().registerUserListener();
        FingerIM.I.logLSin(user, password);
        await(() -> user.equals(UserInfoRepository.getUserId())
                && RosterDataWareHouse.getInstance().getWareHouseDate().contains(friend(friend)));
    }

    private static UserBean friend(String userId) {
        UserBean bean = new UserBean();
        bean.setUserId(userId);
        return bean;
    }

    private static FragmentTabContacts showTab() {
        // Each call builds a new host, replacing the static one that the tests pause and restart.
        host = Robolectric.buildActivity(BaseUserInfoActivity.class).setup();
        BaseUserInfoActivity activity = host.get();
        FragmentTabContacts tab = FragmentTabContacts.newInstance();
        // commitNow attaches the tab at once, so its views exist when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    private static BaseFragmentContact page(FragmentTabContacts tab, int index) {
        ViewPager pager = tab.getView().findViewById(R.id.vp_contacts);
        // Tests use index 0 for the friends and departments page and index 2 for the groups page.
        return (BaseFragmentContact) ((AdapterContactsPager) pager.getAdapter()).getItem(index);
    }

    private static List<?> items(BaseFragmentContact page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        return ((MultiTypeAdapter) list.getAdapter()).getItems();
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // The looper is idled before each check, so a condition that holds only after queued
            // work runs passes on the first loop.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            Thread.sleep(20);
        }
    }
}
