/*
 * Exercises the mine tab and the screens reached from it under Robolectric, with a paused main
 * looper and Conscrypt off, against a local StandInServer that the whole class shares. These
 * screens are wallet, account safety, settings, language, version check, identification, logout,
 * network status, poster, hot fix and downloads. Most tests first log the shared IM client in
 * through login, which starts the client once, drops any earlier session, reconnects when needed
 * and waits for both the user id and the login flag. The static await drives the paused looper
 * between polls and throws after ten seconds. Singletons, preferences and the server's data carry
 * over between tests, so some tests reset or restore what they change.
 */
package com.soltenia.drasanex.drasanex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.drasanex.proto.message.Excute;
import com.evtetia.chatmodel.eventbus.ExcuteEvent;
import com.evtetia.chatmodel.im_service.FingerIM;
import com.evtetia.chatmodel.manager.ImManager;
import com.evtetia.chatmodel.manager.MessageManager;
import com.soltenia.drasanex.commons.base.data.UserInfo;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.global.Route;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.commons.utils.SPManagerUtil;
import com.soltenia.drasanex.drasanex.ui.GraphicUnlockActivity;
import com.soltenia.drasanex.commons.utils.SPHelper;
import com.soltenia.drasanex.drasanex.ui.MainActivity;
import com.soltenia.drasanex.drasanex.ui.mine.FragmentTabMine;
import com.soltenia.drasanex.commons.authority.AuthorityManager;
import com.valvavio.avchatkit.teamAvchat.activity.LiveListActivity;
import com.soltenia.drasanex.drasanex.ui.me.circle_friends.UserInfoActivity;
import com.soltenia.drasanex.drasanex.start.StartChainTest;
import com.soltenia.drasanex.drasanex.ui.SplashActivity;
import com.soltenia.drasanex.data.login.SecretNumberRespository;
import com.soltenia.drasanex.drasanex.ui.login1.LoginActivity;
import com.soltenia.drasanex.drasanex.ui.play.account.AccountActivity;
import com.soltenia.drasanex.drasanex.ui.play.balance.BalanceActivity;
import com.soltenia.drasanex.drasanex.ui.play.widget.CardStackView;
import com.soltenia.drasanex.drasanex.ui.settings.IdentifyActivity;
import com.soltenia.drasanex.drasanex.ui.settings.SettingsActivity;
import com.soltenia.drasanex.drasanex.ui.settings.AboutFGActivity;
import com.example.webview.BrowserActivity;
import com.soltenia.drasanex.drasanex.v5.common.AppUpgradeDialog;
import com.soltenia.drasanex.drasanex.ui.poster.PosterShowActivity;
import com.soltenia.drasanex.drasanex.v5.ui.ActivityCheckNetwork;
import com.soltenia.drasanex.drasanex.v5.hotfix.HotFixImpl;

import java.io.File;
import java.nio.file.Files;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.time.YearMonth;
import java.util.ArrayList;
import com.soltenia.drasanex.drasanex.v5.common.netowrk.NetworkDispatcher;
import com.soltenia.drasanex.drasanex.v5.common.download.DownloadImpl;
import com.soltenia.drasanex.commons.utils.AppHostUtil;

import android.net.ConnectivityManager;
import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.soltenia.drasanex.drasanex.ui.settings.AccoutAndSafeActivity;
import com.soltenia.drasanex.drasanex.ui.settings.ChangePasswordActivity;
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
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The mine tab's screens, wallet, settings and background parts against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MineTest {
    /**
     * Static, so one server serves every test; the password test changes its user data and puts it
     * back in a finally block.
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
        // Both of ContextHelper's slots receive the application that Robolectric creates for this
        // test.
        ContextHelper.setContext(app);
        ContextHelper.setApplication(app);
        // Cleared so that sticky events posted during one test are not still held by the bus when
        // the next test starts.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Logs the app's IM client in as this user, as the start does. */
    static void login(String user, String password) throws Exception {
        // The client is initialised only when it has not started yet, with the version string
        // given to initIMClient; later logins reuse that client.
        if (!FingerIM.I.hasStarted()) {
            FingerIM.I.init(RuntimeEnvironment.getApplication());
            ImManager.getInstance().initIMClient("22.6.8");
        }
        // A session left by an earlier login is unbound first, and its end is awaited, so the
        // final wait below cannot be satisfied by the old session.
        if (FingerIM.I.isLogin()) {
            FingerIM.I.unbindAccount();
            await(() -> !FingerIM.I.isLogin());
        }
        // Reconnects only when the connection is down, then waits for the handshake before sending
        // the login.
        if (!FingerIM.I.isConnected()) FingerIM.I.manualReconnect();
        await(FingerIM.I::isHandOk);
        // Called before logLSin on every login, not only on the first one.
        MessageManager.getInstance().registerUserListener();
        FingerIM.I.logLSin(user, password);
        // The wait ends only when the repository holds this user's id and the client reports a
        // login. Its result is not checked, because await itself throws once its deadline passes.
        await(() -> user.equals(UserInfoRepository.getUserId()) && FingerIM.I.isLogin());
    }

    /** Waits, running the main looper, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The ten-second deadline counts from the first call. The condition is tested before any
        // idling, so a condition that already holds returns at once. Each round that fails idles
        // the paused main looper, so posted callbacks run, and then sleeps 20 ms so background
        // threads can move on.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Public and static so that EventBus can create no trouble reaching on by reflection; event is
     * volatile because the subscriber may be called on a thread other than the test's.
     */
    public static class Results {
        volatile ExcuteEvent event;

        @Subscribe
        public void on(ExcuteEvent e) {
            event = e;
        }
    }

    @Test
    public void mineTabShowsTheProfileOpensLivesAndSetsAWorkStatusSeenByFriend() throws Exception {
        login("alice", "alice123");
        // Waits until the live-transfer right has been granted for this account, before the stored
        // rights are cleared below.
        await(() -> AuthorityManager.getInstance().videoCreateLiveTransferAuth());
        SPHelper.saveValue("user_privileges", ""); // as at a first login: the rights come after the main screen starts
        // Started with current_event 20, the same extra the language test expects on its restart
        // intent; the pager is then expected to show page index 3.
        Intent back = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("current_event", 20);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, back).setup();
        // The lives menu is awaited instead of asserted, because it becomes visible only after
        // this refresh has brought the rights back.
        AuthorityManager.getInstance().refresh();
        await(() -> main.get().findViewById(R.id.menu_lives).getVisibility() == View.VISIBLE);
        // A nonzero height means a layout pass has run, so the clicks below reach laid-out views.
        await(() -> main.get().findViewById(R.id.menu_settings).getHeight() > 0);
        assertEquals(3, ((ViewPager) main.get().findViewById(R.id.lazy_view_pager)).getCurrentItem());
        assertEquals("Alice", ((TextView) main.get().findViewById(R.id.tv_name)).getText().toString());
        assertTrue(main.get().findViewById(R.id.to_user_info).getHeight() > 0);
        main.get().findViewById(R.id.to_user_info).performClick();
        // The profile is opened for a result, and its intent is replayed into a UserInfoActivity
        // built here, since Robolectric records started activities without creating them.
        Intent profile = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, profile).setup().get();
        assertEquals("Alice Lin", ((TextView) info.findViewById(R.id.tv_emp_name)).getText().toString());
        main.get().findViewById(R.id.menu_lives).performClick();
        assertEquals(LiveListActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        TextView workStatus = main.get().findViewById(R.id.add_job_work);
        workStatus.performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(main.get()).getNextStartedActivityForResult();
        // The work status screen is expected to be started with request code 15, and receiveResult
        // below hands its result back for the same intent.
        assertEquals(15, forResult.requestCode);
        ActivityController<WorkStatusActivity> controller = Robolectric.buildActivity(WorkStatusActivity.class, forResult.intent).setup();
        WorkStatusActivity activity = controller.get();
        activity.findViewById(R.id.llMeeting).performClick();
        // Choosing the meeting option finishes the screen by itself. Its result code and data are
        // then passed to the main screen by hand, and the label must show the meeting text.
        await(activity::isFinishing);
        shadowOf(main.get()).receiveResult(forResult.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        String status = activity.getString(R.string.work_status_meeting);
        assertEquals(status, workStatus.getText().toString());
        // Destroyed before the main screen is recreated, so no status screen from this round
        // remains.
        controller.destroy();
        // A turn recreates the main screen; the status can be changed again in the same run, on the
        // page shown, and the last result is not acted on again.
        main.recreate();
        // Lets the recreated main screen finish the work it posted before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Two rounds: a free-text status first, then the meeting text again. The second round has
        // to replace the first, so a replay of an older result would show up as a wrong label.
        for (String text : new String[]{"Visiting the Xiangtan plant", status}) {
            // Looked up again in every round, because recreate replaced the activity and its
            // views.
            workStatus = main.get().findViewById(R.id.add_job_work);
            workStatus.performClick();
            forResult = shadowOf(main.get()).getNextStartedActivityForResult();
            controller = Robolectric.buildActivity(WorkStatusActivity.class, forResult.intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // The new status screen must stay open after setup, so the result handled earlier does
            // not finish it at once.
            assertTrue(!controller.get().isFinishing());
            ((EditText) controller.get().findViewById(R.id.etStatus)).setText(text);
            controller.get().findViewById(R.id.rlSave).performClick();
            await(controller.get()::isFinishing);
            // Hands back the result of this round's screen only.
            shadowOf(main.get()).receiveResult(forResult.intent, shadowOf(controller.get()).getResultCode(), shadowOf(controller.get()).getResultIntent());
            assertEquals(text, workStatus.getText().toString());
            controller.destroy();
        }

        // Switches to a second account, which then queries the first account's status through the
        // IM client.
        login("bob", "bob123");
        Results results = new Results();
        // Registered only around the query and unregistered in finally, so a failed wait leaves no
        // subscriber on the default bus for later tests.
        EventBus.getDefault().register(results);
        try {
            // The JSON body lists the user ids whose work status is asked for.
            FingerIM.I.excute(MessageManager.getInstance().createExcuteBody(Excute.ExcuteType.WORK_STATUS_QUERY, "{\"userIds\":[\"alice\"]}"));
            await(() -> results.event != null);
            // The reply must carry code 725, and its result text must include the status saved
            // last, which is the meeting text.
            assertEquals(725, results.event.getPacket().message.getCode());
            assertTrue(results.event.getPacket().message.getResult().contains(status));
        } finally {
            EventBus.getDefault().unregister(results);
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void switchingToEnglishRestartsMainInEnglish() {
        // The zh-rCN qualifier makes the strings resolve to their Chinese values first, so the
        // English values asserted after the switch prove that it took effect.
        assertEquals("添加工作状态", RuntimeEnvironment.getApplication().getString(R.string.add_work_status));
        assertEquals("登录", RuntimeEnvironment.getApplication().getString(R.string.login));
        assertEquals("密码不能为空", RuntimeEnvironment.getApplication().getString(R.string.pwd_cannot_empty));
        SwitchLanguageActivity activity = Robolectric.buildActivity(SwitchLanguageActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.rb_en)).setChecked(true);
        // Saving starts MainActivity with current_event 20, and the application now resolves the
        // same resource ids to English.
        activity.findViewById(R.id.rlSave).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(20, next.getIntExtra("current_event", 0));
        assertEquals("Add work status", RuntimeEnvironment.getApplication().getString(R.string.add_work_status));
        assertEquals("Log in", RuntimeEnvironment.getApplication().getString(R.string.login));
        assertEquals("Me", RuntimeEnvironment.getApplication().getString(R.string.main_tab_mine));
        assertEquals("Settings", RuntimeEnvironment.getApplication().getString(R.string.binding_menu_settings));
        // Built after the switch, the about screen's policy link must end with the English policy
        // path.
        AboutFGActivity about = Robolectric.buildActivity(AboutFGActivity.class).setup().get();
        about.findViewById(R.id.tv_policy).performClick();
        assertTrue(shadowOf(about).getNextStartedActivity().getDataString().endsWith(Route.URL_FG_POLICY_EN));
    }

    @Test
    public void patternChosenInAccountAndSafetyIsAskedAtStart() throws Exception {
        login("alice", "alice123");
        // A secret number is stored for the safety screen before it is built.
        SecretNumberRespository.setSecretNum("alice123");
        ActivityController<AccoutAndSafeActivity> safe = Robolectric.buildActivity(AccoutAndSafeActivity.class).setup();
        safe.get().findViewById(R.id.verification_mode_ll).performClick();
        // With no pattern saved, the verification row leads to the pattern screen to draw one.
        assertEquals(GraphicUnlockActivity.class.getName(), shadowOf(safe.get()).getNextStartedActivity().getComponent().getClassName());

        // Once a pattern is stored under graphic_password, the same row opens the choice of
        // verification mode instead.
        SPManagerUtil.putValue("graphic_password", "0125");
        safe.get().findViewById(R.id.verification_mode_ll).performClick();
        Intent choose = shadowOf(safe.get()).getNextStartedActivity();
        assertEquals(LoginVerificationActivity.class.getName(), choose.getComponent().getClassName());
        LoginVerificationActivity verification = Robolectric.buildActivity(LoginVerificationActivity.class, choose).setup().get();
        ((RadioButton) verification.findViewById(R.id.rb_graphic)).setChecked(true);
        // Checking the graphic option finishes the chooser at once; its RESULT_OK is then passed
        // back to the safety screen by hand.
        assertTrue(verification.isFinishing());
        shadowOf(safe.get()).receiveResult(choose, android.app.Activity.RESULT_OK, null);

        // The choice is kept under login_verification_mode with the graphic value, and the safety
        // screen relabels the row to match.
        assertEquals("login_verification_graphic", SPManagerUtil.getValue("login_verification_mode", ""));
        assertEquals(safe.get().getString(R.string.verification_graphic), ((TextView) safe.get().findViewById(R.id.verification_mode_tv)).getText().toString());

        StartChainTest.grantStartPermissions();
        // The next start is a new process: no screen has left the foreground in it yet.
        java.lang.reflect.Field timeRecord = com.soltenia.drasanex.commons.base.BaseActivity.class.getDeclaredField("TimeRecord");
        timeRecord.setAccessible(true);
        // TimeRecord is static, so setLong takes null as its receiver. The reset keeps the value
        // left by screens earlier in the same run from carrying into this start.
        timeRecord.setLong(null, 0L);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent unlock = shadowOf(splash).getNextStartedActivity();
        // With the graphic mode saved, the splash goes to the pattern screen instead of moving on.
        assertEquals(GraphicUnlockActivity.class.getName(), unlock.getComponent().getClassName());
        GraphicUnlockActivity pattern = Robolectric.buildActivity(GraphicUnlockActivity.class, unlock).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pattern.findViewById(R.id.function_tv).getHeight() > 0);
        // The function text on the pattern screen leads back to the login screen.
        pattern.findViewById(R.id.function_tv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(pattern).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void walletListsCardsAndTheMonthsTransactions() throws Exception {
        login("alice", "alice123");
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        CardStackView stack = balance.findViewById(R.id.stackview_main);
        // The server is expected to return two cards for this account. The count is awaited
        // because the cards arrive asynchronously.
        await(() -> stack.getChildCount() == 2);
        assertEquals("123.45", ((TextView) stack.getChildAt(0).findViewById(R.id.tv_balance)).getText().toString());
        assertEquals("星沙园区", ((TextView) stack.getChildAt(0).findViewById(R.id.tv_emp)).getText().toString());

        stack.getChildAt(0).findViewById(R.id.tv_account).performClick();
        Intent detail = shadowOf(balance).getNextStartedActivity();
        // The card click only records the account intent. The wallet is closed with its back
        // button before the account screen is built from that intent.
        assertTrue(balance.findViewById(R.id.ivBack).getHeight() > 0);
        balance.findViewById(R.id.ivBack).performClick();
        assertTrue(balance.isFinishing());
        ActivityController<AccountActivity> accountController = Robolectric.buildActivity(AccountActivity.class, detail).setup();
        AccountActivity account = accountController.get();
        TextView income = account.findViewById(R.id.tv_income);
        // The month's totals arrive asynchronously. Income and consumption are matched as parts of
        // the label texts, not as whole texts.
        await(() -> income.getText().toString().contains("200.00"));
        assertTrue(((TextView) account.findViewById(R.id.tv_consume)).getText().toString().contains("21.1"));
        // The first fragment holds the list of transactions, three of them in the current month.
        RecyclerView all = account.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        assertEquals(3, all.getAdapter().getItemCount());

        // One month before the current one. setSelectedDate only sets the picker's date; the
        // dialog's positive button applies it.
        YearMonth last = YearMonth.now().minusMonths(1);
        account.setSelectedDate(last.getYear(), last.getMonthValue(), 1);
        assertTrue(account.findViewById(R.id.iv_back).getHeight() > 0);
        assertTrue(account.findViewById(R.id.date_selected).getHeight() > 0);
        account.findViewById(R.id.date_selected).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> all.getAdapter().getItemCount() == 1);
        // The title joins the year and the month number with the Chinese year and month
        // characters, with no zero padding of the month.
        assertEquals(last.getYear() + "年" + last.getMonthValue() + "月", ((TextView) account.findViewById(R.id.title)).getText().toString());

        // The device turns while the picker is open: the screen is recreated.
        account.findViewById(R.id.date_selected).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreated while the picker is open; the rebuilt screen starts again from the current
        // month and its three items.
        accountController.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        account = accountController.get();
        // The list is taken again from the new activity's first fragment, because the earlier
        // reference belongs to the destroyed screen.
        RecyclerView shown = account.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        await(() -> shown.getAdapter().getItemCount() == 3);
        // The new list must be attached to a window, which shows that the recreated fragment is
        // the one on screen.
        assertTrue(shown.isAttachedToWindow());
        account.setSelectedDate(last.getYear(), last.getMonthValue(), 1);
        account.findViewById(R.id.date_selected).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The month chosen again on the recreated screen filters the list down to one item.
        await(() -> shown.getAdapter().getItemCount() == 1);
    }

    @Test
    public void changePasswordAsksForBothAndTheNextLoginTakesTheNewOne() throws Exception {
        login("alice", "alice123");
        AccoutAndSafeActivity safe = Robolectric.buildActivity(AccoutAndSafeActivity.class).setup().get();
        safe.findViewById(R.id.tv_change_pwd).performClick();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, shadowOf(safe).getNextStartedActivityForResult().intent).setup().get();
        ArrayList<View> save = new ArrayList<>();
        // The save action is found by its text inside the title bar instead of by an id.
        change.findViewById(R.id.viewTitleBar).findViewsWithText(save, change.getString(R.string.save), View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
        // An empty form shows the empty-password toast before any request is sent.
        assertEquals(change.getString(R.string.pwd_cannot_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText("alice123");
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("alice456");
        ((EditText) change.findViewById(R.id.et_confirm_pwd)).setText("alice456");
        // All three fields are filled and the new password matches its confirmation, so the save
        // reaches the server and the screen finishes.
        save.get(0).performClick();
        await(change::isFinishing);
        // The next login must succeed with the new password. The finally block puts the old
        // password back into the server's user data, even when this login fails, so later tests
        // can still log in.
        try {
            login("alice", "alice456");
        } finally {
            server.data.users.get("alice").addProperty("password", "alice123");
        }
    }

    @Test
    public void versionCheckOffersTheServersNewerVersion() throws Exception {
        // Needs no login; the version check and the policy link work without a session.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.menu_about_fg).performClick();
        AboutFGActivity activity = Robolectric.buildActivity(AboutFGActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView policy = activity.findViewById(R.id.tv_policy);
        assertEquals(activity.getString(R.string.privacy_policy), policy.getText().toString());
        assertTrue(policy.getHeight() > 0);
        policy.performClick();
        assertEquals(BrowserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TextView check = activity.findViewById(R.id.tv_inspect_version);
        assertEquals(activity.getString(R.string.check_update), check.getText().toString());
        assertTrue(check.getHeight() > 0);
        check.performClick();
        // The server offers a newer version, so the upgrade dialog appears and has_new_version is
        // stored as true.
        await(() -> ShadowDialog.getLatestDialog() instanceof AppUpgradeDialog);
        assertTrue(SPHelper.getBoolean("has_new_version", false));
        // The dialog shows the release notes the server sent, lines separated by a newline.
        assertEquals("1. Faster message sync\n2. Fixes", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());

        // Confirming downloads release.apk into the files directory and starts an install intent
        // with the package MIME type and a URI from the app's FileProvider authority.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Intent[] install = new Intent[1];
        // The install intent is started from the application, so it is read from the application's
        // shadow instead of the about screen's.
        await(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.soltenia.drasanex.drasanex.fileProvider", install[0].getData().getAuthority());
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "release.apk").exists());
        android.view.ViewGroup back = settings.findViewById(R.id.llBack);
        // The back container must hold a laid-out child before it is clicked.
        assertTrue(back.getChildCount() > 0 && back.getChildAt(0).getHeight() > 0);
        back.performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void identifyFromSettingsMarksTheUserIdentified() throws Exception {
        login("alice", "alice123");
        UserInfo info = UserInfoRepository.getInstance().getUserInfo();
        // The saved profile is marked as not identified, so the identify flow has something to
        // change.
        info.setIsvalid(0);
        UserInfoRepository.getInstance().saveUserInfo(info);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.menu_identify).performClick();
        IdentifyActivity identify = Robolectric.buildActivity(IdentifyActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        EditText empNo = identify.findViewById(R.id.identify_employeeId);
        EditText idCard = identify.findViewById(R.id.identify_id);
        TextView confirm = identify.findViewById(R.id.id_card_comfrim);
        assertEquals(identify.getString(R.string.input_job_num), empNo.getHint().toString());
        assertEquals(identify.getString(R.string.id), idCard.getHint().toString());
        assertEquals(identify.getString(R.string.identify_now), confirm.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.getHeight() > 0);
        confirm.performClick();
        // Validation order: an empty employee number is reported first, and an invalid ID number
        // is reported only after the employee number is filled in.
        assertEquals(identify.getString(R.string.job_num_empty), ShadowToast.getTextOfLatestToast());
        empNo.setText("E1001");
        confirm.performClick();
        assertEquals(identify.getString(R.string.correct_idnum), ShadowToast.getTextOfLatestToast());
        // An 18-character ID number ending in X, which the screen accepts and then sends.
        idCard.setText("11010519491231002X");
        confirm.performClick();
        await(identify::isFinishing);
        // The identified flag stored in the user repository becomes 1 once the screen finishes.
        assertEquals(1, UserInfoRepository.getIsvalid());
    }

    @Test
    public void logoutReturnsToLogin() throws Exception {
        login("alice", "alice123");
        // A secret number is stored before logout, so the test starts from a state with a saved
        // secret.
        SecretNumberRespository.setSecretNum("alice123");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btn_login_out).getHeight() > 0);
        activity.findViewById(R.id.btn_login_out).performClick();
        // In the confirmation dialog, button2 is the one that logs out.
        ShadowDialog.getLatestDialog().findViewById(com.soltenia.drasanex.commons.R.id.button2).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The login screen is started before the IM client's logout has finished, so the logout is
        // awaited.
        await(() -> !FingerIM.I.isLogin());
        // The next start stops at the login screen.
        StartChainTest.grantStartPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After logout, the next start stops at the login screen instead of going on.
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void networkDispatcherReportsConnectionLoginAndLossToTheMineTab() throws Exception {
        // Collects every status the dispatcher reports. It is copy-on-write because reports may
        // come from other threads while the test reads it.
        List<Integer> statuses = new CopyOnWriteArrayList<>();
        // The dispatcher watches the connection and gets its listener before the login, so the
        // login success is heard.
        NetworkDispatcher.Companion.getImpl().watch(RuntimeEnvironment.getApplication());
        NetworkDispatcher.Companion.getImpl().addListener(statuses::add);
        login("alice", "alice123");
        await(() -> statuses.contains(NetworkDispatcher.LOGIN_SUCCESS));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mineNetError = null;
        // The mine page's network-error view is picked from the fragments the main screen added;
        // without a FragmentTabMine the later visibility check throws a NullPointerException.
        for (android.support.v4.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof FragmentTabMine) mineNetError = page.getView().findViewById(R.id.viewNetError);
        }

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network callback registered with the shadow connectivity manager is told that the
        // active network was lost.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onLost(manager.getActiveNetwork());
        }
        await(() -> statuses.contains(NetworkDispatcher.ERROR_NET));
        // The loss must reach the mine page and make its network-error view visible.
        assertEquals(View.VISIBLE, mineNetError.getVisibility());
    }

    @Test
    public void networkCheckReachesTheServer() throws Exception {
        ActivityCheckNetwork activity = Robolectric.buildActivity(ActivityCheckNetwork.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.back).getHeight() > 0);
        String normal = activity.getString(R.string.server_connection_normal);
        await(() -> {
            // On each poll the list is measured and laid out by hand at 1000 by 4000 pixels, so
            // the RecyclerView creates its item views. The condition needs four rows, with the
            // fourth one showing the normal server connection text.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 4000);
            return list.getChildCount() == 4 && normal.equals(((TextView) list.getChildAt(3).findViewById(R.id.sub_title)).getText().toString());
        });
        // The check's network utilities watch every screen opened after it.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        // The check screen closes through its own back view.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void posterShowsItsImagesAndOffersSkipAfterTheCountdown() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 bitmap compressed as PNG and then Base64 encoded gives a valid image string.
        // The same string is used twice, so two pages and two dots are expected.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ArrayList<String> images = new ArrayList<>();
        images.add(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        images.add(images.get(0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterShowActivity.class).putStringArrayListExtra("PosterImage", images);
        PosterShowActivity activity = Robolectric.buildActivity(PosterShowActivity.class, intent).setup().get();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.ll_points)).getChildCount());

        activity.findViewById(R.id.rl_pass).performClick();
        // Before the countdown ends, a click on the skip area does not finish the screen.
        assertTrue(!activity.isFinishing());
        // The test waits 6.1 s of real time and then runs two seconds of the looper's posted tasks
        // before expecting the skip label.
        Thread.sleep(6100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(activity.getString(R.string.skip), ((TextView) activity.findViewById(R.id.tv_pass)).getText().toString());
        activity.findViewById(R.id.rl_pass).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hotFixDownloadsTheServersPatch() throws Exception {
        File patch = new File(RuntimeEnvironment.getApplication().getFilesDir(), "patch_signed.apk");
        // The patch file is awaited until it exists and is not empty; its bytes must then equal
        // the exact text the server serves for it.
        HotFixImpl.I().requestPatchInfo(RuntimeEnvironment.getApplication());
        await(() -> patch.exists() && patch.length() > 0);
        assertEquals("stand-in patch_signed.apk", new String(Files.readAllBytes(patch.toPath()), "UTF-8"));
    }

    @Test
    public void aDownloadTheServerLacksFailsAndLeavesNoFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing.apk");
        Throwable[] failed = new Throwable[1];
        // The URL is built from the configured HTTP host and a download path for which the server
        // has no file.
        DownloadImpl.Task task = new DownloadImpl.Task(AppHostUtil.getHttpConnectHostApi() + "/download/missing.apk", "missing.apk");
        // Only the failure callback is overridden. The failure goes into a one-element array, so
        // the lambda in await can see it.
        task.setCallback(new DownloadImpl.Task.SimpleCallback() {
            @Override
            public void onDownloadFail(Throwable throwable) {
                failed[0] = throwable;
            }
        });
        DownloadImpl.I().download(task);
        await(() -> failed[0] != null);
        // A failed download must leave no file behind under its name.
        assertFalse(file.exists());
    }
}
