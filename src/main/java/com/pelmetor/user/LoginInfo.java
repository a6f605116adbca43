package com.pelmetor.user;

/** 游戏使用的登录信息，与 com.dordavex7.user.LoginInfo 是同一个 */
public class LoginInfo extends com.dordavex7.user.LoginInfo {
}
