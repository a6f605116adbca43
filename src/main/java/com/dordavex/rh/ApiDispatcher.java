/*
 * Declares the four operations that ApiBase provides (login, init, pay and notice) and six
 * request-type constants.
 */
package com.dordavex.rh;

import android.content.Context;

import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex7.pay.SjyxPaymentInfo;
import com.dordavex7.user.LoginInfo;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

interface ApiDispatcher {


    /**
     * Login, pay and notice declare the same encoding and crypto exceptions because they build
     * their request on the calling thread. Init leaves that work to a task and declares none.
     */
    void login(Context context, int requestId, RHUserInfo rhUserInfo, LoginInfo loginInfo) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    void init(Context context, int requestId, String rhId, String rhSdk);

    void pay(Context context, int requestId, SjyxPaymentInfo sjyxPaymentInfo) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    void notice(Context context, int requestId, String appId, String appSdk, String gameId, String channelId) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * The TYPE_ constants number the request kinds 1 to 6. Exit and other have no matching method
     * here.
     */
    int TYPE_INIT = 1;

    int TYPE_LOGIN = 2;
    int TYPE_PAY = 3;

    int TYPE_NOTICE = 4;

    int TYPE_EXIT = 5;

    int TYPE_OTHER = 6;
}
