/*
 * Runs SDK start-up as a chain of messages on one Handler: an init request, storing the returned
 * session values, then a version check that may show an update dialog. The constructor posts INIT,
 * and a good init response arrives as INIT_SUCCESS. setInit then stores its fields and posts
 * FLAG_PUSH, which posts UPDATE, and UPDATE_SUCCESS ends in contrastUpdate calling the
 * InitListener. Network callbacks only post messages, so toasts, dialogs and listener calls run on
 * the Handler's thread.
 */
package com.galrelor.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galrelor.common.InitListener;
import com.galrelor.config.AppConfig;
import com.galrelor.http.ApiAsyncTask;
import com.galrelor.http.ApiRequestListener;
import com.galrelor.model.InitMsg;
import com.galrelor.model.UpdateApp;
import com.galrelor.utils.LogUtil;
import com.galrelor.utils.Seference;
import com.galrelor.utils.UserInfo;
import com.galrelor.utils.Utils;
import com.galrelor.view.UpdataDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class InitData {
	private final static int INIT = 34;
	private final static int UPDATE = 35;
	private final static int UPDATE_SUCCESS = 32;
	private final static int UPDATE_FAILED = 33;
	private final static int CACHE_APK = 36;
	private final static int WAIT = 37;
	private final static int INIT_SUCCESS = 38;
	private final static int FLAG_PUSH = 103;
	private Context context;
	private Seference seference;
	private String ver_id;
	private UserInfo userInfo;
	private InitListener listener;
	private boolean isOpen = true;
	//是检查更新
	private boolean isUpdate = false;
	public static boolean clientIsTimeDisplay;
	//是否  allSend为true 可以发送成功 
	private boolean allSend=true;

	public InitData(Context context, String ver_id, Boolean isOpen,
			InitListener listener) {
		this.context = context;
		this.ver_id = ver_id;
		this.listener = listener;
		this.isOpen = isOpen;
		seference = new Seference(context);
		userInfo = new UserInfo();
		// isAutoReg is 1 only when neither saved preference data nor the user-info file exists;
		// otherwise it is 0.
		if ((!seference.isExitData() && !userInfo.isFile())) {
			isAutoReg = 1;
		} else {
			isAutoReg = 0;
		}
		// Java runs field initializers before the constructor body, so handler already exists
		// here; init work then starts on the Handler's thread rather than inside the constructor.
		handler.sendEmptyMessage(INIT);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case INIT:
				Init();
				break;
			case UPDATE:
				updateVersion();
				break;
			case UPDATE_SUCCESS:
				UpdateApp updateApp = (UpdateApp) msg.obj;
				contrastUpdate(updateApp.getNewversion(),
						updateApp.getUpdatetype(), updateApp.getVersionurl(),
						updateApp.getUpdatecontent());
				break;
			// 0x14 comes from a failed init or an update result of false; 0x02 comes from a null
			// update response or an HTTP error. Both end the sequence with listener.fail.
			case 0x14:
				Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
				listener.fail("fail");
				break;
			case 0x02:
				Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
				listener.fail("fail");
				break;
		
			case CACHE_APK:
				toCache();
				break;
			// Posted by toCache: continues to the version check only if the asset copy succeeded.
			case WAIT:
				if (AppConfig.isApkCacheExit) {
					handler.sendEmptyMessage(FLAG_PUSH);
				} else {
					listener.fail("fail");
				}
				break;
			case FLAG_PUSH:
				handler.sendEmptyMessage(UPDATE);
				break;
			case INIT_SUCCESS:
				InitMsg initMsg = (InitMsg) msg.obj;
				setInit(initMsg);
				break;
			default:
				break;
			}
		};
	};
	private ApiAsyncTask iniTask;
	private ApiAsyncTask updateTask;
	
	private int isAutoReg;

	public void Init() {
		initHttp();
	}

	// 把apk从assets目录下资源释放到缓存目录
		public boolean retrieveApkFromAssets(Context context, String fileName,
				String path) {
			// Copies in 1024-byte chunks until read returns -1. Returns true only if the copy and
			// both closes finish; an IOException shows a toast and returns false, possibly leaving
			// a partial file.
			boolean bRet = false;
			try {
				File file = new File(path);
				InputStream is = context.getAssets().open(fileName);
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				byte[] temp = new byte[1024];
				int i = 0;
				while ((i = is.read(temp)) > 0) {
					fos.write(temp, 0, i);
				}
				fos.close();
				is.close();

				bRet = true;
			} catch (IOException e) {
				Toast.makeText(context, "assets目录下缺失文件", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			return bRet;
		}
	
	public void initHttp() {
		iniTask = EjSDK.get().startInit(context, AppConfig.appId,
				AppConfig.appKey, ver_id, new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						// A null response is treated like a network error; a false result shows
						// the server's own message instead.
						if (obj != null) {
							InitMsg initMsg = (InitMsg) obj;
							if (initMsg.isResult()) {
								sendData(INIT_SUCCESS, obj, handler);
								LogUtil.e("agent----", Utils.getAgent(context));
							} else {
								sendData(0x14, initMsg.getMsg(), handler);
							}
						} else {
							sendData(0x14, "网络连接失败，请检查您的网络连接!",handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						LogUtil.i("ejsdk", "status code: " + statusCode);
						sendData(0x14, "网络连接失败，请检查您的网络连接!", handler);
					}
				});
	}

	public void updateVersion() {
		Properties properties = new Properties();
		try {
			// An empty ver_id sends the agent string instead: ver_id "" sends the agent, ver_id
			// "12" sends "12". An exception is only printed, so no request goes out and the
			// listener gets no call.
			String agent = Utils.getAgent(context);
			Utils.getSeferencegame(context);
			if("".equals(ver_id)){
				updateHttp(agent);
			}else{
				updateHttp(ver_id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateHttp(String ver_id) {
		updateTask = EjSDK.get().startUpdateApp(context,AppConfig.appId, AppConfig.appKey,ver_id,new ApiRequestListener() {
			@Override
			public void onSuccess(Object obj) {
				if (obj != null) {
					UpdateApp updateApp = (UpdateApp) obj;
					if (updateApp.getResult()) {
						sendData(UPDATE_SUCCESS, obj, handler);
					} else {
						sendData(0x14, updateApp.getMsg(), handler);
					}
				} else {
					sendData(0x02, "请求错误!", handler);
				}

			}

			@Override
			public void onError(int statusCode) {
				sendData(0x02, "网络连接失败，请检查您的网络连接!", handler);
			}
		});
	}

	public void sendData(int flag, Object obj, Handler h) {
		Message mMessage = h.obtainMessage();
		mMessage.what = flag;
		mMessage.obj = obj;
		mMessage.sendToTarget();
	}

	public void toCache() {
		String cachePath = context.getCacheDir().getAbsolutePath() + "/temp.apk";
		// The copy result goes into AppConfig.isApkCacheExit, which the WAIT case reads next.
		AppConfig.isApkCacheExit = retrieveApkFromAssets(context, "HeepayService.apk", cachePath);
		handler.sendEmptyMessage(WAIT);
	}

	public void setInit(InitMsg initMsg) {
		try {
			// String.valueOf turns a null getter result into the text "null". Token and sessid are
			// also kept in AppConfig fields and in the "game" preferences.
			AppConfig.initMap.put("token", String.valueOf(initMsg.getToken()));
			AppConfig.initMap
					.put("sessid", String.valueOf(initMsg.getSessid()));
			AppConfig.initMap.put("qq", String.valueOf(initMsg.getQq()));
			AppConfig.initMap
					.put("phone", String.valueOf(initMsg.getPhone()));
			AppConfig.Token = initMsg.getToken();
			AppConfig.Sessid = initMsg.getSessid();
			seference.savePreferenceData("game", "sessid", initMsg.getSessid());
			seference.savePreferenceData("game", "token", initMsg.getToken());
			AppConfig.FPWD = initMsg.getFpwd();

			AppConfig.USERFLOAT = initMsg.getUserfloat();
			AppConfig.SERVICEFLOAT = initMsg.getServicefloat();
			AppConfig.LIBAOFLOAT = initMsg.getLibaofloat();

			AppConfig.TUIJIANFLOAT = initMsg.getTuijianfloat();
			
			AppConfig.SERVICENEW = initMsg.getServicenew();
			AppConfig.LIBAONEW = initMsg.getLibaonew();
			AppConfig.TERMSOFSERVICEURL = initMsg.getTermsofservice();
			// The version check starts only after every value above is stored; an earlier
			// exception skips this post and stops the chain.
			handler.sendEmptyMessage(FLAG_PUSH);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public UpdataDialog data;
	public UpdataDialog coerce;

	public void contrastUpdate(Boolean newversion, String updatetype,
			String VersionURL, String updatecontent) {
		// A new version of type "2" shows the dismissible dialog and reports "success". A new
		// version of any other type shows the dialog built with true and reports "update". No new
		// version reports "success" only if isOpen and allSend are both true. The toast shows in
		// every case.
		if (newversion) {
			if (updatetype.equals("2")) {
				SelectUpdata(updatecontent, VersionURL);
				listener.Success("success");
			} else {
				CoerceUpdata(updatecontent, VersionURL);
				listener.Success("update");
			}
		} else {
			if(isOpen&&allSend){
				listener.Success("success");	
			}
		}
		Toast.makeText(context, "初始化成功", Toast.LENGTH_LONG).show();
	}

	public void Downloadwebview(String Url) {
		// 跳转到系统浏览器
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(Url));
		context.startActivity(intent);
	}

	public void SelectUpdata(String content, final String app_url) {
		data = new UpdataDialog(context, AppConfig.resourceId(context,
				"ejyx_MyDialog", "style"), content, false,
				new UpdataDialog.UpdataListener() {
			@Override
			public void onClick(View v) {
				// Ids are resolved by name on each click: the update button opens the URL and
				// closes the dialog, while the next button only closes it.
				if (v.getId() == AppConfig.resourceId(context, "button_updata",
						"id")) {
					Downloadwebview(app_url);
					data.dismiss();
				} else if (v.getId() == AppConfig.resourceId(context,
						"next_button_updata", "id")) {
					data.dismiss();// 关闭弹窗

				}
			}

		});// 初始化弹窗
		data.setCancelable(false);
		data.show(); // 显示弹窗
	}

	public void CoerceUpdata(String content, final String app_url) {
		// Same button handling as SelectUpdata, except that UpdataDialog receives true as its
		// fourth argument.
		coerce = new UpdataDialog(context, AppConfig.resourceId(context,
				"ejyx_MyDialog", "style"), content, true, new UpdataDialog.UpdataListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == AppConfig.resourceId(context, "button_updata",
						"id")) {
					Downloadwebview(app_url);
					coerce.dismiss();
				} else if (v.getId() == AppConfig.resourceId(context,
						"next_button_updata", "id")) {
					coerce.dismiss();// 关闭弹窗

				}
			}

		});// 初始化弹窗
		coerce.setCancelable(false);
		coerce.show(); // 显示弹窗
	}
}
