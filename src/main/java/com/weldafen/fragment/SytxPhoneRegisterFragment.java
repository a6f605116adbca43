/*
 * Drives a phone-number sign-up screen: the user asks for an SMS code, types it in and registers.
 * Button clicks call getCode or getRegister, whose SySDK listeners forward each result to the
 * handler with a message code. The handler then shows the text, stores the code, or saves the user
 * and closes the activity. A background thread posts countdown ticks to the same handler, and the
 * shared flag field both starts and stops that thread's loop.
 */
package com.weldafen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weldafen.activity.SytxUserinfoActivity;
import com.weldafen.common.SYTXApi;
import com.weldafen.config.AppConfig;
import com.weldafen.http.ApiAsyncTask;
import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.CodeMsg;
import com.weldafen.model.LoginMessage;
import com.weldafen.sdk.SySDK;
import com.weldafen.utils.AppInfoUtils;

/**
 * 手机号注册
 */
public class SytxPhoneRegisterFragment extends SytxBaseFragment implements
		View.OnClickListener {

	private ApiAsyncTask mCodeTask;
	private ApiAsyncTask mRegisterTask;
	private ImageView mIvback;
	private EditText mEtphone;
	private EditText mEtcode;
	private Button mBtcode;
	private Button mBtrercode;
	/**
	 * code is filled from a successful SMS reply in handler case 3, while codeet is the text the
	 * user typed into the code field.
	 */
	private String code;
	private String codeet;
	private LinearLayout mLtermsofservice;
	/**
	 * 用户注册手机号码
	 */
	private String phone;
	/**
	 * Keeps the countdown thread looping; it is cleared by the back button, by onDestroy, and when
	 * the countdown reaches 60.
	 */
	private volatile boolean flag = true;
	/** The countdown thread started last; an older one stops at its next check. */
	private volatile Thread countdownThread;
	/**
	 * 验证码倒计时
	 */
	private int countdown = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout and every view id are looked up by name through AppConfig.resourceId rather
		// than through generated R constants.
		View view = inflater.inflate(AppConfig.resourceId(getActivity(),
				"syphoneregister", "layout"), container, false);
		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run here rather than in onCreateView, because getView() only returns the
		// inflated layout after onCreateView has returned it.
		initView();
	}

	private void initView() {
		mIvback = (ImageView) getView().findViewById(
				AppConfig
						.resourceId(getActivity(), "sy_ivback", "id"));
		mIvback.setOnClickListener(this);
		mEtphone = (EditText) getView().findViewById(
				AppConfig.resourceId(getActivity(),
								"sy_edit_phone", "id"));
		mEtcode = (EditText) getView().findViewById(
				AppConfig.resourceId(getActivity(),
								"sy_edit_code", "id"));
		mBtcode = (Button) getView().findViewById(
				AppConfig.resourceId(getActivity(),
								"sy_btcode", "id"));
		mBtcode.setOnClickListener(this);
		mBtrercode = (Button) getView().findViewById(
				AppConfig.resourceId(getActivity(),
								"sy_phoneregister", "id"));
		mBtrercode.setOnClickListener(this);
		mLtermsofservice = (LinearLayout) getView().findViewById(
				AppConfig.resourceId(getActivity(),
								"termsofservice", "id"));
		mLtermsofservice.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Each branch compares the clicked id with an id looked up by name, so the same string
		// names must exist in the layout.
		if (v.getId() == AppConfig
				.resourceId(getActivity(), "sy_ivback", "id")) {
			// 返回
			flag = false;
			getActivity().onBackPressed();
		} else if (v.getId() == AppConfig
				.resourceId(getActivity(), "sy_btcode", "id")) {
			// 验证码
			phone = mEtphone.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				showMsg("请输入手机号");
			} else {
				// The button is disabled right after the request is sent, so no second code
				// request or second countdown thread can start until the countdown ends.
				getCode(phone);
				flag = true;
				mBtcode.setClickable(false);
				mBtcode.setText("发送60秒");
				// The thread never touches views; it only posts message 19 about every 900 ms, and
				// the handler does all UI work on the main thread.
				countdownThread = new Thread(new Runnable() {

					@Override
					public void run() {
						while (flag && countdownThread == Thread.currentThread()) {
							handler.sendEmptyMessage(19);
							try {
								Thread.sleep(900);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}

					}
				});
				countdownThread.start();

			}
		} else if (v.getId() == AppConfig.resourceId(getActivity(),
				"sy_phoneregister", "id")) {
			// 注册
			phone = mEtphone.getText().toString().trim();

			codeet = mEtcode.getText().toString().trim();

			// Only the code field is checked; the trimmed phone goes to getRegister as the
			// username, with empty password and visitor values.
			if (TextUtils.isEmpty(codeet)) {
				showMsg("请输入验证码");
			} else {
				// 进行注册
				getRegister(phone, "", codeet, "");
			}
		} else if (v.getId() == AppConfig.resourceId(getActivity(),
				"termsofservice", "id")) {
			// 服务条款
			Intent intent = new Intent();
			// NEW_TASK and SINGLE_TOP are added before SytxUserinfoActivity is opened with the
			// terms URL in the "url" extra.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("url", AppConfig.TERMSOFSERVICEURL);
			intent.setClass(getActivity(), SytxUserinfoActivity.class);
			startActivity(intent);
		}

	}

	/**
	 * Message codes: 3 is a successful SMS reply, 4 is a successful registration, 19 is a
	 * countdown tick and 20 is error text to show.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 3:
				CodeMsg result = (CodeMsg) msg.obj;
				code = result.getCode();
				showMsg(result.getMsg());
				break;
			case 4:
				// 进行登陆
				LoginMessage obj = (LoginMessage) msg.obj;
				SYTXApi.saveUserToSd(getActivity());
				showMsg("登录成功");
				if (getActivity() != null) {
					getActivity().finish();
				}
				break;
			case 19:
				// With countdown starting at 0, ticks 0 to 59 show 60 down to 1 seconds, and the
				// tick seen at countdown 60 re-enables the button and clears flag.
				if (60 - countdown == 0) {
					mBtcode.setClickable(true);
					flag = false;
					mBtcode.setText("获取验证码");
					countdown = 0;
				} else {
					mBtcode.setText("发送" + (60 - countdown) + "秒");
					countdown++;
				}

				break;
			case 20:
				String resultmsg = (String) msg.obj;
				showMsg(resultmsg);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 获取验证码
	 * 
	 * @param mobile
	 */
	public void getCode(String mobile) {

		// The listener sends a successful CodeMsg as message 3 and sends a failure text, a null
		// reply or a network error as message 20.
		mCodeTask = SySDK.get().startRequestSMS(getActivity(), AppConfig.appId,
				AppConfig.appKey, AppInfoUtils.getChannel(getActivity()), mobile, "1",
				new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							CodeMsg result = (CodeMsg) obj;
							if (result.getResult()) {
								sendData(3, obj, handler);
							} else {
								sendData(20, result.getMsg(), handler);
							}
						} else {
							sendData(20, "网络连接失败，请检查您的网络连接!", handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(20, "网络连接失败，请检查您的网络连接!", handler);
					}
				});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing flag here ends the countdown thread's loop after its current sleep.
		flag = false;
	}

	public void getRegister(final String username, final String password,
			final String verifycode, final String visitor) {
		mRegisterTask = SySDK.get().startRegister(getActivity(),
				AppConfig.appId, AppConfig.appKey,
				AppInfoUtils.getChannel(getActivity()), username, password, verifycode,
				visitor, new ApiRequestListener() {

					@Override
					public void onSuccess(Object obj) {
						// 注册成功之后，保存gametoken到缓存…
						if (obj != null) {
							LoginMessage result = (LoginMessage) obj;
							if (result.getResult()) {
								// The session values go into static AppConfig fields so that other
								// SDK code can read them after this screen closes.
								AppConfig.gametoken = result.getGametoken();
								AppConfig.time = result.getTime();
								AppConfig.uid = result.getUid();
								AppConfig.userName = username;
								AppConfig.USERURL = result.getUserurl();
								AppConfig.ORDERURL = result.getOrderurl();
								AppConfig.LIBAOURL = result.getLibaourl();
								AppConfig.SERVICEURL = result.getServiceurl();
								AppConfig.TUIJIANURL = result.getTuijianurl();
								// 保存用户登陆信息
								wrapaLoginInfo("success", result.getMsg(),
										username, result.getUid(),
										result.getTime(), result.getGametoken(),
										AppConfig.Sessid);
								// 保存账号密码
								mSeference.saveAccount(username, codeet, result.getUid());
								AppConfig.saveMap(username, codeet,result.getUid());
								// Message 4 is sent only after the account has been saved, so the
								// handler's saveUserToSd and finish run last, on the main thread.
								sendData(4, obj, handler);
							} else {
								sendData(20, result.getMsg(), handler);
							}
						} else {
							sendData(20, "网络连接失败，请检查您的网络连接!", handler);
						}

					}

					@Override
					public void onError(int statusCode) {
						// Unlike the other failure paths, the HTTP status code is added to the end
						// of the shown text.
						sendData(20, "网络连接失败，请检查您的网络连接!" + statusCode, handler);
					}
				});

	}

	static Handler getHandler(SytxPhoneRegisterFragment f) {
		return f.handler;
	}

	static String getPassword(SytxPhoneRegisterFragment f) {
		return f.codeet;
	}

	static boolean isCountingDown(SytxPhoneRegisterFragment f) {
		return f.flag;
	}

	static void setCountingDown(SytxPhoneRegisterFragment f, boolean countingDown) {
		f.flag = countingDown;
	}

	static int getElapsedSeconds(SytxPhoneRegisterFragment f) {
		return f.countdown;
	}

	static void setElapsedSeconds(SytxPhoneRegisterFragment f, int seconds) {
		f.countdown = seconds;
	}

	static Button getVerifyButton(SytxPhoneRegisterFragment f) {
		return f.mBtcode;
	}

	static void setCode(SytxPhoneRegisterFragment f, String code) {
		f.code = code;
	}
}
