/*
 * Shows a list of video meetings in a RecyclerView, one row per VideoMeetingEntity, with name,
 * start time, creator, meeting number, an optional password and up to four participant avatars.
 * The adapter keeps the list it was given and edits it in place through setData, insertData,
 * setDataRefresh and removeMeeting, each followed by notifyDataSetChanged. Click and long-click
 * listeners are stored on the adapter and handed to every ItemVh when it is created. Each holder
 * then forwards row taps with the row's adapter position.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.videomeet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soltenia.drasanex.commons.utils.StringUtils;
import com.soltenia.drasanex.commons.utils.TimeUtils;
import com.soltenia.drasanex.db.meeting.VideoMeetingEntity;
import com.soltenia.drasanex.drasanex.R;

import java.util.ArrayList;
import java.util.List;

public class LoadMoreAdapter extends RecyclerView.Adapter<LoadMoreAdapter.ItemVh> {

    private Context mContext;
    private MyItemOnClickListener mMyItemOnClickListener;
    private MyItemOnLongClickListener mMyItemOnLongClickListener;
    /**
     * This is the caller's own list object, not a copy, so the adding, clearing and removing
     * methods below also change the list the caller holds.
     */
    private List<VideoMeetingEntity> mData;

    private LayoutInflater mInflater;
    /**
     * Separator between avatar URLs packed into one string by getAvatarUrl.
     */
    public final String SPLIT_TAG = ";";

    public LoadMoreAdapter(Context context, List<VideoMeetingEntity> adapterConferences) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = adapterConferences;

    }

    /**
     * The listeners are copied into the holder here, so setItemOnClickListener and
     * setOnLongClickListener must be called before rows are created; holders built earlier keep
     * whatever listener, possibly null, was set at that time.
     */
    @Override
    public ItemVh onCreateViewHolder(ViewGroup parent, int viewtype) {

        // 加载布局文件
        View view = mInflater.inflate(R.layout.hexmeet_conference_item, parent, false);
        // 创建新的ViewHolder
        ItemVh holder = new ItemVh(view, mMyItemOnClickListener, mMyItemOnLongClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(LoadMoreAdapter.ItemVh holder, int position) {
        final VideoMeetingEntity item = mData.get(position);
        // A null entry is skipped without touching the row, so its views keep what they last
        // showed.
        if (item == null) return;

        // 获得positon，并设置数据

        holder.conf_name.setText(item.getName());
        String confStartTime = TimeUtils.longToString(item.getStartTime());

        holder.date.setText(confStartTime);
        holder.generator.setText(mContext.getResources().getString(R.string.generator) + " " + item.getUserGuid());
        holder.tvMeetingId.setText(mContext.getResources().getString(R.string.meetingid)+" "+item.getNumericId());
        // Both branches set visibility because holders are recycled, and a row reused from a
        // meeting with a password would otherwise keep showing it.
        if(item.getPassword()!=null&&!item.getPassword().isEmpty()){
            holder.tvPassword.setVisibility(View.VISIBLE);
            holder.tvPassword.setText(mContext.getResources().getString(R.string.meetingpassword)+ " "+item.getPassword());
        }else {
            holder.tvPassword.setVisibility(View.GONE);
        }

        String str = item.getAvatarUrl();
        List<String> peopleImage = new ArrayList<>();
        if (!StringUtils.isEmpty(str)) {
            // String.split drops trailing empty strings, so "a;b;" yields two URLs, while "a;;b"
            // yields three with an empty middle one.
            String[] image = str.split(SPLIT_TAG);
            for (int i = 0; i < image.length; i++) {

                peopleImage.add(image[i]);
            }
            int len = peopleImage.size();
            ImageView[] imageViews = {holder.image0, holder.image1, holder.image2, holder.image3,
                    holder.image4, holder.image5, holder.image6, holder.image7, holder.image8, holder.image9};
            // The layout has ten avatar slots, but at most four are filled.
            int maxLength = imageViews.length;
            // 最多显示4个头像，其余以省略号表示
            if (len > 4) {

                // Example: six URLs give len 4, so slots 0 to 3 load images, "..." is shown, and
                // the count still reports 6.
                len = 4;
                holder.sum.setVisibility(View.VISIBLE);

            } else {
                holder.sum.setVisibility(View.GONE);
            }
            for (int i = 0; i < maxLength; i++) {
                // Because len is capped at 4 and maxLength is 10, this test reduces to i >= len,
                // which hides every slot past the URLs actually loaded.
                if (i >= len && len < maxLength) {

                    imageViews[i].setVisibility(View.GONE);
                } else {
                    imageViews[i].setVisibility(View.VISIBLE);
                    // The placeholder stays visible while Glide loads, and also if the URL is
                    // empty or fails.
                    Glide.with(mContext).load(peopleImage.get(i)).placeholder(R.drawable.icon_contact).into(imageViews[i]);
                }
            }
            holder.sum.setText("...");
            // The count uses the full number of split URLs, not the capped len.
            holder.count.setText("共" + String.valueOf(peopleImage.size()) + "人");
        } else {
            // With no avatar string, all slots, the ellipsis and the count are cleared so a
            // recycled row shows nothing stale.
            ImageView[] imageViews = {holder.image0, holder.image1, holder.image2, holder.image3,
                    holder.image4, holder.image5, holder.image6, holder.image7, holder.image8, holder.image9};
            for (ImageView imageView : imageViews) {
                imageView.setVisibility(View.GONE);
            }
            holder.sum.setVisibility(View.GONE);
            holder.count.setText("");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single constant view type is enough.
        return 1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setItemOnClickListener(MyItemOnClickListener listener) {
        this.mMyItemOnClickListener = listener;
    }

    public void setOnLongClickListener(MyItemOnLongClickListener mMyItemOnLongClickListener) {
        this.mMyItemOnLongClickListener = mMyItemOnLongClickListener;
    }

    /*
     * 会议条目的ViewHolder，处理点击和长按
     * */
    class ItemVh extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        MyItemOnClickListener mListener;
        MyItemOnLongClickListener mMyItemOnLongClickListener;
        private LinearLayout starttime_bg, date_bg;
        private ImageView image0, image1, image2, image3, image4, image5, image6, image7, image8, image9;
        private TextView starttime, date, conf_name, generator, sum, count, tvPassword,tvMeetingId;


        public ItemVh(View convertView, MyItemOnClickListener myItemOnClickListener, MyItemOnLongClickListener myItemOnLongClickListener) {
            super(convertView);
            this.mListener = myItemOnClickListener;
            this.mMyItemOnLongClickListener = myItemOnLongClickListener;

            starttime_bg = (LinearLayout) convertView.findViewById(R.id.starttime_bg);
            starttime = (TextView) convertView.findViewById(R.id.starttime);
            date_bg = (LinearLayout) convertView.findViewById(R.id.date_bg);
            date = (TextView) convertView.findViewById(R.id.date);
            conf_name = (TextView) convertView.findViewById(R.id.call_title);
            generator = (TextView) convertView.findViewById(R.id.generator);
            tvPassword = (TextView)convertView.findViewById(R.id.tv_password);
            tvMeetingId = (TextView)convertView.findViewById(R.id.tv_id);
            image0 = (ImageView) convertView.findViewById(R.id.image0);
            image1 = (ImageView) convertView.findViewById(R.id.image1);
            image2 = (ImageView) convertView.findViewById(R.id.image2);
            image3 = (ImageView) convertView.findViewById(R.id.image3);
            image4 = (ImageView) convertView.findViewById(R.id.image4);
            image5 = (ImageView) convertView.findViewById(R.id.image5);
            image6 = (ImageView) convertView.findViewById(R.id.image6);
            image7 = (ImageView) convertView.findViewById(R.id.image7);
            image8 = (ImageView) convertView.findViewById(R.id.image8);
            image9 = (ImageView) convertView.findViewById(R.id.image9);
            count = (TextView) convertView.findViewById(R.id.count);
            sum = (TextView) convertView.findViewById(R.id.sum);
            convertView.setOnClickListener(this);
            convertView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a layout is
                // pending, so the listener may receive -1.
                mListener.onItemOnClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mMyItemOnLongClickListener != null) {
                mMyItemOnLongClickListener.onLongItemOnClick(v, getAdapterPosition());
            }
            // Returning true consumes the long press, so no normal click is fired after it.
            return true;
        }
    }

    /*
     * 被点击接口
     * */
    public interface MyItemOnClickListener {
        void onItemOnClick(View v, int adapterposition);
    }

    public interface MyItemOnLongClickListener {
        void onLongItemOnClick(View v, int adapterposition);
    }

    public List<VideoMeetingEntity> getData() {
        return mData;
    }

    public void setData(List<VideoMeetingEntity> meetingList) {
        // Appends to the current list rather than replacing it, and does nothing at all when mData
        // is null.
        if (mData != null) {
            for (int i = 0; i < meetingList.size(); i++) {
                mData.add(meetingList.get(i));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Puts the meeting at the top and drops just one item from the end. With maxCount 10 and 10
     * items, the list grows to 11 and then returns to 10. A list already longer than maxCount
     * stays over the limit.
     */
    public void insertData(VideoMeetingEntity meeting, int maxCount) {
        mData.add(0, meeting);
        if(mData.size()>maxCount) {
            mData.remove(mData.size() - 1);
        }
        notifyDataSetChanged();
    }

    public void setDataRefresh(List<VideoMeetingEntity> meetingList) {
        // If meetingList is the same object as mData, for example from getData(), clearing first
        // leaves both empty.
        mData.clear();
        for (int i = 0; i < meetingList.size(); i++) {
            mData.add(meetingList.get(i));
        }
        notifyDataSetChanged();
    }

    public void removeMeeting(VideoMeetingEntity entity) {
         // List.remove(Object) matches with equals and removes only the first matching entry.
         mData.remove(entity);
        notifyDataSetChanged();
    }
}
