/*
 * Sends an insertNotice request: the title and content go into CDATA data fields, which are passed
 * with the service id through the default handler to the BusiJcServiceImpl target. MyJaxbUtil then
 * turns the reply string into a NewRootInfoBean. Any exception is printed and swallowed.
 */
package com.dalnovex.business.notice.impl;

import com.dalnovex.business.notice.NoticeService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;
import com.dalnovex.common.transmission.bean.nub.NewRootInfoBean;
import com.dalnovex.common.transmission.utils.MyJaxbUtil;

import java.util.HashMap;
import java.util.Map;

public class NoticeServiceImpl implements NoticeService {

	/**
	 * Splits each "]]>" so the value cannot end its CDATA section early: "a]]>b" becomes
	 * "a]]]]><![CDATA[>b", which a parser reads back as "a]]>b".
	 */
	private static String escapeCdata(String value) {
		return value == null ? null : value.replace("]]>", "]]]]><![CDATA[>");
	}

	@Override
	public NewRootInfoBean addNotice(String title, String content) {
		
		String serviceId = "insertNotice";
		NewRootInfoBean newRootInfoBean = new NewRootInfoBean();
		String resultInfo = "";
		
		try{
			
			StringBuilder data = new StringBuilder();
			data.append("<data name=\"title\"><field type=\"string\" length=\"400\" scale=\"0\"><![CDATA["+ escapeCdata(title) +"]]></field></data>");
			data.append("<data name=\"content\"><field type=\"string\" length=\"10000\" scale=\"0\"><![CDATA["+ escapeCdata(content) +"]]></field></data>");
			
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("data", data.toString());
			params.put("serviceId",serviceId);
			
			resultInfo = callHander(params,"BusiJcServiceImpl");
			newRootInfoBean = MyJaxbUtil.converyToJavaBean(resultInfo,NewRootInfoBean.class);
		}catch(Exception e) {
			e.printStackTrace();
		}
		// On any failure this is still the bean built at the start, not null.
		return newRootInfoBean;
	}
	
	private String callHander(Map<String,Object> params, String serviceName) throws Exception {
		IServiceHandler hander = HandlerFactory.getServiceHandler(HandlerFactory.defaultHander);
		String reData = hander.handlerService(params, serviceName);
		return reData;
	}
}
