/*
 * Forwards business payloads through the default handler under the
 * BusiDataExchangeTransitServerSendServiceImpl target. Each of the three public operations puts
 * the payload in a CDATA data field and the target interface name in an escaped path field. It
 * tags the request with a service id equal to the method name and returns the reply string.
 * Missing input returns "2000" without calling the handler. One lazily created static instance
 * serves all callers, and testData separately reads XML from a local file.
 */
package com.dalnovex.business.process.impl;

import com.dalnovex.business.process.BusiDataExchangeTransitServerSendService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

public class BusiDataExchangeTransitServerSendServiceImpl implements BusiDataExchangeTransitServerSendService {

	private static BusiDataExchangeTransitServerSendServiceImpl busiDataExchangeTransitServerSendServiceImpl;
	
	/**
	 * Replaces "&" before the other characters so the entities added later are not escaped again;
	 * "a<b&c" becomes "a&lt;b&amp;c". Only the path field uses it.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	/**
	 * Used for the payload so it can hold raw XML; each "]]>" is split across two CDATA sections
	 * so the field cannot close early.
	 */
	private static String escapeCdata(String value) {
		return value == null ? null : value.replace("]]>", "]]]]><![CDATA[>");
	}
	
	/**
	 * Joins the file's lines with no separators, because readLine drops line endings. The reader
	 * is closed in finally even when reading fails.
	 */
	public static String testData() throws Exception {
		FileReader fr = new FileReader("D:\\aaaaa.xml");
		BufferedReader br = new BufferedReader(fr);
		StringBuffer xml = new StringBuffer();
		String line;
		try {
			while((line = br.readLine())!=null) {
				xml.append(line);

			}
		} finally {
			br.close();
		}
		return xml.toString();
	}
	
	private BusiDataExchangeTransitServerSendServiceImpl(){}
	
	public static BusiDataExchangeTransitServerSendServiceImpl getInitBusiDataExchangeTransitServerSendServiceImpl(){
		if(busiDataExchangeTransitServerSendServiceImpl == null) {
			busiDataExchangeTransitServerSendServiceImpl = new BusiDataExchangeTransitServerSendServiceImpl();
		}
		return busiDataExchangeTransitServerSendServiceImpl;
	}
	
    //发送业务报文到相应系统
	public String sendBusinessData(String data, String targetInterfaceName) throws Exception {
		// Both arguments are required; a null or empty one yields the status "2000" instead of an
		// exception.
		if(data==null||"".equals(data) || targetInterfaceName == null || "".equals(targetInterfaceName)) {
			return "2000";
		}
		
		// The payload goes in CDATA and the target name is entity-escaped, so neither can break
		// the surrounding data elements.
		String datas = "<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["+escapeCdata(data)+"]]></field></data>"
			    	  + "<data name=\"path\"><field type=\"string\" length=\"1000\" scale=\"0\">"+escapeXml(targetInterfaceName)+"</field></data>";
		String  serviceId = "sendBusinessData";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("data", datas);
		params.put("serviceId", "sendBusinessData");
		
		//调用统一入口
		return callHander(params);
	}
	
	//获取其他系统的业务报文 
	public String getBusinessData(String data,String targetInterfaceName)throws Exception{
		if(data==null||"".equals(data) || targetInterfaceName == null || "".equals(targetInterfaceName)) {
			return "2000";
		}
		
		String datas = "<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["+escapeCdata(data)+"]]></field></data>"
			    	  + "<data name=\"path\"><field type=\"string\" length=\"1000\" scale=\"0\">"+escapeXml(targetInterfaceName)+"</field></data>";
		String  serviceId = "getBusinessData";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("data", datas);
		params.put("serviceId", "getBusinessData");
		
		//调用统一入口
		return callHander(params);
	}
	
	private String callHander(Map<String,Object> params) throws Exception{		
		//根据逻辑路由配置来，获取相应的处理类，统一入口调用
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);	
		String serviceName = "BusiDataExchangeTransitServerSendServiceImpl";//调用业务方法
		String reData = hander.handlerService(params, serviceName);		
		return reData;
	}

	/**
	 * Same checks and payload layout as sendBusinessData; only the service id getBusinessInfoByGS
	 * differs.
	 */
	public String getBusinessInfoByGS(String data, String targetInterfaceName)throws Exception {
		if(data==null||"".equals(data) || targetInterfaceName == null || "".equals(targetInterfaceName)) {
			return "2000";
		}
		
		String datas = "<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\"><![CDATA["+escapeCdata(data)+"]]></field></data>"
			    	  + "<data name=\"path\"><field type=\"string\" length=\"1000\" scale=\"0\">"+escapeXml(targetInterfaceName)+"</field></data>";
		String  serviceId = "getBusinessInfoByGS";
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("data", datas);
		params.put("serviceId", "getBusinessInfoByGS");
		
		//调用统一入口
		return callHander(params);
		
	}

}
