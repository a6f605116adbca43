/*
 * Runs SDK startup as a chain of handler messages. The constructor posts INIT, and a good init
 * reply reaches setInit, which copies it into AppConfig and posts FLAG_PUSH. That step starts
 * PushService and posts UPDATE, and a good version reply reaches contrastUpdate, which may show an
 * update dialog and reports to the InitListener. Network callbacks only post messages through
 * sendData, so each step and toast runs on the looper of the thread that built the object. toCache
 * is a side path that copies an asset APK and joins at FLAG_PUSH through WAIT.
 */
package com.weldafen.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.weldafen.common.InitListener;
import com.weldafen.config.AppConfig;
import com.weldafen.http.ApiAsyncTask;
import com.weldafen.http.ApiRequestListener;
import com.weldafen.model.InitMsg;
import com.weldafen.model.UpdateApp;
import com.weldafen.push.PushService;
import com.weldafen.utils.AppInfoUtils;
import com.weldafen.utils.CacheStore;
import com.weldafen.utils.Seference;
import com.weldafen.view.UpdataDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class InitData {
	Context context;
	private Seference seference;
	private CacheStore userInfo;
	/**
	 * Set once in the constructor: 1 only when neither Seference nor CacheStore holds saved data.
	 */
	private int isAutoReg;
	private String ver_id;
	private InitListener listener;

	private boolean isOpen = true, isUpdate = false, allSend = true;
	private ApiAsyncTask iniTask, updateTask;
	public static boolean clientIsTimeDisplay = false;
	/**
	 * Held in fields so each click listener can dismiss its own dialog; the field is read at click
	 * time, after it has been assigned.
	 */
	public UpdataDialog data, coerce;

	/**
	 * Message codes for the handler below; they must stay apart from the bare codes 20 and 2 that
	 * the callbacks also post.
	 */
	private static final int UPDATE_FAILED = 33;
	private static final int UPDATE_SUCCESS = 32;
	private static final int INIT = 34;
	private static final int UPDATE = 35;
	private static final int CACHE_APK = 36;
	private static final int WAIT = 37;
	private static final int INIT_SUCCESS = 38;
	private static final int FLAG_PUSH = 103;

	/**
	 * Built without a Looper argument, so it binds to the looper of the constructing thread, which
	 * must have one.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_SUCCESS:
				UpdateApp update = (UpdateApp) msg.obj;
				contrastUpdate(update.getNewversion(), update.getUpdatetype(),
						update.getVersionurl(), update.getUpdatecontent());
				break;
			// Init failure, or an update reply whose result is false: the text is shown and the
			// listener gets fail.
			case 20:
				Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT)
						.show();
				listener.fail("fail");
				break;
			case 2:// 更新检测
				// The version check failed: the text is shown and the listener gets fail.
				Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT)
						.show();
				listener.fail("fail");
				break;
			case INIT:
				Init();
				break;
			case INIT_SUCCESS:
				InitMsg result = (InitMsg) msg.obj;
				setInit(result);
				break;
			case UPDATE:
				updateVersion();
				break;
			case CACHE_APK:
				toCache();
				break;
			// Moves on to FLAG_PUSH once toCache has cached the APK; without it startup fails.
			case WAIT:
				if (AppConfig.isApkCacheExit) {
					handler.sendEmptyMessage(FLAG_PUSH);
				} else {
					listener.fail("fail");
				}
				break;
			// Queues the version check only after the service start, so it runs once init or the
			// APK copy has succeeded.
			case FLAG_PUSH:
				Intent services = new Intent(context, PushService.class);
				context.startService(services);
				handler.sendEmptyMessage(UPDATE);
				break;
			}
		}
	};

	public InitData(Context context, String ver_id, Boolean point,
			InitListener listener) {
		this.context = context;
		this.ver_id = ver_id;
		this.listener = listener;
		this.isOpen = point;
		seference = new Seference(context);
		userInfo = new CacheStore();
		if (!seference.isExitData() && !userInfo.hasRecord()) {
			isAutoReg = 1;
		} else {
			isAutoReg = 0;
		}
		// Posted, not called, so the init request starts on the handler's looper after
		// construction returns.
		handler.sendEmptyMessage(INIT);
	}

	public void Init() {
		initHttp();
	}

	/**
	 * Copies the asset in 1024-byte chunks, overwriting any file at path. Returns true only if no
	 * IOException occurs; otherwise it shows a short toast and returns false.
	 */
	public boolean retrieveApkFromAssets(Context context, String fileName,
			String path) {
		boolean bRet = false;
		File file = new File(path);
		try (InputStream is = context.getAssets().open(fileName)) {
			file.createNewFile();
			try (FileOutputStream fos = new FileOutputStream(file)) {
				byte[] temp = new byte[1024];
				int i = 0;
				while ((i = is.read(temp)) > 0) {
					fos.write(temp, 0, i);
				}
			}

			bRet = true;
		} catch (IOException e) {
			Toast.makeText(context, "assets目录下缺失文件", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
		return bRet;
	}

	public void initHttp() {
		// A non-null InitMsg whose result is true goes on as INIT_SUCCESS; a false result, a null
		// reply or a network error becomes code 20.
		iniTask = SySDK.get().startInit(context, AppConfig.appId,
				AppConfig.appKey, ver_id, new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							InitMsg result = (InitMsg) obj;
							if (result.isResult()) {
								sendData(INIT_SUCCESS, obj, handler);
							} else {
								sendData(20,
										result.getMsg(), handler);
							}
						} else {
							sendData(20,
									"网络连接失败，请检查您的网络连接!", handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(20, "网络连接失败，请检查您的网络连接!",
								handler);
					}
				});

	}

	public void updateVersion() {
		Properties props = new Properties();
		try {
			String ver = AppInfoUtils.getChannel(context);
			// An empty ver_id falls back to the channel from AppInfoUtils. Any exception here skips
			// the update request, and the listener is never told.
			if ("".equals(ver_id)) {
				updateHttp(ver);
			} else {
				updateHttp(ver_id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A true result posts UPDATE_SUCCESS and a false result posts 20, while a null reply or a
	 * network error posts 2; both failure codes end in listener.fail.
	 */
	public void updateHttp(String ver) {
		updateTask = SySDK.get().startUpdateApp(context, AppConfig.appId,
				AppConfig.appKey, ver, new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							UpdateApp result = (UpdateApp) obj;
							if (result.getResult()) {
								sendData(UPDATE_SUCCESS, obj, handler);
							} else {
								sendData(20,
										result.getMsg(), handler);
							}
						} else {
							sendData(2, "请求错误!", handler);
						}
					}

					@Override
					public void onError(int statusCode) {
						sendData(2, "网络连接失败，请检查您的网络连接!", handler);
					}
				});
	}

	/**
	 * Fills a pooled Message from callback and queues it, handing the work to that handler's
	 * looper whatever thread calls.
	 */
	public void sendData(int num, Object data, Handler callback) {
		Message msg = callback.obtainMessage();
		msg.what = num;
		msg.obj = data;
		msg.sendToTarget();
	}

	public void toCache() {
		File cacheDir = context.getCacheDir();
		String cachePath = cacheDir.getAbsolutePath() + "/temp.apk";

		// The copy runs on the handler thread; WAIT then reads the flag this result sets.
		AppConfig.isApkCacheExit = retrieveApkFromAssets(context,
				"HeepayService.apk", cachePath);
		handler.sendEmptyMessage(WAIT);
	}

	/**
	 * Four values go into initMap as strings and the rest into AppConfig statics. An exception
	 * part way keeps the values already set and skips FLAG_PUSH, so the service and the version
	 * check do not start.
	 */
	public void setInit(InitMsg result) {
		try {
			AppConfig.initMap.put("token", String.valueOf(result.getToken()));
			AppConfig.initMap
					.put("sessid", String.valueOf(result.getSessid()));
			AppConfig.initMap.put("qq", String.valueOf(result.getQq()));
			AppConfig.initMap.put("phone", String.valueOf(result.getPhone()));
			AppConfig.Token = result.getToken();
			AppConfig.Sessid = result.getSessid();
			AppConfig.FPWD = result.getFpwd();
			AppConfig.USERFLOAT = result.getUserfloat();
			AppConfig.SERVICEFLOAT = result.getServicefloat();
			AppConfig.LIBAOFLOAT = result.getLibaofloat();
			AppConfig.TUIJIANFLOAT = result.getTuijianfloat();
			AppConfig.SERVICENEW = result.getServicenew();
			AppConfig.LIBAONEW = result.getLibaonew();
			AppConfig.TERMSOFSERVICEURL = result.getTermsofservice();
			handler.sendEmptyMessage(FLAG_PUSH);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Example: newversion true with updatetype "2" shows SelectUpdata's dialog and reports
	 * "success", and any other type shows CoerceUpdata's dialog and reports "update". With no new
	 * version, "success" is reported only when isOpen and allSend are both true. The toast shows
	 * in all cases.
	 */
	public void contrastUpdate(Boolean newversion, String updatetype,
			String url, String updatecontent) {
		if (newversion) {
			if (updatetype.equals("2")) {
				SelectUpdata(updatecontent, url);
				listener.Success("success");
			} else {
				CoerceUpdata(updatecontent, url);
				listener.Success("update");
			}
		} else {
			if (isOpen && allSend) {
				listener.Success("success");
			}
		}
		Toast.makeText(context, "初始化成功", Toast.LENGTH_LONG).show();
	}

	public void Downloadwebview(String args) {
		Intent webViewIntent = new Intent("android.intent.action.VIEW",
				Uri.parse(args));
		context.startActivity(webViewIntent);
	}

	/**
	 * The update button opens app_url and closes the dialog, and the other button only closes it;
	 * with setCancelable(false) the buttons are the only way to close it. Ids are looked up by
	 * resource name on each click.
	 */
	public void SelectUpdata(String text, final String app_url) {
		data = new UpdataDialog(context, AppConfig.resourceId(context,
				"sytx_MyDialog", "style"), text, false,
				new UpdataDialog.UpdataListener() {
					@Override
					public void onClick(View v) {
						if (v.getId() == AppConfig.resourceId(context,
								"button_updata", "id")) {
							Downloadwebview(app_url);
							data.dismiss();
						} else if (v.getId() == AppConfig.resourceId(context,
								"next_button_updata", "id")) {
							data.dismiss();
						}

					}
				});
		data.setCancelable(false);
		data.show();
	}

	/**
	 * Same button handling as SelectUpdata; only the fourth constructor argument differs, true
	 * here instead of false.
	 */
	public void CoerceUpdata(String text, final String app_url) {
		coerce = new UpdataDialog(context, AppConfig.resourceId(context,
				"sytx_MyDialog", "style"), text, true,
				new UpdataDialog.UpdataListener() {
					@Override
					public void onClick(View v) {
						if (v.getId() == AppConfig.resourceId(context,
								"button_updata", "id")) {
							Downloadwebview(app_url);
							coerce.dismiss();
						} else if (v.getId() == AppConfig.resourceId(context,
								"next_button_updata", "id")) {
							coerce.dismiss();
						}
					}
				});
		coerce.setCancelable(false);
		coerce.show();
	}
}
