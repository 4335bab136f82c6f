/*
 * Builds the about screen: a toolbar whose back action closes it, a version label, a new-version
 * badge and two tappable rows. The view fields are looked up in initView and used by initData and
 * the click listeners, so initView must run first or those fields stay null. The badge reads a
 * stored flag once, the update row hands off to UpdateCheckerUtils, and the policy row opens
 * BrowserActivity on a language-specific address.
 */
package com.soltenia.drasanex.drasanex.ui.settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.webview.BrowserActivity;
import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.global.Route;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.commons.utils.AppHostUtil;
import com.soltenia.drasanex.commons.utils.LanguageUtil;
import com.soltenia.drasanex.commons.utils.SPHelper;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.v5.common.UpdateCheckerUtils;

/**
 * 关于飞鸽
 */

public class AboutFGActivity extends BaseActivity {

    TextView tv_inspect_version;
    TextView tv_version;
    TextView tv_new;
    TextView tv_policy;
    private FGToolbar toolbar;

    @Override
    public void initView() {

        setContentView(R.layout.activity_about_fg);

        tv_inspect_version = (TextView) findViewById(R.id.tv_inspect_version);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_new = (TextView) findViewById(R.id.tv_new);
        tv_policy = (TextView) findViewById(R.id.tv_policy);
        //toolbar
        toolbar = (FGToolbar) findViewById(R.id.viewTitleBar);
        setSupportActionBar(toolbar);
        toolbar.setTitleText(getString(R.string.about_valvavio));
        initBackButton(toolbar, false);
        toolbar.setBack(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                finish();
            }
        });
        // Runs while the views are being bound, so the badge shows the stored flag as of this
        // screen's creation and is not refreshed if the flag changes later.
        checkVersion();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The label is the string resource followed by getVersionName(); when that returns null,
        // concatenation appends the text null.
        tv_version.setText(getString(R.string.valvavio) + getVersionName());
        setListener();
    }

    private void setListener() {
        tv_inspect_version.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                new UpdateCheckerUtils(AboutFGActivity.this).checkForUpdates(true);
            }
        });

        tv_policy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutFGActivity.this, BrowserActivity.class);
                Uri uri;
                if (LanguageUtil.isChinese()) {
                    // The path comes from one of two route constants appended to the same API
                    // host, picked by LanguageUtil.isChinese().
                    uri = Uri.parse(AppHostUtil.getHttpConnectHostApi() + Route.URL_FG_POLICY_CN);
                } else {
                    uri = Uri.parse(AppHostUtil.getHttpConnectHostApi() + Route.URL_FG_POLICY_EN);
                }
                // The Uri is set as intent data, and four extras follow: a title from the privacy
                // policy string, cache 1, and float and hasNav both false.
                intent.setData(uri);
                intent.putExtra("title", ContextHelper.getString(R.string.privacy_policy));
                intent.putExtra("cache", 1);
                intent.putExtra("float", false);
                intent.putExtra("hasNav", false);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取当前APP版本号
     */
    private String getVersionName() {
        PackageManager packageManager = getPackageManager();
        try {
            // 参数二：获取版本号的flag
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // Joins the name and the code with an underscore, e.g. name 2.1.0 and code 15 give
            // 2.1.0_15.
            return packageInfo.versionName + "_" + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 检查版本更新
     */
    private void checkVersion() {
        // 检查是否有版本更新
        boolean hasNewVersion = SPHelper.getBoolean("has_new_version", false);
        // A missing flag defaults to false; GONE rather than INVISIBLE means the hidden badge
        // takes no layout space.
        tv_new.setVisibility(hasNewVersion ? View.VISIBLE : View.GONE);

    }


}
