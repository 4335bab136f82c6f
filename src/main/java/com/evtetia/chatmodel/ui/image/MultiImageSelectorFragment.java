/*
 * Queries the media store for image file paths, newest first, and shows their file names in a
 * ListView whose row positions match the paths list index for index. In single mode a tap is
 * reported at once. In multiple mode the list's own checked state is used: images passed in
 * "default_result" start checked, and each check or uncheck is reported to the host activity. The
 * host must implement Callback, or the cast in onCreateView throws.
 */
package com.evtetia.chatmodel.ui.image;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soltenia.drasanex.data.bean.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's images (the media store's, newest first) for picking inside a host screen,
 * which implements Callback: "select_count_mode" 0 picks one, 1 checks up to "max_select_count";
 * "default_result" holds the images already picked.
 */
public class MultiImageSelectorFragment extends Fragment {

    public interface Callback {
        void onSingleImageSelected(ImageBean path);

        void onImageSelected(ImageBean path);

        void onImageUnselected(ImageBean path);

        void onCameraShot(ImageBean imageBean);
    }

    /**
     * Absolute paths in the same order as the adapter's names, so one row position indexes both;
     * refilled on each onCreateView.
     */
    private final List<String> paths = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Callback callback = (Callback) getActivity();
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final boolean single = args.getInt("select_count_mode", 1) == 0;
        final int max = args.getInt("max_select_count", 9);
        ListView listView = new ListView(getActivity());
        // Cleared first so that a recreated view does not append a second copy of the paths behind
        // the old ones.
        paths.clear();
        try (Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file no longer exists, are skipped, so every listed
                // name can be opened.
                if (path != null && new File(path).isFile()) paths.add(path);
            }
        }
        List<String> names = new ArrayList<>();
        for (String path : paths) names.add(new File(path).getName());
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), single ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, names));
        ArrayList<ImageBean> picked = args.getParcelableArrayList("default_result");
        if (picked != null) {
            for (ImageBean bean : picked) {
                // A picked image that is not in the current query gives -1 and is ignored.
                int i = paths.indexOf(bean.getPath());
                if (i >= 0) listView.setItemChecked(i, true);
            }
        }
        // In multiple mode the list has already toggled the row when this runs, so isItemChecked
        // gives the new state.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ImageBean bean = new ImageBean(paths.get(position));
            if (single) {
                callback.onSingleImageSelected(bean);
            } else if (!listView.isItemChecked(position)) {
                callback.onImageUnselected(bean);
            } else if (listView.getCheckedItemCount() > max) {
                listView.setItemChecked(position, false);
            } else {
                callback.onImageSelected(bean);
            }
        });
        return listView;
    }
}
