package com.h5.js;

import android.webkit.JavascriptInterface;

import com.dordavex.rh.model.ApiResult;
import com.dordavex.rh.model.LoginResult;
import com.dordavex.rh.channel.util.XmlHelper;
import com.h5.activity.MainActivity;
import com.h5.game.H5Game;
import com.pelmetor.common.ApiListenerInfo;
import com.pelmetor.common.Sjyx;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面通过 window.sjyx 调用 SDK；结果以 javascript: 调用交回页面（on_login、on_pay）
 */
public class JsDordavexSdk {
	private final MainActivity activity;

	public JsDordavexSdk(MainActivity activity) {
		this.activity = activity;
	}

	private static String quote(Object value) {
		return JSONObject.quote(String.valueOf(value));
	}

	/** 页面回调：成功时带服务端返回的数据，失败时带消息 */
	private static ApiListenerInfo pageCallback(final String function) {
		return new ApiListenerInfo() {
			@Override
			public void onSuccess(Object message) {
				String result = quote(message);
				if (message instanceof ApiResult) {
					ApiResult apiResult = (ApiResult) message;
					result = quote(apiResult.getMessage());
					if (message instanceof LoginResult && apiResult.isSuccess()) {
						result = String.valueOf(((LoginResult) message).getRawJson());
					}
				}
				H5Game.getInstance().callPage(function + "(" + result + ")");
			}
		};
	}

	@JavascriptInterface
	public void login(final String serverId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				XmlHelper xml = XmlHelper.getInstance();
				LoginInfo info = new LoginInfo();
				info.setAppid(xml.getXmlInt("_appid"));
				info.setAppkey(xml.getXmlString("_appKey"));
				info.setAgent(Sjyx.getAgent(activity));
				info.setServer_id(serverId);
				Sjyx.login(activity, info, pageCallback("on_login"));
			}
		});
	}

	/** order：页面的订单 JSON（billNo、amount、productId、productName、serverId、roleId、roleName、level、uid、extraInfo） */
	@JavascriptInterface
	public void pay(final String order) throws JSONException {
		final JSONObject json = new JSONObject(order);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				XmlHelper xml = XmlHelper.getInstance();
				SjyxPaymentInfo info = new SjyxPaymentInfo();
				info.setAppId(xml.getXmlInt("_appid"));
				info.setAppKey(xml.getXmlString("_appKey"));
				info.setAgent(Sjyx.getAgent(activity));
				info.setBillNo(json.optString("billNo"));
				info.setAmount(json.optString("amount"));
				info.setProductId(json.optString("productId"));
				info.setProductname(json.optString("productName"));
				info.setServerId(json.optString("serverId"));
				info.setRoleid(json.optString("roleId"));
				info.setRolename(json.optString("roleName"));
				info.setLevel(json.optString("level"));
				info.setUid(json.optString("uid"));
				info.setExtraInfo(json.optString("extraInfo"));
				Sjyx.payment(activity, info, pageCallback("on_pay"));
			}
		});
	}

	/** role：页面的角色 JSON（serverId、serverName、roleId、roleName、level、vip、balance、partyId） */
	@JavascriptInterface
	public void setRoleInfo(final String role) throws JSONException {
		final JSONObject json = new JSONObject(role);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String now = String.valueOf(System.currentTimeMillis() / 1000);
				Sjyx.setExtData(activity, "", Sjyx.getAgent(activity), json.optString("serverId"),
						json.optString("serverName"), json.optString("roleId"), json.optString("roleName"),
						json.optString("level"), json.optString("vip"), now, now,
						json.optLong("balance"), json.optLong("partyId"));
			}
		});
	}

	@JavascriptInterface
	public void logout() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Sjyx.logout(activity, "");
			}
		});
	}

	@JavascriptInterface
	public void exit() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				H5Game.getInstance().exit();
			}
		});
	}
}
