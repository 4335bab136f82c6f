/*
 * Shows MessageReviewItem records in a RecyclerView, one item_message_review row per item.
 * setMessageReviewItems swaps in the list and the review-info flag together and redraws every row.
 * onBindViewHolder reads the item at the position, turns its numeric type and status into labels,
 * and shows or hides the reviewer rows according to the flag. MessageReviewHolder finds the row's
 * views once at creation, so binding only sets text and visibility.
 */
package com.evtetia.chatmodel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.bean.MessageReviewItem;

import java.util.ArrayList;

public class MessageReviewAdapter extends RecyclerView.Adapter<MessageReviewAdapter.MessageReviewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before any data arrives.
     */
    private ArrayList<MessageReviewItem> mMessageReviewItems = new ArrayList<MessageReviewItem>();

    /**
     * One flag applies to every row, not to each item separately.
     */
    private boolean mShowReviewInfo;

    /**
     * Keeps the caller's list itself, not a copy, and redraws everything because the whole list
     * may have changed.
     */
    public void setMessageReviewItems(ArrayList<MessageReviewItem> messageReviewItems, boolean showReviewInfo) {
        this.mMessageReviewItems = messageReviewItems;
        this.mShowReviewInfo = showReviewInfo;
        notifyDataSetChanged();
    }

    @Override
    public MessageReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_message_review, parent, false);
        return new MessageReviewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageReviewHolder holder, int position) {
        MessageReviewItem messageReviewItem = mMessageReviewItems.get(position);

        String msgTypeStr;
        // Types 0 to 3 each get their own label. Any other value, such as 7, falls back to the
        // type 0 label.
        switch (messageReviewItem.getMsgType()) {
            case 0:
                msgTypeStr = "[文本消息]";
                break;

            case 1:
                msgTypeStr = "[图片消息]";
                break;

            case 2:
                msgTypeStr = "[语音消息]";
                break;

            case 3:
                msgTypeStr = "[视频消息]";
                break;

            default:
                msgTypeStr = "[文本消息]";
        }
        holder.msgTypeTv.setText(msgTypeStr);

        holder.msgInformerTv.setText(messageReviewItem.getCtUserId());


        // Both branches set visibility explicitly because holders are recycled. Otherwise a row
        // first bound with the flag on would keep its reviewer rows visible after a rebind with
        // the flag off. The time view shows the approval time when the flag is on and ctTime when
        // it is off.
        if (mShowReviewInfo) {
        //已完成审核显示审核人员和结果
            holder.MsgReviewerLl.setVisibility(View.VISIBLE);
            //审核人员
            holder.MsgReviewerTv.setText(messageReviewItem.getApproveUserId());
            holder.MsgReviewerResultLl.setVisibility(View.VISIBLE);
            //审核结果
            String ReviewerResultStr;
            // Statuses 0 to 3 map to their own labels. Anything else, such as 4 or -1, gets the
            // default label.
            switch (messageReviewItem.getCtStatus()) {
                case 0:
                    ReviewerResultStr = "待处理";
                    break;

                case 1:
                    ReviewerResultStr = "同意";
                    break;

                case 2:
                    ReviewerResultStr = "拒绝";
                    break;

                case 3:
                    ReviewerResultStr = "以执行";
                    break;

                default:
                    ReviewerResultStr = "以阅读";
            }
            holder.MsgReviewerResultTv.setText(ReviewerResultStr);
            holder.msgDealTimeTv.setText(messageReviewItem.getApproveTime());
        } else {
            holder.MsgReviewerLl.setVisibility(View.GONE);
            holder.MsgReviewerResultLl.setVisibility(View.GONE);
            holder.msgDealTimeTv.setText(messageReviewItem.getCtTime());
        }

    }

    @Override
    public int getItemCount() {
        return mMessageReviewItems.size();
    }

    public class MessageReviewHolder extends RecyclerView.ViewHolder {

        public TextView msgTypeTv;

        //消息通告人
        public TextView msgInformerTv;

        //处理结果时间
        public TextView msgDealTimeTv;

        //消息执行人
        public LinearLayout MsgReviewerLl;
        public TextView MsgReviewerTv;

        //消息执行结果
        public LinearLayout MsgReviewerResultLl;
        public TextView MsgReviewerResultTv;


        /**
         * Each view lookup runs once per holder, and the recycled holder then reuses these
         * references for every later bind.
         */
        public MessageReviewHolder(View itemView) {
            super(itemView);

            msgTypeTv = itemView.findViewById(R.id.msg_type_tv);
            msgInformerTv = itemView.findViewById(R.id.msg_informer_tv);
            msgDealTimeTv = itemView.findViewById(R.id.msg_deal_time_tv);
            MsgReviewerLl = itemView.findViewById(R.id.msg_reviewer_ll);
            MsgReviewerTv = itemView.findViewById(R.id.msg_reviewer_tv);
            MsgReviewerResultLl = itemView.findViewById(R.id.msg_review_result_ll);
            MsgReviewerResultTv = itemView.findViewById(R.id.msg_review_result_tv);
        }
    }
}
