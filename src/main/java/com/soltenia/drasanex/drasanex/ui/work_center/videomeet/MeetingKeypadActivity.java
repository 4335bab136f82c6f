/*
 * Lets the user type a meeting number on an on-screen keypad and then join that meeting through
 * VideoCallActivity. Each key press appends the pressed button's label to the string in the field
 * all and shows the result in tv_text2. The delete key removes the last character. The call area
 * reads the displayed text and checks its length. Only then does it start the call, passing the
 * number as the "numericId" extra. The back area closes the screen.
 */
package com.soltenia.drasanex.drasanex.ui.work_center.videomeet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtetia.chatmodel.ciscovideo.VideoCallActivity;
import com.evtetia.core.componet.toast.ToastUtil;
import com.soltenia.drasanex.drasanex.R;

public class MeetingKeypadActivity extends Activity implements View.OnClickListener {
    private TextView tv_text2;
    private ImageView iv_delete;
    private ImageView iv_call;
    private Button bt_zero, bt_one, bt_two, bt_three, bt_four, bt_five, bt_six, bt_seven,
            bt_eight, bt_nine, bt_star, bt_bottom;
    private TextView tempText;
    /**
     * Holds the characters typed so far; tv_text2 is reset to this value after every change, so
     * the two always match.
     */
    private String all = "";
    private LinearLayout ly_call;


    private RelativeLayout llBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meeting_keypad_layout);
        initView();
    }

    private void initView() {
        tv_text2 = (TextView) findViewById(R.id.tv_text2);
        tv_text2.setOnClickListener(this);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        bt_zero = (Button) findViewById(R.id.bt_zero);
        bt_zero.setOnClickListener(this);
        bt_one = (Button) findViewById(R.id.bt_one);
        bt_one.setOnClickListener(this);
        bt_two = (Button) findViewById(R.id.bt_two);
        bt_two.setOnClickListener(this);
        bt_three = (Button) findViewById(R.id.bt_three);
        bt_three.setOnClickListener(this);
        bt_four = (Button) findViewById(R.id.bt_four);
        bt_four.setOnClickListener(this);
        bt_five = (Button) findViewById(R.id.bt_five);
        bt_five.setOnClickListener(this);
        bt_six = (Button) findViewById(R.id.bt_six);
        bt_six.setOnClickListener(this);
        bt_seven = (Button) findViewById(R.id.bt_seven);
        bt_seven.setOnClickListener(this);
        bt_eight = (Button) findViewById(R.id.bt_eight);
        bt_eight.setOnClickListener(this);
        bt_nine = (Button) findViewById(R.id.bt_nine);
        bt_nine.setOnClickListener(this);
        bt_star = (Button) findViewById(R.id.bt_star);
        bt_star.setOnClickListener(this);
        bt_bottom = (Button) findViewById(R.id.bt_bottom);
        bt_bottom.setOnClickListener(this);
        iv_call = (ImageView) findViewById(R.id.iv_call);

        ly_call = (LinearLayout) findViewById(R.id.ly_call);
        // Tapping ly_call, not iv_call, is what starts the call; iv_call is only looked up.
        ly_call.setOnClickListener(this);
        llBack = (RelativeLayout) findViewById(R.id.llBack);
        llBack.setOnClickListener(this);


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // The check makes delete do nothing on an empty entry, because substring(0, -1)
                // would throw.
                if (!all.isEmpty()) {

                    all = all.substring(0, all.length() - 1);
                    tv_text2.setText(all);
                }
                break;
            case R.id.bt_zero:
                // Each key appends the text shown on its button, so the labels in the layout
                // decide which characters are typed; the star and bottom keys add whatever their
                // labels read.
                all = all + bt_zero.getText().toString();
                tv_text2.setText(all);
                break;
            case R.id.bt_one:
                all = all + bt_one.getText().toString();
                tv_text2.setText(all);
                break;
            case R.id.bt_two:
                all = all + bt_two.getText().toString();
                tv_text2.setText(all);
                break;
            case R.id.bt_three:
                all = all + bt_three.getText().toString();
                tv_text2.setText(all);
                break;
            case R.id.bt_four:
                all = all + bt_four.getText().toString();
                tv_text2.setText(all);
                break;
            case R.id.bt_five:
                all = all + bt_five.getText().toString();
                tv_text2.setText(all);
                break;
            case R.id.bt_six:
                all = all + bt_six.getText().toString();
                tv_text2.setText(all);
                break;
            case R.id.bt_seven:
                all = all + bt_seven.getText().toString();
                tv_text2.setText(all);
                break;
            case R.id.bt_eight:
                all = all + bt_eight.getText().toString();
                tv_text2.setText(all);
                break;
            case R.id.bt_nine:
                all = all + bt_nine.getText().toString();
                tv_text2.setText(all);
                break;
            case R.id.bt_star:
                all = all + bt_star.getText().toString();
                tv_text2.setText(all);
                break;
            case R.id.bt_bottom:
                all = all + bt_bottom.getText().toString();
                tv_text2.setText(all);
                break;
            case R.id.ly_call:
                // Reads the displayed text, which equals all because every key handler sets
                // tv_text2 from it.
                String str = tv_text2.getText().toString();
                // A non-empty entry under seven characters only shows a hint and does not start
                // the call. An empty entry shows hint_video.
                if (!str.isEmpty() && str.length() < 7) {
                    ToastUtil.showToast(this, getResources().getString(R.string.hint_video1), Toast.LENGTH_SHORT);
                    break;
                }
                // Example: "123456" has six characters and stops at the check above, while
                // "1234567" reaches this point and opens the call screen.
                if (!str.isEmpty()) {
                    Intent intent = new Intent(this, VideoCallActivity.class);
                    // VideoCallActivity receives the typed string unchanged under the key
                    // "numericId".
                    intent.putExtra("numericId", str);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this, getResources().getString(R.string.hint_video), Toast.LENGTH_SHORT);
                }
                break;
            case R.id.llBack:
                // Only this activity is closed; the typed number is not returned to the caller.
                finish();
                break;
        }
    }
}
