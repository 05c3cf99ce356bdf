/*
 * Starts cooperative event processes and completes their tasks by sending data fields to the
 * BusiCooperateEventProcessServiceImpl target. It gets its handler with
 * HandlerFactory.cooperateEventHander rather than the default one used by the other services. Each
 * method builds its fields, sets a service id equal to its name and returns the reply string. The
 * single instance is created lazily.
 */
package com.dalnovex.business.process.impl;

import com.dalnovex.business.process.CooperateEventProcessService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;

import java.util.HashMap;
import java.util.Map;

public class CooperateEventProcessServiceImpl implements CooperateEventProcessService {
	private static CooperateEventProcessServiceImpl cooperateEventProcessServiceImpl = null;
	
	/**
	 * Replaces "&" first so later entities are not escaped twice; only the event code passes
	 * through it.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	private static String escapeCdata(String value) {
		return value == null ? null : value.replace("]]>", "]]]]><![CDATA[>");
	}
	
	private CooperateEventProcessServiceImpl(){}
	
	/**
	 * Handler exceptions are not caught and reach the caller.
	 */
	private String callHander(Map<String,Object> params) throws Exception{		
		//根据逻辑路由配置来，获取相应的处理类，统一入口调用
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.cooperateEventHander);	
		String serviceName = "BusiCooperateEventProcessServiceImpl";//调用业务方法
		String reData = hander.handlerService(params, serviceName);		
		return reData;
	}
	
	public static CooperateEventProcessServiceImpl getCooperateEventProcessServiceInstance() {
		if(cooperateEventProcessServiceImpl == null) {
			cooperateEventProcessServiceImpl = new CooperateEventProcessServiceImpl();
		}
		return cooperateEventProcessServiceImpl;
	}
	
	@Override
	public String startCooperateEventProcess(String pid,String moduleInfo, String businessInfo) throws Exception{
		// pid is not checked, so a null pid reaches escapeXml and is written into eventCode as the
		// text "null".
		if(moduleInfo==null||"".equals(moduleInfo)||businessInfo==null||"".equals(businessInfo)){
			return "2000";
		}
		
		// moduleInfo goes in the condition field and businessInfo in the data field, both as CDATA
		// so they may carry raw XML.
		String data = "<data name=\"eventCode\"><field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(pid)+"</field></data>"
				    + "<data name=\"condition\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["+escapeCdata(moduleInfo)+"]]></field></data>" 
				    + "<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["+escapeCdata(businessInfo)+"]]></field></data>";
		String  serviceId = "startCooperateEventProcess";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("data", data);
		params.put("serviceId", "startCooperateEventProcess");
		
		//调用统一入口
		return callHander(params);
	}
	@Override
	public String completeTask(String businessInfo1, String businessInfo2)throws Exception{
		// Missing input throws an Exception whose message is "2000", whereas
		// startCooperateEventProcess returns that code as its result.
		if(businessInfo1==null||"".equals(businessInfo1)||businessInfo2==null||"".equals(businessInfo2)){
			throw new Exception("2000");
		}
		System.out.println("接口中completeTask方法参数a:"+businessInfo1);
		System.out.println("接口中completeTask方法参数b:"+businessInfo2);
		// businessInfo1 becomes the condition field and businessInfo2 the data field, both as
		// CDATA.
		String data = "<data name=\"condition\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["+escapeCdata(businessInfo1)+"]]></field></data>" 
				    + "<data name=\"data\"><field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["+escapeCdata(businessInfo2)+"]]></field></data>";
		String  serviceId = "completeTask";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("data", data);
		params.put("serviceId", "completeTask");
		
		//调用统一入口
		return callHander(params);
	}

}
