package com.dordavex.rh.listener;

import com.dordavex.rh.entity.RHUserInfo;

public interface RHLoginListener {
    void onSuccess(RHUserInfo userInfo);
}
