/*
 * Queries the media store for image file paths ordered by date added, newest first, keeps those
 * that exist as files and lists them by file name. In single mode a tap returns that image at
 * once; otherwise several are checked in a multiple-choice list and confirmed from the toolbar.
 * Both ways wrap the chosen paths in ImageBean and return them under "select_result" with
 * RESULT_OK. paths is filled once in onCreate and is the list that every position indexes.
 */
package com.evtetia.chatmodel.ui.image;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.data.bean.ImageBean;
import com.soltenia.drasanex.drasanex.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images of the device (the media store's, newest first): with "select_count_mode" 0 a tap
 * picks one and returns; with 1 several are checked and confirmed. The picked images come back
 * as "select_result" (ImageBean). ("show_camera" asks for a camera entry, which this list has
 * not.)
 */
public class MultiImageSelectorActivity extends AppCompatActivity {
    public static final int MODE_SINGLE = 0;
    private final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The group-select layout is reused because it supplies the toolbar and the lv_select
        // list.
        setContentView(R.layout.activity_group_select_list);
        // A missing extra counts as single mode; any value other than 0 gives multiple choice.
        boolean single = getIntent().getIntExtra("select_count_mode", MODE_SINGLE) == MODE_SINGLE;
        FGToolbar toolbar = findViewById(R.id.viewTitleBar);
        toolbar.setTitleText(R.string.select_image);
        toolbar.setBack(v -> finish());
        ListView listView = findViewById(R.id.lv_select);
        // try-with-resources closes the cursor; a null cursor from the query skips the close and
        // the loop guard, so the list is simply empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose path is null or no longer names a file are dropped, so each entry
                // points at an existing file.
                if (path != null && new File(path).isFile()) paths.add(path);
            }
        }
        List<String> names = new ArrayList<>();
        // Names are built from the filtered paths, so row i in the list is paths.get(i).
        for (String path : paths) names.add(new File(path).getName());
        if (single) {
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            listView.setOnItemClickListener((parent, view, position, id) -> {
                ArrayList<ImageBean> result = new ArrayList<>();
                result.add(new ImageBean(paths.get(position)));
                done(result);
            });
        } else {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
            toolbar.setConfirmBt(getString(R.string.select_confirm), v -> {
                ArrayList<ImageBean> result = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    // Confirming with nothing checked returns an empty list, still with RESULT_OK.
                    if (listView.getCheckedItemPositions().get(i)) result.add(new ImageBean(paths.get(i)));
                }
                done(result);
            });
        }
    }

    /**
     * Back from the toolbar finishes without calling this, so in that case the caller sees
     * RESULT_CANCELED.
     */
    private void done(ArrayList<ImageBean> result) {
        setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", result));
        finish();
    }
}
