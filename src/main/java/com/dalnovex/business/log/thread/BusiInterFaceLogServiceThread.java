/*
 * Background thread that passes one log entry, set beforehand through setParamsXML, to the shared
 * BusiInterFaceLogServiceImpl instance. The reply and any exception are dropped.
 */
package com.dalnovex.business.log.thread;

import com.dalnovex.business.log.BusiInterFaceLogService;
import com.dalnovex.business.log.impl.BusiInterFaceLogServiceImpl;

public class BusiInterFaceLogServiceThread extends Thread {


	private BusiInterFaceLogService busiInterFaceLogService;
	private String logInfo;

	public void setParamsXML(String logInfo) {
		this.logInfo = logInfo;
	}

	@Override
	public synchronized void run() {
		busiInterFaceLogService = BusiInterFaceLogServiceImpl
				.getBusiInterFaceLogService();
		try {
			busiInterFaceLogService.addLogInfo(logInfo);
		} catch (Exception e) {
		}

	}

}
