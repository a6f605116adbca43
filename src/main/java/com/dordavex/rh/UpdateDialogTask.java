/*
 * Builds and shows an UpdateDialog with the title, url, force flag and listener it was given.
 * RhSdkApi.showUpdateDialog posts it to the main thread.
 */
package com.dordavex.rh;

import android.content.Context;

import com.dordavex.rh.view.dialog.UpdateDialog;
import com.dordavex.rh.view.dialog.UpdateDialogListener;

class UpdateDialogTask implements Runnable {
    UpdateDialogTask(RhSdkApi rhSdkApi, Context context, String updateTitle, String updateUrl, boolean force, UpdateDialogListener updateDialogListener) {
        this.api = rhSdkApi;
        this.context = context;
        this.title = updateTitle;
        this.url = updateUrl;
        this.forced = force;
        this.listener = updateDialogListener;
    }

    final RhSdkApi api;
    final Context context;
    final String title;
    final String url;
    final boolean forced;
    final UpdateDialogListener listener;

    @Override
    public void run() {
        final UpdateDialog updateDialog =
                new UpdateDialog(context, title, url, forced, listener);
        // The dialog needs a context that can host a window, such as an Activity.
        updateDialog.show();
    }
}
