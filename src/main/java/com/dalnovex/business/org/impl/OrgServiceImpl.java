/*
 * Queries the organizations under a given parent. The id is XML-escaped into an orgPid data field
 * and sent with service id getOrgInfobyOrgPId through the default handler to the
 * BusiOrgServiceImpl target, and the reply string comes back unchanged. Handler exceptions pass
 * straight to the caller. Callers get one lazily created static instance.
 */
package com.dalnovex.business.org.impl;

import com.dalnovex.business.org.OrgService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;

import java.util.HashMap;
import java.util.Map;

public class OrgServiceImpl implements OrgService{
	private static OrgServiceImpl orgServiceImpl = null;
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// "&" is replaced first; otherwise the "&" inside "&lt;" would turn into "&amp;lt;".
		// "a<b&c" becomes "a&lt;b&amp;c".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	private OrgServiceImpl(){
		
	}
	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static OrgServiceImpl getOrgServiceImplInstance(){
		if(orgServiceImpl==null){
			orgServiceImpl = new OrgServiceImpl();
		}
		return orgServiceImpl;
	} 
	/**
	 * There is no empty check here: a null orgId makes escapeXml return null, which concatenation
	 * writes as the text "null".
	 */
	public String queryOrgListByPId(String orgId) throws Exception{
		//1.组装报文
		String data = "<data name=\"orgPid\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(orgId)+"</field></data>";
		
		//2.拼接公共参数
		
		String serviceId = "getOrgInfobyOrgPId"; //根据上级机构获取机构信息
		
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		
		//调用统一入口
		return callHander(params);
	}
	private String callHander(Map<String,Object> params) throws Exception{		
		//根据逻辑路由配置来，获取相应的处理类，统一入口调用
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);	
		String serviceName = "BusiOrgServiceImpl";//调用业务方法
		String reData = hander.handlerService(params, serviceName);		
		return reData;
	}
}
