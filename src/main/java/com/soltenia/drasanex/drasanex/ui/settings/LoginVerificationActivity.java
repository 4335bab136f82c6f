package com.soltenia.drasanex.drasanex.ui.settings;

import android.widget.RadioGroup;

import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.commons.utils.SPManagerUtil;
import com.soltenia.drasanex.drasanex.R;

/**
 * Picks how the app is unlocked at start (SP "login_verification_mode"): not at all, by the
 * pattern, or by fingerprint with the pattern as fallback. The start asks for it when set.
 */
public class LoginVerificationActivity extends BaseActivity {
    static final String MODE = "login_verification_mode";
    static final String GRAPHIC = "login_verification_graphic";
    static final String FINGERPRINT = "login_verification_fingerprint";

    @Override
    public void initView() {
        setContentView(R.layout.activity_login_verification);
        FGToolbar toolbar = findViewById(R.id.viewTitleBar);
        toolbar.setTitleText(R.string.login_verification);
        initBackButton(toolbar, false);

        RadioGroup group = findViewById(R.id.rg_mode);
        String mode = SPManagerUtil.getValue(MODE, "");
        group.check(GRAPHIC.equals(mode) ? R.id.rb_graphic : FINGERPRINT.equals(mode) ? R.id.rb_fingerprint : R.id.rb_null);
        group.setOnCheckedChangeListener((g, checkedId) -> {
            SPManagerUtil.putValue(MODE, checkedId == R.id.rb_graphic ? GRAPHIC : checkedId == R.id.rb_fingerprint ? FINGERPRINT : "");
            setResult(RESULT_OK);
            finish();
        });
    }
}
