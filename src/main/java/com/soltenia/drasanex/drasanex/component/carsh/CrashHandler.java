/*
 * A single instance is installed by init as the default uncaught exception handler.
 * uncaughtException writes the trace first and delegates afterwards, so the log already exists
 * when the earlier handler runs, and that handler may end the process.
 */
package com.soltenia.drasanex.drasanex.component.carsh;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the stack trace of an uncaught exception to files/crash/crash-&lt;time&gt;.log, then hands
 * the exception on to the handler that was in place before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private File mCrashDir;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before any crash reaches this handler, because saveCrashInfo uses the directory set
     * here.
     */
    public void init(Context context) {
        mCrashDir = new File(context.getFilesDir(), "crash");
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        // If the directory is missing and cannot be created, the crash is not logged, but
        // delegation still follows in uncaughtException.
        if (!mCrashDir.exists() && !mCrashDir.mkdirs()) {
            return;
        }
        // The timestamp has one-second precision and uses US locale digits. Two crashes in the
        // same second get the same file name, and FileWriter overwrites the earlier file.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(mCrashDir, "crash-" + time + ".log")))) {
            ex.printStackTrace(writer);
        } catch (IOException e) {
            // A write failure is only logged, so uncaughtException still passes the exception on.
            Log.e(TAG, "crash log not written", e);
        }
    }
}
