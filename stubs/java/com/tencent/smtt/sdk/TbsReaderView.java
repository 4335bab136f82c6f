/*
 * Stands in for the Tencent TBS document reader view (com.tencent.smtt.sdk.TbsReaderView), which
 * is not served. It shows plain-text files itself; other formats are left to QbSdk.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class TbsReaderView extends FrameLayout {
    private final ReaderCallback callback;
    private final TextView text;

    public interface ReaderCallback {
        void onCallBackAction(Integer action, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
        ScrollView scroll = new ScrollView(context);
        text = new TextView(context);
        scroll.addView(text);
        addView(scroll);
    }

    /** Whether this view can show a file of the extension: plain text only. */
    public boolean preOpen(String extension, boolean unused) {
        return "txt".equalsIgnoreCase(extension);
    }

    /** Shows the file "filePath" of the bundle. */
    public void openFile(Bundle bundle) {
        try {
            text.setText(new String(Files.readAllBytes(Paths.get(bundle.getString("filePath"))), StandardCharsets.UTF_8));
        } catch (IOException e) {
            text.setText(e.getMessage());
            if (callback != null) callback.onCallBackAction(-1, bundle, e);
        }
    }

    public void onStop() {
    }
}
