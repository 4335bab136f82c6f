/*
 * Shows an incoming video call with the caller's avatar and nickname taken from the launching
 * intent. Declining just closes the screen. Answering opens VideoCallActivity with the "uuid"
 * extra passed on as "numericId", then closes this screen. Views are bound in initView and filled
 * in onCreate after super.onCreate.
 */
package com.evtetia.chatmodel.ciscovideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetia.chatmodel.R;
import com.evtetia.chatmodel.bean.UserBean;
import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.utils.ImageLoader;
import com.soltenia.drasanex.components.widget.CircleImageView;

public class AnswerVideoActivity extends BaseActivity {
    private CircleImageView iv_head;
    private TextView callName;
    private ImageView cancelCall;
    private ImageView answerCall;

    @Override
    public void initView() {
        setContentView(R.layout.activity_answer_video);
        iv_head = (CircleImageView) findViewById(R.id.iv_head);
        callName = (TextView) findViewById(R.id.callName);
        cancelCall = (ImageView) findViewById(R.id.cancelCall);
        answerCall = (ImageView) findViewById(R.id.answerCall);
        cancelCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        answerCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AnswerVideoActivity.this, VideoCallActivity.class);
                // uuid is read when the button is clicked, so it holds the value onCreate stored;
                // the extra is renamed to the key VideoCallActivity reads.
                intent.putExtra("numericId", uuid);
                startActivity(intent);
                // Finishing removes the answer screen from the back stack, so leaving the call
                // does not return here.
                finish();
            }
        });
    }

    private UserBean userBean;
    private String uuid;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userBean = getIntent().getParcelableExtra("bean");
        // Needs iv_head and callName already bound by initView and a non-null "bean" extra, or
        // these calls fail.
        ImageLoader.loadImage(userBean.getAvatarUrl(), iv_head);
        callName.setText(userBean.getUserNick());
        uuid = getIntent().getStringExtra("uuid");
    }
}
