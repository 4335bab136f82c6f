package com.example.webview;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;

/**
 * Shows the web page of an app or a link: the page is the intent's data, "title" its title,
 * "hasNav" (1) whether the title bar is shown; "cache" turns the web cache on. Links open in the
 * same view; back goes back in the page history first.
 */
public class BrowserActivity extends AppCompatActivity {
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        FGToolbar toolbar = findViewById(R.id.viewTitleBar);
        String title = getIntent().getStringExtra("title");
        toolbar.setTitleText(title == null ? "" : title);
        toolbar.setBack(v -> finish());
        toolbar.setVisibility(getIntent().getIntExtra("hasNav", 1) == 1 ? View.VISIBLE : View.GONE);

        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(getIntent().getBooleanExtra("cache", true) ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient());
        Uri uri = getIntent().getData();
        if (uri != null) {
            webView.loadUrl(uri.toString());
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
