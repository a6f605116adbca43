/*
 * Maps the init response to ApiBase hooks. A failed ApiResult goes to onInitResult with code 2,
 * and data of type InitResult goes to onInitResult with code 1. A success whose data is null, or
 * of another type, goes to notifyFailure with INIT_ERROR.
 */
package com.dordavex.rh;

import com.dordavex.rh.model.ApiResult;
import com.dordavex.rh.model.InitResult;
import com.dordavex.rh.utils.Logger;

class InitCallback extends BaseCallback {
    InitCallback(InitTask initTask, String appSdk, String url) {
        super(appSdk, url);
        this.initTask = initTask;
    }

    final InitTask initTask;

    @Override
    public void onResult(ApiResult apiResult) {
        // The code is logged for every result, successes included.
        Logger.debug("init失败  " + apiResult.getCode());
        if (!apiResult.isSuccess()) {
            // Code 2 is the value that RhSdkApi.onInitResult treats as a failure, with no
            // InitResult.
            initTask.api.onInitResult(initTask.context, 2, apiResult.getMessage(), null);
            Logger.debug("init失败");
            return;
        } else {
            Object object = apiResult.getData();
            if (object == null) {
                Logger.debug("object==null");
                initTask.api.notifyFailure(initTask.context, ResultCodeDef.INIT_ERROR, apiResult.getMessage());
                return;
            } else {
                if (object instanceof InitResult) {
                    initTask.api.onInitResult(initTask.context, 1, "", (InitResult) object);
                    Logger.debug("init成功");
                } else {
                    initTask.api.notifyFailure(initTask.context, ResultCodeDef.INIT_ERROR, apiResult.getMessage());
                    Logger.debug("init失败2");
                }
            }
        }

    }
}
