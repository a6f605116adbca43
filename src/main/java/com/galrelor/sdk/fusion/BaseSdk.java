package com.galrelor.sdk.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galrelor.common.InitListener;

public abstract class BaseSdk {

    /**
     * 初始化SDK
     *
     * @param context
     * @param initListener
     */
    public abstract void init(Context context, InitListener initListener);

    /**
     * 登出
     *
     * @param activity
     */
    public abstract void logout(Activity activity);

    /**
     * 上传角色信息
     *
     * @param context
     * @param roleType    角色类型
     * @param roleId      角色ID
     * @param roleName    角色名称
     * @param roleLevel   角色等级
     * @param serverId    服务器ID
     * @param serverName  服务器名称
     * @param vipLevel    vip等级
     * @param balance     游戏币数量
     * @param partyName   帮派名称
     * @param createTime  角色创建时间
     * @param levelUpTime
     */
    public abstract void uploadRoleInfo(Context context, String roleType, String roleId,
                                        String roleName, String roleLevel,
                                        String serverId, String serverName, String vipLevel,
                                        String balance, String partyName, String createTime,
                                        String levelUpTime);

    public abstract void onCreate(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(Activity activity, int requestCode,
                                          int resultCode, Intent data);

}
