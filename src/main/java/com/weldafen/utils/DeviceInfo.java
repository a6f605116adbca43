package com.weldafen.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * The device values sent with each request. A value the app may not read (no permission, no
 * telephony) is "".
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceInfo {
	private final Context context;

	public DeviceInfo(Context context) {
		this.context = context.getApplicationContext();
	}

	public String getUuid() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getImei() {
		try {
			return telephony().getDeviceId();
		} catch (Exception e) {
			return "";
		}
	}

	public String getImsi() {
		try {
			return telephony().getSubscriberId();
		} catch (Exception e) {
			return "";
		}
	}

	public String getNativePhoneNumber() {
		try {
			return telephony().getLine1Number();
		} catch (Exception e) {
			return "";
		}
	}

	public String getMac() {
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			return wifi.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			return "";
		}
	}

	public String getSerialId() {
		return Build.SERIAL;
	}

	public String getDeviceScreen() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels + "*" + metrics.heightPixels;
	}

	public String getSystemInfo() {
		return Build.MANUFACTURER;
	}

	public String getSystemVer() {
		return Build.VERSION.RELEASE;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getAppVersion() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
