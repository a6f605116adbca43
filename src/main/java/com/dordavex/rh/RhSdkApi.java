/*
 * Implements the ApiBase result hooks by turning each result into a ResultListener call. Errors go
 * to onError with a ResultCodeDef code, and successes go to onInit, onLogin or onPay. When an init
 * result needs an update, an UpdateDialog is first posted to the main thread, with an
 * InitUpdateListener that holds the context and the result. handleInitResult stores the rh id in
 * SignHelper and keeps the login tag that onLoginResult appends to one error message. setListener
 * must be called before any hook runs, because listener starts as null.
 */
package com.dordavex.rh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dordavex.rh.model.InitResult;
import com.dordavex.rh.model.LoginResult;
import com.dordavex.rh.model.PayResult;
import com.dordavex.rh.view.dialog.UpdateDialogListener;
import com.dordavex.rh.utils.Logger;
import com.dordavex7.pay.SjyxPaymentInfo;

class RhSdkApi extends ApiBase {
    private ResultListener listener = null;
    /**
     * Bound to the main looper, so dialogs are shown on the UI thread even though results arrive
     * on OkHttp callback threads.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private String loginTag;

    @Override
    protected void onInitResult(Context context, int errorCode, String message, InitResult initResult) {
        if (errorCode == 2 || initResult == null) {
            listener.onError(context, ResultCodeDef.INIT_ERROR, message);
            Logger.debug("initResult 失败");
            return;
        }
        if (initResult.needUpdate()) {
            String updateUrl = initResult.getUpdateUrl();
            String title = initResult.getUpdateTitle();
            // Only the string "1" forces the update; any other value, null included, shows an
            // optional dialog.
            if ("1".equals(initResult.getForceUpdate())) {
                showUpdateDialog(context, title, updateUrl, true, new InitUpdateListener(this, context, initResult));
            } else {
                showUpdateDialog(context, title, updateUrl, false, new InitUpdateListener(this, context, initResult));
            }
        } else {
            handleInitResult(context, initResult);
        }
    }

    @Override
    protected void notifyFailure(Context context, int errorCode, String message) {
        listener.onError(context, errorCode, message);
    }

    /**
     * Records the rh id in SignHelper and the login tag, then reports isResult true as 1012 and
     * false as 1011.
     */
    final void handleInitResult(Context context, InitResult initResult) {
        SignHelper.getInstance().setRhId(initResult.getRhId());
        Logger.debug("initMessage.isResult()" + initResult.isResult() + " RH_ID is " + initResult.getRhId());
        loginTag = initResult.getLoginTag();
        if(initResult.isResult()){
            listener.onInit(context, 1012, initResult);
        }else{
            listener.onInit(context, 1011, initResult);
        }
    }


    @Override
    protected void onLoginResult(Context context, int errorCode, String message, LoginResult loginResult) {
        String msg="";
        // Only the exact message "登录异常" gets loginTag appended. Before any init result has been
        // handled, loginTag is null, so the text "null" is appended.
        if("登录异常".equals(message)){
            msg = message+loginTag;
        }else{
            msg = message;
        }
        if (errorCode == 4 || loginResult == null) {
            listener.onError(context, ResultCodeDef.LOGIN_ERROR, msg);
        } else {
            // A result without an access token still goes to onLogin, but with code 4 instead of
            // 3.
            if (TextUtils.isEmpty(loginResult.getAccessToken())) {
                listener.onLogin(context, 4, loginResult);
            } else {
                listener.onLogin(context, 3, loginResult);
            }
        }


    }

    @Override
    protected void onPayResult(Context context, int errorCode, String message, SjyxPaymentInfo payInfo, PayResult result) {
        if (errorCode == 6 || result == null) {
            listener.onError(context, ResultCodeDef.PAY_ERROR, message);
        } else {
            // A missing order id gives onPay code 4, otherwise 5. PayCallback only passes a
            // non-null result with code 5 when the order id is non-empty, so results from it
            // always arrive here as 5.
            if (TextUtils.isEmpty(result.getOrderId())) {
                listener.onPay(context, 4, payInfo, result);
            } else {
                listener.onPay(context, 5, payInfo, result);
            }
        }
    }


    /**
     * Posts the work to the main thread; UpdateDialogTask builds and shows the dialog later.
     */
    void showUpdateDialog(Context context, String updateTitle, String updateUrl, boolean force, UpdateDialogListener updateDialogListener) {
        mainHandler.post(new UpdateDialogTask(this, context, updateTitle, updateUrl, force, updateDialogListener));

    }

    void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
