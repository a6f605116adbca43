/*
 * Works out the app's channel and version, and saves or restores URL and session values through
 * Seference into the static fields of AppConfig2. getChannel first looks for a channel in the
 * installed APK's zip entry names. A result containing "app" is replaced by MetaDataReader's
 * "sytxgame" value, and an empty result falls back to the "agent" property in
 * assets/sytx.properties. saveUrls stores six URLs under "gameuser". loadUserUrls reads five of
 * them back and getSavedGameUrl reads the sixth, while loadSession restores the session id and
 * token from "game".
 */
package com.weldafen.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.weldafen.config2.AppConfig2;
import com.weldafen.model.LoginMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 *获取渠道号和版本 
 */
public class AppInfoUtils {
	
	/**
	 * Returns its argument unchanged, throwing NullPointerException when it is null.
	 */
	public static Object requireNonNull(Object o) {
        if (o == null) {
            throw new NullPointerException();
        }
        return o;
    }

    public static String getChannel(Context context) {
    	Properties p = new Properties();
    	String channel = getChannelFromApk(context);
    	// Any channel containing "app", wherever it appears, is replaced by the manifest metadata
    	// value.
    	if(channel.indexOf("app") != -1){
    		channel = MetaDataReader.read("sytxgame");
    	}
		// An empty channel, from no matching APK entry or empty metadata, falls back to the
		// properties file.
		if(channel.equals("")){
			try (InputStream in = context.getAssets().open("sytx.properties")) {
				p.load(in);
				// A missing "agent" key gives null, the indexOf below then throws, the catch
				// swallows it, and null is returned.
				channel = p.getProperty("agent");
				if(channel.indexOf("app") != -1){
					channel = MetaDataReader.read("sytxgame");
					// If the metadata is also empty, the "agent" value is kept after all.
					if(channel.equals(""))channel = p.getProperty("agent");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return channel;
    }
    
    /**
     * Any exception is swallowed, so a failing put silently skips the puts after it.
     */
    public static void saveUrls(Context context,LoginMessage loginMessage){
    	try {
    		Seference ps = new Seference(context);
    		ps.put("gameuser", "userurl", loginMessage.getUserurl());
    		ps.put("gameuser", "orderurl", loginMessage.getOrderurl());
    		ps.put("gameuser", "liboaurl", loginMessage.getLibaourl());
    		ps.put("gameuser", "serviceurl", loginMessage.getServiceurl());
    		ps.put("gameuser", "tuijianurl", loginMessage.getTuijianurl());
    		ps.put("gameuser", "gameurl", loginMessage.getGameurl());
		} catch (Exception e) {}
	}
    
    /**
     * Scans the APK zip for an entry name containing "Sytxchannel" and returns the text after its
     * first underscore. For example, "META-INF/Sytxchannel_foo_2" gives "foo_2".
     */
    public static String getChannelFromApk(Context context) {
    	// 从apk包中获取
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
		Log.e("kk",sourceDir);
        String key = "Sytxchannel";
        ZipFile zipfile = null;
        String ret="";
        try {
        	zipfile = new ZipFile(sourceDir);
        	Enumeration<?> entries = zipfile.entries();
        	while (entries.hasMoreElements()) {
        		ZipEntry entry=(ZipEntry) entries.nextElement();
        		ret = entry.getName();
        		// Index must be above 0, so a name starting with the key does not match; a
        		// non-match resets ret so that a full scan without a hit ends with "".
        		if(ret.indexOf(key)>0){
        			Log.e("kk","==>"+ret);
            		break;
            	}else{
            		ret = "";
            	}
        	}
        } catch (IOException e) {
			Log.e("kk",e.getMessage());
        	e.printStackTrace();
        }finally {
			if (zipfile !=null){
				try {
					zipfile.close();
				}catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		String[] result = ret.split("_");
		// No underscore, or an empty ret, splits into one element, so "" is returned.
		if (result ==null||result.length<2){
			return "";
		}
        // Later underscores are kept, because the cut is made only after the first piece.
        return ret.substring(result[0].length()+1);
    }
    
    /**
     * Returns the "version" property, or null when the key is absent, and "0.0" when the asset
     * cannot be opened or read.
     */
    public static String getVersion(Context context){
        Properties p = new Properties();
        String version="";
        try (InputStream in = context.getAssets().open("sytx.properties")) {
			p.load(in);
			version = p.getProperty("version");
		} catch (Exception e) {
			e.printStackTrace();
			version = "0.0";
		}
        return version;
    }
    
    public static void loadSession(Context c){
        Seference ps = new Seference(c);
		// Stored values fill only blank fields, so values already in memory take precedence.
		if (TextUtils.isEmpty(AppConfig2.Sessid)) {
			AppConfig2.Sessid = ps.get("game", "sessid");
		}
		if (TextUtils.isEmpty(AppConfig2.Token)) {
			AppConfig2.Token = ps.get("game", "token");
		}
	}
    
    public static String getSavedGameUrl(Context c){
    	Seference ps = new Seference(c);
    	// The game URL is read here on demand; loadUserUrls does not copy it into AppConfig2.
    	return ps.get("gameuser", "gameurl");
    }
    
    public static void loadUserUrls(Context c){
        Seference ps = new Seference(c);
		if (TextUtils.isEmpty(AppConfig2.userUrl)) {
			AppConfig2.userUrl = ps.get("gameuser", "userurl");
		}
		if (TextUtils.isEmpty(AppConfig2.orderUrl)) {
			AppConfig2.orderUrl = ps.get("gameuser", "orderurl");
		}
		if (TextUtils.isEmpty(AppConfig2.libaoUrl)) {
			// Key "liboaurl" matches the one saveUrls writes.
			AppConfig2.libaoUrl = ps.get("gameuser", "liboaurl");
		}
		if (TextUtils.isEmpty(AppConfig2.serviceUrl)) {
			AppConfig2.serviceUrl = ps.get("gameuser", "serviceurl");
		}
		if (TextUtils.isEmpty(AppConfig2.tuijianUrl)) {
			AppConfig2.tuijianUrl = ps.get("gameuser", "tuijianurl");
		}
	}
}
