/*
 * Static helpers for an Android app: network-state queries, UTF-8 byte/string conversion, reading
 * a channel tag from the installed APK's zip entries, and persisting login-related values through
 * Seference under named groups. getAgent builds on getChannel, falling back first to a file read
 * through FileHelper and then to a fixed default. The Seference loaders copy stored values into
 * AppConfig static fields only where those fields are still empty, so values already in memory
 * take precedence. The save methods write the same group and key names that the loaders read back.
 */
package com.galrelor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.galrelor.config.AppConfig;
import com.galrelor.model.LoginMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Utils {
    private static final String LOGTAG = "Utils";
    /**
     * Charset name shared by getUTF8Bytes and getUTF8String; the String-name overloads declare
     * UnsupportedEncodingException, which is why both methods carry a catch branch.
     */
    private static final String ENCODING_UTF8 = "UTF-8";

    /**
     * Returns a fixed version string; the context argument is not consulted.
     */
    public static String getVersion(Context context) {

        String appVersion = "1.1";
        return appVersion;
    }

    /**
     * 检查当前网络是否可用
     */

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case is reported
        // as unavailable instead of being dereferenced.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }

    public static String NetWork_Type(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Yields the platform's type label for the active network, or an empty string when none is
        // active, so callers never receive null.
        return info == null ? "" : info.getTypeName();
    }


    /**
     * 检查移动数据是否已连接或正在连接
     */
    @SuppressLint("MissingPermission")
    public static boolean isMobileDataEnable(Context context) throws Exception {
        boolean isMobileDataEnable;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A null NetworkInfo, as on a device without a mobile radio, counts as disabled.
        isMobileDataEnable = info != null && info.isConnectedOrConnecting();
        return isMobileDataEnable;
    }

    /**
     * 检查wifi是否已连接或正在连接
     */
    @SuppressLint("MissingPermission")
    public static boolean isWifiDataEnable(Context context) throws Exception {
        boolean isWifiDataEnable;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connecting counts as enabled, so a true result does not mean traffic can flow yet.
        isWifiDataEnable = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                .isConnectedOrConnecting();
        return isWifiDataEnable;
    }


    /*
     * 将字符串转为UTF8编码的byte数组
     * 如果传入参数为null, 返回byte数组长度为0
     */
    public static byte[] getUTF8Bytes(String str) {
        if (str == null) {
            return new byte[0];
        }
        try {
            return str.getBytes(ENCODING_UTF8);
        } catch (UnsupportedEncodingException e) {
            try {
                ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(byteOutputStream);
                // writeUTF emits a two-byte big-endian length followed by modified UTF-8, so for
                // "ab" the stream holds 00 02 61 62 and the copy below keeps 61 62. Strings whose
                // encoding exceeds 65535 bytes make writeUTF throw an IOException, which ends in
                // an empty array.
                out.writeUTF(str);
                byte[] bytes = byteOutputStream.toByteArray();
                byteOutputStream.close();
                out.close();
                // 去掉最前面的2个长度字节
                byte[] reP = new byte[bytes.length - 2];
                System.arraycopy(bytes, 2, reP, 0, reP.length);
                return reP;
            } catch (IOException e1) {
                return new byte[0];
            }
        }
    }

    /**
     * Converts a UTF-8 byte array to String. Returns an empty string for null
     * input or when UTF-8 is not supported by the system.
     */
    public static String getUTF8String(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        // Delegates to the range overload over the whole array, so a 5-byte array becomes offset
        // 0, length 5.
        return getUTF8String(bytes, 0, bytes.length);
    }

    /**
     * Converts a range of a UTF-8 byte array to String. Returns an empty string
     * for null input or when UTF-8 is not supported by the system.
     */
    public static String getUTF8String(byte[] bytes, int offset, int length) {
        if (bytes == null) {
            return "";
        }

        try {
            // The offset and length are not checked here; if the range falls outside the array,
            // the String constructor throws IndexOutOfBoundsException.
            return new String(bytes, offset, length, ENCODING_UTF8);
        } catch (UnsupportedEncodingException e) {
        }

        return "";
    }


    /**
     * 保证对象不为null
     * <p>
     * Ensures that an object reference passed as a parameter to the calling
     * method is not null.
     *
     * @param reference an object reference
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static String getAgent(Context mContext){
        // getChannel returns "" when no tagged entry exists, so gastname is never null at this
        // point.
        String gastname = getChannel(mContext);
        // A channel containing "app" is replaced by the contents of the file read through
        // FileHelper, and any non-empty result from either source is returned at once.
        if (gastname.indexOf("app") != -1) {
            gastname = FileHelper.readSDFile("ejyxgame");
        }
        if (!gastname.equals("")) {
            return gastname;
        }
        // Only reached when both the channel and the file yield an empty string; the same "app"
        // test is then applied to the fixed default, and a non-empty file read would replace it.
        String strName = "fgxyszxmby";
        if (strName.indexOf("app") != -1) {
            gastname = FileHelper.readSDFile("ejyxgame");
            if (gastname.equals("")) {
                strName = "fgxyszxmby";
            } else {
                strName = gastname;
            }
        }
        return strName;
    }
    public static String getChannel(Context context) {
        // sourceDir is the path of the installed APK, which is opened below as an ordinary zip
        // archive.
        String apkName = context.getApplicationInfo().sourceDir;
        LogUtil.e("ejsdk",apkName);
        ZipFile zipFile = null;
        String CHANNEL_KEY = "Ejyxchannel";
        try {
            zipFile = new ZipFile(apkName);
            Enumeration<?> entries = zipFile.entries();
            String channel = "";
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement()).getName();
                int i = entryName.indexOf(CHANNEL_KEY);
                // i > 0 requires the key to appear after the start of the entry name, so an entry
                // whose name begins with the key is skipped; the first matching entry wins.
                if (i > 0) {
                    channel = entryName;
                    LogUtil.e("kk------", "==>" + channel);
                    break;
                }
            }
            // Everything after the first underscore is the channel: "META-INF/Ejyxchannel_abc_1"
            // splits into three parts and returns "abc_1". When nothing matched, channel is "" and
            // split yields one element, so the method falls through to return "".
            String[] channelArr = channel.split("_");
            if (null != channelArr) {
                if (channelArr.length >= 2) {
                    return channel.substring(channelArr[0].length() + 1);
                }
            }
        } catch (IOException e) {
            LogUtil.e("ejsdk", e.getMessage());
            e.printStackTrace();
        } finally {
            // Closing in finally releases the archive whether the scan returned early, finished,
            // or threw.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
    public static void getSeferencegame(Context mContext){
        Seference ser=new Seference(mContext);
        // TextUtils.isEmpty treats null and "" alike, so a stored value is loaded only when the
        // in-memory one is absent; code reading these fields must call this method first.
        if(TextUtils.isEmpty(AppConfig.Sessid)){
            AppConfig.Sessid=ser.getPreferenceData("game","sessid");;
        }
        if(TextUtils.isEmpty(AppConfig.Token)) {
            AppConfig.Token = ser.getPreferenceData("game", "token");
        }
    }
    public static void saveSeferencegameuser(Context mContext,LoginMessage loginMessage){
        // Any exception stops the remaining writes and is discarded, so keys written before it
        // stay saved. Group and key names here must match those in getSeferencegameuser and
        // getGameurlSeference, including the "liboaurl" spelling used on both sides.
        try {
            Seference ser=new Seference(mContext);
            ser.savePreferenceData("gameuser","userurl",loginMessage.getUserurl());
            ser.savePreferenceData("gameuser","orderurl",loginMessage.getOrderurl());
            ser.savePreferenceData("gameuser","liboaurl",loginMessage.getLibaourl());
            ser.savePreferenceData("gameuser","serviceurl",loginMessage.getServiceurl());
            ser.savePreferenceData("gameuser","tuijianurl",loginMessage.getTuijianurl());
            ser.savePreferenceData("gameuser","gameurl",loginMessage.getGameurl());
        }catch (Exception e){

        }
    }
    public static String getGameurlSeference(Context mContext){
        Seference ser=new Seference(mContext);
        // gameurl is not copied into AppConfig by getSeferencegameuser, and this method is the
        // only reader of that key here.
        return ser.getPreferenceData("gameuser","gameurl");
    }
    public static void getSeferencegameuser(Context mContext){
        Seference ser=new Seference(mContext);
        // Same fill-only-if-empty rule as getSeferencegame, applied to five of the six saved URLs.
        if(TextUtils.isEmpty(AppConfig.USERURL)){
            AppConfig.USERURL=ser.getPreferenceData("gameuser","userurl");;
        }
        if(TextUtils.isEmpty(AppConfig.ORDERURL)){
            AppConfig.ORDERURL=ser.getPreferenceData("gameuser","orderurl");
        }
        if(TextUtils.isEmpty(AppConfig.LIBAOURL)){
            AppConfig.LIBAOURL=ser.getPreferenceData("gameuser","liboaurl");
        }
        if(TextUtils.isEmpty(AppConfig.SERVICEURL)){
            AppConfig.SERVICEURL=ser.getPreferenceData("gameuser","serviceurl");
        }
        if(TextUtils.isEmpty(AppConfig.TUIJIANURL)){
            AppConfig.TUIJIANURL=ser.getPreferenceData("gameuser","tuijianurl");
        }
    }
    public static void saveSeferenceisshow(Context mContext,String isshow){
        Seference ser=new Seference(mContext);
        // The flag is stored as a string under its own "gameisshow" group, separate from the login
        // values, and getSeferenisshow reads it back unchanged.
        ser.savePreferenceData("gameisshow","isshow",isshow);
    }
    public static String getSeferenisshow(Context mContext){
        Seference ser=new Seference(mContext);
        return ser.getPreferenceData("gameisshow","isshow");
    }
}
