/*
 * Lets the user pick the app language from six radio buttons and stores the choice as an integer
 * language_id from 0 to 5 through SPSaveHelper. When the screen opens, initView reads the stored
 * id, checks the matching button and picks the label order. On save, the id is written and the
 * locale from LanguageUtil.getSetLocale is applied to the application resources. Every tracked
 * activity is then closed and the task is rebuilt, starting at LoginActivity when the screen was
 * opened with the extra from="login", or otherwise at MainActivity.
 */
package com.soltenia.drasanex.drasanex.ui.settings;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.helper.AppManager;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.utils.LanguageUtil;
import com.soltenia.drasanex.commons.utils.encrypt.SPSaveHelper;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.MainActivity;
import com.soltenia.drasanex.drasanex.ui.login1.LoginActivity;

import java.util.Locale;

/**
 * @Description 切换语言页面
 */
public class SwitchLanguageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * llBack leaves without changing anything; rlSave commits whichever button is checked.
     */
    private RelativeLayout llBack, rlSave;
    private RadioGroup rg_language;
    private RadioButton buttonAuto, buttonCN, buttonVi, buttonKo, buttonJp, buttonEn;

    /**
     * Optional launch extra, compared without regard to case against "login" to choose which
     * screen the app restarts into.
     */
    private String from;

    @Override
    public void initView() {
        setContentView(R.layout.layout_switch_language);
        llBack = findViewById(R.id.llBack);
        rlSave = findViewById(R.id.rlSave);

        rg_language = findViewById(R.id.rg_language);
        buttonAuto = rg_language.findViewById(R.id.rb_Auto);
        buttonCN = rg_language.findViewById(R.id.rb_Chinese);
        buttonVi = rg_language.findViewById(R.id.rb_Vietnamese);
        buttonKo = rg_language.findViewById(R.id.rb_Korean);
        buttonJp = rg_language.findViewById(R.id.rb_Japanese);
        buttonEn = rg_language.findViewById(R.id.rb_en);

        // Defaults to 0, the automatic option, when nothing has been stored; the same id drives
        // both the checked button and the label order below.
        int id = SPSaveHelper.getIntValue("language_id", 0);
        setChecked(id);

        llBack.setOnClickListener(this);
        rlSave.setOnClickListener(this);
        initLanguage(id);
        from = getIntent().getStringExtra("from");
    }

    /**
     * Labels each button in two languages: for ids 0, 1 and any unknown id the Chinese name comes
     * first (e.g. "韩语/한국어"), while for ids 2 to 5 the native name comes first (e.g. id 3 gives
     * "한국어/韩语"); the automatic and Chinese labels are the same in every case.
     */
    private void initLanguage(int id) {
        switch (id) {
            case 0:
                buttonAuto.setText("默认");
                buttonCN.setText("中文");
                buttonVi.setText("越南语/Tiếng việt");
                buttonKo.setText("韩语/한국어");
                buttonJp.setText("日语/日本語");
                buttonEn.setText("英语/English");
                break;
            case 1:
                buttonAuto.setText("默认");
                buttonCN.setText("中文");
                buttonVi.setText("越南语/Tiếng việt");
                buttonKo.setText("韩语/한국어");
                buttonJp.setText("日语/日本語");
                buttonEn.setText("英语/English");
                break;
            case 2:
                buttonAuto.setText("默认");
                buttonCN.setText("中文");
                buttonVi.setText("Tiếng việt/越南语");
                buttonKo.setText("한국어/韩语");
                buttonJp.setText("日本語/日语");
                buttonEn.setText("English/英语");
                break;
            case 3:
                buttonAuto.setText("默认");
                buttonCN.setText("中文");
                buttonVi.setText("Tiếng việt/越南语");
                buttonKo.setText("한국어/韩语");
                buttonJp.setText("日本語/日语");
                buttonEn.setText("English/英语");
                break;
            case 4:
                buttonAuto.setText("默认");
                buttonCN.setText("中文");
                buttonVi.setText("Tiếng việt/越南语");
                buttonKo.setText("한국어/韩语");
                buttonJp.setText("日本語/日语");
                buttonEn.setText("English/英语");
                break;
            case 5:
                buttonAuto.setText("默认");
                buttonCN.setText("中文");
                buttonVi.setText("Tiếng việt/越南语");
                buttonKo.setText("한국어/韩语");
                buttonJp.setText("日本語/日语");
                buttonEn.setText("English/英语");
                break;
            default:
                buttonAuto.setText("默认");
                buttonCN.setText("中文");
                buttonVi.setText("越南语/Tiếng việt");
                buttonKo.setText("韩语/한국어");
                buttonJp.setText("日语/日本語");
                buttonEn.setText("英语/English");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.rlSave:
                // The button-to-id mapping here must match setChecked exactly, or the page would
                // reopen with a different button checked than the one saved.
                if (buttonAuto.isChecked()) {
                    SPSaveHelper.setValue("language_id", 0);
                } else if (buttonCN.isChecked()) {
                    SPSaveHelper.setValue("language_id", 1);
                } else if (buttonVi.isChecked()) {
                    SPSaveHelper.setValue("language_id", 2);
                } else if (buttonKo.isChecked()) {
                    SPSaveHelper.setValue("language_id", 3);
                } else if (buttonJp.isChecked()) {
                    SPSaveHelper.setValue("language_id", 4);
                }else if(buttonEn.isChecked()){
                    SPSaveHelper.setValue("language_id",5);
                }
                // The locale is applied to the application resources before any activity is
                // restarted.
                saveLanguage();
                if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("login")) {
                    // finishAllActivity closes the screens AppManager tracks, and NEW_TASK |
                    // CLEAR_TASK also clears the task, so the relaunched screen is the only one
                    // left and Back cannot return to pages drawn in the old language.
                    AppManager.getAppManager().finishAllActivity();
                    Intent intent = new Intent(SwitchLanguageActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    AppManager.getAppManager().finishAllActivity();
                    Intent intent = new Intent(SwitchLanguageActivity.this, MainActivity.class);
                    intent.putExtra("current_event", 20);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Checks the button for a stored id; since all the buttons sit in one RadioGroup, checking one
     * unchecks the rest, and any id outside 0 to 5, e.g. 9, falls back to the automatic button.
     */
    public void setChecked(int id) {
        switch (id) {
            case 0:
                buttonAuto.setChecked(true);
                break;
            case 1:
                buttonCN.setChecked(true);
                break;
            case 2:
                buttonVi.setChecked(true);
                break;
            case 3:
                buttonKo.setChecked(true);
                break;
            case 4:
                buttonJp.setChecked(true);
                break;
            case 5:
                buttonEn.setChecked(true);
                break;
            default:
                //默认为自动选择
                buttonAuto.setChecked(true);
        }
    }




    /**
     * Sets the locale from LanguageUtil.getSetLocale on the application Resources' Configuration
     * and writes it back with updateConfiguration, keeping the current display metrics, so the
     * change reaches application-wide resources and not just this activity.
     */
    private void saveLanguage() {
        Resources res = ContextHelper.getApplication().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        Locale locale = LanguageUtil.getSetLocale();
        conf.setLocale(locale);
        res.updateConfiguration(conf, dm);
    }

    /**
     * On N and above this builds a LocaleList holding only the chosen locale, makes it the process
     * default, puts it on the configuration and passes that configuration to
     * createConfigurationContext; below N it makes the same updateConfiguration call as
     * saveLanguage.
     */
    private void saveLang() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources resources = ContextHelper.getApplication().getResources();
            Configuration configuration = resources.getConfiguration();
            Locale locale = LanguageUtil.getSetLocale();
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            createConfigurationContext(configuration);
        } else {
            Resources resources = ContextHelper.getApplication().getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            android.content.res.Configuration conf = resources.getConfiguration();
            Locale locale = LanguageUtil.getSetLocale();
            conf.setLocale(locale);
            resources.updateConfiguration(conf, dm);
        }
    }

}
