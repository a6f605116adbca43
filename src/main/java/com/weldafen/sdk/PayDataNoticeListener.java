package com.weldafen.sdk;

import com.weldafen.view.Noticedialog;

class PayDataNoticeListener implements Noticedialog.NoticeListener {
	final PaymentLauncher launcher;

	PayDataNoticeListener(PaymentLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(String view) {
		// Posts 1003 to the launcher's handler before closing the notice. view is not
		// used.
		launcher.handler.sendEmptyMessage(1003);
		launcher.noticeDialog.dismiss();
	}
}
