/*
 * Runs the app's start under Robolectric against a StandInServer serving stubs/server, started
 * once for the class and stopped after all tests. Each test builds one activity, reads from its
 * shadow the intent it started, and builds the next activity from that intent. That covers
 * reaching the login screen, logging in and starting again, a wrong password, and permissions
 * refused and then granted through settings. The login answer comes back asynchronously, so those
 * tests poll the main looper until a screen or toast shows up. StartRun reuses
 * grantStartPermissions and the same server setup.
 */
package com.soltenia.drasanex.drasanex.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.soltenia.drasanex.drasanex.FGApplication;
import com.soltenia.drasanex.drasanex.ui.MainActivity;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.SplashActivity;
import com.soltenia.drasanex.drasanex.ui.login1.FragmentLogin;
import com.soltenia.drasanex.drasanex.ui.login1.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.Arrays;

import standin.StandInServer;

/**
 * The app's start as the manifest joins it: FGApplication, then SplashActivity's step chain,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    /**
     * Shared by every test in the class; it is set in startServer before the first test runs and
     * stopped once after the last.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(Paths.get("stubs/server"));
        // Has to run before any activity is built so the app's clients connect to this server
        // rather than their usual address.
        server.pointClientsHere();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Granting all seven permissions on the application shadow lets SplashActivity's permission
     * step pass without a request. It is public static so StartRun can call it before its own
     * walk.
     */
    public static void grantStartPermissions() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @Test
    public void withoutSavedLoginTheStartEndsOnTheLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FGApplication);
        grantStartPermissions();
        // setup() drives create, start, postCreate and resume, so the splash chain has already run
        // to its first screen change by the time get() returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Pops the first intent the splash started; it is null if the splash has not started
        // anything yet.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Passing the splash's intent gives LoginActivity the same extras it would get on a real
        // start.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Idling runs the pending fragment transaction, which is what puts FragmentLogin into
        // login_container.
        ShadowLooper.idleMainLooper();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.login_container) instanceof FragmentLogin);
        // Both input widgets use the same inner id et_login_input, so the search has to go through
        // the outer viewInputAccout view to reach the account field.
        EditText account = login.findViewById(R.id.viewInputAccout).findViewById(R.id.et_login_input);
        assertNotNull(account);
        assertNotNull(login.findViewById(R.id.viewLoginBtn));
    }

    /**
     * Builds LoginActivity without an intent, fills both fields and clicks login; the server's
     * answer has not arrived when this returns.
     */
    private static LoginActivity typeLogin(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(R.id.viewInputAccout).findViewById(R.id.et_login_input)).setText(user);
        ((EditText) login.findViewById(R.id.viewInputPsw).findViewById(R.id.et_login_input)).setText(password);
        login.findViewById(R.id.viewLoginBtn).performClick();
        return login;
    }

    /** The next screen the activity starts, waiting for the IM server's answer; null if none. */
    static Intent awaitNextScreen(android.app.Activity activity) throws InterruptedException {
        // Up to 100 rounds with a 100 ms sleep, about ten seconds in all. Each round idles the
        // main looper so callbacks posted by the login reply can run and start the next screen.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        // Returns null after the last round; callers assert non-null, so a timeout fails the test
        // at that point.
        return null;
    }

    @Test
    public void rightPasswordOpensTheMainScreenAndTheNextStartLogsInByItself() throws Exception {
        grantStartPermissions();
        LoginActivity login = typeLogin("alice", "alice123");
        Intent main = awaitNextScreen(login);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // A second splash in the same test finds the saved login from the step above and goes
        // straight to MainActivity, skipping the login screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() throws Exception {
        LoginActivity login = typeLogin("alice", "wrong");
        // Polls the latest toast for up to 100 rounds of 100 ms and stops early once it shows the
        // wrong-secret text; the assertion below reports a timeout.
        for (int i = 0; i < 100 && !login.getString(R.string.login_wrong_secret).equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals(login.getString(R.string.login_wrong_secret), ShadowToast.getTextOfLatestToast());
        // A null here means the rejected login opened no screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void permissionsGrantedInTheSettingsContinueTheStart() {
        // No permissions are granted in this test, so the splash asks for them during setup.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // One PERMISSION_DENIED entry per requested permission, matching the request's length, as
        // if the user refused every one.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        ShadowLooper.idleMainLooper();
        // button2 belongs to the commons module's R, so it has to be qualified; it is the dialog
        // button the test treats as leading to settings.
        View settings = ShadowDialog.getLatestDialog().findViewById(com.soltenia.drasanex.commons.R.id.button2);
        // A positive height shows the button was actually laid out in the dialog, because
        // performClick would also work on a view nobody can see.
        assertTrue(settings.getHeight() > 0);
        settings.performClick();
        // The settings intent is kept so its result can be delivered later through receiveResult.
        ShadowActivity.IntentForResult toSettings = shadowOf(splash).getNextStartedActivityForResult();
        // Clearing the queue ensures the getNextStartedActivity below only sees what the returned
        // result triggers.
        shadowOf(splash).clearNextStartedActivities();
        // Pausing and stopping the splash copies the user leaving it for the settings screen.
        controller.pause().stop();

        // Permissions are granted before the result arrives, so the splash's recheck finds them.
        grantStartPermissions();
        // The result is RESULT_CANCELED, but the start still moves on to the login screen because
        // the permissions are now granted.
        shadowOf(splash).receiveResult(toSettings.intent, Activity.RESULT_CANCELED, null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
