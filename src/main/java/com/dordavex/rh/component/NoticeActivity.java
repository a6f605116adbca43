package com.dordavex.rh.component;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 公告页：显示公告标题，网页中打开公告地址
 */
public class NoticeActivity extends Activity {

    private int id(String name, String type) {
        return getResources().getIdentifier(name, type, getPackageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(id("blend_notice_main", "layout"));
        ((TextView) findViewById(id("sj_title", "id"))).setText(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(id("webview", "id"));
        webView.setWebViewClient(new NoticeWebViewClient(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
        findViewById(id("close", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
