/*
 * Shows a group named by a join string from the launching intent and sends a request to join it.
 * initData splits the "joinMuc" extra on '&', parses the last piece as the group id and asks
 * MucApi for the group's info, then fills the name and count views or falls back to the bare id.
 * onClick reuses the pieces: it sends the first as the only member and the second as the last
 * argument of a Join operation through GroupManager.
 */
package com.evtetia.chatmodel.ui.contacts;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasanex.proto.message.Muc;
import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.api.MucApi;
import com.evtetia.chatmodel.manager.GroupManager;
import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.data.me.circle_friend.MucInfoResponse;

import java.util.ArrayList;

public class JoinGroupActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout llBack;
    private Button btnConfirm;
    private ImageView ivMuc;
    private TextView tvMucName, tvMucCount;
    /**
     * Pieces of the "joinMuc" extra, kept from initData for onClick. The confirm path reads index
     * 1, so the string needs at least two '&'-separated parts.
     */
    private String[] codeInfos;

    @Override
    public void initView() {
        setContentView(R.layout.layout_activity_join_group);

        llBack = (RelativeLayout) findViewById(R.id.llBack);
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
        tvMucName = (TextView) findViewById(R.id.tvMucName);
        ivMuc = (ImageView) findViewById(R.id.ivMuc);
        tvMucCount = (TextView) findViewById(R.id.tvMucCount);

        llBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String joinMucStr = getIntent().getStringExtra("joinMuc");
        // For "a&b&42" this gives three pieces. The id is 42, taken from the last piece, and "a"
        // and "b" are used on confirm.
        codeInfos = joinMucStr.split("&");
        final long mucId = Long.parseLong(codeInfos[codeInfos.length - 1]);
        MucApi mucApi = new MucApi();
        mucApi.getMucInfo(mucId, new FXRxSubscriberHelper<BaseResponse<MucInfoResponse>>() {
            @Override
            public void _onNext(BaseResponse<MucInfoResponse> mucInfoResponseBaseResponse) {
                // Only the message "Ok" counts as success. Any other reply, an empty name, or an
                // error (see onError below) shows the numeric id instead, so every outcome fills
                // the name view.
                if ("Ok".equals(mucInfoResponseBaseResponse.getMessage())) {
                    if (!TextUtils.isEmpty(mucInfoResponseBaseResponse.getContent().getMucName())) {
                        tvMucName.setText(mucInfoResponseBaseResponse.getContent().getMucName());
                        tvMucCount.setText("(" + mucInfoResponseBaseResponse.getContent().getCount() + getString(R.string.ren) + ")");
                    } else {
                        tvMucName.setText(mucId + "");
                    }
                } else {
                    tvMucName.setText(mucId + "");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                tvMucName.setText(mucId + "");
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llBack) {
            finish();
        } else if (id == R.id.btnConfirm) {
            // Each callback above sets a non-empty name, so empty text here means no callback has
            // run yet.
            if (!TextUtils.isEmpty(tvMucName.getText())) {
                ArrayList<String> members = new ArrayList<>();
                members.add(codeInfos[0]);
                GroupManager.getInstance().mucMberOperation(members, Muc.MOption.Join, codeInfos[1]);
                // The toast and finish run as soon as the request is handed to GroupManager,
                // without waiting for its result.
                T.show(getString(R.string.send_join));
                finish();
            } else {
                T.show(getString(R.string.get_mucinfo_fail));
            }
        }
    }
}
