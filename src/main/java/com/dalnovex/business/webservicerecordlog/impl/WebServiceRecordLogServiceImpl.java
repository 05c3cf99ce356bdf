/*
 * Sends one WebService call-log record to a remote service through the default handler from
 * HandlerFactory, and turns the XML reply into a ResultInfo. ZJInvokingLog marshals the record
 * with MyJaxbUtil and wraps it in a CDATA field named invokingParam. It passes that with a fixed
 * service id to callHander, which does the transport. ZJInvokingLog calls callHander on the shared
 * static instance, not on this, so getWebServiceRecordLogServiceImpl must have run first.
 */
package com.dalnovex.business.webservicerecordlog.impl;

import com.dalnovex.business.webservicerecordlog.WebServiceRecordLogService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;
import com.dalnovex.common.transmission.bean.ResultInfo;
import com.dalnovex.common.transmission.bean.webserviceinvokinglog.WebserviceInvokingLog;
import com.dalnovex.common.transmission.utils.MyJaxbUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class WebServiceRecordLogServiceImpl implements WebServiceRecordLogService{
	
	/**
	 * The shared instance, created on first request and used by ZJInvokingLog for the transport
	 * call.
	 */
	private static WebServiceRecordLogServiceImpl webServiceRecordLogServiceImpl = null;
	
	private Logger log = Logger.getLogger(this.getClass());
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static WebServiceRecordLogServiceImpl getWebServiceRecordLogServiceImpl()
	{
		if(webServiceRecordLogServiceImpl == null)
		{
			webServiceRecordLogServiceImpl = new WebServiceRecordLogServiceImpl();
		}
		
		
		
		return webServiceRecordLogServiceImpl;
	}

	@Override
	public ResultInfo ZJInvokingLog(WebserviceInvokingLog webserviceInvokingLog) {
		// This is the return value when any step below throws, so callers get a ResultInfo with
		// nothing set by this method instead of an exception.
		ResultInfo resultInfoBean = new ResultInfo();
		
		try
		{
			String serviceId = "BusiRecordLogService_ZJInvokingLog";
			
			String resultInfo = "";
			StringBuilder data = new StringBuilder();
			
			String str = MyJaxbUtil.convertToXml(webserviceInvokingLog);
			
			// The marshalled record goes inside a CDATA section, so the handler carries the whole
			// XML as one string value.
			data.append("<data name=\"invokingParam\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA[" +  str + "]]></field></data>");
			
			Map<String, Object> params = new HashMap<String, Object>();
			
			 params.put("data",data.toString());
			 params.put("serviceId",serviceId);
			 
			 resultInfo = webServiceRecordLogServiceImpl.callHander(params,"BusiRecordLogService");
			 
			 resultInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo, ResultInfo.class);
			 
			
			
		}catch(Exception e)
		{
			// The error is logged with its stack trace and not rethrown.
			log.error("ZJInvokingLog", e);
		}
		
		
		return resultInfoBean;
	}

	
	/**
	 * 调用服务
	 * @param params
	 * @param serviceName
	 * @return
	 * @throws Exception
	 */
	private String callHander(Map<String,Object> params,String serviceName)  throws Exception{
		
		
		// The default handler is looked up on every call, and its reply string is returned
		// unchanged.
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
		String reData = hander.handlerService(params, serviceName);
		
		return reData;
	}
	
}
