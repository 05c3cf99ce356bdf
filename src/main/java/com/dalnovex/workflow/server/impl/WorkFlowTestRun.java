/*
 * Runnable that gets a PlatformWorkFlowServerImpl from its static factory, starts a process via
 * testStart and prints the instance ID; a PlatformWorkFlowException only has its stack trace
 * printed.
 */
package com.dalnovex.workflow.server.impl;

import com.dalnovex.workflow.exception.PlatformWorkFlowException;

public class WorkFlowTestRun implements Runnable {

	@Override
	public void run() {
		try {
			PlatformWorkFlowServerImpl platformWorkFlowServer = PlatformWorkFlowServerImpl.getPlatformWorkFlowServerInstance();
			String pid = platformWorkFlowServer.testStart();
			System.out.println("pid->"+pid);
		} catch (PlatformWorkFlowException e) {
			e.printStackTrace();
		}
	}

}
