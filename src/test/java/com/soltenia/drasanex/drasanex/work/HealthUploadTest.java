/*
 * Drives the health code upload screen with native graphics so that the QR picture has real
 * pixels. pickHealthCode writes a 300 by 300 PNG of a QR code for HC-ALICE into the activity's
 * cache directory. It answers the image picker with that file and waits for the toast that
 * confirms the code was read. The first test submits through the title bar and checks both the
 * server's report keyed by E1001 and the row kept locally by HealthInfoUploadDao. The second test
 * enters a phone number other than the account's, confirms it in a dialog, and waits for the
 * progress dialog to close.
 */
package com.soltenia.drasanex.drasanex.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soltenia.drasanex.commons.utils.QRCodeUtil;
import com.soltenia.drasanex.data.bean.ImageBean;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.db.HealthInfoUploadDao;
import com.soltenia.drasanex.drasanex.model.bean.HealthCodeUploadBean;
import com.soltenia.drasanex.drasanex.ui.health_code.HealthCodeUploadAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthUploadTest extends WorkServer {

    /** Picks a health code picture of HC-ALICE and waits until the screen has read it. */
    private static void pickHealthCode(Activity upload) throws Exception {
        // The file is rewritten on each call; it lives in the cache directory of the activity
        // passed in.
        File code = new File(upload.getCacheDir(), "health.png");
        try (FileOutputStream out = new FileOutputStream(code)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            QRCodeUtil.createQRImageBitmap("HC-ALICE", 300, 300, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        upload.findViewById(R.id.tv_upload_code).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        ArrayList<ImageBean> picked = new ArrayList<>();
        picked.add(new ImageBean(code.getPath()));
        // The picker's request is answered with a "select_result" list holding one ImageBean for
        // the written file.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", picked));
        // This toast is the sign that the screen has decoded the picture. Submitting earlier would
        // have no code to send.
        await(() -> "健康码已识别".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aHealthCodeIsReadUploadedWithTheTravelRiskAndKeptForTheEmployee() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The jobArea extra is what the report later carries as its park.
        Intent start = new Intent(app, HealthCodeUploadAcitivity.class).putExtra("cardNo", "430100199001011234").putExtra("jobArea", "星沙园区");
        Activity upload = Robolectric.buildActivity(HealthCodeUploadAcitivity.class, start).setup().get();
        TextView hint = upload.findViewById(R.id.tv_hint);
        // The hint is set asynchronously; picking starts only once it shows.
        await(() -> "请上传本人健康码截图及行程卡截图".equals(hint.getText().toString()));

        pickHealthCode(upload);

        ((ViewGroup) upload.findViewById(R.id.viewTitleBar)).getChildAt(2).performClick();
        // The third child of the title bar acts as submit. The report arrives at the server
        // asynchronously, keyed by employee number.
        await(() -> api().healthReports.containsKey("E1001"));
        JsonObject report = api().healthReports.get("E1001");
        assertEquals("低风险", report.get("travelRiskLevel").getAsString());
        assertEquals("星沙园区", report.get("park").getAsString());
        // No phone was typed, so the account's number is sent.
        assertEquals("13800000001", report.get("empPhone").getAsString());

        // The local store is opened for user alice; its rows are keyed by employee number.
        HealthInfoUploadDao dao = new HealthInfoUploadDao(app, "alice");
        await(() -> dao.selectSingle("E1001") != null);
        HealthCodeUploadBean kept = dao.selectSingle("E1001");
        // The photo kept locally must match the one the server received.
        assertEquals(report.get("empPhoto").getAsString(), kept.getEmpPhoto());
        assertEquals("13800000001", kept.getEmpPhone());
    }

    @Test
    public void aPhoneWithoutATravelRiskEndsTheUploadingProgress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only jobArea is passed here, with no cardNo.
        Activity upload = Robolectric.buildActivity(HealthCodeUploadAcitivity.class,
                new Intent(app, HealthCodeUploadAcitivity.class).putExtra("jobArea", "星沙园区")).setup().get();
        pickHealthCode(upload);

        // another phone than the account's: confirmed in a dialog; the server knows no risk for it
        ((EditText) upload.findViewById(R.id.et_phone)).setText("13800000009");
        ((ViewGroup) upload.findViewById(R.id.viewTitleBar)).getChildAt(2).performClick();
        // button2 on the dialog from the commons resources confirms the other phone number.
        ShadowDialog.getLatestDialog().findViewById(com.soltenia.drasanex.commons.R.id.button2).performClick();
        // After confirmation, the latest dialog is the upload's progress dialog.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The server knows no risk for this number, so the test only checks that the progress
        // dialog ends.
        await(() -> !progress.isShowing());
    }
}
