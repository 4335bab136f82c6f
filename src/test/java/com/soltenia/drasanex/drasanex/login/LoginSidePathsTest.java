/*
 * Drives the login screen's alternative paths end to end under Robolectric against a local
 * StandInServer that is started from stubs/server once for the class. Each test builds a
 * LoginActivity and waits for the IM client's handshake, then types into the input nested inside
 * each login item. Codes come either from the fragment's private state through reflection or from
 * the server's record of the codes it sent. Each flow ends by waiting for the main screen to be
 * started. The await helper alternates main looper idles with sleeps, so replies produced on other
 * threads reach the UI.
 */
package com.soltenia.drasanex.drasanex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtetia.chatmodel.im_service.FingerIM;
import com.soltenia.drasanex.data.login.SecretNumberRespository;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.MainActivity;
import com.soltenia.drasanex.drasanex.ui.login.ControllerLoginItem;
import com.soltenia.drasanex.drasanex.ui.login1.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The login screen's side paths against the stand-in server: forget password, login by phone,
 * change of phone.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSidePathsTest {
    /**
     * Static and shared by every test in the class, so the users and codes it records stay in
     * place from one test to the next.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(Paths.get("stubs/server"));
        // Done once, before any test builds a screen.
        server.pointClientsHere();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Polls at most 100 times, 100 ms apart, for about ten seconds in all. Each round first idles
     * the main looper, so posted results are handled, and then tests the condition. It returns
     * false instead of throwing, which leaves the failure to the caller's assertTrue.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /**
     * Each login item is a compound view; the text goes into its inner et_login_input, looked up
     * inside the item with the given id.
     */
    static void type(View screen, int item, String text) {
        ((EditText) screen.findViewById(item).findViewById(R.id.et_login_input)).setText(text);
    }

    /** The picture code a ControllerLoginItem field of owner shows. */
    static String pictureCode(Object owner, String field) throws Exception {
        // field names a private member of owner that holds a ControllerLoginItem, and that item's
        // randomCode is then read. Both fields are opened with setAccessible, and a rename of
        // either makes the lookup throw NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        Field code = ControllerLoginItem.class.getDeclaredField("randomCode");
        code.setAccessible(true);
        return (String) code.get(f.get(owner));
    }

    private static LoginActivity loginScreenWithClient() throws InterruptedException {
        // setup takes the activity through create, start and resume.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The test fails here if the client's handshake flag is not set within the await window.
        assertTrue(await(FingerIM.I::isHandOk));
        return login;
    }

    private static void assertOpensMain(Activity activity) throws InterruptedException {
        // The one-element array lets the lambda keep the intent it polled, since a captured local
        // must be effectively final. getNextStartedActivity consumes the intent, so it is kept on
        // the first non-null read.
        Intent[] next = new Intent[1];
        assertTrue(await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void forgetPasswordSendsACodeToThePhoneOnRecordAndTheCodeLogsIn() throws Exception {
        LoginActivity login = loginScreenWithClient();
        login.findViewById(R.id.tv_forget).performClick();
        // Idling lets the fragment change triggered by the click take effect, so the container
        // holds the forget-password screen.
        ShadowLooper.idleMainLooper();
        View screen = login.getSupportFragmentManager().findFragmentById(R.id.login_container).getView();
        Object fragment = login.getSupportFragmentManager().findFragmentById(R.id.login_container);
        type(screen, R.id.viewInputAccout, "alice");
        // The picture code is read from the fragment's item instead of from the image, so the
        // check accepts it.
        type(screen, R.id.viewRandomNum, pictureCode(fragment, "viewRandomCode"));
        screen.findViewById(R.id.viewIdentifyCode).findViewById(R.id.tv_login_get_code).performClick();
        TextView notify = screen.findViewById(R.id.tv_notify);
        String phone = server.data.users.get("alice").get("phoneNumber").getAsString();
        // The notice must name the phone on record, which the test reads from the server's user
        // data for the account.
        assertTrue(await(() -> notify.getText().toString().contains(phone)));

        // The verification code is the one the server recorded as sent to that phone.
        type(screen, R.id.viewIdentifyCode, server.im.lastVerCode(phone));
        screen.findViewById(R.id.viewIdentifyBtn).performClick();
        assertOpensMain(login);
        // After a login by code, no secret number is stored.
        assertNull(SecretNumberRespository.getSecretNum());
    }

    @Test
    public void aCodeTheServerSentLogsInByPhone() throws Exception {
        LoginActivity login = loginScreenWithClient();
        login.findViewById(R.id.tv_more_login).performClick();
        ShadowLooper.idleMainLooper();
        // Asks for a code for this number directly through the client, with an empty first
        // argument, and then waits until the server has recorded one.
        FingerIM.I.applyVerCode("", "13800000002");
        assertTrue(await(() -> server.im.lastVerCode("13800000002") != null));
        View screen = login.getSupportFragmentManager().findFragmentById(R.id.login_container).getView();
        type(screen, R.id.viewInputAccout, "13800000002");
        screen.findViewById(R.id.viewLoginBtn).performClick();
        // With only the account filled in, the login click shows the empty-password toast instead
        // of sending a request.
        assertEquals("The password cannot be empty", ShadowToast.getTextOfLatestToast());
        // The server's code goes into the password field, and that alone is enough to log in by
        // phone.
        type(screen, R.id.viewInputPsw, server.im.lastVerCode("13800000002"));
        // The button still carries the plain login label after the code is typed.
        assertEquals(login.getString(R.string.login), ((TextView) screen.findViewById(R.id.viewLoginBtn)).getText().toString());
        screen.findViewById(R.id.viewLoginBtn).performClick();
        assertOpensMain(login);
    }

    @Test
    public void theBindDeviceScreenOpensWithTheAccountItWasGiven() throws Exception {
        LoginActivity login = loginScreenWithClient();
        // Called directly on the activity; the test checks only that the account it was given
        // fills the bind screen's account field.
        login.toBindEquipment("alice", "alice123");
        ShadowLooper.idleMainLooper();
        View screen = login.getSupportFragmentManager().findFragmentById(R.id.login_container).getView();
        assertEquals("alice", ((EditText) screen.findViewById(R.id.viewInputAccout).findViewById(R.id.et_login_input)).getText().toString());
    }
}
