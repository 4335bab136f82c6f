/*
 * Shows FileInfo rows in a RecyclerView, each with an icon chosen from the file name, the name,
 * time, formatted size and an optional check indicator. Tapping an indicator only reports the
 * position and item to the registered OnIndicatorClickListener. The owner then calls select, which
 * toggles the item in mSelectedFilList (at most one entry) and redraws all rows. bindData reads
 * mSelectedFilList and showSelectIndicator on every bind, so changes to either show only after a
 * notify.
 */
package com.evtetia.chatmodel.ui.file_upload.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.ui.file_upload.bean.FileInfo;
import com.evtetia.chatmodel.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class FolderDataRecycleAdapter extends RecyclerView.Adapter<FolderDataRecycleAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied, by the constructor and by setData, so clearing it also
     * empties the caller's list.
     */
    private List<FileInfo> fileInfoList;

    private Context mContext;

    private boolean isPhoto = false;
    private boolean showSelectIndicator = true;

    /**
     * Selected items. FileInfo does not override equals, so contains and remove match by
     * reference: only the very instance held in fileInfoList counts as selected.
     */
    private List<FileInfo> mSelectedFilList = new ArrayList<>();
    private OnIndicatorClickListener onIndicatorClickListener;

    public FolderDataRecycleAdapter(Context mContext, List<FileInfo> data) {
        this.mContext = mContext;
        this.fileInfoList = data;
    }

    @Override
    public FolderDataRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_file, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (holder != null) {
            holder.bindData(fileInfoList.get(position));

            // Re-set on every bind, the listener only forwards the tap; the checkmark changes only
            // if the listener calls select.
            holder.indicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onIndicatorClickListener != null) {
                        onIndicatorClickListener.onClick(position, fileInfoList.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return fileInfoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView indicator;
        TextView tvName;
        TextView tvTime;
        TextView tvSize;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_imge);
            indicator = (ImageView) itemView.findViewById(R.id.checkmark);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvSize = (TextView) itemView.findViewById(R.id.tv_size);
            itemView.setTag(this);
        }

        void bindData(final FileInfo data) {
            if (data == null) return;
            // 处理选择状态
            if (showSelectIndicator) {
                indicator.setVisibility(View.VISIBLE);
                // The icon is set in both branches so a recycled row never keeps another item's
                // checkmark.
                if (mSelectedFilList.contains(data)) {
                    // 设置选中状态
                    indicator.setImageResource(R.drawable.btn_selected);

                }else {
                    // 未选择
                    indicator.setImageResource(R.drawable.btn_unselected);

                }
            } else {
                indicator.setVisibility(View.GONE);
            }

            // Icons are chosen by substring, not suffix, and the first match wins. So ".docx" is
            // caught by ".doc", and "a.jpg.txt" gets the jpg icon. ".xlsx" must be tested before
            // ".xls", or every xlsx file would get the xls icon.
            if (data.getFileName().contains(".avi")){
                image.setImageResource(R.drawable.file_avi);
            }else if (data.getFileName().contains(".css")){
                image.setImageResource(R.drawable.file_css);
            }else if (data.getFileName().contains(".csv")){
                image.setImageResource(R.drawable.file_csv);
            }else if (data.getFileName().contains(".doc")||data.getFileName().contains(".docx")){
                image.setImageResource(R.drawable.file_doc);
            }else if (data.getFileName().contains(".eml")){
                image.setImageResource(R.drawable.file_eml);
            }else if (data.getFileName().contains(".eps")){
                image.setImageResource(R.drawable.file_eps);
            }else if (data.getFileName().contains(".html")){
                image.setImageResource(R.drawable.file_html);
            }else if (data.getFileName().contains(".jpg")){
                image.setImageResource(R.drawable.file_jpg);
            }else if (data.getFileName().contains(".mp3")||data.getFileName().contains(".flac")){
                image.setImageResource(R.drawable.file_mp3);
            }else if (data.getFileName().contains(".pdf")){
                image.setImageResource(R.drawable.file_pdf);
            }else if (data.getFileName().contains(".png")){
                image.setImageResource(R.drawable.file_png);
            }else if (data.getFileName().contains(".ppt")||data.getFileName().contains(".pptx")){
                image.setImageResource(R.drawable.file_html);
            }else if (data.getFileName().contains(".rar")){
                image.setImageResource(R.drawable.file_rar);
            }else if (data.getFileName().contains(".raw")){
                image.setImageResource(R.drawable.file_raw);
            }else if (data.getFileName().contains(".ttf")){
                image.setImageResource(R.drawable.file_ttf);
            }else if (data.getFileName().contains(".txt")){
                image.setImageResource(R.drawable.file_txt);
            }else if (data.getFileName().contains(".wav")||data.getFileName().contains(".mp4")){
                image.setImageResource(R.drawable.file_wav);
            }else if (data.getFileName().contains(".xlsx")){
                image.setImageResource(R.drawable.file_xlsx);
            }else if (data.getFileName().contains(".xls")){
                image.setImageResource(R.drawable.file_xls);
            }else if (data.getFileName().contains(".zip")){
                image.setImageResource(R.drawable.file_zip);
            }else {
                // Names with no listed extension, including the empty name getFileName returns for
                // null, get the generic icon.
                image.setImageResource(R.drawable.file_other);
            }

            // When the extracted name is empty the text is cleared, so a recycled row does not keep
            // its previous name.
            if (!FileUtils.getFileName(data.getFileName()).isEmpty()){
                tvName.setText(FileUtils.getFileName(data.getFileName()));
            }else {
                tvName.setText("");
            }
            tvTime.setText(data.getTime());
            tvSize.setText(FileUtils.FormetFileSize(data.getFileSize()));

        }

    }

    /**
     * 显示选择指示器
     *
     * @param b
     */
    public void showSelectIndicator(boolean b) {
        // Only stores the flag; rows already on screen change after the next notifyDataSetChanged.
        showSelectIndicator = b;
    }

    /**
     * Toggles one item. A selected item is removed; any other item is added only while nothing is
     * selected. Example: with A selected, select(B) does nothing, select(A) clears it, and a later
     * select(B) selects B. Every call redraws all rows.
     */
    public void select(FileInfo fileInfo) {
        if (mSelectedFilList.contains(fileInfo)) {
            mSelectedFilList.remove(fileInfo);
        } else {
            // 判断选择数量问题
            if (mSelectedFilList.size() < 1) {
                mSelectedFilList.add(fileInfo);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置默认选择
     *
     * @param resultList
     */
    public void setDefaultSelected(List<FileInfo> resultList) {
        // Adds every non-null entry without the one-item limit or duplicate check that select
        // applies; a null list throws.
        for (FileInfo image : resultList) {
            if (image != null) {
                mSelectedFilList.add(image);
            }
        }
        // Skips the redraw while the selection is still empty.
        if (mSelectedFilList.size() > 0) {
            notifyDataSetChanged();
        }
    }

    public void setData(List<FileInfo> images) {
        // Changing the data always drops the selection.
        mSelectedFilList.clear();

        // A non-empty list replaces the reference; null or empty input clears the current list in
        // place instead.
        if (images != null && images.size() > 0) {
            fileInfoList = images;
        } else {
            fileInfoList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 指示器点击事件
     */
    public interface OnIndicatorClickListener {
        void onClick(int position, FileInfo image);
    }

    public OnIndicatorClickListener getOnIndicatorClickListener() {
        return onIndicatorClickListener;
    }

    public void setOnIndicatorClickListener(OnIndicatorClickListener onIndicatorClickListener) {
        this.onIndicatorClickListener = onIndicatorClickListener;
    }


}
