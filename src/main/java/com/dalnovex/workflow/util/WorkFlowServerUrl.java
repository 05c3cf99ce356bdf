/*
 * Holds fixed connection settings for the workflow server as interface constants: host address
 * with port, the port alone, and login name and password.
 */
package com.dalnovex.workflow.util;

/**
 * 导入外部工程URL设置
 */

public interface WorkFlowServerUrl {
	/** 支撑工程URL */
	public static final String workFlowServerUrl = "127.0.0.1:7001/";
	public static final String workFlowServerPort = "7001";
	public static final String weblogicUser = "weblogic";// Weblogic的用户名
	public static final String weblogicPassWord = "<weblogic-password>";// Weblogic的用户密码

	

}
