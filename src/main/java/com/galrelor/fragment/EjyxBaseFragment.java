/*
 * Base fragment that gives the SDK screens shared helpers. onCreate ties a Seference and a
 * UserInfo to the host activity and loads the saved account data, so subclasses must call
 * super.onCreate before touching those fields. Helpers add a fragment to the back stack, post a
 * login result to the SDK's shared handler, pass data to a given handler, show toasts and open a
 * URL in EjyxUserinfoActivity. The root view takes in every touch, so taps do not fall through to
 * views underneath.
 */
package com.galrelor.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galrelor.activity.EjyxUserinfoActivity;
import com.galrelor.common.EJYXApi;
import com.galrelor.config.AppConfig;
import com.galrelor.model.LoginMessageinfo;
import com.galrelor.utils.Seference;
import com.galrelor.utils.UserInfo;
import com.galrelor.utils.Utils;

public class EjyxBaseFragment extends Fragment implements View.OnTouchListener {
    public Seference mSeference;
    public UserInfo mUserinfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mSeference and mUserinfo stay null until this method has run.
        super.onCreate(savedInstanceState);
        //获取Seference参数
        mSeference = new Seference(getActivity());
        mUserinfo = new UserInfo();
        //读取保存账号信息
        Utils.getSeferencegame(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        Utils.checkNotNull(fragmentManager);
        Utils.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // addToBackStack(null) lets a back press pop this fragment. commit only schedules the
        // transaction, so the fragment is not attached yet when this method returns.
        transaction.add(frameId, fragment).addToBackStack(null);
        transaction.commit();

    }

    /**
     * A result of "success" sets AppConfig.isShow to true, and any other result leaves it
     * unchanged. result must not be null, because equals is called on it. The message is always
     * posted with what = 1 to EJYXApi.handler.
     */
    public void wrapaLoginInfo(String result, String msg, String userName, String uid, String time, String gametoken, String sessid) {
        if (result.equals("success")) {
            AppConfig.isShow = true;
        }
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
        EJYXApi.handler.sendMessage(message);
    }

    public void sendData(int what, Object data, Handler handler) {
        // obtainMessage takes a pooled message already aimed at this handler, so sendToTarget
        // delivers it to that handler's thread.
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = data;
        message.sendToTarget();
    }

    public void showMsg(String msg) {
        // Any exception is swallowed, so a failed toast is skipped without crashing the caller.
        try {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    //对屏幕的点击事件进行处理
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Called without super; a subclass that overrides this must call it to keep the
        // touch-eating listener.
        view.setOnTouchListener(this);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the root view, so it never reaches views beneath
        // this fragment.
        return true;
    }

    public void turnToIntent(String url) {
        // An empty or null URL, or a detached fragment, makes this a no-op.
        if (TextUtils.isEmpty(url) || getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        // SINGLE_TOP reuses the user-info activity when it is already on top instead of stacking a
        // second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("url", url);
        intent.setClass(getActivity(), EjyxUserinfoActivity.class);
        getActivity().startActivity(intent);
    }
}
