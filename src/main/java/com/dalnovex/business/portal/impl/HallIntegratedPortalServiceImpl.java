/*
 * Queries three kinds of matters for one user through the default handler and the
 * BusiHallIntegratedPortalService target. Each method rejects a null or empty user id with an
 * Exception and escapes the id into a userId data field. It adds its own service id, which matches
 * the method name, and returns the reply string as is. getHallIntegratedPortalServiceImpl creates
 * the single instance lazily.
 */
package com.dalnovex.business.portal.impl;

import com.dalnovex.business.portal.HallIntegratedPortalService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;

import java.util.HashMap;
import java.util.Map;

public class HallIntegratedPortalServiceImpl implements HallIntegratedPortalService {
	private static HallIntegratedPortalServiceImpl hallIntegratedPortalServiceImpl = null;
	
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// "&" goes first so the entities added after it are not escaped twice; "a<b&c" becomes
		// "a&lt;b&amp;c".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	private HallIntegratedPortalServiceImpl(){}
	
	/**
	 * Builds the instance on first use; later calls get the same object.
	 */
	public static HallIntegratedPortalServiceImpl getHallIntegratedPortalServiceImpl() {
		if(hallIntegratedPortalServiceImpl == null) {
			hallIntegratedPortalServiceImpl = new HallIntegratedPortalServiceImpl();
		}
		return hallIntegratedPortalServiceImpl;
	}
	
	@Override
	public String queryAgencyMatterByUserId(String userId) throws Exception {
		// PeopleServiceImpl returns "2001" for the same case, but an empty id here throws, so
		// callers must catch an exception rather than test a status string.
		if(userId==null||"".equals(userId)){
			throw new Exception("参数为空");
		}
		//1.组装报文
		String data = "<data name=\"userId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(userId)+"</field></data>";
		//2.拼接公共参数 
		String serviceId = "queryAgencyMatterByUserId"; 
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		
		//调用统一入口
		return callHander(params);
	}

	@Override
	public String queryPastMatterByUserId(String userId) throws Exception {
		// Same guard and payload as queryAgencyMatterByUserId; only the service id differs.
		if(userId==null||"".equals(userId)){
			throw new Exception("参数为空");
		}
		//1.组装报文
		String data = "<data name=\"userId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(userId)+"</field></data>";
		//2.拼接公共参数 
		String serviceId = "queryPastMatterByUserId";
		
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		
		//调用统一入口
		return callHander(params);
	}

	@Override
	public String queryEnrollmentMatterByUserId(String userId) throws Exception {
		// Same guard and payload again; only the service id queryEnrollmentMatterByUserId differs.
		if(userId==null||"".equals(userId)){
			throw new Exception("参数为空");
		}
		//1.组装报文
		String data = "<data name=\"userId\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(userId)+"</field></data>";
		
		//2.拼接公共参数 
		String serviceId = "queryEnrollmentMatterByUserId"; 
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		
		//调用统一入口
		return callHander(params);
	}

	/**
	 * Resolves the handler on every call rather than caching it, and any exception from the
	 * factory or the handler propagates.
	 */
	private String callHander(Map<String,Object> params) throws Exception{		
		//根据逻辑路由配置来，获取相应的处理类，统一入口调用
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);	
		String serviceName = "BusiHallIntegratedPortalService";//调用业务方法
		String reData = hander.handlerService(params, serviceName);		
		return reData;
	}
	
}
