package com.weldafen.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.weldafen.activity.SytxUserinfoActivity;
import com.weldafen.common.SYTXApi;
import com.weldafen.model.LoginMessageinfo;
import com.weldafen.utils.CacheStore;
import com.weldafen.utils.Seference;

/** The account screens: shared account stores, messages, and the login result to the caller. */
public class SytxBaseFragment extends Fragment implements View.OnTouchListener {
    public Seference mSeference;
    public CacheStore mUserinfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSeference = new Seference(getActivity());
        mUserinfo = new CacheStore();
    }

    public void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        fragmentManager.beginTransaction().add(frameId, fragment).addToBackStack(null).commit();
    }

    /** Hands the login to the caller's ApiListenerInfo (SYTXApi.handler, what 1). */
    public void wrapaLoginInfo(String result, String msg, String userName, String uid, String time, String gametoken, String sessid) {
        LoginMessageinfo loginMessage = new LoginMessageinfo();
        loginMessage.setMsg(msg);
        loginMessage.setResult(result);
        loginMessage.setTime(time);
        loginMessage.setGametoken(gametoken);
        loginMessage.setUid(uid);
        loginMessage.setSessid(sessid);
        Message message = new Message();
        message.obj = loginMessage;
        message.what = 1;
        SYTXApi.handler.sendMessage(message);
    }

    public void sendData(int what, Object data, Handler handler) {
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = data;
        message.sendToTarget();
    }

    public void showMsg(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** A screen above another one takes every touch, so none reaches the screen below. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /** Opens the page the server named, if any. */
    public void handleTag(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("url", url);
        intent.setClass(getActivity(), SytxUserinfoActivity.class);
        getActivity().startActivity(intent);
    }
}
