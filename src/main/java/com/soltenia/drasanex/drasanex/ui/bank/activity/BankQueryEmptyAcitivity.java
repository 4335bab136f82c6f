/*
 * Landing screen for a user with no card on file. It only offers an add button, which opens
 * BankQueryInfoAcitivity in editable entry mode.
 */
package com.soltenia.drasanex.drasanex.ui.bank.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soltenia.drasanex.commons.base.BaseMvpActivity;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;

/**
 * 查询银行卡信息-设置银行卡
 */
public class BankQueryEmptyAcitivity extends BaseMvpActivity {
    private FGToolbar toolbar;
    private TextView tvNewAdd;

    @Override
    public void initView() {
        setContentView(R.layout.activity_bank_query);
        toolbar = findViewById(R.id.viewTitleBar);
        initBackButton(toolbar, false);
        toolbar.setTitleText(R.string.bank_info);
        toolbar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvNewAdd = findViewById(R.id.tv_new_add);
        // Sends isBankInfo false so the details screen starts with enabled fields and a save
        // button.
        tvNewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(BankQueryEmptyAcitivity.this,BankQueryInfoAcitivity.class);
                intent.putExtra("isBankInfo",false);
                startActivity(intent);
                // Finishing here means back from the entry form skips this empty screen.
                finish();
            }
        });
    }

}
