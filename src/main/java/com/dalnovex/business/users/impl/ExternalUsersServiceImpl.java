/*
 * Forwards external user account operations to one remote handler service under a fixed service
 * name. Each public method checks its input, wraps it in an XML data fragment, adds an operation
 * id, and passes the map to callHander, returning the handler's reply string unchanged.
 * Single-value inputs are entity-escaped, while free-form user info and registration XML are
 * wrapped in CDATA. Registration alone inspects the content of its input, returning short status
 * strings without calling the handler when required fields are absent.
 */
package com.dalnovex.business.users.impl;

import com.dalnovex.business.users.ExternalUsersService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * <p>外网权限服务实现类</p> 
 *
 */
public class ExternalUsersServiceImpl implements ExternalUsersService{

	private static ExternalUsersServiceImpl externalUsersServiceImpl = null;
			
    /**
     * The constructor is private, so getExternalUsersServiceInstance is the only way to obtain an
     * instance.
     */
    private ExternalUsersServiceImpl(){
    }
            
    /**
     * 调用服务处理器
     * @param params 请求参数
     * @throws Exception  
     */
	private String callHander(Map<String,Object> params) throws Exception{
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
		// Every operation goes to this same handler service name. The handler tells operations
		// apart by the serviceId entry in params.
		String serviceName = "BusiExternalUsersServiceImpl";
		String reData = hander.handlerService(params, serviceName);
		return reData;
	}
	
	// 解析XML文本，外部实体与外部DTD不加载
	private static Document parseXml(String text) throws DocumentException{
		SAXReader reader = new SAXReader();
		reader.setEntityResolver(new EntityResolver(){
			public InputSource resolveEntity(String publicId, String systemId){
				// Returning an empty input source for every entity lookup makes any external DTD
				// or entity read as empty text, so nothing is fetched.
				return new InputSource(new StringReader(""));
			}
		});
		return reader.read(new StringReader(text));
	}
	
	// 转义XML特殊字符，防止参数破坏请求报文
	private static String escapeXml(String value){
		// '&' must be replaced first. Otherwise the '&' inside the entities added by the later
		// replacements would be escaped again, and '<' would end up as '&amp;lt;'.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	/**
	 * 单态实现方法
	 */
	public static ExternalUsersServiceImpl getExternalUsersServiceInstance(){
		if(externalUsersServiceImpl==null){
			externalUsersServiceImpl = new ExternalUsersServiceImpl();
		}
		return externalUsersServiceImpl;
	}
	
	@Override
	public String queryUserInfo(String params) throws Exception {
		// Null and empty input are both rejected with an exception before any request is built.
		if(params==null||"".equals(params)){
			throw new Exception("参数为空");
		}
		String data = "<data name=\"userId\">"
				+ "<field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(params)+"</field>"
				+ "</data>";
		
		String serviceId = "queryUserInfo";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("data", data);
		map.put("serviceId", serviceId);
		return callHander(map);
	}
	
	@Override
	public String editUserInfo(String params) throws Exception {
		if(params==null||"".equals(params)){
			throw new Exception("参数为空");
		}
		String data = "<data name=\"userInfo\">"
				+ "<field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["+params.replace("]]>", "]]]]><![CDATA[>")+"]]></field>"
				+ "</data>";

		String serviceId = "editUserInfo";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("data", data);
		map.put("serviceId", serviceId);
		return callHander(map);
	}
	
	@Override
	public String editUserPassword(String params, String oldPassword, String newPassword) throws Exception{
		// One check covers all three values, and each must be non-empty. Because of that, the
		// message does not say which value was missing.
		if(params==null||"".equals(params)||oldPassword==null||"".equals(oldPassword)||newPassword==null||"".equals(newPassword)){
			throw new Exception("参数为空");
		}
		String data = "<data name=\"userId\">"
				+ "<field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(params)+"</field>"
				+ "</data>"
				+ "<data name=\"oldPassword\">"
				+ "<field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(oldPassword)+"</field>"
				+ "</data>"
				+ "<data name=\"newPassword\">"
				+ "<field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(newPassword)+"</field>"
				+ "</data>";

		String serviceId = "editUserPassword";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("data", data);
		map.put("serviceId", serviceId);
		return callHander(map);
	}

	@Override
	public String forgetUserPassword(String params) throws Exception {
		if(params==null||"".equals(params)){
			throw new Exception("参数为空");
		}
		String data = "<data name=\"userId\">"
				+ "<field type=\"string\" length=\"100\" scale=\"0\">"+escapeXml(params)+"</field>"
				+ "</data>";

		String serviceId = "forgetUserPassword";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("data", data);
		map.put("serviceId", serviceId);
		return callHander(map);
	}
	
	@Override
	public String registeredUsers(String params) throws Exception {
		
		Document document = null;
		try {
			// A null params makes StringReader throw a NullPointerException. That exception is not
			// a DocumentException, so it is not caught here.
			document = parseXml(params);
		} catch (DocumentException e) {
			// Malformed input is not thrown as an error but reported as the status string '2000'.
			// The same code is returned for a missing user element and for an unknown userType.
			return "2000";
		}
		Element root = document.getRootElement();
		Element node = root.element("user");
		if(node==null){
			return "2000";
		}
		String loginName = node.elementText("loginName");
		
		if(loginName==null||loginName.isEmpty()){
			// Validation failures come back as return values, not exceptions, so callers must
			// inspect the returned string. For example, a user with no loginName returns
			// 'loginName is not null'.
			return "loginName is not null";
		}
		
		String password = node.elementText("password");
		if(password==null||password.isEmpty()){
			return "password is not null";
		}
		
		String email = node.elementText("email");
		if(email==null||email.isEmpty()){
			return "email is not null";
		}
		
		String phone = node.elementText("phone");
		
		// userType is an attribute of the user element itself, while the other fields are read as
		// text from its child elements.
		String userType = node.attributeValue("userType");
		// userType decides which extra fields are required. '1' adds no further checks, and '0'
		// also needs corporate and corporateCardId. Any other value, including a missing
		// attribute, returns '2000'.
		if("1".equals(userType)){
			String userName = node.elementText("userName");
			String userCardId = node.elementText("userCardId");
		}else if("0".equals(userType)){
			String corporate = node.elementText("corporate");
			if(corporate==null||corporate.isEmpty()){
				return "corporate is not null";
			}
			String corporateCardId = node.elementText("corporateCardId");
			if(corporateCardId==null||corporateCardId.isEmpty()){
				return "corporateCardId is not null";
			}
		}else{
			return "2000";
		}
		
		// Once validation passes, the original params text is sent, not the values parsed from it.
		String data = "<data name=\"userInfo\">"
				+ "<field type=\"string\" length=\"100\" scale=\"0\"><![CDATA["+params.replace("]]>", "]]]]><![CDATA[>")+"]]></field>"
				+ "</data>";

		String serviceId = "registeredUsers";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("data", data);
		map.put("serviceId", serviceId);
		return callHander(map);
	}
}
