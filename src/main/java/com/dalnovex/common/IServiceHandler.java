/*
 * Contract for running a named service from a parameter map and returning its reply string.
 */
package com.dalnovex.common;

import java.util.Map;

/**
 * 
 *  定义处理服务
 */
public interface IServiceHandler {
	public String handlerService(Map<String,Object> params, String serviceName) throws Exception;
}
