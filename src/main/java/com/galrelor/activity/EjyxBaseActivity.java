package com.galrelor.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.galrelor.common.EJYXApi;
import com.galrelor.config.AppConfig;
import com.galrelor.model.LoginMessageinfo;
import com.galrelor.utils.Utils;

/**  
 * ClassName: EjyxBaseActivity ( Fragment与Activity进行交互)
 */

public class EjyxBaseActivity extends Activity
{
	public int appId;
	public String appKey="";
	public String serverId="";
	public String verId="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 无标题栏、全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Utils.getSeferencegame(this);
	}

	private void initData()
	{

	}

	/**
	 * FUNC: 发送数据
	 */
	public void sendData(int state, Object ob, Handler handler)
	{
		Message message = handler.obtainMessage();
		message.what = state;
		message.obj = ob;
		message.sendToTarget();
	}

	public void callBack(String result, String msg, String uid,
			String sessId, String timestamp, String token, String sign)
	{
	}

	/**
	 * FUNC: toast
	 */
	public void showMsg(String msg)
	{
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * fun: wrap login info
	 */
	 public void wrapaLoginInfo(String result, String msg, String uid,
				String sessionId, String ts, String token, String sign) {
			 if(result.equals("success")){
				 AppConfig.isShow = true;
			 }
			LoginMessageinfo info = new LoginMessageinfo();
			info.setMsg(msg);
			info.setResult(result);
			info.setTime(ts);
			info.setGametoken(token);
			info.setUid(uid);
			info.setSessid(sessionId);
			Message message = new Message();		
			message.obj = info;
			message.what = 1;
			EJYXApi.handler.sendMessage(message);
		 }

	 public void showLoginFinish(String result, int type, int thirdtype, int newAccount)
		{
			
			
		}
	/**
	 * fun: page change
	 */
	 public void changePage(Activity activity ,Class<?> cls)
	 {
		 Intent intent = new Intent(activity, cls);
		 Bundle bundle = new Bundle();
		 intent.putExtras(bundle);
		 activity.startActivity(intent);
	 }
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}
	
	// 输入为空时提示并返回 true
	public boolean verfy(EditText mAccountEdit, EditText mPwdEdit)
	{
		if(mAccountEdit!=null&&mPwdEdit!=null)
		{
			if (mAccountEdit.getText()==null||"".equals(mAccountEdit.getText().toString())) {
				showMsg("请输入账号!");
				return true;
		  }
			if(mPwdEdit.getText()==null||"".equals(mPwdEdit.getText().toString()))
			{
				showMsg("请输入密码!");
				return true;
			}
			
		}
		if(mAccountEdit==null){
			if(mPwdEdit.getText() ==null||"".equals(mPwdEdit.getText().toString()))
			{
				showMsg("请输入密码!");
				return true;
			}
			
		}
		if(mPwdEdit==null){
			if(mAccountEdit.getText()==null||"".equals(mAccountEdit.getText().toString()))
			{
				showMsg("请输入账号!");
				return true;
			}
			
		}
		return false;
	}
	
	public void addFragmentToActivity (FragmentManager fragmentManager,
		        Fragment fragment, int frameId) {
		        Utils.checkNotNull(fragmentManager);
		        Utils.checkNotNull(fragment);
		        FragmentTransaction transaction = fragmentManager.beginTransaction();
		        transaction.add(frameId, fragment);
		        transaction.commit();
		    }

}
