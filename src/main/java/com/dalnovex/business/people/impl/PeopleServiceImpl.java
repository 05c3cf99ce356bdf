/*
 * Runs two lookups against the BusiUtilsQueryService target through the default handler, one by
 * card number and one by code. Each escapes its argument into a data field named "data", pairs it
 * with its own service id and returns the reply string. Null or empty input short-circuits to
 * "2001".
 */
package com.dalnovex.business.people.impl;

import com.dalnovex.business.people.PeopleService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;

import java.util.HashMap;
import java.util.Map;

public class PeopleServiceImpl implements PeopleService {
	private static PeopleServiceImpl peopleServiceImpl = null;
	
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// "&" goes first so the entities added after it are not escaped twice; "a<b&c" becomes
		// "a&lt;b&amp;c".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	private PeopleServiceImpl(){}
	
	/**
	 * Lazily creates the one shared instance on the first call.
	 */
	public static PeopleServiceImpl getPeopleServiceImplInstance() {
		if(peopleServiceImpl == null) {
			peopleServiceImpl = new PeopleServiceImpl();
		}
		return peopleServiceImpl;
	}
	
	public String queryPopulation(String card) throws Exception{
		// Null or empty input returns the status "2001" at once, so the handler is never called
		// and no exception is thrown.
		if(card==null||"".equals(card)){
			return "2001";
		}
		//1.组装报文
		String data = "<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\">"+escapeXml(card)+"</field></data>";
		//2.拼接公共参数 
		String serviceId = "queryPopulation";
		
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		
		//调用统一入口
		return callHander(params);
	}
	
	/**
	 * Builds the same data field as queryPopulation; only the service id queryJD_SQ tells the two
	 * requests apart.
	 */
	public String queryJD_SQ(String code) throws Exception{
		if(code==null||"".equals(code)){
			return "2001";
		}
		//1.组装报文
		String data = "<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\">"+escapeXml(code)+"</field></data>";
		//2.拼接公共参数 
		String serviceId = "queryJD_SQ";
		
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("data", data);
		params.put("serviceId", serviceId);
		
		//调用统一入口
		return callHander(params);
	}

	/**
	 * Both queries use this; handler exceptions reach the caller.
	 */
	private String callHander(Map<String,Object> params) throws Exception{		
		//根据逻辑路由配置来，获取相应的处理类，统一入口调用
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);	
		String serviceName = "BusiUtilsQueryService";//调用业务方法
		String reData = hander.handlerService(params, serviceName);		
		return reData;
	}

}
