/*
 * Dispatches init-flow result codes to the shared InitManager on this handler's thread. Failure
 * codes show msg.obj as a toast and report "fail" to the listener. Code 32 unpacks the UpdateApp
 * fields into contrastUpdate, and 38 hands the InitMsg to setInit. Codes 34 to 36 trigger
 * handleInit, updateVersion and toCache. Codes 37 and 103 chain through manager.handler, and
 * unknown codes are ignored.
 */
package com.weldafen.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.weldafen.config2.AppConfig2;
import com.weldafen.model.InitMsg;
import com.weldafen.model.UpdateApp;
import com.weldafen.utils.SessionUtils;

class InitMessageHandler extends Handler {
    /**
     * Every case reads context, listener or handler from this manager, so those must be set before
     * messages arrive.
     */
    final InitManager manager;

    InitMessageHandler(InitManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes 2 and 20 both expect msg.obj to be a String, and both report the failure to the
        // listener.
        switch (msg.what) {
            case 2:
                Toast.makeText(manager.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                manager.listener.fail("fail");
                return;
            case 20:
                Toast.makeText(manager.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                manager.listener.fail("fail");
                return;
            case 32:
                UpdateApp update = (UpdateApp) msg.obj;
                manager.contrastUpdate(update.getNewversion(), update.getUpdatetype(), update.getVersionurl(), update.getUpdatecontent());
                return;
            case 34:
                manager.handleInit();
                return;
            case 35:
                manager.updateVersion();
                return;
            case 36:
                manager.toCache();
                return;
            case 37:
                // When a cached apk exists, the flow runs 37, then 103, then 35, so the session is
                // cleared before updateVersion. Otherwise init is reported as failed.
                if (AppConfig2.isApkCacheExit) {
                    manager.handler.sendEmptyMessage(103);
                    return;
                } else {
                    manager.listener.fail("fail");
                    return;
                }
            case 38:
                InitMsg result = (InitMsg) msg.obj;
                manager.setInit(result);
                return;
            // Clears the stored session and then posts 35, so updateVersion runs after the session
            // is cleared.
            case 103:
                SessionUtils.clear(manager.context);
                manager.handler.sendEmptyMessage(35);
                return;
            default: return;
        }
    }
}
