/*
 * Sets up the general settings screen with a titled toolbar and a back button; tapping the
 * language row, the only entry wired here, opens SwitchLanguageActivity.
 */
package com.soltenia.drasanex.drasanex.ui.settings;

import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;

/**
 * General settings: the app's language (SwitchLanguageActivity).
 */
public class GeneralSetActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_general_set);
        FGToolbar toolbar = findViewById(R.id.viewTitleBar);
        toolbar.setTitleText(R.string.general_setting);
        initBackButton(toolbar, false);
        findViewById(R.id.tv_language).setOnClickListener(v -> toActivity(SwitchLanguageActivity.class));
    }
}
