/*
 * Reads the stored text size level into the radio group and writes the new level back the moment
 * another button is checked; there is no separate save step.
 */
package com.soltenia.drasanex.drasanex.ui.settings;

import android.widget.RadioGroup;

import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.commons.utils.SPHelper;
import com.soltenia.drasanex.drasanex.R;

/**
 * Chat settings: the text size level (SP "font_size": 1 small, 2 middle, 3 large) that the
 * settings, message and file lists apply.
 */
public class ChatGlobalSettingActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_chat_global_setting);
        FGToolbar toolbar = findViewById(R.id.viewTitleBar);
        toolbar.setTitleText(R.string.chat_setting);
        initBackButton(toolbar, false);

        RadioGroup group = findViewById(R.id.rg_font_size);
        int level = SPHelper.getInt("font_size", 1);
        // A stored value of 3 or more shows large and 2 shows middle. Anything else, including the
        // default 1, 0 or a negative number, shows small.
        group.check(level >= 3 ? R.id.rb_font_large : level == 2 ? R.id.rb_font_middle : R.id.rb_font_small);
        group.setOnCheckedChangeListener((g, checkedId) ->
                SPHelper.saveValue("font_size", checkedId == R.id.rb_font_large ? 3 : checkedId == R.id.rb_font_middle ? 2 : 1));
    }
}
