/*
 * Base class for the work centre tests. Once per class it starts StandInServer from the
 * stubs/server directory, points clients and RequestApiData's outside-address property at it, and
 * stops it afterwards. Before each test it hands the Robolectric application to ContextHelper and
 * saves alice's user info and token. await lets tests drive the main looper until an asynchronous
 * reply arrives.
 */
package com.soltenia.drasanex.drasanex.work;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.soltenia.drasanex.commons.base.data.UserInfo;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.global.Route;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.drasanex.ui.brand.api.RequestApiData;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.WorkApi;

/** The stand-in server for the work centre tests, and alice logged in (her saved user info and token). */
public abstract class WorkServer {
    /**
     * Shared by every test of a subclass. It is null between classes, and the start loop keeps
     * retrying until it is no longer null.
     */
    static StandInServer server;

    static WorkApi api() {
        return WorkApi.current;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // other worktrees' test runs use the same loopback ports: wait for them
        for (long end = System.currentTimeMillis() + 300_000; server == null; Thread.sleep(1000)) {
            try {
                server = StandInServer.start(Paths.get("stubs/server"));
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
        // Clients are redirected before any test builds a request, and the outside address reaches
        // RequestApiData as a system property.
        server.pointClientsHere();
        System.setProperty(RequestApiData.OUTSIDE_PROPERTY, "https://localhost:8888");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
        // Reset so that the next class's start loop runs again instead of reusing a stopped
        // server.
        server = null;
    }

    @Before
    public void logIn() {
        Application app = RuntimeEnvironment.getApplication();
        // Both ContextHelper fields get the application Robolectric creates for this test.
        ContextHelper.setContext(app);
        ContextHelper.setApplication(app);
        // The user info is taken from the server's data as JSON and decoded by Gson into UserInfo
        // before saving, so the app holds the same record the server serves.
        UserInfoRepository.getInstance().saveUserInfo(new Gson().fromJson(server.data.userInfo("alice"), UserInfo.class));
        Route.TOKEN = "token-alice";
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Each pass advances the main looper's clock by 50 ms and sleeps 20 ms of real time so
        // background replies can arrive. After 10 s of real time the loop ends, a final idle runs
        // pending work, and the assertion fails with "timed out" if the condition still does not
        // hold.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
