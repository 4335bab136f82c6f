/*
 * Complaint text screen that binds a text field and a button under a titled toolbar. The button
 * only empties the field, and the toolbar back action closes the screen.
 */
package com.evtetia.chatmodel.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evtetia.chatmodel.R;
import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;

/**
 * 投诉页面
 */

public class ComplainInfoActivity extends BaseActivity {


    private FGToolbar toolbar;

    private EditText etComplian;
    private Button btnComplian;

    @Override
    public void initView() {
        setContentView(R.layout.activity_complain_info);
        toolbar = (FGToolbar) findViewById(R.id.viewTitleBar);
        etComplian = (EditText) findViewById(R.id.et_complian);
        btnComplian = (Button) findViewById(R.id.btn_complain);
        initBackButton(toolbar,false);
        toolbar.setTitleText(R.string.complian_info);
        toolbar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the screen that started this one, such as the complaint
                // option list.
                finish();
            }
        });

        btnComplian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the button replaces the field's text with an empty string; nothing is
                // sent or stored in this handler.
                etComplian.setText("");
            }
        });
    }

}
