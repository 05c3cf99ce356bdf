/*
 * Fixes the flow every handler follows: handlerService passes the parameter map to beforeHandler,
 * gives handler that string plus the service name, and returns what afterHandler makes of the
 * reply.
 */
package com.dalnovex.common;

import java.util.Map;

/**
 * 
 * 抽象类，定义交易处理基本流程
 */


public abstract class AbstractHandler implements IServiceHandler {

	public String handlerService(Map<String,Object> params,String serviceName) throws Exception {
		//先进行初始化操作
		String reData = beforeHandler(params);
		//处理核心事务，中间件调用
		reData = handler(reData,serviceName);
		//进行后续处理，取出返回报文中的结果
		reData =  afterHandler(reData);
		return reData;
	};
	
	/**
	 * 
	 * 处理前初始化
	 */
	protected abstract String beforeHandler(Map<String,Object> params);
	/**
	 * 
	 * 处理核心事务
	 */
	protected abstract String handler(String params,String serviceName) throws Exception;
	/**
	 * 
	 * 处理后续事务
	 */
	protected abstract String afterHandler(String params) throws Exception;
	
}
