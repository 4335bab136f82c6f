/*
 * Sums and clears the internal and external cache directories. size walks each tree and adds up
 * file lengths, delete empties each tree from the bottom up, and showSize formats the new total
 * after every clear.
 */
package com.soltenia.drasanex.drasanex.ui.settings.clear_cache;

import android.text.format.Formatter;
import android.widget.TextView;

import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;

import java.io.File;

/**
 * Shows how much the app's cache directories hold and empties them on request.
 */
public class CacheOptionActivity extends BaseActivity {
    private TextView tvSize;

    @Override
    public void initView() {
        setContentView(R.layout.activity_cache_option);
        FGToolbar toolbar = findViewById(R.id.viewTitleBar);
        toolbar.setTitleText(R.string.clear_cache);
        initBackButton(toolbar, false);
        tvSize = findViewById(R.id.tv_cache_size);
        findViewById(R.id.btn_clear_cache).setOnClickListener(v -> {
            delete(getCacheDir(), false);
            // getExternalCacheDir can return null when external storage is unavailable; size and
            // delete both treat null as nothing.
            delete(getExternalCacheDir(), false);
            showSize();
        });
        showSize();
    }

    private void showSize() {
        tvSize.setText(Formatter.formatFileSize(this, size(getCacheDir()) + size(getExternalCacheDir())));
    }

    private static long size(File file) {
        if (file == null) return 0;
        if (file.isFile()) return file.length();
        long sum = 0;
        File[] children = file.listFiles();
        // listFiles returns null for entries it cannot list, so those add nothing to the sum.
        if (children != null) for (File child : children) sum += size(child);
        return sum;
    }

    private static void delete(File file, boolean self) {
        if (file == null) return;
        File[] children = file.listFiles();
        // Children are deleted first so that each directory is empty when its own delete runs;
        // self set to false keeps the two cache roots themselves.
        if (children != null) for (File child : children) delete(child, true);
        if (self) file.delete();
    }
}
