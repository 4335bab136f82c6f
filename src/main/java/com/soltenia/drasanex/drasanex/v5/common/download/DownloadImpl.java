/*
 * Downloads a URL with OkHttp into a file named by the task in the app's files directory.
 * Progress, success, failure or cancel are reported through the task's Callback. I() returns one
 * lazily created shared instance. download checks the task and enqueues the request, and the
 * response body is streamed in 16 KiB chunks on OkHttp's worker thread, so every callback arrives
 * off the main thread. The byte and progress counters live on the shared instance and are reset
 * for each response. The cancel flag changes only through setCancel.
 */
package com.soltenia.drasanex.drasanex.v5.common.download;

import android.text.TextUtils;

import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.drasanex.v5.AppLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadImpl {

    private static final String TAG = "DownloadImpl";

    /**
     * 16 × 1024 = 16,384 bytes read per loop pass.
     */
    private static final int BUFF_SIZE = 1024 * 16;

    private static DownloadImpl sImpl = null;

    private static final Object sLock = new Object();

    private long mTotalByte;
    private long mDownloadByte;
    private int mDownloadProgress;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * Volatile, so a setCancel from another thread is seen by the read loop. Nothing here clears
     * it: it must be set back to false before a later download, or that download stops at its
     * first read.
     */
    private volatile boolean mCancel;

    /**
     * Double-checked lazy creation: once the instance exists, the outer check returns it without
     * taking the lock.
     */
    public static DownloadImpl I() {
        if (sImpl == null) {
            synchronized (DownloadImpl.class) {
                if (sImpl == null) sImpl = new DownloadImpl();
            }
        }
        return sImpl;
    }

    public void setCancel(boolean cancel) {
        mCancel = cancel;
    }

    private DownloadImpl() {
    }

    /**
     * A null task, empty name or empty URL returns silently, with no callback.
     */
    public void download(final Task task) {

        if (task == null) return;
        if (TextUtils.isEmpty(task.name)) return;
        if (TextUtils.isEmpty(task.url)) return;

        _download(task);
    }

    private void _download(final Task task) {

        AppLogger.i(TAG, "download patch : " + task.toString());
        Request request = new Request.Builder()
                .url(task.url)
                .build();

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection or network failure before any response: isDone stays false, and the
                // callback, if set, receives the exception.
                synchronized (sLock) {
                    task.isDone = false;
                    if (task.getCallback() != null)
                        task.getCallback().onDownloadFail(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream input = null;
                OutputStream outputStream = null;
                byte[] buff = new byte[BUFF_SIZE];

                // The app's own files: no other app can replace a download before it is used.
                String parent = ContextHelper.getContext().getFilesDir().getAbsolutePath();
                File targetFile = new File(parent, task.name);
                targetFile.deleteOnExit();
                File file = new File(parent, task.name);

                try {

                    // A non-2xx status is turned into an IOException so it takes the catch path:
                    // the partial file is deleted and onDownloadFail is called.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected response code " + response.code());
                    }
                    ResponseBody body = response.body();
                    // A missing body returns without any callback; the finally block still runs.
                    if (body == null) {
                        return;
                    }
                    // contentLength is -1 when the size is unknown. Clamping it to 0 keeps
                    // progress at 0, so such a download fires no progress callbacks.
                    mTotalByte = body.contentLength();
                    if (mTotalByte < 0L) {
                        mTotalByte = 0L;
                    }
                    mDownloadByte = 0L;
                    mDownloadProgress = 0;

                    input = body.byteStream();

                    outputStream = openFileOutputStream(file);

                    int readLen;
                    while ((readLen = input.read(buff)) != -1) {
                        // Checked before each write. On cancel the loop returns after
                        // onCancelListener, and the finally block closes both streams.
                        if (mCancel) {
                            task.getCallback().onCancelListener();
                            return;
                        }
                        mDownloadByte += readLen;
                        outputStream.write(buff, 0, readLen);
                        // Progress is reported only when the integer percentage changes, so a
                        // download gives at most 100 progress calls. For example, 3,000 of 16,384
                        // bytes gives 18.
                        int progress = mTotalByte > 0L ? getProgressProgress(mTotalByte, mDownloadByte) : 0;
                        if (progress != mDownloadProgress) {
                            mDownloadProgress = progress;
                            if (task.getCallback() != null)
                                task.getCallback().onDownloadProgress(mDownloadProgress);
                        }
                    }

                    // Both streams are closed before success is reported, so the file is fully
                    // written when onDownloadSuccess receives it. The finally block closes them
                    // again, which closeStream tolerates.
                    closeStream(input);
                    closeStream(outputStream);
                    // Holding sLock serializes the isDone update and the final callback with those
                    // of other downloads.
                    synchronized (sLock) {
                        task.isDone = true;
                        if (task.getCallback() != null)
                            task.getCallback().onDownloadSuccess(file);
                    }
                } catch (final Exception e) {
                    // Any exception, including a write error or the status IOException, deletes
                    // the partial file before onDownloadFail is called.
                    synchronized (sLock) {
                        task.isDone = false;
                        closeStream(outputStream);
                        file.delete();
                        if (task.getCallback() != null)
                            task.getCallback().onDownloadFail(e);
                    }
                } finally {
                    closeStream(input);
                    closeStream(outputStream);
                }
            }
        });


    }

    public static OutputStream openFileOutputStream(File file) throws FileNotFoundException {
        OutputStream output = new FileOutputStream(file);
        return output;
    }

    /**
     * Truncated percentage: currentByte / totalByte × 100, cast to int; 8,192 of 20,000 gives 40.
     * The caller here passes only a positive total.
     */
    public static int getProgressProgress(long totalByte, long currentByte) {
        return (int) ((currentByte / (double) totalByte) * 100);
    }


    /**
     * Null is ignored and close errors are printed, not thrown, so this can run twice or inside a
     * finally block.
     */
    public static void closeStream(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //创建一个给定路径的文件夹
    public static void createFolder(File folderPath) {
        // mkdirs also creates any missing parent directories of the path.
        if (folderPath.exists()) {
            if (folderPath.isDirectory()) {
                //文件夹目录已经存在了
                return;
            } else {
                //如果指定位置存在一个同名的文件，则删除这个文件
                folderPath.delete();
            }
        }
        //不存在该路径，则创建该路径
        folderPath.mkdirs();
    }

    /**
     * One download request: the source URL, the file name under the app's files directory, the
     * listener, and whether it finished.
     */
    public static class Task {

        private String url;
        private String name;

        private Callback callback;

        /**
         * Set under sLock from OkHttp's thread; volatile so that isDone() called on other threads
         * sees the latest outcome.
         */
        private volatile boolean isDone;

        public Task(String url, String name) {
            this.url = url;
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Callback getCallback() {
            return callback;
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public boolean isDone() {
            return isDone;
        }

        @Override
        public String toString() {
            return "Task{" +
                    "url='" + url + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }

        /**
         * No-op adapter that only logs progress, for callers that override just the events they
         * need.
         */
        public static class SimpleCallback implements Callback {

            @Override
            public void onDownloadSuccess(File file) {
            }

            @Override
            public void onDownloadProgress(int progress) {
                AppLogger.i(TAG, "onDownloadProgress:" + progress);
            }

            @Override
            public void onDownloadFail(Throwable throwable) {
            }

            @Override
            public void onCancelListener() {
            }
        }
    }

    /**
     * Called on OkHttp's worker thread. onCancelListener fires when the cancel flag is seen
     * between chunks.
     */
    public interface Callback {
        void onDownloadSuccess(File file);

        void onDownloadProgress(int progress);

        void onDownloadFail(Throwable throwable);

        void onCancelListener();
    }
}
