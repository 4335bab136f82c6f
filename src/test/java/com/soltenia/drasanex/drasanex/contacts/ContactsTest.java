package com.soltenia.drasanex.drasanex.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.date_warehouse.RosterDataWareHouse;
import com.evtetia.chatmodel.db.ProviderUser;
import com.evtetia.chatmodel.im_service.FingerIM;
import com.evtetia.chatmodel.manager.ImManager;
import com.evtetia.chatmodel.manager.MessageManager;
import com.evtetia.chatmodel.ui.contacts.FriendAliasActivity;
import com.evtetia.chatmodel.ui.profile.FriendDetailActivity;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.data.Http;
import com.soltenia.drasanex.data.contacts.ContatsApi;
import com.soltenia.drasanex.data.contacts.DeptFriend;
import com.soltenia.drasanex.data.contacts.EmpFriend;
import com.soltenia.drasanex.data.contacts.EmpFriendRequestBody;
import com.soltenia.drasanex.drasanex.R;

import org.junit.After;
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

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The contacts tab and its screens, logged in to the stand-in server through the IM client. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ContactsTest {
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
    public void startClient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHelper.setContext(app);
        ContextHelper.setApplication(app);
        if (!FingerIM.I.hasStarted()) {
            FingerIM.I.init(app);
            ImManager.getInstance().initIMClient("22.6.8");
        }
        if (!FingerIM.I.isConnected()) FingerIM.I.manualReconnect();
        await(FingerIM.I::isHandOk);
        MessageManager.getInstance().registerUserListener();
    }

    @After
    public void logout() throws Exception {
        FingerIM.I.unbindAccount();
        MessageManager.getInstance().removeUserListener();
        // A warehouse reload still under way must end on this test's main looper, which the next
        // test does not run.
        Field loading = RosterDataWareHouse.class.getDeclaredField("isLoadingData");
        loading.setAccessible(true);
        await(() -> {
            try {
                return !loading.getBoolean(RosterDataWareHouse.getInstance());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void departmentTreeAndMembersWithKeywordFromTheServer() throws Exception {
        login("alice", "alice123", "bob");
        List<List<EmpFriend>> tree = new ArrayList<>();
        new ContatsApi().queryHrDeptTreeByUser(new FXRxSubscriberHelper<BaseResponse<List<EmpFriend>>>() {
            @Override
            public void _onNext(BaseResponse<List<EmpFriend>> response) {
                tree.add(response.getContent());
            }
        });
        await(() -> !tree.isEmpty());
        assertEquals("Engineering", tree.get(0).get(0).getDeptName());

        EmpFriendRequestBody body = new EmpFriendRequestBody();
        body.setDeptId("D200");
        body.setKeyword("chen");
        body.setPage(new EmpFriendRequestBody.PageBean(0, 20));
        List<DeptFriend.DataBean> found = Http.queryUserEmpByDept(body).blockingFirst().getContent().getData();
        assertEquals(1, found.size());
        assertEquals("bob", found.get(0).getUserId());
        body.setKeyword("alice");
        assertTrue(Http.queryUserEmpByDept(body).blockingFirst().getContent().getData().isEmpty());
    }

    @Test
    public void deletingAFriendRemovesThemForBothUsers() throws Exception {
        try {
            login("bob", "bob123", "alice");
            FingerIM.I.unbindAccount();
            login("alice", "alice123", "bob");
            // What the contacts tab does for the dialog's delete.
            FingerIM.I.deleFriend("bob");
            await(() -> ProviderUser.selectRosterSingle(ContextHelper.getContext(), "bob") == null
                    && !RosterDataWareHouse.getInstance().getWareHouseDate().contains(friend("bob")));
            FingerIM.I.unbindAccount();
            FingerIM.I.logLSin("bob", "bob123");
            await(() -> "bob".equals(UserInfoRepository.getUserId())
                    && ProviderUser.selectRosterSingle(ContextHelper.getContext(), "alice") == null);
        } finally {
            server.data.friends.get("alice").add("bob");
            server.data.friends.get("bob").add("alice");
        }
    }

    @Test
    public void remarkShowsAndOutlivesTheNextRosterPush() throws Exception {
        login("alice", "alice123", "bob");
        FriendAliasActivity alias = Robolectric.buildActivity(FriendAliasActivity.class,
                FriendAliasActivity.newIntent(RuntimeEnvironment.getApplication(), null, "bob", "")).setup().get();
        ((EditText) alias.findViewById(R.id.et_remark)).setText("Bobby");
        ViewGroup bar = alias.findViewById(R.id.viewTitleBar);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        await(() -> RosterDataWareHouse.getInstance().getWareHouseDate().stream()
                .anyMatch(u -> "bob".equals(u.getUserId()) && "Bobby".equals(u.getRemarkName())));

        FingerIM.I.unbindAccount();
        RosterDataWareHouse.getInstance().clearWareHouseDate();
        login("alice", "alice123", "bob");
        FriendDetailActivity detail = Robolectric.buildActivity(FriendDetailActivity.class,
                FriendDetailActivity.createNormalIntent(RuntimeEnvironment.getApplication(), "bob")).setup().get();
        assertEquals("Bobby", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    /** Logs in through the app and waits until the pushed roster holds the friend. */
    private static void login(String user, String password, String friend) throws Exception {
        FingerIM.I.logLSin(user, password);
        await(() -> user.equals(UserInfoRepository.getUserId())
                && RosterDataWareHouse.getInstance().getWareHouseDate().contains(friend(friend)));
    }

    private static UserBean friend(String userId) {
        UserBean bean = new UserBean();
        bean.setUserId(userId);
        return bean;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            Thread.sleep(20);
        }
    }
}
