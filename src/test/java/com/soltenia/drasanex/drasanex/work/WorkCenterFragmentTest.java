/*
 * Hosts the work centre fragment in a bare FragmentActivity, waits for its 13 apps from the
 * server, and taps them by adapter position. Position 12 is refused with a toast. Position 10
 * opens a browser page and becomes the first recent-use entry. Position 6 asks for a password and
 * then opens the salary page. Position 3 opens the meeting list, and position 8 opens the QR
 * scanner once the camera permission is granted. A scan result delivered with request code 32
 * starts a health check. The second test leaves that check hanging on a local socket, removes the
 * fragment, and then lets the request fail.
 */
package com.soltenia.drasanex.drasanex.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.webview.BrowserActivity;
import com.soltenia.drasanex.components.dialog.InputPasswordDialog;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.model.result.HealthResultInfo;
import com.soltenia.drasanex.drasanex.ui.app_center.MainWorkCenterFragment;
import com.soltenia.drasanex.drasanex.ui.brand.api.RequestApiData;
import com.soltenia.drasanex.drasanex.ui.code.QRCodeScanActivity;
import com.soltenia.drasanex.drasanex.ui.work_center.HealthInfoActivity;
import com.soltenia.drasanex.drasanex.ui.work_center.videomeet.VideoMeetListActivity;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WorkCenterFragmentTest extends WorkServer {

    @Test
    public void theTabListsTheServersAppsAndATapOpensTheAppsPageOrIsRefusedWithoutTheRight() throws Exception {
        Fragment workCentre;
        try { // the tab joins the build once the screens it opens (VideoMeetListActivity...) do
            workCentre = (Fragment) Class.forName("com.soltenia.drasanex.drasanex.ui.app_center.MainWorkCenterFragment")
                    .getMethod("newInstance").invoke(null);
        } catch (ClassNotFoundException e) {
            // assumeNoException always throws, marking the test as skipped. The return only
            // satisfies definite assignment of workCentre.
            Assume.assumeNoException(e);
            return;
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        // commitNow adds the fragment synchronously, so its views can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, workCentre).commitNow();
        RecyclerView apps = host.findViewById(R.id.work_center_rv);
        // Thirteen apps means adapter positions 0 to 12.
        await(() -> apps.getAdapter().getItemCount() == 13);
        // Only bound rows have view holders, so the list is scrolled until both position 12 and
        // position 10 are bound.
        apps.scrollToPosition(12);
        await(() -> apps.findViewHolderForAdapterPosition(12) != null && apps.findViewHolderForAdapterPosition(10) != null);

        apps.findViewHolderForAdapterPosition(12).itemView.performClick(); // 资产盘点: no right to it
        assertEquals("您没有此功能的权限", ShadowToast.getTextOfLatestToast());
        // A refused app starts no screen.
        assertNull(shadowOf(host).getNextStartedActivity());

        apps.findViewHolderForAdapterPosition(10).itemView.performClick(); // 公司新闻
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://localhost:8888/pages/news.html", page.getDataString());
        // The app just opened becomes the first recent-use entry.
        assertEquals("公司新闻", ((TextView) host.findViewById(R.id.tvRecentUse1)).getText().toString());
        View recent = host.findViewById(R.id.rlRecentUse1);
        // The entry is clicked only once it has been laid out with a height.
        await(() -> recent.getHeight() > 0);
        recent.performClick();
        assertEquals("https://localhost:8888/pages/news.html", shadowOf(host).getNextStartedActivity().getDataString());

        // the month salary: confirmed by password, then its page with the encrypted parameters
        apps.findViewHolderForAdapterPosition(6).itemView.performClick();
        // The password dialog appears asynchronously.
        await(() -> ShadowDialog.getLatestDialog() instanceof InputPasswordDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pwd_confirm).performClick();
        page = shadowOf(host).getNextStartedActivity();
        assertTrue(page.getDataString().startsWith("https://localhost:8888/salary/monthsal/main.html?parm="));

        // the video meetings and the health check
        apps.scrollToPosition(3);
        // The list is scrolled back up so that positions 3 and 8 are bound before they are tapped.
        await(() -> apps.findViewHolderForAdapterPosition(3) != null && apps.findViewHolderForAdapterPosition(8) != null);
        apps.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(VideoMeetListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // With the camera permission already held, tapping position 8 starts the scanner directly.
        shadowOf(host).grantPermissions(Manifest.permission.CAMERA);
        apps.findViewHolderForAdapterPosition(8).itemView.performClick();
        assertEquals(QRCodeScanActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // a health code checked: its outside page, read, shown by HealthInfoActivity
        workCentre.onActivityResult(32, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", "HC-ALICE"));
        // The health check runs asynchronously and ends by starting the result screen.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent result = shadowOf(host).getNextStartedActivity();
        HealthResultInfo checked = (HealthResultInfo) result.getSerializableExtra("HealthResultInfo");
        assertEquals("绿码", checked.getStrs()[1]);
        assertEquals("绿码:正常 低风险", checked.getHealthItemInfoList().get(0).getGrade());
        RecyclerView base = Robolectric.buildActivity(HealthInfoActivity.class, result).setup().get().findViewById(R.id.lv_baseinfo);
        // The test waits until both base-info rows are bound before reading the first one.
        await(() -> base.getChildCount() == 2);
        TextView name = base.getChildAt(0).findViewById(R.id.tv_value);
        assertEquals("Alice Lin", name.getText().toString());
        // A non-zero width shows the name view was laid out.
        assertTrue(name.getWidth() > 0);
    }

    @Test
    public void aHealthCheckAnsweredAfterThePageHasLeftOnlyEndsItsProgress() throws Exception {
        MainWorkCenterFragment workCentre = MainWorkCenterFragment.newInstance();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, workCentre).commitNow();
        // The previous value is saved so that finally can restore it for later tests.
        String outside = System.getProperty(RequestApiData.OUTSIDE_PROPERTY);
        // Port 0 picks a free port; the socket is bound to localhost with a backlog of 5.
        try (ServerSocket page = new ServerSocket(0, 5, InetAddress.getByName("localhost"))) {
            System.setProperty(RequestApiData.OUTSIDE_PROPERTY, "http://localhost:" + page.getLocalPort());
            workCentre.onActivityResult(32, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", "HC-ALICE"));
            // accept blocks until the fragment's health check connects. The request is never
            // answered.
            Socket check = page.accept();
            // The fragment is removed while its request is still open.
            host.getSupportFragmentManager().beginTransaction().remove(workCentre).commitNow();
            // Closing both sockets makes the pending request fail after the fragment has gone.
            check.close();
            page.close();
            // The failure only dismisses the progress dialog.
            await(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty(RequestApiData.OUTSIDE_PROPERTY, outside);
        }
        // No screen is started for a check that ends after its fragment has left.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
