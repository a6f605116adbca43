/*
 * Handles the two buttons of the update dialog. Cancelling dismisses the dialog and resumes init
 * handling with the stored InitResult. Choosing update dismisses it and saves the chosen URL
 * instead.
 */
package com.dordavex.rh;

import android.content.Context;
import android.widget.Toast;

import com.dordavex.rh.model.InitResult;
import com.dordavex.rh.utils.SpUtils;
import com.dordavex.rh.view.dialog.UpdateDialog;
import com.dordavex.rh.view.dialog.UpdateDialogListener;

class InitUpdateListener implements UpdateDialogListener {

    final RhSdkApi api;
    final Context context;
    final InitResult initResult;

    InitUpdateListener(RhSdkApi rhSdkApi, Context context, InitResult initResult) {
        this.api = rhSdkApi;
        this.context = context;
        this.initResult = initResult;
    }

    @Override
    public void onCancel(UpdateDialog dialog) {
        Toast.makeText(context, "不去更新", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        // Only this cancel path hands the init result back to the API, so onUpdate does not
        // continue the init flow from here.
        api.handleInitResult(context, initResult);
    }

    @Override
    public void onUpdate(UpdateDialog dialog, String url) {
        Toast.makeText(context, "尝试去更新", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        SpUtils.saveUpdateUrl(context, url);
    }
}
