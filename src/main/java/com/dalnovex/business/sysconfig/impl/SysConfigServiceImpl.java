/*
 * Answers working-time questions for an organisation by sending them to a remote service handler.
 * Each public method builds an XML request fragment, tags it with a service id, and passes both
 * through callHander, which unwraps the handler's reply down to its resultInfo text. That text is
 * parsed again as XML, and one value is read from its data element: a number of hours for
 * countWorkTime, or a minute-precision date for findWorkTimeEnd. A single instance is created
 * lazily and kept in a static field.
 */
package com.dalnovex.business.sysconfig.impl;

import com.dalnovex.business.sysconfig.SysConfigService;
import com.dalnovex.common.HandlerFactory;
import com.dalnovex.common.IServiceHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;

/**
 * 系统配置接口实现类
 */
public class SysConfigServiceImpl implements SysConfigService{
	
	private static SysConfigServiceImpl sysConfigServiceImpl = null;
	
	public static SysConfigServiceImpl getSysConfigServiceImpl(){
		if(sysConfigServiceImpl== null){
			sysConfigServiceImpl = new SysConfigServiceImpl();
		}
		return sysConfigServiceImpl;
	}
	
	public static void main(String[] args){
		getSysConfigServiceImpl();
	}
	
	@Override
	public double countWorkTime(String orgId, long dateBegin, long dateEnd)
			throws Exception {
		String serviceId = "sysConfig_countWorkTime";
		StringBuilder data = new StringBuilder();
		// A null orgId is sent as empty text. Any ']]>' inside it is split across two CDATA
		// sections, so 'a]]>b' becomes 'a]]]]><![CDATA[>b' and the reader still sees the original
		// string.
		data.append("<data name=\"orgId\"><field><![CDATA["+(orgId==null?"":orgId).replace("]]>", "]]]]><![CDATA[>")+"]]></field></data>");
		// The times go out as the raw long values passed in, with no date formatting.
		data.append("<data name=\"startTime\"><field><![CDATA["+dateBegin+"]]></field></data>");
		data.append("<data name=\"endTime\"><field><![CDATA["+dateEnd+"]]></field></data>");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data.toString());
		params.put("serviceId", serviceId);
		String resultInfo = callHander(params);
		Document doc = DocumentHelper.parseText(resultInfo);		
		// If the hours text is not numeric, Double.valueOf throws NumberFormatException. A missing
		// data or hours element causes a NullPointerException instead.
		return Double.valueOf(doc.getRootElement().element("data")
				.element("hours").getText());
	}
	
	@Override
	public Date findWorkTimeEnd(String orgId, long dateBegin, double count)throws Exception {
		String serviceId = "sysConfig_findWorkTimeEnd";
		StringBuilder data = new StringBuilder();
		data.append("<data name=\"orgId\"><field><![CDATA["+(orgId==null?"":orgId).replace("]]>", "]]]]><![CDATA[>")+"]]></field></data>");
		data.append("<data name=\"startTime\"><field><![CDATA["+dateBegin+"]]></field></data>");
		// count is written with Double's string form, so 8 hours is sent as 8.0.
		data.append("<data name=\"hours\"><field><![CDATA["+count+"]]></field></data>");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("data", data.toString());
		params.put("serviceId", serviceId);
		String resultInfo = callHander(params);
		Document doc = DocumentHelper.parseText(resultInfo);
		try {
			// The reply must begin with text in 'yyyy-MM-dd HH:mm' form, so seconds are never
			// read. Text that does not begin that way makes parse throw a ParseException.
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(doc.getRootElement().element("data")
					.element("date").getText());
			return date;
		} catch (Exception e) {
			throw e;
		}
	}
	
	private String callHander(Map<String, Object> params) throws Exception {
		IServiceHandler hander = HandlerFactory
				.getServiceHandler(HandlerFactory.defaultHander);
		// The handler's raw reply is itself an XML envelope, and only the text of its resultInfo
		// child is returned. If that child is missing, elementText gives null, and the caller's
		// parseText then cannot parse the result.
		Document doc = DocumentHelper.parseText(hander.handlerService(params,
				(String) params.get("serviceId")));
		return doc.getRootElement().elementText("resultInfo");
	}
}
