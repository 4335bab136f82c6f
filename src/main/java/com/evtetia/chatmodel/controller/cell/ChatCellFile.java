/*
 * Displays a file message with its name, formatted size and an icon chosen from the file name,
 * then shows the read state through intReadedContent. The file details come from the message
 * content via FileInfo.fromJson. A tap sends event code 25 to the listener.
 */
package com.evtetia.chatmodel.controller.cell;

import android.widget.ImageView;
import android.widget.TextView;

import com.evtetia.chatmodel.ChatEnum;
import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.adapter.MessageAdapter;
import com.evtetia.chatmodel.interf.IChatEventListener;
import com.evtetia.chatmodel.ui.file_upload.bean.FileInfo;
import com.evtetia.chatmodel.utils.FileUtils;

public class ChatCellFile extends ChatCellBase {
    private ImageView iv_avatar;
    private TextView tvFileName;
    private TextView tvSize;
    private TextView tv_read;


    protected ChatCellFile(ChatEnum.EChatCellLayout cellLayout,
                           IChatEventListener listener, MessageAdapter adapter, int position) {
        super(cellLayout, listener, adapter, position);

        // Views are bound once after the base constructor, before any showData call.
        loadControls();
    }

    private void loadControls() {
        iv_avatar = (ImageView) getView().findViewById(R.id.iv_file_img);
        tvFileName = (TextView) getView().findViewById(R.id.tv_file_name);
        tvSize = (TextView) getView().findViewById(R.id.tv_size);
        //文件阅读状态
        tv_read = (TextView) getView().findViewById(R.id.tv_read);
    }

    @Override
    public void showData() {
        super.showData();
        if (mChatRoomModel != null) {
            FileInfo entity = FileInfo.fromJson(mChatRoomModel.getContent());
            if (entity != null) {
                // Size is set whenever the info parses, even if the name is missing.
                tvSize.setText(FileUtils.FormetFileSize(entity.getFileSize()));
                // With a null or empty name, the name text and the icon keep whatever they showed
                // before.
                if (entity.getFileName() != null && !entity.getFileName().isEmpty()) {
                    tvFileName.setText(FileUtils.getFileName(entity.getFileName()));
                    // The icon is picked by the first extension test that matches anywhere in the
                    // name, not only at its end, so order matters. "a.pdf.txt" gets the pdf icon
                    // because ".pdf" is tested before ".txt", and "a.docx" already matches ".doc".
                    if (entity.getFileName().contains(".avi")) {
                        iv_avatar.setImageResource(R.drawable.file_avi);
                    } else if (entity.getFileName().contains(".css")) {
                        iv_avatar.setImageResource(R.drawable.file_css);
                    } else if (entity.getFileName().contains(".csv")) {
                        iv_avatar.setImageResource(R.drawable.file_csv);
                    } else if (entity.getFileName().contains(".doc")
                            || entity.getFileName().contains(".docx")) {
                        iv_avatar.setImageResource(R.drawable.file_doc);
                    } else if (entity.getFileName().contains(".eml")) {
                        iv_avatar.setImageResource(R.drawable.file_eml);
                    } else if (entity.getFileName().contains(".eps")) {
                        iv_avatar.setImageResource(R.drawable.file_eps);
                    } else if (entity.getFileName().contains(".html")) {
                        iv_avatar.setImageResource(R.drawable.file_html);
                    } else if (entity.getFileName().contains(".jpg")) {
                        iv_avatar.setImageResource(R.drawable.file_jpg);
                    } else if (entity.getFileName().contains(".mp3")
                            || entity.getFileName().contains(".flac")) {
                        iv_avatar.setImageResource(R.drawable.file_mp3);
                    } else if (entity.getFileName().contains(".pdf")) {
                        iv_avatar.setImageResource(R.drawable.file_pdf);
                    } else if (entity.getFileName().contains(".png")) {
                        iv_avatar.setImageResource(R.drawable.file_png);
                    } else if (entity.getFileName().contains(".ppt")
                            || entity.getFileName().contains(".pptx")) {
                        iv_avatar.setImageResource(R.drawable.file_html);
                    } else if (entity.getFileName().contains(".rar")) {
                        iv_avatar.setImageResource(R.drawable.file_rar);
                    } else if (entity.getFileName().contains(".raw")) {
                        iv_avatar.setImageResource(R.drawable.file_raw);
                    } else if (entity.getFileName().contains(".ttf")) {
                        iv_avatar.setImageResource(R.drawable.file_ttf);
                    } else if (entity.getFileName().contains(".txt")) {
                        iv_avatar.setImageResource(R.drawable.file_txt);
                    } else if (entity.getFileName().contains(".wav")
                            || entity.getFileName().contains(".mp4")) {
                        // ".wav" and ".mp4" share one icon, as ".mp3" and ".flac" do above.
                        iv_avatar.setImageResource(R.drawable.file_wav);
                    } else if (entity.getFileName().contains(".xlsx")) {
                        // checked before ".xls", which it contains
                        iv_avatar.setImageResource(R.drawable.file_xlsx);
                    } else if (entity.getFileName().contains(".xls")) {
                        iv_avatar.setImageResource(R.drawable.file_xls);
                    } else if (entity.getFileName().contains(".zip")) {
                        iv_avatar.setImageResource(R.drawable.file_zip);
                    } else {
                        // Any name that matches none of the tests gets the generic icon.
                        iv_avatar.setImageResource(R.drawable.file_other);
                    }
                }
            }
            // Runs whenever the model is set, even if the file info failed to parse.
            intReadedContent();
        }

    }


    @Override
    public void onBubbleClick() {
        super.onBubbleClick();
        if (mEventListener != null) {
            // The model is passed as is, without the null check that showData makes.
            mEventListener.onEvent(25, mChatRoomModel, null);
        }
    }
}
