/*
 * Opens a local file passed as the Serializable "file" extra, with its name as the toolbar title.
 * The embedded TbsReaderView is used when preOpen accepts the file's format. Otherwise
 * TbsReaderAssist is used when QbSdk reports support for that format, and if neither applies only
 * a log line is written. The toolbar back button clears FileUtils.plainPath before finishing, and
 * onDestroy stops the reader.
 */
package com.evtetia.chatmodel.ui.file_upload;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.ui.file_upload.fragment.TbsReaderAssist;
import com.evtetia.chatmodel.utils.FileUtils;
import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.util.HashMap;

public class FileOpenActivity extends BaseActivity implements TbsReaderView.ReaderCallback {
    private TbsReaderView tbsReaderView;
    private RelativeLayout rl_tbsView;
    private FGToolbar toolbar;

    @Override
    public void initView() {
        setContentView(R.layout.activity_file_open);

        toolbar = findViewById(R.id.viewTitleBar);
        rl_tbsView = findViewById(R.id.rl_tbsView);
        tbsReaderView = new TbsReaderView(this, this);
        rl_tbsView.addView(tbsReaderView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initToolBar();
    }

    private void initToolBar() {
        initBackButton(toolbar, false);
        toolbar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtils.clearFileWithPath(FileUtils.plainPath);
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The extra must be present, because a null file makes the next line throw.
        File file = (File) getIntent().getSerializableExtra("file");
        toolbar.setTitleText(FileUtils.getFileName(file.getName()));
        displayFile(file);
    }

    /**
     * 显示文件
     */
    private void displayFile(File file) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", file.getPath());
        // The reader gets a scratch folder under the external cache, created on demand by
        // getTempDir.
        bundle.putString("tempPath", getTempDir(this).getPath());
        // The format is the extension from parseFormat, and false is passed as the second preOpen
        // argument.
        boolean preOpen = tbsReaderView.preOpen(FileUtils.parseFormat(file.getAbsolutePath()), false);
        if (preOpen) {
            tbsReaderView.openFile(bundle);
        } else {
            // This is the fallback when the embedded view rejects the format.
            if (QbSdk.isSuportOpenFile(FileUtils.parseFormat(file.getAbsolutePath()), 1)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("style", "1");
                map.put("local", "false");
                TbsReaderAssist.openFileReader(this, file.getPath(), map, null);
            } else {
                Log.e("TAG", "Unsupport format");
            }
        }
    }

    public static File getTempDir(Context context) {
        File dir = new File(context.getExternalCacheDir(), "tmp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    @Override
    protected void onDestroy() {
        if (tbsReaderView != null) {
            // Stops the embedded reader before the activity is torn down.
            tbsReaderView.onStop();
        }
        super.onDestroy();
    }
}
