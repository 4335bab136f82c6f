/*
 * Renders a summary bubble for old unread messages: a title with the total count, then one line
 * per message kind whose count is nonzero. The message content is parsed from JSON into a count
 * bean. getContent joins the per-kind lines, and getTitleSpan colours each "label(count)" string,
 * green on the label for the title and the given colour on the bracketed count. The footer text
 * colour depends on whether the message is incoming.
 */
package com.evtetia.chatmodel.controller.cell;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.evtetia.chatmodel.ChatEnum;
import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.adapter.MessageAdapter;
import com.evtetia.chatmodel.interf.IChatEventListener;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.helper.GsonHelper;
import com.soltenia.drasanex.data.bean.ExpiredMsgBean;

public class ChatCellExpired extends ChatCellBase {

    private TextView tv_title;
    private TextView tv_msg;
    private TextView tv_message_record;

    protected ChatCellExpired(ChatEnum.EChatCellLayout cellLayout,
                              IChatEventListener listener, MessageAdapter adapter, int position) {
        super(cellLayout, listener, adapter, position);
        // Views are looked up once here, right after the base constructor, so showData can use
        // them directly.
        loadControls();
    }

    private void loadControls() {
        tv_msg = (TextView) getView().findViewById(R.id.tv_msg);
        tv_title = (TextView) getView().findViewById(R.id.tv_title);
        tv_message_record = (TextView) getView().findViewById(R.id.tv_message_record);
    }

    @Override
    public void showData() {
        super.showData();
        if (mChatRoomModel != null) {
            // A null bean, from content that does not parse, skips the title and counts but still
            // sets the footer below.
            ExpiredMsgBean bean = GsonHelper.getObject(mChatRoomModel.getContent(), ExpiredMsgBean.class);
            if (bean != null) {
                String title = ContextHelper.getString(R.string.unread_old_msg_notice) + "(" + bean.getTotal() + ")";
                tv_title.setText(getTitleSpan(title, R.color.gray_99, true));
                // With a total of zero the message view is not written to.
                if (bean.getTotal() > 0) {
                    tv_msg.setText(getContent(bean));
                }
            }
            tv_message_record.setText(ContextHelper.getString(R.string.unread_old_msg));

            // Gray footer text on incoming bubbles, white on outgoing ones.
            if (mChatRoomModel.isIncoming()) {
                tv_message_record.setTextColor(ContextHelper.getColor(R.color.gray_99));
            } else {
                tv_message_record.setTextColor(ContextHelper.getColor(R.color.white));
            }
        }
    }

    /**
     * Builds one line per kind with a nonzero count, in the fixed order text, image, voice, video,
     * map, vote, face, contact, multiple, each as "label(count)" with only the count part gray.
     * isFirst turns the newline into a separator: with image 2, voice 1 and every other count 0,
     * the result is the image line, a newline, then the voice line. All counts zero gives an empty
     * result.
     */
    private Spannable getContent(ExpiredMsgBean bean) {
        SpannableStringBuilder stringBuffer = new SpannableStringBuilder();
        boolean isFirst = true;
        if (bean.getTextCount() > 0) {
            stringBuffer.append(getTitleSpan(ContextHelper.getString(R.string.unread_text_msg)
                    + "(" + bean.getTextCount() + ")", R.color.gray_99, false));
            isFirst = false;
        }
        if (bean.getImageCount() > 0) {
            if (isFirst) {
                isFirst = false;
            } else {
                stringBuffer.append("\n");
            }
            stringBuffer.append(getTitleSpan(ContextHelper.getString(R.string.unread_img_msg)
                    + "(" + bean.getImageCount() + ")", R.color.gray_99, false));
        }
        if (bean.getVoiceCount() > 0) {
            if (isFirst) {
                isFirst = false;
            } else {
                stringBuffer.append("\n");
            }
            stringBuffer.append(getTitleSpan(ContextHelper.getString(R.string.unread_voice_msg)
                    + "(" + bean.getVoiceCount() + ")", R.color.gray_99, false));
        }
        if (bean.getVideoCount() > 0) {
            if (isFirst) {
                isFirst = false;
            } else {
                stringBuffer.append("\n");
            }
            stringBuffer.append(getTitleSpan(ContextHelper.getString(R.string.unread_video_msg)
                    + "(" + bean.getVideoCount() + ")", R.color.gray_99, false));
        }
        if (bean.getMapCount() > 0) {
            if (isFirst) {
                isFirst = false;
            } else {
                stringBuffer.append("\n");
            }
            stringBuffer.append(getTitleSpan(ContextHelper.getString(R.string.unread_map_msg)
                    + "(" + bean.getMapCount() + ")", R.color.gray_99, false));
        }
        if (bean.getVoteCount() > 0) {
            if (isFirst) {
                isFirst = false;
            } else {
                stringBuffer.append("\n");
            }
            stringBuffer.append(getTitleSpan(ContextHelper.getString(R.string.unread_vote_msg)
                    + "(" + bean.getVoteCount() + ")", R.color.gray_99, false));
        }
        if (bean.getFaceCount() > 0) {
            if (isFirst) {
                isFirst = false;
            } else {
                stringBuffer.append("\n");
            }
            stringBuffer.append(getTitleSpan(ContextHelper.getString(R.string.unread_face_msg)
                    + "(" + bean.getFaceCount() + ")", R.color.gray_99, false));
        }
        if (bean.getContactCount() > 0) {
            if (isFirst) {
                isFirst = false;
            } else {
                stringBuffer.append("\n");
            }
            stringBuffer.append(getTitleSpan(ContextHelper.getString(R.string.unread_contact_msg)
                    + "(" + bean.getContactCount() + ")", R.color.gray_99, false));
        }
        // Last kind, so isFirst needs no update after this line.
        if (bean.getMultipleCount() > 0) {
            if (!isFirst) {
                stringBuffer.append("\n");
            }
            stringBuffer.append(getTitleSpan(ContextHelper.getString(R.string.unread_multi_msg)
                    + "(" + bean.getMultipleCount() + ")", R.color.gray_99, false));
        }
        return stringBuffer;
    }

    /**
     * Finds the first "(" and the first ")" in the title. For "label(3)", start is the index of
     * "(" and end is one past ")", so the span covers "(3)". An empty or null title returns an
     * empty spannable.
     */
    private Spannable getTitleSpan(String title, int color1, boolean isTitle) {
        if (TextUtils.isEmpty(title)) {
            return new SpannableString("");
        }
        Spannable spannable = new SpannableString(title);
        int start = title.indexOf("(");
        int end = title.indexOf(")") + 1;

        // Only titles colour the part before "(" green; count lines leave it in the default
        // colour.
        if (isTitle) {
            spannable.setSpan(new ForegroundColorSpan(ContextHelper.getColor(R.color.green)), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        // Exclusive-exclusive flags keep the colour from spreading onto text inserted at the
        // span's edges.
        spannable.setSpan(new ForegroundColorSpan(ContextHelper.getColor(color1)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return spannable;
    }
}
