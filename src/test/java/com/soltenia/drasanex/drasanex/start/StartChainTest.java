package com.soltenia.drasanex.drasanex.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.soltenia.drasanex.drasanex.FGApplication;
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
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;

import standin.StandInServer;

/**
 * The app's start as the manifest joins it: FGApplication, then SplashActivity's step chain,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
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

    static void grantStartPermissions() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @Test
    public void withoutSavedLoginTheStartEndsOnTheLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FGApplication);
        grantStartPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.login_container) instanceof FragmentLogin);
        EditText account = login.findViewById(R.id.viewInputAccout).findViewById(R.id.et_login_input);
        assertNotNull(account);
        assertNotNull(login.findViewById(R.id.viewLoginBtn));
    }
}
