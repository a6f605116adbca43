package com.dordavex.rh.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 版本更新提示：立即更新打开下载地址；非强制更新时可以暂不更新
 */
public class UpdateDialog extends Dialog {
    private final String title;
    private final String url;
    private final boolean forced;
    private final UpdateDialogListener listener;

    public UpdateDialog(Context context, String title, String url, boolean forced, UpdateDialogListener listener) {
        super(context, id(context, "Sj_MyDialog", "style"));
        this.title = title;
        this.url = url;
        this.forced = forced;
        this.listener = listener;
    }

    private static int id(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        setContentView(id(context, "sjdialog_update", "layout"));
        setCancelable(!forced);
        ((TextView) findViewById(id(context, "result_updata", "id"))).setText(title);
        findViewById(id(context, "button_updata", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUpdate(UpdateDialog.this, url);
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        View next = findViewById(id(context, "next_button_updata", "id"));
        next.setVisibility(forced ? View.GONE : View.VISIBLE);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(UpdateDialog.this);
            }
        });
    }
}
