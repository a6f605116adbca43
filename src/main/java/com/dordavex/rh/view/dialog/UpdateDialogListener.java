package com.dordavex.rh.view.dialog;

public interface UpdateDialogListener {
    void onCancel(UpdateDialog dialog);

    void onUpdate(UpdateDialog dialog, String url);
}
