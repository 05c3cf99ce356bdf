/*
 * Lazily builds a single WorkflowServer held in a static field, connecting with the URL and login
 * taken from ServiceUtil. Connection failures are wrapped in PlatformWorkFlowException.
 */
package com.dalnovex.workflow.util;

import com.dalnovex.util.ServiceUtil;
import com.dalnovex.workflow.exception.PlatformWorkFlowException;
import com.digitalchina.dcflexwork.exception.WorkflowServerException;
import com.digitalchina.workflow.server.WorkflowServer;

/**
 * 工作流的辅助方法
 *
 */
public class WorkFlowUtil {
	
	private static WorkflowServer server = null;
	
	
	/**
	 * 获取WorkflowServer实例,通过ServiceUtil配置工作流所连接的服务器
	 * 
	 * @throws PlatformWorkFlowException
	 */
	public WorkflowServer getWorkFlowServer() throws PlatformWorkFlowException {
		try {
			// getServiceUtilInstance is called before ServiceUtil's static settings are read
			// below.
			ServiceUtil.getServiceUtilInstance();
			
			// Once the server is created, every later call reuses it, even if the ServiceUtil
			// settings change.
			if (server == null) {
				server = WorkflowServer.getWorkflowServer(
						ServiceUtil.workFlowServerUrl, ServiceUtil.weblogicUser,
						ServiceUtil.weblogicPassWord);
			}
		} catch (WorkflowServerException e) {
			throw new PlatformWorkFlowException(e);
		}

		return server;
	}

}
