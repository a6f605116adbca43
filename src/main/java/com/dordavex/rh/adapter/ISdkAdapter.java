package com.dordavex.rh.adapter;

import android.app.Activity;
import android.content.Context;

import com.dordavex.rh.listener.RHExitListener;
import com.dordavex.rh.listener.RHInitLisener;

import java.util.HashMap;

import org.json.JSONObject;

public interface ISdkAdapter {
    /**
     * @return false 时渠道没有退出界面，由调用方自行退出
     */
    boolean exit(Activity activity, RHExitListener exitListener);

    void init(Activity activity, String param, JSONObject jsonObject, HashMap<String, Object> extras, RHInitLisener listener);

    void onApplicationInit(Context context);

    void applicationDestroy(Context context);

    boolean startWelcomanie(Activity activity);
}
