/*
 * Shows a disclaimer that lists the banks cached in SPDataRepository. When the user agrees, it
 * asks BankCardPresenter for the user's bank info. The presenter answers through
 * onBankInfoSuccess, which caches the result and opens either the card details screen in read-only
 * mode or the empty-card screen. The user id comes from the "user_id" intent extra, or from the
 * logged-in user's employee number when that extra is missing or empty. Disagree and the toolbar
 * back button both just finish the activity.
 */
package com.soltenia.drasanex.drasanex.ui.bank.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soltenia.drasanex.commons.base.BaseMvpActivity;
import com.soltenia.drasanex.commons.base.data.SPDataRepository;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.global.Route;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.mvp.factory.CreatePresenter;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.model.bean.QueryBankInfoBean;
import com.soltenia.drasanex.drasanex.model.bean.QueryBankListBean;
import com.soltenia.drasanex.drasanex.ui.bank.BankCardContract;
import com.soltenia.drasanex.drasanex.ui.bank.BankCardPresenter;

import java.util.List;

@CreatePresenter(BankCardPresenter.class)
public class BankDisclaimerAcitivity extends BaseMvpActivity<BankCardContract.View, BankCardPresenter> implements BankCardContract.View, View.OnClickListener {
    private FGToolbar toolbar;
    private TextView tvDisclaimerContent, tvAgree, tvDisagree;
    private String userId;
    /**
     * Holds the last non-null result delivered to onBankInfoSuccess.
     */
    private QueryBankInfoBean queryBankInfoBean;
    /**
     * Both repositories are created in initView, so onBankInfoSuccess depends on initView having
     * run before any presenter callback.
     */
    private SPDataRepository<QueryBankInfoBean> spDataBankInfoBean;
    private SPDataRepository<QueryBankListBean> spDataBankListBean;

    @Override
    public void showError(String msg) {
    }

    /**
     * A null result is ignored. The bean is saved before navigating so that
     * BankQueryInfoAcitivity.initData can read it back by the same bean class. This activity is
     * not finished, so back from either target returns here.
     */
    @Override
    public void onBankInfoSuccess(QueryBankInfoBean bankInfoBean) {
        if (bankInfoBean != null) {
            queryBankInfoBean = bankInfoBean;
            spDataBankInfoBean.saveData(bankInfoBean);
            // A non-empty card number opens the details screen read-only (isBankInfo true); a null
            // or empty one opens the screen that offers to add a card.
            if (queryBankInfoBean.getCardNo() != null && !queryBankInfoBean.getCardNo().isEmpty()) {
                Intent intent = new Intent(this, BankQueryInfoAcitivity.class);
                intent.putExtra("isBankInfo", true);
                startActivity(intent);
            } else {
                startActivity(new Intent(this, BankQueryEmptyAcitivity.class));
            }
        }
    }

    @Override
    public void onBankInfoEmpty(boolean flag) {
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_disclaimer);
        toolbar = findViewById(R.id.viewTitleBar);
        initBackButton(toolbar, false);
        toolbar.setTitleText(R.string.disclaimer);
        toolbar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvDisclaimerContent = findViewById(R.id.tv_disclaimer_content);
        tvAgree = findViewById(R.id.tv_agree);
        tvDisagree = findViewById(R.id.tv_disagree);
        // This is null when the extra is absent; onClick falls back to the stored employee number
        // in that case.
        userId = this.getIntent().getStringExtra("user_id");
        spDataBankInfoBean = new SPDataRepository();
        spDataBankListBean = new SPDataRepository();
        // The cached list may be null or empty, and initBankName then leaves the layout's default
        // disclaimer text.
        List<QueryBankListBean> listBean = spDataBankListBean.getDatas(QueryBankListBean.class);
        initBankName(listBean);
        tvAgree.setOnClickListener(this);
        tvDisagree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree:
                // The explicit user id wins. Otherwise the stored employee number is used, and
                // when that is empty no request is made and the tap does nothing visible.
                if (userId != null && !userId.isEmpty()) {
                    getMvpPresenter().getBankInfo(userId, Route.TOKEN);
                } else {
                    if (!UserInfoRepository.getInstance().getUserInfo().getEmpNo().isEmpty()) {
                        getMvpPresenter().getBankInfo(UserInfoRepository.getInstance().getUserInfo().getEmpNo(), Route.TOKEN);
                    }
                }
                break;
            case R.id.tv_disagree:
                finish();
                break;
        }

    }

    /**
     * Builds the bank list by appending every name followed by the R.string.line separator, then
     * drops the last character. For names A and B this gives A+sep+B+sep, trimmed to A+sep+B,
     * which removes the whole trailing separator only when that string is one character long.
     */
    public void initBankName(List<QueryBankListBean> bankListBeans) {
        StringBuffer result = new StringBuffer();
        if (bankListBeans != null && bankListBeans.size() > 0) {
            for (QueryBankListBean bankBeen : bankListBeans) {
                result.append(bankBeen.getName());
                result.append(getString(R.string.line));
            }
            result.delete(result.length() - 1, result.length());
            // The joined names fill the single format argument of disclaimer_content.
            tvDisclaimerContent.setText(ContextHelper.getApplication().getString(R.string.disclaimer_content, result.toString()));
        }
    }
}
