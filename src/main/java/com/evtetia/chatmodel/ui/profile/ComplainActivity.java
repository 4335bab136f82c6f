/*
 * Complaint entry screen on which each of six option rows opens the same ComplainInfoActivity.
 * Every row shares one click handler, and the toolbar back action closes the screen.
 */
package com.evtetia.chatmodel.ui.profile;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evtetia.chatmodel.R;
import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;

/**
 * 投诉页面
 */

public class ComplainActivity extends BaseActivity implements View.OnClickListener {


    private FGToolbar toolbar;

    private LinearLayout ly11;
    private LinearLayout ly22;
    private LinearLayout ly33;
    private LinearLayout ly44;
    private LinearLayout ly55;
    private LinearLayout ly66;

    private EditText etComplian;
    private Button btnComplian;

    @Override
    public void initView() {
        setContentView(R.layout.activity_complain);


        toolbar = (FGToolbar) findViewById(R.id.viewTitleBar);
        ly11 = (LinearLayout) findViewById(R.id.ly1);
        ly22 = (LinearLayout) findViewById(R.id.ly2);
        ly33 = (LinearLayout) findViewById(R.id.ly3);
        ly44 = (LinearLayout) findViewById(R.id.ly4);
        ly55 = (LinearLayout) findViewById(R.id.ly5);
        ly66 = (LinearLayout) findViewById(R.id.ly6);

        // All six rows share this activity as their listener, so onClick must tell them apart by
        // view id.
        ly11.setOnClickListener(this);
        ly22.setOnClickListener(this);
        ly33.setOnClickListener(this);
        ly44.setOnClickListener(this);
        ly55.setOnClickListener(this);
        ly66.setOnClickListener(this);

        initBackButton(toolbar,false);
        toolbar.setTitleText(R.string.complian_info);
        toolbar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever screen started this one.
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The id is compared against each of the six row ids in turn; a click from a view with any
        // other id does nothing.
        if (v.getId()==R.id.ly1||v.getId()==R.id.ly2||v.getId()==R.id.ly3||v.getId()==R.id.ly4||v.getId()==R.id.ly5||v.getId()==R.id.ly6){
            toActivity();
        }
    }

    private void toActivity() {
        // The Intent carries no extras, so the next screen cannot tell which row was tapped.
        Intent i = new Intent(this, ComplainInfoActivity.class);
        startActivity(i);
    }
}
