package com.galrelor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/** What the init and other requests tell the server about the device; "" where Android withholds it. */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceInfo {
	private final Context context;

	public DeviceInfo(Context context) {
		this.context = context;
	}

	private interface Reader {
		String read() throws Exception;
	}

	private static String safe(Reader reader) {
		try {
			String value = reader.read();
			return value == null ? "" : value;
		} catch (Exception e) {
			return "";
		}
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public String getUuid() {
		return safe(() -> Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	public String getImei() {
		return safe(() -> telephony().getDeviceId());
	}

	public String getImsi() {
		return safe(() -> telephony().getSubscriberId());
	}

	public String getNativePhoneNumber() {
		return safe(() -> telephony().getLine1Number());
	}

	public String getSerialId() {
		return safe(() -> Build.SERIAL);
	}

	public String getMac() {
		return safe(() -> ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
				.getConnectionInfo().getMacAddress());
	}

	public String getDeviceScreen() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public String getSystemInfo() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public String getSystemVer() {
		return Build.VERSION.RELEASE;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getAppVersion() {
		return safe(() -> context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
	}
}
