/*
 * Routes the host's channel calls into the SYTXApi SDK, with this one object serving every adapter
 * role by returning itself from each getter. State moves through its fields: init reads _appid and
 * _appKey from XmlHelper, and login and pay send those values, so init must run first. A
 * successful login stores sessid, which getLoginMap later adds to the host's map. Activity
 * callbacks mostly forward to the matching SYTXApi call, and onCreate also registers the SDK user
 * listener that turns an SDK logout into logoutSuccess.
 */
package com.dordavex.rh.channel.newrh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dordavex.rh.adapter.IActivityAdapter;
import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.adapter.IApplicationAdapter;
import com.dordavex.rh.adapter.IHelperAdapter;
import com.dordavex.rh.adapter.IPayAdapter;
import com.dordavex.rh.adapter.ISdkAdapter;
import com.dordavex.rh.adapter.IUserAdapter;
import com.dordavex.rh.channel.util.XmlHelper;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.listener.RHExitListener;
import com.dordavex.rh.listener.RHInitLisener;
import com.dordavex.rh.listener.RHLoginListener;
import com.dordavex.rh.listener.RHLogoutLisenter;
import com.dordavex.rh.listener.RHPayLisenter;
import com.dordavex7.pay.SjyxPaymentInfo;
import com.weldafen.common.ApiListenerInfo;
import com.weldafen.common.ExitListener;
import com.weldafen.common.InitListener;
import com.weldafen.common.SYTXApi;
import com.weldafen.common.UserApiListenerInfo;
import com.weldafen.model.LoginMessageinfo;
import com.weldafen.model.PaymentInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class IAdapterImpl implements IAdapter, ISdkAdapter, IActivityAdapter,
		IHelperAdapter, IUserAdapter, IPayAdapter {

	/**
	 * Created lazily by getIApplicationAdapter and returned on every later call.
	 */
	SytxApplication application;
	GameRoleInfo info = null;
	RHLogoutLisenter rhLogoutLisenter = null;
	/**
	 * Null until a login succeeds; set in the login callback and read by getLoginMap.
	 */
	String sessid;
	/**
	 * appid and appKey keep their defaults, 0 and null, until init reads them from the XML config.
	 */
	int appid;
	String appKey;
	@Override
	public String[] getRHID() {
		String[] rhid = new String[1];
		rhid[0] = "735";
		return rhid;
	}

	/**
	 * This getter and the four after it return this object, so all of those adapter roles share
	 * the fields above.
	 */
	@Override
	public IHelperAdapter getIHelperAdapter() {

		return this;
	}

	@Override
	public IActivityAdapter getIActivityAdapter() {

		return this;
	}

	@Override
	public ISdkAdapter getISdkAdapter() {

		return this;
	}

	@Override
	public IUserAdapter getIUserAdapter() {

		return this;
	}

	@Override
	public IPayAdapter getIPayAdapter() {

		return this;
	}

	@Override
	public IApplicationAdapter getIApplicationAdapter() {

		if(application==null){
			application = new SytxApplication();
		}
		return application;
	}

	@Override
	public HashMap<String, Object> getPayMap(HashMap<String, Object> maps) {

		return maps;
	}

	@Override
	public HashMap<String, Object> getInitMap(HashMap<String, Object> maps) {

		return maps;
	}

	@Override
	public HashMap<String, Object> getLoginMap(HashMap<String, Object> maps) {
		
		// Puts the session id from the last successful login under "sessid", replacing any value
		// the caller set there; before any login the value put is null. The caller's own map is
		// changed and returned.
		maps.put("sessid", sessid);
		return maps;
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i("blend", "onNewIntent");
		SYTXApi.onNewIntent(intent);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		Log.i("blend", "onActivityResult");
		SYTXApi.onActivityResult(activity, requestCode, resultCode,
				data);
	}

	@Override
	public void onCreate(Activity activity) {
		Log.i("blend", "onApplicationCreate");
		SYTXApi.onCreate(activity);
		// Registered again on every onCreate call. The logout handler uses rhLogoutLisenter, so
		// setLogoutLisenter has to have run before the SDK reports a logout.
		SYTXApi.setUserListener(new UserApiListenerInfo(){
			@Override
			public void onLogout(Object obj) {
				super.onLogout(obj);
				
				rhLogoutLisenter.logoutSuccess();
			}
		});
	}

	@Override
	public void onStart(Activity activity) {
		Log.i("blend", "onStart");

	}

	@Override
	public void onResume(Activity activity) {
		Log.i("blend", "onResume");
		SYTXApi.onResume(activity);

	}

	@Override
	public void onPause(Activity activity) {
		Log.i("blend", "onPause");
		SYTXApi.onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		Log.i("blend", "onStop");
		SYTXApi.onstop(activity);

	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i("blend", "onDestroy");
		SYTXApi.onDestroy(activity);

	}

	@Override
	public void onRestart(Activity activity) {
		Log.i("blend", "onRestart");
		SYTXApi.onRestart(activity);

	}

	@Override
	public void onApplicationInit(Context context) {
		Log.i("blend", "onApplicationInit");
	}

	@Override
	public void applicationDestroy(Context context) {
		Log.i("blend", "applicationDestroy");

	}

	@Override
	public boolean startWelcomanie(Activity activity) {
		Log.i("blend", "startWelcomanie");
		return true;
	}

	@Override
	public boolean loginResult(int code, String message,
			JSONObject data) {
		return false;
	}

	@Override
	public void setGameRoleInfo(Activity activity,
			GameRoleInfo gameRoleInfo) {
		Log.i("blend", "setGameRoleInfo");

		info = gameRoleInfo;
		// gameRoleInfo is dereferenced here, so a null argument throws; the last two SDK arguments
		// are sent as empty strings.
		String scene_Id = gameRoleInfo.getScene_Id();
		SYTXApi.setExtData(activity, scene_Id,
				gameRoleInfo.getRoleId(), gameRoleInfo
						.getRoleName(), gameRoleInfo.getRoleLevel(),
				gameRoleInfo.getZoneId(),
				gameRoleInfo.getZoneName(),
				gameRoleInfo.getBalance(), gameRoleInfo.getVip(),
				gameRoleInfo.getPartyName(), "", "");
	}

	@Override
	public GameRoleInfo getGameRoleInfo() {

		return info;
	}

	@Override
	public void login(final Activity activity,
			final RHLoginListener listener) {
		Log.i("blend", "login");

		
		// Uses the appid and appKey set by init; calling login before init sends 0 and null.
		SYTXApi.login(activity, appid, appKey,
				new ApiListenerInfo() {
					@Override
					public void onSuccess(Object obj) {
						// A null result from the SDK is dropped and listener is not called.
						if (obj != null) {
							LoginMessageinfo loginmessageinfo = (LoginMessageinfo) obj;
							
							RHUserInfo rhUserInfo = new RHUserInfo();
							rhUserInfo.setResult(true);
							rhUserInfo.setMessage("登录成功");
							rhUserInfo.setToken(loginmessageinfo.getGametoken());
							rhUserInfo.setTimestamp(loginmessageinfo.getTime());
							rhUserInfo.setUid(loginmessageinfo.getUid());
							sessid = loginmessageinfo.getSessid();
							
							listener.onSuccess(rhUserInfo);
						}
					}
				});

	}

	@Override
	public void setLogoutLisenter(RHLogoutLisenter lisenter) {
		Log.i("blend", "setLogoutLisenter");

		rhLogoutLisenter = lisenter;

	}

	@Override
	public void init(final Activity activity, String param,
			JSONObject jsonObject, HashMap<String, Object> extras,
			final RHInitLisener listener) {

		Log.e("blend", "init------------------------------->");
		// XmlHelper must be set up with the activity before the two reads below.
		XmlHelper.getInstance().init(activity);
		
		appid = XmlHelper.getInstance().getXmlInt("_appid");
		appKey = XmlHelper.getInstance().getXmlString("_appKey");
		
		SYTXApi.initInterface(activity, appid,
				appKey, new InitListener() {
					@Override
					public void fail(
							String message) {
						listener.fail(message);
					}

					@Override
					public void Success(
							String message) {
						// The host always receives "succeed" rather than the SDK's message, which
						// is only logged.
						listener.Success("succeed");
						Log.v("blend", "--------------------------->"+message);
					}
				});
	}

	@Override
	public boolean exit(final Activity activity,
			final RHExitListener exitListener) {
		Log.i("blend", "exit");
		// fail does nothing, so a cancelled or failed exit leaves the app running without telling
		// exitListener.
		SYTXApi.exit(activity, new ExitListener() {

			@Override
			public void fail(String message) {

			}

			@Override
			public void ExitSuccess(String message) {
				// The activity is finished and exitListener notified before System.exit(0) ends
				// the process, since nothing after that call runs.
				activity.finish();
				exitListener.success("exit");
				System.exit(0);
			}

		});

		// Returns true at once, before the SDK reports any outcome.
		return true;
	}

	@Override
	public void switchUser(Activity activity, String param) {

		SYTXApi.switchAccount();

	}

	@Override
	public void pay(Activity activity, JSONObject data,
			SjyxPaymentInfo payInfo, GameRoleInfo roleInfo,
			final RHPayLisenter listener) {
		Log.i("blend", "pay");

		// Stays 0 if parsing the amount throws, and the order is then sent with amount "0".
		float amount = 0.0f;
		try {
			amount = Float.valueOf(payInfo.getAmount());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Fields come from payInfo and roleInfo, with appid and appKey taken from init, and the
		// bill number is sent as both billno and extrainfo. Example: an amount of "12.5" parses to
		// 12.5f and goes out as "12".
		PaymentInfo sytxPaymentInfo = new PaymentInfo();
		sytxPaymentInfo.setAppid(appid);
		sytxPaymentInfo.setAppKey(appKey);
		sytxPaymentInfo.setAgent("");
		// the SDK takes a whole-number amount
		sytxPaymentInfo.setAmount((int) amount + "");
		sytxPaymentInfo.setBillno(payInfo.getBillNo());
		sytxPaymentInfo.setExtrainfo(payInfo.getBillNo());
		sytxPaymentInfo.setSubject(payInfo.getProductname());
		sytxPaymentInfo.setRoleid(roleInfo.getRoleId());
		sytxPaymentInfo.setRolename(roleInfo.getRoleName());
		sytxPaymentInfo.setRolelevel(roleInfo.getRoleLevel());
		sytxPaymentInfo.setServerid(roleInfo.getZoneId());
		sytxPaymentInfo.setUid("");
		// listener receives "close" on every onSuccess, whether or not obj is null; no other SDK
		// outcome is passed on.
		SYTXApi.payment(activity, sytxPaymentInfo, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object obj) {
				super.onSuccess(obj);
				if (obj != null) {
					Log.i("kk", "充值界面关闭" + obj.toString());
				}
				listener.success("close");
			}
		});
	}

}
