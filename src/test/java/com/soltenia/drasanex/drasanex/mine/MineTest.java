package com.soltenia.drasanex.drasanex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drasanex.proto.message.Excute;
import com.evtetia.chatmodel.eventbus.ExcuteEvent;
import com.evtetia.chatmodel.im_service.FingerIM;
import com.evtetia.chatmodel.manager.ImManager;
import com.evtetia.chatmodel.manager.MessageManager;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.commons.utils.SPManagerUtil;
import com.soltenia.drasanex.drasanex.ui.GraphicUnlockActivity;
import com.soltenia.drasanex.drasanex.ui.MainActivity;
import com.soltenia.drasanex.drasanex.ui.settings.AccoutAndSafeActivity;
import com.soltenia.drasanex.drasanex.ui.settings.LoginVerificationActivity;
import com.soltenia.drasanex.drasanex.ui.settings.SwitchLanguageActivity;
import com.soltenia.drasanex.drasanex.ui.settings.WorkStatusActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import org.robolectric.annotation.LooperMode;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The mine tab's screens, wallet, settings and background parts against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineTest {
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
        ContextHelper.setContext(app);
        ContextHelper.setApplication(app);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Logs the app's IM client in as this user, as the start does. */
    static void login(String user, String password) throws Exception {
        if (!FingerIM.I.hasStarted()) {
            FingerIM.I.init(RuntimeEnvironment.getApplication());
            ImManager.getInstance().initIMClient("22.6.8");
        }
        if (FingerIM.I.isLogin()) {
            FingerIM.I.unbindAccount();
            await(() -> !FingerIM.I.isLogin());
        }
        if (!FingerIM.I.isConnected()) FingerIM.I.manualReconnect();
        await(FingerIM.I::isHandOk);
        MessageManager.getInstance().registerUserListener();
        FingerIM.I.logLSin(user, password);
        await(() -> user.equals(UserInfoRepository.getUserId()) && FingerIM.I.isLogin());
    }

    /** Waits, running the main looper, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static class Results {
        volatile ExcuteEvent event;

        @Subscribe
        public void on(ExcuteEvent e) {
            event = e;
        }
    }

    @Test
    public void workStatusSetIsSeenByFriend() throws Exception {
        login("alice", "alice123");
        ActivityController<WorkStatusActivity> controller = Robolectric.buildActivity(WorkStatusActivity.class).setup();
        WorkStatusActivity activity = controller.get();
        activity.findViewById(R.id.llMeeting).performClick();
        await(activity::isFinishing);
        assertEquals(WorkStatusActivity.RESULT_CODE, shadowOf(activity).getResultCode());
        String status = activity.getString(R.string.work_status_meeting);
        assertEquals(status, shadowOf(activity).getResultIntent().getStringExtra(WorkStatusActivity.WORK_STATUS_TITLE));
        controller.destroy();

        login("bob", "bob123");
        Results results = new Results();
        EventBus.getDefault().register(results);
        try {
            FingerIM.I.excute(MessageManager.getInstance().createExcuteBody(Excute.ExcuteType.WORK_STATUS_QUERY, "{\"userIds\":[\"alice\"]}"));
            await(() -> results.event != null);
            assertEquals(725, results.event.getPacket().message.getCode());
            assertTrue(results.event.getPacket().message.getResult().contains(status));
        } finally {
            EventBus.getDefault().unregister(results);
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void switchingToEnglishRestartsMainInEnglish() {
        assertEquals("添加工作状态", RuntimeEnvironment.getApplication().getString(R.string.add_work_status));
        SwitchLanguageActivity activity = Robolectric.buildActivity(SwitchLanguageActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.rb_en)).setChecked(true);
        activity.findViewById(R.id.rlSave).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(20, next.getIntExtra("current_event", 0));
        assertEquals("Add work status", RuntimeEnvironment.getApplication().getString(R.string.add_work_status));
    }

    @Test
    public void patternChosenInAccountAndSafetyIsAskedAtStart() {
        ActivityController<AccoutAndSafeActivity> safe = Robolectric.buildActivity(AccoutAndSafeActivity.class).setup();
        safe.get().findViewById(R.id.verification_mode_ll).performClick();
        assertEquals(GraphicUnlockActivity.class.getName(), shadowOf(safe.get()).getNextStartedActivity().getComponent().getClassName());

        SPManagerUtil.putValue("graphic_password", "0125");
        safe.get().findViewById(R.id.verification_mode_ll).performClick();
        Intent choose = shadowOf(safe.get()).getNextStartedActivity();
        assertEquals(LoginVerificationActivity.class.getName(), choose.getComponent().getClassName());
        LoginVerificationActivity verification = Robolectric.buildActivity(LoginVerificationActivity.class, choose).setup().get();
        ((RadioButton) verification.findViewById(R.id.rb_graphic)).setChecked(true);
        assertTrue(verification.isFinishing());
        shadowOf(safe.get()).receiveResult(choose, android.app.Activity.RESULT_OK, null);

        assertEquals("login_verification_graphic", SPManagerUtil.getValue("login_verification_mode", ""));
        assertEquals(safe.get().getString(R.string.verification_graphic), ((TextView) safe.get().findViewById(R.id.verification_mode_tv)).getText().toString());
    }
}
