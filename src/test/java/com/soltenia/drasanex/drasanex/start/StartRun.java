/*
 * Runs the app's start as a program rather than as a test: it follows each screen the app opens
 * and saves a PNG of it. Each screen is built from the intent the previous one started, and the
 * previous activity's shadow is polled for up to SCREEN_WAIT_MS per step. The walk stops when no
 * next screen appears or after ten screens. On the login screen it types the start.user and
 * start.password properties once and clicks login, then keeps waiting. Native graphics mode lets
 * save draw the real views into a bitmap.
 */
package com.soltenia.drasanex.drasanex.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.SplashActivity;
import com.soltenia.drasanex.drasanex.ui.login1.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;

import standin.StandInServer;

/**
 * The start command (see README), not a test: surefire leaves it out unless named with -Dtest.
 * It starts the stand-in server, runs the app from FGApplication and SplashActivity, follows each
 * screen the app opens and writes a PNG of it to target/screens/. With -Dstart.user and
 * -Dstart.password it types them into the login screen and logs in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartRun {
    /**
     * Longest wait for a single screen change; a screen with nothing after it holds the run for
     * this full time before the walk ends.
     */
    private static final long SCREEN_WAIT_MS = 15_000;
    private static StandInServer server;
    private final File screens = new File("target/screens");
    /**
     * Counts the saved images so the file names sort in the order the screens appeared.
     */
    private int shot;

    /** Before the app starts, so that it connects to the stand-in server. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(Paths.get("stubs/server"));
        server.pointClientsHere();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        StartChainTest.grantStartPermissions();
        screens.mkdirs();
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(current);
        boolean typed = false;
        // At most ten screens are followed, which bounds the walk even if screens keep starting
        // each other.
        for (int screen = 0; screen < 10; screen++) {
            Intent next = waitForNextScreen(current);
            // Login is typed only once, only after the login screen has already waited the full
            // time without moving, and only when start.user is set.
            if (next == null && current instanceof LoginActivity && !typed && System.getProperty("start.user") != null) {
                typed = true;
                logIn((LoginActivity) current);
                // After the click the wait starts over so the login answer has a full
                // SCREEN_WAIT_MS to open the next screen.
                next = waitForNextScreen(current);
            }
            if (next == null) {
                break;
            }
            // Builds whatever activity class the intent names. asSubclass throws
            // ClassCastException if that class is not an Activity.
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            save(current);
        }
    }

    private Intent waitForNextScreen(Activity current) throws InterruptedException {
        long end = System.currentTimeMillis() + SCREEN_WAIT_MS;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The sleep gives the server and network threads time to answer between idles of the
            // main looper.
            Thread.sleep(100);
        }
        return null;
    }

    private void logIn(LoginActivity login) throws IOException {
        ((EditText) login.findViewById(R.id.viewInputAccout).findViewById(R.id.et_login_input))
                .setText(System.getProperty("start.user"));
        ((EditText) login.findViewById(R.id.viewInputPsw).findViewById(R.id.et_login_input))
                .setText(System.getProperty("start.password"));
        // Saves the login screen with the fields filled in before the click changes it.
        save(login);
        login.findViewById(R.id.viewLoginBtn).performClick();
    }

    private void save(Activity activity) throws IOException {
        // Idling first runs pending layout and posted work, so the bitmap shows the settled
        // screen.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // The bitmap is the size of the decor view; createBitmap throws IllegalArgumentException
        // if either dimension is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The counter is bumped before use, so for example the third image of a LoginActivity is
        // named 03-LoginActivity.png.
        File file = new File(screens, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
