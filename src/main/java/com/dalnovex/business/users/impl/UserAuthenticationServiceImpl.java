/*
 * Sends login checks for external and internal users to the shared service handler as escaped XML
 * fragments. Each method throws an exception when the login name or password is missing, where
 * InternalUsersServiceImpl returns "2001" instead. It then builds data elements, pairs them with a
 * serviceId and passes them through callHander under the service name
 * BusiUserAuthenticationServiceImpl. The single instance comes from
 * getUserAuthenticationServiceInstance.
 */
package com.dalnovex.business.users.impl;

import com.dalnovex.business.users.UserAuthenticationService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

public class UserAuthenticationServiceImpl implements UserAuthenticationService{

	/**
	 * Created on the first call to getUserAuthenticationServiceInstance and reused afterwards.
	 */
	private static UserAuthenticationServiceImpl userAuthenticationServiceImpl = null;
	 
	private UserAuthenticationServiceImpl(){
		
	}

	/**
	 * Same dispatch as in InternalUsersServiceImpl except for the service name; the handler's
	 * string reply is returned as is.
	 */
	private String callHander(Map<String,Object> params)throws Exception{
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
		String serviceName = "BusiUserAuthenticationServiceImpl";
		String reData =  hander.handlerService(params, serviceName);
		return reData;
	} 
	
	public static UserAuthenticationServiceImpl getUserAuthenticationServiceInstance(){
		if (userAuthenticationServiceImpl==null){
			userAuthenticationServiceImpl = new UserAuthenticationServiceImpl();
		}
		return userAuthenticationServiceImpl;
	}

	/**
	 *外部用户鉴权
	 * @param loginName
	 * @param password
	 * @param vxId
	 * @return
	 * @throws Exception
	 */
	@Override
	public String externalUserAuthentication(String loginName,String password,String vxId) throws Exception{
		// A null or empty loginName or password throws before anything is sent. vxId is not
		// checked, and a null vxId ends up as the text null in its field.
		if(null==loginName || "".equals(loginName) || null==password || "".equals(password)){
			throw new Exception("参数为空");
		}
		// The password is sent under the wire name newPassword, escaped like the other values.
		String data = "<data name=\"loginName\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(loginName)
				+ "</field>" + "</data>" +
				"<data name=\"newPassword\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(password)
				+ "</field>" + "</data>" +
				"<data name=\"vxId\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(vxId)
				+ "</field>" + "</data>";
		String serviceId = "externalUserAuthentication";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}

	/**
	 *内部用户鉴权
	 * @param loginName
	 * @param password
	 * @return
	 * @throws Exception
	 */
	@Override
	public String internalUsersAuthentication(String loginName,String password) throws Exception{
		// Same check as externalUserAuthentication, but no vxId element is built.
		if(null==loginName || "".equals(loginName) || null==password || "".equals(password)){
			throw new Exception("参数为空");
		}
		String data = "<data name=\"loginName\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(loginName)
				+ "</field>" + "</data>" +
				"<data name=\"newPassword\">" + "<field type=\"string\" length=\"100\" scale=\"0\">" + StringEscapeUtils.escapeXml(password)
				+ "</field>" + "</data>";
		String serviceId = "internalUsersAuthentication";
		Map params = new HashMap();
		params.put("data", data);
		params.put("serviceId", serviceId);
		return callHander(params);
	}

}
