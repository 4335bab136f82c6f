/*
 * Row holder that finds the avatar and name views once when it is built, then fills them from one
 * member record on each bind.
 */
package com.evtetia.chatmodel.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasanex.proto.message.Muc;
import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.helper.ImageHelper;
import com.soltenia.drasanex.commons.utils.StringUtils;
import com.soltenia.drasanex.components.adapter.AbstractViewHolder;

public class ControllerReadMemberItem extends AbstractViewHolder<Muc.MucMemberItem> {
    private TextView tv_name;
    private ImageView iv_avatar;

    public ControllerReadMemberItem(View itemView) {
        super(itemView);
        init(itemView);
    }

    /**
     * Looks the views up once here so that bindData, which runs on every scroll, does no
     * findViewById calls.
     */
    private void init(View itemView) {
        iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
    }

    @Override
    public void bindData(Muc.MucMemberItem bean) {
        ImageHelper.loadAvatarPrivate(bean.getAvatar(), iv_avatar);
        // Passes both the group nickname field and the username to StringUtils.getUserNick, which
        // picks the text shown in the row.
        tv_name.setText(StringUtils.getUserNick(bean.getMucusernick(), bean.getUsername()));
    }
}
