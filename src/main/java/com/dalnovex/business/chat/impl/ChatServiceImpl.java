/*
 * Implements the messaging operations through one lazily created shared instance and two routes.
 * SMS and WeChat sends build an XML data string from escaped values and pass it to the default
 * handler under the service name BusiUtilsQueryService, with the operation named by the serviceId
 * entry. Chat log queries and system messages go to a remote Generic service through a Hessian
 * proxy; the query and the department send first turn an XML condition into a JSON string. Each
 * remote call is timed, and a logInfo XML record is handed to a newly started
 * BusiInterFaceLogServiceThread whether the call succeeds or fails.
 */
package com.dalnovex.business.chat.impl;

import com.caucho.hessian.client.HessianProxyFactory;
import com.dalnovex.business.chat.ChatService;
import com.dalnovex.business.log.thread.BusiInterFaceLogServiceThread;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;
import com.dalnovex.util.ServiceUtil;

import java.io.StringReader;
import java.net.MalformedURLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.extsoft.webservice.service.Generic;

import org.codehaus.jackson.io.JsonStringEncoder;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class ChatServiceImpl implements ChatService {

	private static ChatServiceImpl chatServiceImpl = null;

	/**
	 * Private, so instances come only from getChatServiceImpl, which creates one while the field
	 * is null and reuses it afterwards.
	 */
	private ChatServiceImpl(){
	}
	public static ChatServiceImpl getChatServiceImpl(){
		if(chatServiceImpl == null)
			chatServiceImpl = new ChatServiceImpl();
		return chatServiceImpl;
	}
	/**
	 * Replaces the five XML special characters with entities so values cannot break the data
	 * markup; a<b&c becomes a&lt;b&amp;c. The value must not be null, which the callers' checks
	 * ensure.
	 */
	private static String escapeXml(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	// the text of a JSON string value: quotes, backslashes and control characters escaped; null gives "null" as before
	private static String jsonText(String value) {
		return new String(JsonStringEncoder.getInstance().quoteAsString(String.valueOf(value)));
	}

	/**
	 * All operations share this service name; the serviceId entry the caller puts in params
	 * selects the operation.
	 */
	private String callHander(Map<String, Object> params) throws Exception {
		IServiceHandler hander = HandlerFactory
				.getServiceHandler(HandlerFactory.defaultHander);
		String serviceName = "BusiUtilsQueryService";
		String reData = hander.handlerService(params, serviceName);
		return reData;
	}

	/**
	 * A null or empty phone number or content returns the code 2001 without calling the handler.
	 */
	public String sendSMS(String telphone, String content) throws Exception {
		if (telphone == null || "".equals(telphone))
			return "2001";
		else if(content == null || "".equals(content))
			return "2001";
		else{
			String result = "";
			try {
				String data = "<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\">"
						+ escapeXml(content)
						+ "</field></data>"
						+ "<data name=\"telphone\"><field type=\"string\" length=\"1000\" scale=\"0\">"
						+ escapeXml(telphone) + "</field></data>";
				String serviceId = "sendSMS";
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("data", data);
				params.put("serviceId", serviceId);
				result = callHander(params);
			} catch (Exception e) {
				// The stack trace is printed and the same exception rethrown, so callers still see
				// the failure.
				e.printStackTrace();
				throw e;
			}
			return result;
		}
	}
	
	/**
	 * The condition is converted before timing starts, so a parse failure in convertXML throws
	 * without writing a log record.
	 */
	public String[] queryChatLog(String condition) throws Exception{
		condition = this.convertXML(condition, "queryChatLog");
		long beginTime = System.currentTimeMillis();
		String isException = "0";
		String []jsons = null;
		try {
			jsons = this.getService().queryChatLog(condition);
			// Expects at least two elements, the total first and the content second; a shorter or
			// null array throws here and is logged as an exception.
			System.out.println("聊天总数："+jsons[0]);
			System.out.println("聊天内容："+jsons[1]);
		} catch (Exception e) {
			isException = "1";
			throw e;
		} finally {
			// Runs on success and failure alike. The logged request is the converted JSON, and
			// when the call fails jsons is still null, so Arrays.toString gives null.
			BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
			bs.setParamsXML(this.setLogInfoParam("ChatService",
					"queryChatLog", condition, Arrays.toString(jsons), String
							.valueOf(System.currentTimeMillis()
									- beginTime), isException));
			bs.start();
		}
		return jsons;
	}
	
	public String sendSystemMsgByDept(String condition)
			throws Exception {
		condition = this.convertXML(condition, "sendSystemMsgByDept");
		long beginTime = System.currentTimeMillis();
		String isException = "0";
		// If the remote call throws, this initial "0" is the output the log record carries.
		String result = "0";
		try {
			result = this.getService().sendSystemMsgByDept(condition);
		} catch (Exception e) {
			isException = "1";
			throw e;
		} finally {
			BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
			bs.setParamsXML(this.setLogInfoParam("ChatService",
					"sendSystemMsgByDept", condition, result, String
							.valueOf(System.currentTimeMillis()
									- beginTime), isException));
			bs.start();
		}
		return result;
	}
	
	/**
	 * Unlike the other remote calls, this one catches the failure instead of throwing. It returns
	 * "success", or else the exception message (the text null when there is none) with isException
	 * set to 1.
	 */
	public String sendSystemMessage(String domainName, String userName, String title, String content, 
			String level, String type) throws Exception{
		// Joined without separators and used only for the log record.
		String condition = domainName+userName+title+content+level+type;
		long beginTime = System.currentTimeMillis();
		String isException = "0";
		String result = "success";
		try {
			this.getService().sendSystemMessage(domainName, userName, title, content, level, type);
		} catch (Exception e) {
			isException = "1";
			result = String.valueOf(e.getMessage());
		} finally {
			BusiInterFaceLogServiceThread bs = new BusiInterFaceLogServiceThread();
			bs.setParamsXML(this.setLogInfoParam("ChatService",
					"sendSystemMessage", condition, result, String
							.valueOf(System.currentTimeMillis()
									- beginTime), isException));
			bs.start();
		}
		return result;
	}
	
	/**
	 * Creates a new Hessian proxy on each call from the instant messaging URL held by ServiceUtil;
	 * a malformed URL is printed and rethrown.
	 */
	private Generic getService() throws MalformedURLException{
		ServiceUtil.getServiceUtilInstance();
		String url = ServiceUtil.getInstantMessagingURL();
		HessianProxyFactory factory = new HessianProxyFactory();  
		Generic service=null;
		try {
			service = (Generic) factory.create(Generic.class, url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw e;
		} 
		return service;
	}
	
	/**
	 * Reads the root's direct children and turns each text into an escaped JSON string value; a
	 * missing child is written as null. With flag queryChatLog, deptId 7 and pagenum 2 give an
	 * object with DEPTID "7" and PAGENUM "2" next to the fixed DOMAINNAME. The department branch
	 * writes title, content, type, level, source and sendType instead. A flag matching neither
	 * test returns an empty string.
	 */
	private String convertXML(String xml,String flag) throws Exception{
		String result = "";
		// reject DOCTYPE declarations so external entities are never resolved
		SAXReader reader = new SAXReader();
		reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document document = reader.read(new StringReader(xml));
		Element root = document.getRootElement();
		String deptId = jsonText(root.elementText("deptId"));
		String userNameForm = jsonText(root.elementText("userNameForm"));
		String userNameTo = jsonText(root.elementText("userNameTo"));
		String startTime = jsonText(root.elementText("startTime"));
		String endTime = jsonText(root.elementText("endTime"));
		String pagenum = jsonText(root.elementText("pagenum"));
		String limit = jsonText(root.elementText("limit"));
		
		String title = jsonText(root.elementText("title"));
		String content = jsonText(root.elementText("content"));
		String type = jsonText(root.elementText("type"));
		String level = jsonText(root.elementText("level"));
		String source = jsonText(root.elementText("source"));
		String sendType = jsonText(root.elementText("sendType"));
		
		if("queryChatLog".equals(flag)){
			result = "{\"DOMAINNAME\":\"北京市海淀区\", \"DEPTID\":\"" + deptId
					+ "\"," + " \"USERNAME_FROM\":\"" + userNameForm
					+ "\", \"USERNAME_TO\":\"" + userNameTo + "\","
					+ "\"STARTTIME\":\"" + startTime + "\"," + " \"ENDTIME\":\""
					+ endTime + "\", \"PAGENUM\":\"" + pagenum
					+ "\", \"LIMIT\":\"" + limit + "\"}";
		}else if("sendSystemMsgByDept".endsWith(flag)){
			result = "{\"DOMAINNAME\":\"北京市海淀区\","+"\"DEPTID\":\"" + deptId
					+ "\"," + "\"TITLE\":\"" + title + "\","
					+ "\"CONTENT\":\"" + content+ "\","
					+ "\"TYPE\":\"" + type+ "\","
					+ "\"LEVEL\":\"" + level + "\","
					+ "\"SOURCE\":\"" + source + "\","
					+ "\"SENDTYPE\":\"" + sendType + "\"}";
		}
		return result;
	}
	
	/**
	 * Builds a logInfo document with seven child elements in a fixed order, including the customer
	 * number from ServiceUtil's getServiceId, and returns it serialised as XML.
	 */
	private String setLogInfoParam(String serviceInterFaceName,
			String serviceMethod, String requestParams, String outData,
			String consumeTime, String isException) {
		ServiceUtil su = ServiceUtil.getServiceUtilInstance();
		String customerNo = su.getServiceId();
		Document document = DocumentHelper.createDocument();
		Element logInfo = document.addElement("logInfo");
		Element el = logInfo.addElement("serviceInterFaceName");
		el.addText(serviceInterFaceName);
		el = logInfo.addElement("serviceMethod");
		el.addText(serviceMethod);
		el = logInfo.addElement("requestParams");
		el.addText(requestParams);
		el = logInfo.addElement("customerNo");
		el.addText(customerNo);
		el = logInfo.addElement("outData");
		el.addText(outData);
		el = logInfo.addElement("consumeTime");
		el.addText(consumeTime);
		el = logInfo.addElement("isException");
		el.addText(isException);
		return document.asXML();
	}
	/**
	 * All three arguments must be non-empty or 2001 is returned. The access token travels in the
	 * element named telphone and the WeChat id in vxId.
	 */
	public String sendWechatMessage(String wechatId, String context,
			String accessToken) throws Exception {
		if (wechatId == null || "".equals(wechatId))
			return "2001";
		else if(context == null || "".equals(context))
			return "2001";
		else if(accessToken == null || "".equals(accessToken))
			return "2001";
		else{
			String data = "<data name=\"data\"><field type=\"string\" length=\"1000\" scale=\"0\">"
					+ escapeXml(context)
					+ "</field></data>"
					+ "<data name=\"telphone\"><field type=\"string\" length=\"1000\" scale=\"0\">"
					+ escapeXml(accessToken) + "</field></data>"
					+ "<data name=\"vxId\"><field type=\"string\" length=\"1000\" scale=\"0\">"
					+ escapeXml(wechatId) + "</field></data>";
			String serviceId = "sendWechatMessage";
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("data", data);
			params.put("serviceId", serviceId);
			// There is no try block here, so handler failures propagate without the stack-trace
			// printing that sendSMS does.
			return callHander(params);
		}
	}
}
