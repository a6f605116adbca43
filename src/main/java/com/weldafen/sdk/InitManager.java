package com.weldafen.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.weldafen.common.InitListener;
import com.weldafen.config2.AppConfig2;
import com.weldafen.model.InitMsg;
import com.weldafen.utils.AppInfoUtils;
import com.weldafen.view.UpdataDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * SDK startup over the second request stack, the same steps as {@link InitData}: 34 sends the
 * init request, 38 stores its answer, 103 forgets a stored session, 35 checks for a new version
 * and 32 ends in the update dialog and the listener's result.
 */
public class InitManager {
	Context context;
	Handler handler = new InitMessageHandler(this);
	InitListener listener;

	public InitManager(Context context, InitListener listener) {
		this.context = context;
		this.listener = listener;
		handler.sendEmptyMessage(34);
	}

	void postMessage(int what, Object obj, Handler h) {
		Message msg = h.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		msg.sendToTarget();
	}

	void handleInit() {
		SdkApi.getInstance().initSdk(context, AppConfig2.appId, AppConfig2.appKey,
				AppInfoUtils.getChannel(context), new InitMsgListener(this));
	}

	void setInit(InitMsg result) {
		AppConfig2.Token = result.getToken();
		AppConfig2.Sessid = result.getSessid();
		AppConfig2.serviceInfo.put("qq", result.getQq());
		AppConfig2.serviceInfo.put("phone", result.getPhone());
		AppConfig2.FPWD = result.getFpwd();
		AppConfig2.TERMSOFSERVICEURL = result.getTermsofservice();
		handler.sendEmptyMessage(103);
	}

	void updateVersion() {
		SdkApi.getInstance().checkUpdate(context, AppConfig2.appId, AppConfig2.appKey,
				AppInfoUtils.getChannel(context), new UpdateAppListener(this));
	}

	/** Copies the service APK from the assets to the cache; 37 then goes on, or fails without it. */
	void toCache() {
		try (InputStream in = context.getAssets().open("HeepayService.apk")) {
			Files.copy(in, new File(context.getCacheDir(), "temp.apk").toPath(),
					StandardCopyOption.REPLACE_EXISTING);
			AppConfig2.isApkCacheExit = true;
		} catch (IOException e) {
			AppConfig2.isApkCacheExit = false;
		}
		handler.sendEmptyMessage(37);
	}

	void contrastUpdate(boolean newversion, String updatetype, final String url, String content) {
		if (!newversion) {
			listener.Success("success");
			return;
		}
		boolean forced = !"2".equals(updatetype);
		final UpdataDialog[] dialog = new UpdataDialog[1];
		dialog[0] = new UpdataDialog(context, AppConfig2.resourceId(context, "sytx_MyDialog", "style"),
				content, forced, view -> {
					if (view.getId() == AppConfig2.resourceId(context, "button_updata", "id")) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
					dialog[0].dismiss();
				});
		dialog[0].setCancelable(false);
		dialog[0].show();
		listener.Success(forced ? "update" : "success");
	}
}
