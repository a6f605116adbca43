package com.weldafen.sdk;

import com.weldafen.view.Noticedialog;

class PayDataNoticeListener implements Noticedialog.NoticeListener {
	final PaymentLauncher payDataRequest;

	PayDataNoticeListener(PaymentLauncher payDataRequest) {
		this.payDataRequest = payDataRequest;
	}

	@Override
	public void onClick(String currentServer) {
		// Posts 1003 to the request's handler before closing the notice. currentServer is not
		// used.
		payDataRequest.handler.sendEmptyMessage(1003);
		payDataRequest.noticeDialog.dismiss();
	}
}
