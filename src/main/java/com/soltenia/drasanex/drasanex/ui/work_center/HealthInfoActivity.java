/*
 * Shows a health check result that arrives in the launching intent as a serializable extra under
 * the key "HealthResultInfo". initView inflates the layout, looks up the views and sets the
 * toolbar so its back action finishes the activity, then calls initData. initData picks one of two
 * displays: a hint-only view, or the scroll view holding two lists and two status texts.
 */
package com.soltenia.drasanex.drasanex.ui.work_center;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.model.result.HealthResultInfo;
import com.soltenia.drasanex.drasanex.ui.work_center.adapter.HealthBaseAdapter;
import com.soltenia.drasanex.drasanex.ui.work_center.adapter.HealthStateAdapter;

public class HealthInfoActivity extends BaseActivity {
    private FGToolbar toolbar;
    private TextView tvOutEnter,tvState,tvHint;
    private ScrollView sv;
    private HealthResultInfo healthResultInfo;
    private RecyclerView rvBaseInof,rvStateInfo;
    private HealthBaseAdapter baseAdapter;
    private HealthStateAdapter stateAdapter;
    @Override
    public void initView() {
        setContentView(R.layout.activity_health_info);
        tvOutEnter = findViewById(R.id.tv_enter);
        tvState = findViewById(R.id.tv_state);
        sv = findViewById(R.id.sv);
        tvHint = findViewById(R.id.tv_hint);
        rvBaseInof =  findViewById(R.id.lv_baseinfo);
        rvStateInfo = findViewById(R.id.lv_state);
        toolbar = findViewById(R.id.viewTitleBar);
        initBackButton(toolbar, false);
        toolbar.setTitleText(R.string.person_check);
        toolbar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // initData must run after the views are looked up, since it writes into them.
        initData();
    }


    private void initData() {
        healthResultInfo = (HealthResultInfo) getIntent().getSerializableExtra("HealthResultInfo");
        // With no extra in the intent nothing is filled in, and the views stay as the layout
        // inflated them.
        if(healthResultInfo ==null){
            return;
        }else{
            // A non-empty hint that contains this fixed marker text hides the whole result scroll
            // view and shows only the hint. Any other hint, or no hint, takes the full display
            // path.
            if(healthResultInfo.getHint()!=null&&!healthResultInfo.getHint().isEmpty()&& healthResultInfo.getHint().contains("无效二维码")){
                sv.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText(healthResultInfo.getHint());
            }else{
                sv.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.GONE);
                // Each RecyclerView gets its own LinearLayoutManager, because one layout manager
                // can be attached to only one RecyclerView at a time.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                rvBaseInof.setLayoutManager(layoutManager);
                // A null or empty list leaves this RecyclerView without an adapter, so it shows no
                // rows.
                if(healthResultInfo.getBaseInfo()!=null&&healthResultInfo.getBaseInfo().size()>0){
                    baseAdapter = new HealthBaseAdapter(this,healthResultInfo.getBaseInfo());
                    rvBaseInof.setAdapter(baseAdapter);
                }
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
                rvStateInfo.setLayoutManager(layoutManager1);
                if(healthResultInfo.getHealthItemInfoList()!=null&&healthResultInfo.getHealthItemInfoList().size()>0){
                    stateAdapter = new HealthStateAdapter(this,healthResultInfo.getHealthItemInfoList());
                    rvStateInfo.setAdapter(stateAdapter);
                }
                // The two status texts need at least two entries: index 0 goes to the enter text
                // and index 1 to the state text. Any extra entries are ignored, and a null or
                // shorter array leaves both texts as laid out.
                if(healthResultInfo.getStrs()==null||healthResultInfo.getStrs().length<2) {
                    return;
                }else{
                    tvOutEnter.setText(healthResultInfo.getStrs()[0]);
                    tvState.setText(healthResultInfo.getStrs()[1]);
                }
            }


        }

    }

}
