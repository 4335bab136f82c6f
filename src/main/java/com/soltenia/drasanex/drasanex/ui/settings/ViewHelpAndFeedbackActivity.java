package com.soltenia.drasanex.drasanex.ui.settings;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltenia.drasanex.commons.base.BaseActivity;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;

/**
 * The help and feedback page of the app server (intent data), with the title of the extra "title".
 */
public class ViewHelpAndFeedbackActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_view_help);
        FGToolbar toolbar = findViewById(R.id.viewTitleBar);
        toolbar.setTitleText(getIntent().getStringExtra("title"));
        initBackButton(toolbar, false);
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getDataString());
    }
}
