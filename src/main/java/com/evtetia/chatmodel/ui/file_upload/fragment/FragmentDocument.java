/*
 * Lists the files passed in through its arguments and lets the user mark at most one, reporting
 * each change to the host activity. init packs the list into the arguments, onAttach requires the
 * host to implement Callback, and onViewCreated binds the views and builds the adapter. An
 * indicator tap runs selectImageByIndicator, which updates resultList, tells the host and then has
 * the adapter toggle the same item, so both selection lists stay in step.
 */
package com.evtetia.chatmodel.ui.file_upload.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.ui.file_upload.bean.FileInfo;

import java.util.ArrayList;
import java.util.List;

public class FragmentDocument extends Fragment {

    public static final String EXTRA_DEFAULT_SELECTED_LIST = "result_list";

    private FolderDataRecycleAdapter fileAdapter;
    private Callback mCallback;

    private RecyclerView lvFIle;
    private TextView txtHas;
    private ArrayList<FileInfo> fileInfoList;
    /**
     * Files the user has marked; selectImageByIndicator caps it at one, in step with the adapter's
     * own list.
     */
    private List<FileInfo> resultList = new ArrayList<>();


    /**
     * Create the fragment through this method: initData reads the list from these arguments with
     * no null check.
     */
    public static FragmentDocument init(int index, ArrayList<FileInfo> fileInfoList) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putParcelableArrayList(EXTRA_DEFAULT_SELECTED_LIST, fileInfoList);
        FragmentDocument newFragment = new FragmentDocument();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_document, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host without Callback fails here, at attach time, rather than on the first tap.
            mCallback = (Callback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("The Activity must implement MultiImageSelectorFragment.Callback interface...");
        }
    }


    protected void initView(View view) {
        lvFIle = (RecyclerView) view.findViewById(R.id.lv_file);
        txtHas = (TextView) view.findViewById(R.id.txt_has);
    }


    protected void initData() {
        fileInfoList = getArguments().getParcelableArrayList(EXTRA_DEFAULT_SELECTED_LIST);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lvFIle.setLayoutManager(linearLayoutManager);
        fileAdapter = new FolderDataRecycleAdapter(getActivity(), fileInfoList);
        lvFIle.setAdapter(fileAdapter);
        if (fileInfoList.size() > 0) {
            lvFIle.setVisibility(View.VISIBLE);
            txtHas.setVisibility(View.GONE);
            lvFIle.setAdapter(fileAdapter); // 刷新文件列表数据显示
        } else {
            lvFIle.setVisibility(View.GONE);
            txtHas.setVisibility(View.VISIBLE); // 列表为空，显示提示信息

        }

        // Setting the listener after setAdapter is enough, because the adapter reads it only when
        // a tap happens.
        fileAdapter.setOnIndicatorClickListener(new FolderDataRecycleAdapter.OnIndicatorClickListener() {
            @Override
            public void onClick(int position, FileInfo image) {

                selectImageByIndicator(image);
            }
        });

    }

    private void selectImageByIndicator(FileInfo fileInfo) {
        if (fileInfo != null) {
            // Example: with A chosen, tapping B neither adds it nor calls the host, and the
            // adapter's select(B) leaves its one-item list unchanged too, so both lists still hold
            // only A.
            if (resultList.contains(fileInfo)) {
                resultList.remove(fileInfo);
                if (mCallback != null) {
                    mCallback.onFileUnselected(fileInfo);// 回调到activity
                }
            } else {
                // 判断选择数量问题
                if (resultList.size() < 1) {
                    resultList.add(fileInfo);
                    if (mCallback != null) {
                        mCallback.onFileSelected(fileInfo); // 回调到activity
                    }
                }
            }
            // Called on every tap, so the adapter applies the same toggle and redraws.
            fileAdapter.select(fileInfo);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 指定ListView的高度
     *
     * @param listView
     */
    public void setListViewHight(ListView listView) {
        ListAdapter fileAdapter = listView.getAdapter();
        if (fileAdapter == null) {
            return;
        }
        // Sums every row's height, adds three more rows as tall as the last one, plus the dividers
        // between rows. Example: 4 rows of 50px with 2px dividers give 200 + 150 + 6 = 356px.
        int totalHeitht = 0;
        int height = 0;

        for (int i = 0; i < fileAdapter.getCount(); i++) {
            View listItem = fileAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its unconstrained
            // natural size.
            listItem.measure(0, 0);// 计算子项View的宽高
            height = listItem.getMeasuredHeight();
            totalHeitht += listItem.getMeasuredHeight();// 统计所有子项的总高度
        }

        // 额外加上三个子项的高度
        totalHeitht += (height * 3);

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeitht + listView.getDividerHeight() * (fileAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * 选择文件回调
     */
    public interface Callback {
        void onFileSelected(FileInfo fileInfo);

        void onFileUnselected(FileInfo fileInfo);
    }
}
