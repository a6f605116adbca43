/*
 * Opens NoticeActivity with the notice's url and title when the response carries a NoticeResult
 * whose isShow is true. In every other case nothing is shown or reported.
 */
package com.dordavex.rh;

import android.content.Intent;

import com.dordavex.rh.model.ApiResult;
import com.dordavex.rh.model.NoticeResult;
import com.dordavex.rh.component.NoticeActivity;

class NoticeCallback extends BaseCallback {
    NoticeCallback(NoticeTask noticeTask, String appSdk, String url) {
        super(appSdk, url);
        this.noticeTask = noticeTask;
    }

    final NoticeTask noticeTask;

    @Override
    public void onResult(ApiResult apiResult) {
        if (apiResult != null)
        {
            NoticeResult noticeResult = (NoticeResult) apiResult.getData();
            if (noticeResult != null && noticeResult.isShow())
            {
                // The intent is started from noticeTask.context without extra flags, so that
                // context must be able to start activities directly, such as an Activity.
                Intent intent = new Intent();
                intent.setClass(noticeTask.context, NoticeActivity.class);
                intent.putExtra("url" , noticeResult.getUrl());
                intent.putExtra("title", noticeResult.getTitle());
                noticeTask.context.startActivity(intent);
            }
        }
    }
}
