/*
 * Shows one chat file's details, downloads it into FileUtils.downLoadPath and opens the local
 * copy. initData reads the file metadata from the intent and fills views that initView must
 * already have found. If a copy named md5 + downLoadSeparator + file name is already there,
 * initData switches the button label to has_upload. The same button then opens the file instead of
 * downloading it. Downloads stream on the HttpUtils callback and reach the UI only through
 * runOnUiThread. Opening decrypts encrypted files into FileUtils.plainPath, and both back paths
 * clear that directory.
 */
package com.evtetia.chatmodel.ui.file_upload;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasanex.api.util.crypto.MD5Utils;
import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.net.HttpUtils;
import com.evtetia.chatmodel.ui.file_upload.bean.FileInfo;
import com.evtetia.chatmodel.ui.file_upload.fragment.TbsReaderAssist;
import com.evtetia.chatmodel.utils.FileUtils;
import com.evtetia.chatmodel.utils.JniLensLock;
import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.commons.utils.FileUtil;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.data.help_class.IUploadListener;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

/**
 * The embedded TbsReaderView needs a ReaderCallback, and this class supplies one with an empty
 * body. Files are opened through TbsReaderAssist rather than through this view.
 */
public class FileDownloadActivity extends BaseActivity implements TbsReaderView.ReaderCallback {
    private LinearLayout lyMiddle;
    private LinearLayout lyOpreration;
    private LinearLayout lyLoading;
    private TextView tvFileDownload;
    private TextView tvFileName;
    private TextView tvFileSize;
    private TextView tvFileTime;
    private ImageView ivFileImg;
    private TbsReaderView tbsReaderView;
    private RelativeLayout rl_tbsView;
    private String fileId;
    private FileInfo fileInfo;
    /**
     * Cached result of acquireFilewInfo. It stays null until a lookup runs, and the click handler
     * reuses it once set.
     */
    private FileInfo downLoadFileInfo;
    public ProgressBar progressBar;
    public TextView tv_percetage;
    private FGToolbar toolbar;
    private Handler mHandler = new Handler();
    /**
     * fileId and operatorId come from the intent and go unchanged to HttpUtils.downLoadFile.
     */
    private String operatorId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_file_begin_download);
        toolbar = findViewById(R.id.viewTitleBar);
        initToolBar();
        ivFileImg = findViewById(R.id.iv_file_img);
        tvFileName = findViewById(R.id.tv_file_name);
        tvFileDownload = findViewById(R.id.tv_file_download);
        tvFileTime = findViewById(R.id.tv_file_time);
        tvFileSize = findViewById(R.id.tv_file_size);
        lyOpreration = findViewById(R.id.ly_opreration);
        lyLoading = findViewById(R.id.ly_loading);
        progressBar = findViewById(R.id.progress_bar);
        tv_percetage = findViewById(R.id.tv_file_percentage);
        //触发事件默认已经全部可操作，只显示下载视图，不现实打开视图内容
        lyOpreration.setVisibility(View.VISIBLE);
        lyLoading.setVisibility(View.GONE);
        rl_tbsView = findViewById(R.id.rl_tbsView);
        lyMiddle = findViewById(R.id.ly_middle);
        tbsReaderView = new TbsReaderView(this, this);
        rl_tbsView.addView(tbsReaderView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvFileDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as state: has_upload is set by initData when a local copy
                // exists, or by updateUploadProgress at 100%. Any other text starts a download.
                if (tvFileDownload.getText().toString().equals(getString(R.string.has_upload))) {
                    // A download finished on this screen sets the label but not this field, so the
                    // lookup happens here on the first open.
                    if (downLoadFileInfo == null)
                        downLoadFileInfo = acquireFilewInfo();
                    judgeEncryptFile(new File(downLoadFileInfo.getFilePath()));
                    lyLoading.setVisibility(View.GONE);
                } else {
                    //下载文件
                    downLoadFile();
                }
            }
        });
    }

    private void initToolBar() {
        initBackButton(toolbar, false);
        toolbar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrypted copies in plainPath are removed before leaving, as backPressed also
                // does, so plain files do not outlive the screen.
                FileUtils.clearFileWithPath(FileUtils.plainPath);
                finish();
            }
        });
    }

    @Override
    public void backPressed() {
        FileUtils.clearFileWithPath(FileUtils.plainPath);
        super.backPressed();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The extras may be absent. With a null fileInfo the views keep their layout defaults and
        // the local-copy check below is skipped.
        fileId = getIntent().getStringExtra("fileId");
        fileInfo = getIntent().getParcelableExtra("fileInfo");
        operatorId = getIntent().getStringExtra("operatorId");
        if (fileInfo != null) {
            tvFileSize.setText(FileUtils.FormetFileSize(fileInfo.getFileSize()));
            // The icon is chosen with contains, not endsWith, and the first matching branch wins.
            // For example, "a.docx" takes the ".doc" branch, and "report.pdf.txt" gets the pdf
            // icon because ".pdf" is tested before ".txt".
            if (fileInfo.getFileName() != null && !fileInfo.getFileName().isEmpty()) {
                tvFileName.setText(fileInfo.getFileName());
                if (fileInfo.getFileName().contains(".avi")) {
                    ivFileImg.setImageResource(R.drawable.file_avi);
                } else if (fileInfo.getFileName().contains(".css")) {
                    ivFileImg.setImageResource(R.drawable.file_css);
                } else if (fileInfo.getFileName().contains(".csv")) {
                    ivFileImg.setImageResource(R.drawable.file_csv);
                } else if (fileInfo.getFileName().contains(".doc") || fileInfo.getFileName().contains(".docx")) {
                    ivFileImg.setImageResource(R.drawable.file_doc);
                } else if (fileInfo.getFileName().contains(".eml")) {
                    ivFileImg.setImageResource(R.drawable.file_eml);
                } else if (fileInfo.getFileName().contains(".eps")) {
                    ivFileImg.setImageResource(R.drawable.file_eps);
                } else if (fileInfo.getFileName().contains(".html")) {
                    ivFileImg.setImageResource(R.drawable.file_html);
                } else if (fileInfo.getFileName().contains(".jpg")) {
                    ivFileImg.setImageResource(R.drawable.file_jpg);
                } else if (fileInfo.getFileName().contains(".mp3")
                        || fileInfo.getFileName().contains(".flac")) {
                    ivFileImg.setImageResource(R.drawable.file_mp3);
                } else if (fileInfo.getFileName().contains(".pdf")) {
                    ivFileImg.setImageResource(R.drawable.file_pdf);
                } else if (fileInfo.getFileName().contains(".png")) {
                    ivFileImg.setImageResource(R.drawable.file_png);
                } else if (fileInfo.getFileName().contains(".ppt")
                        || fileInfo.getFileName().contains(".pptx")) {
                    ivFileImg.setImageResource(R.drawable.file_html);
                } else if (fileInfo.getFileName().contains(".rar")) {
                    ivFileImg.setImageResource(R.drawable.file_rar);
                } else if (fileInfo.getFileName().contains(".raw")) {
                    ivFileImg.setImageResource(R.drawable.file_raw);
                } else if (fileInfo.getFileName().contains(".ttf")) {
                    ivFileImg.setImageResource(R.drawable.file_ttf);
                } else if (fileInfo.getFileName().contains(".txt")) {
                    ivFileImg.setImageResource(R.drawable.file_txt);
                } else if (fileInfo.getFileName().contains(".wav")
                        || fileInfo.getFileName().contains(".mp4")) {
                    ivFileImg.setImageResource(R.drawable.file_wav);
                } else if (fileInfo.getFileName().contains(".xlsx")) {
                    // ".xlsx" is checked first, since every ".xlsx" name also contains ".xls"
                    ivFileImg.setImageResource(R.drawable.file_xlsx);
                } else if (fileInfo.getFileName().contains(".xls")) {
                    ivFileImg.setImageResource(R.drawable.file_xls);
                } else if (fileInfo.getFileName().contains(".zip")) {
                    ivFileImg.setImageResource(R.drawable.file_zip);
                } else {
                    ivFileImg.setImageResource(R.drawable.file_other);
                }
            }
            toolbar.setTitleText(FileUtils.getFileName(fileInfo.getFileName()));
        }
        // The local file name can only be built from the MD5, so without one the button keeps its
        // download label.
        if (fileInfo != null && fileInfo.getMd5String() != null && !fileInfo.getMd5String().isEmpty()) {
            FileInfo fileInfoDown = acquireFilewInfo();
            if (fileInfoDown != null) {
                tvFileDownload.setText(getString(R.string.has_upload));
            }
        }
    }

    /**
     * Scans downLoadPath for files of the same format, then picks the one whose name is md5 +
     * separator + file name, the same name onSuccess writes. It stores the result in
     * downLoadFileInfo as well as returning it, and the result may be null.
     */
    private FileInfo acquireFilewInfo() {//获取下载单文件
        ArrayList<FileInfo> list = FileUtils.scanDirToPath(FileUtils.downLoadPath, FileUtil.getFileFormat(fileInfo.getFileName()));
        String downFileName = fileInfo.getMd5String() + FileUtils.downLoadSeparator + fileInfo.getFileName();
        downLoadFileInfo = FileUtils.getFileInfo(list, downFileName);
        return downLoadFileInfo;
    }

    /**
     * 下载文件
     */
    private void downLoadFile() {
        // The progress panel replaces the button before the request starts, and loadErr swaps them
        // back on any failure.
        lyLoading.setVisibility(View.VISIBLE);
        lyOpreration.setVisibility(View.GONE);
        tv_percetage.setText("下载进度：0%");
        HttpUtils.getInstance().downLoadFile(fileInfo, fileId, operatorId, "android", new IUploadListener() {
            @Override
            public void onProgress(int totalProgress) {

            }

            @Override
            public void onSuccess(Object progressInfo) {
                // The callback delivers the response as a ResponseBody, and a null value is
                // handled as a failed download.
                if (progressInfo != null) {
                    ResponseBody body = (ResponseBody) progressInfo;
                    InputStream is = null;
                    byte[] buf = new byte[1024];
                    int len = 0;
                    FileOutputStream fos = null;
                    String destFileDir = FileUtils.downLoadPath;
                    //下载到指定目录
                    File dir = new File(destFileDir);
                    // If directory creation fails, the FileOutputStream constructor below throws
                    // and the catch block reports the failure.
                    if (!dir.exists()) {
                        //判断文件目录是否存在
                        dir.mkdirs();
                    }
                    File file = new File(dir, fileInfo.getMd5String() + FileUtils.downLoadSeparator + fileInfo.getFileName());
                    // The file name comes from server metadata and could carry path parts such as
                    // "../". This check stops any write that would land outside downLoadPath.
                    if (!isInsideDir(dir, file)) {
                        body.close();
                        loadErr();
                        return;
                    }
                    try {
                        long total = body.contentLength();
                        long sum = 0;
                        is = body.byteStream();
                        fos = new FileOutputStream(file);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            //progress就是我们的当前下载进度了
                            int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                            //在这里进行UI操作，将progress更新到进度条
                            updateUploadProgress(file, progress);
                        }
                        fos.flush();
                        if (total <= 0) {
                            updateUploadProgress(file, 100);
                        }
                    } catch (Exception e) {
                        // The partial file is deleted so acquireFilewInfo never matches an
                        // incomplete download later.
                        file.delete();
                        loadErr();
                        //进行失败出错处理
                    } finally {
                        // Both streams are closed even after a failure, and errors from closing
                        // are ignored.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                //进行关闭资源的的出错处理
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                //进行关闭资源的的出错处理
                            }
                        }
                    }
                } else {
                    loadErr();
                }

            }

            @Override
            public void onFailed() {
                System.out.println("下载失败");
                loadErr();
            }
        });
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The separator is appended
     * so that, with base "/dl", a target "/dl2/x" is rejected while "/dl/x" is accepted. An
     * IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The result of IsEncryptFile picks the path. OK means decrypt into plainPath under the parsed
     * name, then open that plain copy. NO_ENCRPTY_FILE_ERROR opens the original file. Any other
     * result, or a failed decryption, opens nothing and shows no message. This runs on the calling
     * thread, which is the UI thread when reached from the click handler.
     */
    private void judgeEncryptFile(File file) {
        int version[] = {0, 0};
        JniLensLock lensLock = new JniLensLock();
        byte uuid[] = new byte[65];
        String filePath = file.getAbsolutePath();
        String plainPath = FileUtils.plainPath;
        //判断文件夹是否存在，若不存在创建文件夹
        File parentFile = new File(plainPath);
        // DecryptFile writes into this directory, so it must exist first.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        int result = lensLock.IsEncryptFile(filePath, uuid, 64, version);
        if (result == FileUtils.OK) {
            int result1 = lensLock.DecryptFile(filePath, MD5Utils.encrypt(FileUtils.FILE_HEADER_TYPE), 16, plainPath + FileUtils.parseName(filePath), (short) 0x100);
            if (result1 == FileUtils.OK) {
                openFile(new File(plainPath + FileUtils.parseName(filePath)));
            }
        }
        if (result == FileUtils.NO_ENCRPTY_FILE_ERROR) {
            openFile(file);
        }
    }

    /**
     * Lets callers on any thread open a file, because displayFile touches views.
     */
    private void openFile(File file) {
        runOnUiThread(() -> displayFile(file));
    }

    /**
     * Called from network callbacks, so view changes are posted to the UI thread. It puts the
     * download button back so the user can retry.
     */
    private void loadErr() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.show(getString(R.string.download_failure));
                lyLoading.setVisibility(View.GONE);
                lyOpreration.setVisibility(View.VISIBLE);
            }
        });
    }

    private void updateUploadProgress(File file, final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Guards against a view reference that is not set.
                if (tv_percetage == null)
                    return;
                // Values 0 to 99 keep the progress panel shown. Values of 100 or more hide it and
                // relabel the button so the next click opens the file.
                if (progress <= 99) {
                    lyLoading.setVisibility(View.VISIBLE);
                    lyOpreration.setVisibility(View.GONE);
                    tv_percetage.setText("下载进度：" + progress + "%");
                } else {
                    lyLoading.setVisibility(View.GONE);
                    lyOpreration.setVisibility(View.VISIBLE);
                    tvFileDownload.setText(getString(R.string.has_upload));
                }
            }
        });
    }

    /**
     * 显示文件
     */
    private void displayFile(File file) {
        // Passing false shows the middle, button and loading panels and hides the embedded reader
        // container. The file itself opens through TbsReaderAssist.
        isReaderShow(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("style", "1");
        map.put("local", "false");
        TbsReaderAssist.openFileReader(this, file.getPath(), map, null);
    }

    /**
     * true shows only the reader container. false shows the three other panels and hides the
     * container.
     */
    private void isReaderShow(boolean yesOrNo) {
        if (yesOrNo) {
            lyOpreration.setVisibility(View.GONE);
            lyLoading.setVisibility(View.GONE);
            lyMiddle.setVisibility(View.GONE);
            rl_tbsView.setVisibility(View.VISIBLE);
        } else {
            lyOpreration.setVisibility(View.VISIBLE);
            lyLoading.setVisibility(View.VISIBLE);
            lyMiddle.setVisibility(View.VISIBLE);
            rl_tbsView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the "tmp" folder under the app's external cache, creating it when missing.
     */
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
}
