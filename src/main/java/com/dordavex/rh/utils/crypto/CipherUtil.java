package com.dordavex.rh.utils.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 融合接口 _datas 的加解密：DES/CBC/PKCS5Padding，密钥与向量取自密钥串的 md5（前 8 字节为密钥，后 8 字节为向量），
 * 密文为 Base64。两段密钥时密钥串为二者相连。
 */
public class CipherUtil {

    private static byte[] run(int mode, byte[] data, String key) throws UnsupportedEncodingException,
            NoSuchAlgorithmException, InvalidKeyException, InvalidKeySpecException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(md5)),
                new IvParameterSpec(Arrays.copyOfRange(md5, 8, 16)));
        return cipher.doFinal(data);
    }

    public static String encrypt(String data, String key1, String key2) throws UnsupportedEncodingException,
            NoSuchAlgorithmException, InvalidKeyException, InvalidKeySpecException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException {
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, data.getBytes("UTF-8"), key1 + key2), Base64.NO_WRAP);
    }

    public static String decrypt(String data, String key1, String key2) throws UnsupportedEncodingException,
            NoSuchAlgorithmException, InvalidKeyException, InvalidKeySpecException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException {
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP), key1 + key2), "UTF-8");
    }

    /** 下单结果：密钥为下单请求的整个密钥串 */
    public static String decryptPayData(String data, String key) throws UnsupportedEncodingException,
            NoSuchAlgorithmException, InvalidKeyException, InvalidKeySpecException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException {
        return decrypt(data, "", key);
    }

    public static String decryptResponse(String data, String key) throws UnsupportedEncodingException,
            NoSuchAlgorithmException, InvalidKeyException, InvalidKeySpecException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException {
        return decrypt(data, "", key);
    }
}
