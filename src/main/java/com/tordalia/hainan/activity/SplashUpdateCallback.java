/*
 * Handles the splash screen's update-check response. A success that carries update details opens
 * the optional or forced update dialog with the file path, and a success without them continues
 * the delayed startup. Error and failure responses show a notice dialog. The progress indicator is
 * dismissed when the request finishes.
 */
package com.tordalia.hainan.activity;

import com.tordalia.hainan.bean.UpdateBean;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.net.NetWorkHelpInterf;

class SplashUpdateCallback implements NetWorkHelpInterf {

	final SplashActivity activity;

	SplashUpdateCallback(SplashActivity activity) {
		this.activity= activity;
	}
	
	@Override
	public void InterruptNet(String reqNetWorkCode) {
		
	}

	@Override
	public void uiError(NetMessageInfo netMessageInfo) {
		// uiError expects the response bean to be an UpdateBean and shows its resultNote.
		UpdateBean bean = (UpdateBean) netMessageInfo.responsebean;
		activity.showNoticeDialog(bean.resultNote);
	}

	@Override
	public void uiFailure(NetMessageInfo netMessageInfo) {
		activity.showNoticeDialog(activity.getString(netMessageInfo.errorsId));
	}

	@Override
	public void uiFinish(NetMessageInfo netMessageInfo) {
		activity.netWorkHelp.dismissHud();
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		UpdateBean bean = (UpdateBean) netMessageInfo.responsebean;
		if (bean.detail.update != null) {
			// Only an isForce of exactly "0" counts as optional; any other value, null included,
			// opens the forced dialog.
			if ("0".equals(bean.detail.update.isForce)) {
				activity.showUpdateDialog(bean.detail.update.filePath);
			} else {
				activity.showForceUpdateDialog(bean.detail.update.filePath);
			}
		} else {
			activity.delayStart();
		}
	}
	
}
