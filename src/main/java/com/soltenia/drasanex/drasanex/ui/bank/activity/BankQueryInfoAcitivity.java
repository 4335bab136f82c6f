/*
 * Card details form with two modes. Read-only mode shows an edit button; editable mode shows a
 * save button. The starting mode comes from the isBankInfo extra. Fields are filled from the
 * QueryBankInfoBean and bank list cached through SPDataRepository, and the bank spinner's listener
 * keeps bankCode, bankName and bankCodePosition in step with the selection. The save button's own
 * label holds the mode: its click handler compares the label with R.string.edit to decide whether
 * to unlock the fields or validate and call saveBankInfo. The presenter's onBankInfoEmpty(true) is
 * handled as a successful save and locks the form again.
 */
package com.soltenia.drasanex.drasanex.ui.bank.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.soltenia.drasanex.commons.base.BaseMvpActivity;
import com.soltenia.drasanex.commons.base.data.BankCodeUtil;
import com.soltenia.drasanex.commons.base.data.SPDataRepository;
import com.soltenia.drasanex.commons.global.Route;
import com.soltenia.drasanex.commons.mvp.factory.CreatePresenter;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.model.bean.QueryBankInfoBean;
import com.soltenia.drasanex.drasanex.model.bean.QueryBankListBean;
import com.soltenia.drasanex.drasanex.ui.bank.BankCardContract;
import com.soltenia.drasanex.drasanex.ui.bank.BankCardPresenter;

import java.util.List;

/**
 * 查询银行卡信息-查询银行卡
 */
@CreatePresenter(BankCardPresenter.class)
public class BankQueryInfoAcitivity extends BaseMvpActivity<BankCardContract.View, BankCardPresenter> implements BankCardContract.View {
    private FGToolbar toolbar;
    private TextView tvEmployeeId, tvName, tvDocumentType, tvDocumentNumber, tvBelongArea, tvSave, tvBankDeposit;
    private Spinner spBankDeposit;
    private EditText etBankNumber, etBankNumberComfirn, etPhoneNum;
    private LinearLayout lyBankDeposit;
    /**
     * Filled by initSpinner with the same indexes as its local code array, then searched by name
     * in initData to find the cached bank's position.
     */
    String[] bankNameList;
    /**
     * bankName and bankCode are set only by the spinner listener; bankCode is what saveBankInfo
     * sends.
     */
    private String cardNo, bankName, bankCode;
    /**
     * Restored as the spinner selection when edit mode re-attaches the adapter.
     */
    private int bankCodePosition;
    /**
     * isSuccess is set to true only by onBankInfoEmpty(true).
     */
    private boolean isBankInfo, isSuccess = false;

    private ArrayAdapter<String> arrayAdapter;

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onBankInfoSuccess(QueryBankInfoBean bankInfoBean) {

    }

    /**
     * A true flag means the save succeeded. It disables the inputs, hides the keyboard, shows the
     * chosen bankName as text in place of the spinner and turns the button back into edit. A false
     * flag changes nothing.
     */
    @Override
    public void onBankInfoEmpty(boolean flag) {
        if (flag) {
            T.show(getString(R.string.save_success));
            isSuccess = true;
            etBankNumber.setEnabled(false);
            etBankNumberComfirn.setEnabled(false);
            etPhoneNum.setEnabled(false);
            hideSoftKeyboard(etBankNumber, false);
            hideSoftKeyboard(etBankNumberComfirn, false);
            hideSoftKeyboard(etPhoneNum, false);
            tvBankDeposit.setVisibility(View.VISIBLE);
            tvBankDeposit.setText(bankName);
            lyBankDeposit.setVisibility(View.GONE);
            tvSave.setText(getString(R.string.edit));
            // Secondary text colour marks the fields as read-only, matching how initData colours a
            // cached card.
            etBankNumber.setTextColor(getResources().getColor(R.color.secondary_text));
            etBankNumberComfirn.setTextColor(getResources().getColor(R.color.secondary_text));
            etPhoneNum.setTextColor(getResources().getColor(R.color.secondary_text));
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_bank_info);
        toolbar = findViewById(R.id.viewTitleBar);
        initBackButton(toolbar, false);
        toolbar.setTitleText(R.string.bank_info);
        toolbar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvEmployeeId = findViewById(R.id.tv_employee_id);
        tvName = findViewById(R.id.tv_name);
        tvDocumentType = findViewById(R.id.tv_document_type);
        tvDocumentNumber = findViewById(R.id.tv_document_number);
        spBankDeposit = findViewById(R.id.sp_bank_deposit);
        etBankNumber = findViewById(R.id.et_bank_number);
        etBankNumberComfirn = findViewById(R.id.et_bank_number_comfirn);
        etPhoneNum = findViewById(R.id.et_phone_num);
        tvBelongArea = findViewById(R.id.tv_belong_area);
        tvSave = findViewById(R.id.tv_save);
        tvBankDeposit = findViewById(R.id.tv_bank_deposit);
        lyBankDeposit = findViewById(R.id.ly_bank_deposit);

        // Whether this click unlocks the form or tries to save depends only on the current button
        // label.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvSave.getText().toString().equals(getString(R.string.edit))) {
                    etBankNumber.setEnabled(true);
                    etBankNumberComfirn.setEnabled(true);
                    etPhoneNum.setEnabled(true);
                    tvSave.setText(getString(R.string.save));

                    hideSoftKeyboard(etBankNumber, false);
                    hideSoftKeyboard(etBankNumberComfirn, false);
                    hideSoftKeyboard(etPhoneNum, false);

                    toolbar.setTitleText(R.string.edit_bank_info);
                    tvBankDeposit.setVisibility(View.GONE);
                    lyBankDeposit.setVisibility(View.VISIBLE);
                    // Re-attaching the adapter and then selecting bankCodePosition keeps the bank
                    // that was last chosen or loaded from the cache.
                    spBankDeposit.setAdapter(arrayAdapter);
                    spBankDeposit.setSelection(bankCodePosition);

                    // Put the cursor at the end of the current card number text
                    etBankNumber.setSelection(etBankNumber.getText().length());
                    etBankNumberComfirn.setSelection(etBankNumberComfirn.getText().length());

                    etBankNumber.setTextColor(getResources().getColor(R.color.primary_text));
                    etBankNumberComfirn.setTextColor(getResources().getColor(R.color.primary_text));
                    etPhoneNum.setTextColor(getResources().getColor(R.color.primary_text));
                } else {
                    requestData();
                }
            }
        });

        // A missing extra defaults to false, so the form opens in editable entry mode.
        isBankInfo = getIntent().getBooleanExtra("isBankInfo", false);
        // Must follow the findViewById calls because both helpers use the views. initData runs
        // last so cached values and colours land on the mode that is already set up.
        initView(isBankInfo);
        initData();
    }

    /**
     * True gives read-only mode: inputs disabled, bank shown as text and the button labelled edit.
     * False gives the editable form with the spinner and a save button.
     */
    private void initView(boolean is) {
        if (is) {
            etBankNumber.setEnabled(false);
            etBankNumberComfirn.setEnabled(false);
            etPhoneNum.setEnabled(false);

            hideSoftKeyboard(etBankNumber, true);
            hideSoftKeyboard(etBankNumberComfirn, true);
            hideSoftKeyboard(etPhoneNum, true);

            tvBankDeposit.setVisibility(View.VISIBLE);
            lyBankDeposit.setVisibility(View.GONE);
            tvSave.setText(getString(R.string.edit));
        } else {
            etBankNumber.setEnabled(true);
            etBankNumberComfirn.setEnabled(true);
            etPhoneNum.setEnabled(true);
            tvBankDeposit.setVisibility(View.GONE);
            lyBankDeposit.setVisibility(View.VISIBLE);
            tvSave.setText(getString(R.string.save));
        }
    }

    /**
     * The spinner is built first because the name search below needs bankNameList. The card
     * formatters are attached before setText, so they also run on the numbers filled in from the
     * cache.
     */
    private void initData() {
        initSpinner();
        bankCardAddSpec(etBankNumber);
        bankCardAddSpec(etBankNumberComfirn);

        SPDataRepository<QueryBankInfoBean> spDataBankInfoBean = new SPDataRepository();
        // A null cached bean leaves every field blank.
        QueryBankInfoBean queryBankInfoBean = spDataBankInfoBean.getData(QueryBankInfoBean.class);
        if (queryBankInfoBean != null) {
            // With a stored card, the number is shown spaced in both fields and its bank is looked
            // up in the spinner. Without one, only the personal details are filled, and the inputs
            // get the primary colour used for editing.
            if (queryBankInfoBean.getCardNo() != null && !queryBankInfoBean.getCardNo().isEmpty()) {
                setData(queryBankInfoBean);
                cardNo = BankCodeUtil.addSpeaceByCredit(queryBankInfoBean.getCardNo());
                etBankNumber.setText(cardNo);
                etBankNumberComfirn.setText(cardNo);

                etBankNumber.setTextColor(getResources().getColor(R.color.secondary_text));
                etBankNumberComfirn.setTextColor(getResources().getColor(R.color.secondary_text));
                etPhoneNum.setTextColor(getResources().getColor(R.color.secondary_text));

                tvBankDeposit.setText(queryBankInfoBean.getBankName());
                // The match is by exact bank name. If nothing matches, bankCodePosition keeps its
                // default of 0 and the spinner keeps its default selection.
                for (int i = 0; i < bankNameList.length; i++) {
                    if (queryBankInfoBean.getBankName().equals(bankNameList[i])) {
                        bankCodePosition = i;
                        spBankDeposit.setSelection(i);
                        break;
                    }
                }
            } else {
                setData(queryBankInfoBean);
                etBankNumber.setTextColor(getResources().getColor(R.color.primary_text));
                etBankNumberComfirn.setTextColor(getResources().getColor(R.color.primary_text));
                etPhoneNum.setTextColor(getResources().getColor(R.color.primary_text));
                etPhoneNum.setTextColor(getResources().getColor(R.color.primary_text));
            }
        }

    }

    /**
     * Turns the cached bank list into two arrays that share indexes: names for display and codes
     * for saving. For example, entries X with code c1 and Y with code c2 give names [X, Y], and
     * selecting position 1 sets bankCode to c2. The cached list must be non-null here because its
     * size is read directly.
     */
    private void initSpinner() {
        SPDataRepository<QueryBankListBean> spDataBankListBean = new SPDataRepository();
        List<QueryBankListBean> listBean = spDataBankListBean.getDatas(QueryBankListBean.class);
        bankNameList = new String[listBean.size()];
        final String[] bankCodeList = new String[listBean.size()];
        for (int i = 0; i < listBean.size(); i++) {
            bankNameList[i] = listBean.get(i).getName();
            bankCodeList[i] = listBean.get(i).getCode();
        }

        arrayAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_item, R.id.tv, bankNameList);
        spBankDeposit.setAdapter(arrayAdapter);

        spBankDeposit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected view can be null, so the fields are updated only when both the view
                // and the parent are present.
                TextView tv = (TextView) view;
                if (tv != null && parent != null) {
                    tv.setText((String) parent.getSelectedItem());
                    bankCode = bankCodeList[position];
                    bankCodePosition = position;
                    bankName = (String) parent.getSelectedItem();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Copies the personal details into read-only text views. The phone number goes into the
     * editable etPhoneNum field.
     */
    private void setData(QueryBankInfoBean queryBankInfoBean) {
        tvEmployeeId.setText(queryBankInfoBean.getEmpNo());
        tvName.setText(queryBankInfoBean.getEmpName());
        tvDocumentType.setText(queryBankInfoBean.getIdType());
        tvDocumentNumber.setText(queryBankInfoBean.getIdNo());
        etPhoneNum.setText(queryBankInfoBean.getMobile());
        tvBelongArea.setText(queryBankInfoBean.getCompanyName());
    }

    /**
     * After each edit, the text is reformatted with spaces by BankCodeUtil. Entries of 20 or more
     * digits show a length toast and are left unformatted. Calling setText inside afterTextChanged
     * re-enters this watcher, and the equals check ends that loop once reformatting returns the
     * same string.
     */
    private void bankCardAddSpec(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String etContent = s.toString();
                if (TextUtils.isEmpty(etContent)) return;
                if (etContent.replace(" ", "").length() >= 20) {
                    T.show(getString(R.string.bank_code_num_length));
                    return;
                }
                String newContent = BankCodeUtil.addSpeaceByCredit(etContent);
                if (!etContent.equals(newContent)) {
                    editText.setText(newContent);
                    // The cursor moves to the end only when the formatted text is at most 23
                    // characters long.
                    if (newContent.length() <= 23)
                        editText.setSelection(newContent.length());
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Both card fields must have
     * 13 to 19 digits once spaces are removed, so 12 or 20 digits fail and 13 passes. The two
     * fields must then match, and the phone number must be non-empty and pass
     * BankCodeUtil.isMobileNo.
     */
    private void requestData() {
        if (TextUtils.isEmpty(etBankNumber.getText())) {
            T.show(getString(R.string.bank_code_null));
            return;
        }
        String bankNumber = etBankNumber.getText().toString().replace(" ", "");
        if (!(bankNumber.length() > 12 && bankNumber.length() < 20)) {
            T.show(getString(R.string.bank_code_num));
            return;
        }

        if (TextUtils.isEmpty(etBankNumberComfirn.getText())) {
            T.show(getString(R.string.comfirn_bank_code_null));
            return;
        }

        String bankNumberConfirm = etBankNumberComfirn.getText().toString().replace(" ", "");
        if (!(bankNumberConfirm.length() > 12 && bankNumberConfirm.length() < 20)) {
            T.show(getString(R.string.bank_code_num));
            return;
        }

        // The comparison uses the spaced text as shown, not the stripped digits.
        if (!etBankNumber.getText().toString().equals(etBankNumberComfirn.getText().toString())) {
            T.show(getString(R.string.two_bank_code));
            return;
        }

        if (TextUtils.isEmpty(etPhoneNum.getText())) {
            T.show(getString(R.string.phone_empty));
            return;
        }

        if (!BankCodeUtil.isMobileNo(etPhoneNum.getText().toString())) {
            T.show(getString(R.string.used_mobile));
            return;
        }
        // Uses Route.TOKEN when it is set, otherwise a String cached in SPDataRepository. The
        // employee id is read from its text view, and the card number is sent without spaces.
        if (Route.TOKEN != null && !Route.TOKEN.isEmpty()) {
            getMvpPresenter().saveBankInfo(tvEmployeeId.getText().toString(), bankCode, etBankNumber.getText().toString().replace(" ", ""), etPhoneNum.getText().toString(), Route.TOKEN);
        } else {
            getMvpPresenter().saveBankInfo(tvEmployeeId.getText().toString(), bankCode, etBankNumber.getText().toString().replace(" ", ""), etPhoneNum.getText().toString(), new SPDataRepository<String>().getData(String.class));
        }
    }

    /**
     * A true flag asks the input method to show the keyboard for v; a false flag hides it using
     * v's window token. A null view or an unavailable input service does nothing.
     */
    public void hideSoftKeyboard(View v, boolean flag) {
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (flag) {
                imm.showSoftInput(v, 0);
            } else {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }
}
